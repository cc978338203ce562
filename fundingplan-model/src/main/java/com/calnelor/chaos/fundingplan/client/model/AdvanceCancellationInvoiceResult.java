/*
 * Result of a settlement lookup, holding the amount still waiting to be settled and the list of
 * invoice detail rows. Both fields have a chaining method, a bean getter and a setter, and
 * invoiceDetail also accepts single appends. equals and hashCode use both fields.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 预付单已核销发票结果
 */
@ApiModel(description = "预付单已核销发票结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdvanceCancellationInvoiceResult {
  /**
   * BigDecimal keeps exact decimal money values; no scale or rounding is set here, so the scale
   * comes from whoever assigns it.
   */
  @JsonProperty("waitCancelAmount")
  private BigDecimal waitCancelAmount = null;

  /**
   * Empty list by default so addInvoiceDetailItem can be called at once; the class does not check
   * the rows against waitCancelAmount.
   */
  @JsonProperty("invoiceDetail")
  private List<AdvanceInvoiceDetailsDTO> invoiceDetail = new ArrayList<>();

  @JsonIgnore
  public AdvanceCancellationInvoiceResult waitCancelAmount(BigDecimal waitCancelAmount) {
    this.waitCancelAmount = waitCancelAmount;
    return this;
  }

  /**
   * 剩余待核销金额
   * @return waitCancelAmount
  **/
  @ApiModelProperty("剩余待核销金额")
  public BigDecimal getWaitCancelAmount() {
    return waitCancelAmount;
  }

  public void setWaitCancelAmount(BigDecimal waitCancelAmount) {
    this.waitCancelAmount = waitCancelAmount;
  }

  @JsonIgnore
  public AdvanceCancellationInvoiceResult invoiceDetail(List<AdvanceInvoiceDetailsDTO> invoiceDetail) {
    // Keeps the caller's list itself, so a null argument makes addInvoiceDetailItem throw
    // NullPointerException later.
    this.invoiceDetail = invoiceDetail;
    return this;
  }

  public AdvanceCancellationInvoiceResult addInvoiceDetailItem(AdvanceInvoiceDetailsDTO invoiceDetailItem) {
    this.invoiceDetail.add(invoiceDetailItem);
    return this;
  }

  /**
   * 核销发票明细
   * @return invoiceDetail
  **/
  @ApiModelProperty("核销发票明细")
  public List<AdvanceInvoiceDetailsDTO> getInvoiceDetail() {
    return invoiceDetail;
  }

  public void setInvoiceDetail(List<AdvanceInvoiceDetailsDTO> invoiceDetail) {
    this.invoiceDetail = invoiceDetail;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdvanceCancellationInvoiceResult advanceCancellationInvoiceResult = (AdvanceCancellationInvoiceResult) o;
    // BigDecimal.equals compares scale as well as value, so results holding 1.0 and 1.00 count as
    // different.
    return Objects.equals(this.waitCancelAmount, advanceCancellationInvoiceResult.waitCancelAmount) &&
        Objects.equals(this.invoiceDetail, advanceCancellationInvoiceResult.invoiceDetail);
  }

  @Override
  public int hashCode() {
    // BigDecimal.hashCode is also scale-sensitive, which keeps it consistent with the equals
    // above.
    return Objects.hash(waitCancelAmount, invoiceDetail);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AdvanceCancellationInvoiceResult {\n");
    sb.append("    waitCancelAmount: ").append(toIndentedString(waitCancelAmount)).append("\n");
    sb.append("    invoiceDetail: ").append(toIndentedString(invoiceDetail)).append("\n");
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
