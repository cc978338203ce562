/*
 * Holds one bill entry tied to a payment application: a pay id, a bill number, an amount and two
 * dates stored as raw Long values. Each field has a chainable method that returns this, plus a
 * getter and a setter. All five fields take part in equals, hashCode and toString, so a new field
 * has to be added to all three. NON_NULL inclusion drops unset fields from the JSON.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * 付款方式票据
 */
@ApiModel(description = "付款方式票据")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PayWayDTO {
  @JsonProperty("payId")
  private Long payId = null;

  @JsonProperty("billNumber")
  private String billNumber = null;

  /**
   * Compared with BigDecimal.equals, which checks scale as well as value. An amount of 100.0 and
   * one of 100.00 make two otherwise identical objects unequal, and they usually give different
   * hash codes.
   */
  @JsonProperty("amount")
  private BigDecimal amount = null;

  /**
   * Stored as a raw Long with no range check and no ordering check against billEndDate. Any value
   * is accepted, including null.
   */
  @JsonProperty("billDate")
  private Long billDate = null;

  @JsonProperty("billEndDate")
  private Long billEndDate = null;

  @JsonIgnore
  public PayWayDTO payId(Long payId) {
    this.payId = payId;
    return this;
  }

  /**
   * 付款申请的ID
   * @return payId
  **/
  @ApiModelProperty("付款申请的ID")
  public Long getPayId() {
    return payId;
  }

  public void setPayId(Long payId) {
    this.payId = payId;
  }

  @JsonIgnore
  public PayWayDTO billNumber(String billNumber) {
    this.billNumber = billNumber;
    return this;
  }

  /**
   * 票号
   * @return billNumber
  **/
  @ApiModelProperty("票号")
  public String getBillNumber() {
    return billNumber;
  }

  public void setBillNumber(String billNumber) {
    this.billNumber = billNumber;
  }

  @JsonIgnore
  public PayWayDTO amount(BigDecimal amount) {
    this.amount = amount;
    return this;
  }

  /**
   * 金额
   * @return amount
  **/
  @ApiModelProperty("金额")
  public BigDecimal getAmount() {
    return amount;
  }

  public void setAmount(BigDecimal amount) {
    this.amount = amount;
  }

  @JsonIgnore
  public PayWayDTO billDate(Long billDate) {
    this.billDate = billDate;
    return this;
  }

  /**
   * 出票日期
   * @return billDate
  **/
  @ApiModelProperty("出票日期")
  public Long getBillDate() {
    return billDate;
  }

  public void setBillDate(Long billDate) {
    this.billDate = billDate;
  }

  @JsonIgnore
  public PayWayDTO billEndDate(Long billEndDate) {
    this.billEndDate = billEndDate;
    return this;
  }

  /**
   * 票据到期日
   * @return billEndDate
  **/
  @ApiModelProperty("票据到期日")
  public Long getBillEndDate() {
    return billEndDate;
  }

  public void setBillEndDate(Long billEndDate) {
    this.billEndDate = billEndDate;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The classes must match exactly, so an instance of a subclass is never equal to a plain
    // PayWayDTO.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayWayDTO payWayDTO = (PayWayDTO) o;
    return Objects.equals(this.payId, payWayDTO.payId) &&
        Objects.equals(this.billNumber, payWayDTO.billNumber) &&
        Objects.equals(this.amount, payWayDTO.amount) &&
        Objects.equals(this.billDate, payWayDTO.billDate) &&
        Objects.equals(this.billEndDate, payWayDTO.billEndDate);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so equal objects always get equal hash
    // codes.
    return Objects.hash(payId, billNumber, amount, billDate, billEndDate);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayWayDTO {\n");
    sb.append("    payId: ").append(toIndentedString(payId)).append("\n");
    sb.append("    billNumber: ").append(toIndentedString(billNumber)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    billDate: ").append(toIndentedString(billDate)).append("\n");
    sb.append("    billEndDate: ").append(toIndentedString(billEndDate)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text null. A value whose text holds a line break, such as a\nb,
    // comes out as a, then a line break and four spaces, then b.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
