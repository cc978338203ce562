/*
 * Holds one write-off entry sent as JSON: an advance id and the amount to pay now, both null until
 * set. Either field is filled with a chaining method that returns this, or with its setter.
 * NON_NULL inclusion leaves unset fields out of the output.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

@ApiModel(description = "核销的发票或预付单信息")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PaymentAdvanceDTO  {
  @JsonProperty("advanceId")
  private Long advanceId = null;

  /**
   * BigDecimal keeps the amount exact, and its scale travels with it, which matters for equals
   * below.
   */
  @JsonProperty("payAmount")
  private BigDecimal payAmount = null;

  @JsonIgnore
  public PaymentAdvanceDTO advanceId(Long advanceId) {
    this.advanceId = advanceId;
    return this;
  }

  /**
   * 预留包Id
   * @return advanceId
  */
  @ApiModelProperty("预留包Id")
  public Long getAdvanceId() {
    return advanceId;
  }

  public void setAdvanceId(Long advanceId) {
    this.advanceId = advanceId;
  }

  @JsonIgnore
  public PaymentAdvanceDTO payAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
    return this;
  }

  /**
   * 本次付款金额
   * @return payAmount
  */
  @ApiModelProperty("本次付款金额")
  public BigDecimal getPayAmount() {
    return payAmount;
  }

  public void setPayAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
  }


  /**
   * Compares advanceId and payAmount with Objects.equals; BigDecimal equality also checks scale,
   * so amounts of 10.0 and 10.00 make two entries unequal even though the sums match.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PaymentAdvanceDTO paymentAdvanceDTO = (PaymentAdvanceDTO) o;
    return Objects.equals(this.advanceId, paymentAdvanceDTO.advanceId) &&
        Objects.equals(this.payAmount, paymentAdvanceDTO.payAmount);
  }

  @Override
  public int hashCode() {
    return Objects.hash(advanceId, payAmount);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PaymentAdvanceDTO {\n");
    
    sb.append("    advanceId: ").append(toIndentedString(advanceId)).append("\n");
    sb.append("    payAmount: ").append(toIndentedString(payAmount)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // An unset field prints as the word null, so toString works on a partly filled entry.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
