/*
 * Pairs an invoice id with the amount paid against that invoice in this payment. Both fields start
 * as null and are dropped from the JSON when unset. Together they drive equals, hashCode and
 * toString, and the chainable methods return this.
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
 * 付款申请发票
 */
@ApiModel(description = "付款申请发票")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PaymentInvoiceDTO {
  @JsonProperty("invoiceId")
  private Long invoiceId = null;

  /**
   * No check ties this amount to any invoice total. Zero, negative and null values are all stored
   * as given.
   */
  @JsonProperty("payAmount")
  private BigDecimal payAmount = null;

  @JsonIgnore
  public PaymentInvoiceDTO invoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
    return this;
  }

  /**
   * 发票ID
   * @return invoiceId
  **/
  @ApiModelProperty("发票ID")
  public Long getInvoiceId() {
    return invoiceId;
  }

  public void setInvoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
  }

  @JsonIgnore
  public PaymentInvoiceDTO payAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
    return this;
  }

  /**
   * 本次付款金额
   * @return payAmount
  **/
  @ApiModelProperty("本次付款金额")
  public BigDecimal getPayAmount() {
    return payAmount;
  }

  public void setPayAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PaymentInvoiceDTO paymentInvoiceDTO = (PaymentInvoiceDTO) o;
    // payAmount is compared with BigDecimal.equals, so 12.5 and 12.50 count as different. Two
    // entries for the same invoice that differ only in scale are therefore not equal.
    return Objects.equals(this.invoiceId, paymentInvoiceDTO.invoiceId) &&
        Objects.equals(this.payAmount, paymentInvoiceDTO.payAmount);
  }

  @Override
  public int hashCode() {
    // Built from the same two fields as equals. The BigDecimal hash also depends on scale, which
    // matches the comparison above.
    return Objects.hash(invoiceId, payAmount);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PaymentInvoiceDTO {\n");
    sb.append("    invoiceId: ").append(toIndentedString(invoiceId)).append("\n");
    sb.append("    payAmount: ").append(toIndentedString(payAmount)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
