/*
 * Pairs an invoice id with a BigDecimal amount, and a list of these makes up the invoices of an
 * AdvanceInvoiceCancelRequest. Jackson binds the two fields by their @JsonProperty names and omits
 * either one while it is null. Each field has a getter plus a void setter and a chainable writer
 * with the same effect, and equals, hashCode and toString cover both fields.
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
 * 预付单核销发票
 */
@ApiModel(description = "预付单核销发票")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdvanceInvoiceCancelDTO {
  @JsonProperty("invoiceId")
  private Long invoiceId = null;

  /**
   * No sign or scale rule is applied; the amount is kept exactly as received.
   */
  @JsonProperty("cancelAmount")
  private BigDecimal cancelAmount = null;

  @JsonIgnore
  public AdvanceInvoiceCancelDTO invoiceId(Long invoiceId) {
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
  public AdvanceInvoiceCancelDTO cancelAmount(BigDecimal cancelAmount) {
    this.cancelAmount = cancelAmount;
    return this;
  }

  /**
   * 核销金额
   * @return cancelAmount
  **/
  @ApiModelProperty("核销金额")
  public BigDecimal getCancelAmount() {
    return cancelAmount;
  }

  public void setCancelAmount(BigDecimal cancelAmount) {
    this.cancelAmount = cancelAmount;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdvanceInvoiceCancelDTO advanceInvoiceCancelDTO = (AdvanceInvoiceCancelDTO) o;
    // Both fields must match. BigDecimal.equals counts scale, so entries of 50.0 and 50.00 for the
    // same invoice are unequal, and that carries into list equality in any request holding them.
    return Objects.equals(this.invoiceId, advanceInvoiceCancelDTO.invoiceId) &&
        Objects.equals(this.cancelAmount, advanceInvoiceCancelDTO.cancelAmount);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields as equals, so equal entries hash alike.
    return Objects.hash(invoiceId, cancelAmount);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AdvanceInvoiceCancelDTO {\n");
    sb.append("    invoiceId: ").append(toIndentedString(invoiceId)).append("\n");
    sb.append("    cancelAmount: ").append(toIndentedString(cancelAmount)).append("\n");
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
