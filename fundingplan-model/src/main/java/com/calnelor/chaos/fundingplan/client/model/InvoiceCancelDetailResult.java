/*
 * Groups the cancel records of one invoice with the invoice's two identifiers and two amounts, for
 * JSON transfer. The record list starts as an empty ArrayList, so addInvoiceCancelsItem works on a
 * new instance without a list being set first. The list setter and the chaining method replace
 * that list with the caller's own list object. Null scalar fields are left out of the JSON, but
 * the empty list is not null and is still written.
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
 * 应付发票核销明细结果
 */
@ApiModel(description = "应付发票核销明细结果")
@JsonInclude(value = JsonInclude.Include.NON_NULL)

public class InvoiceCancelDetailResult   {
  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  @JsonProperty("cancelledAmount")
  private BigDecimal cancelledAmount = null;

  @JsonProperty("frozeningAmount")
  private BigDecimal frozeningAmount = null;

  /**
   * The setter and chaining method store the given reference without copying it, so later changes
   * the caller makes to that list show up here and in equals and hashCode.
   */
  @JsonProperty("invoiceCancels")
  private List<InvoiceCancelDTO> invoiceCancels = new ArrayList<>();

  @JsonIgnore
  public InvoiceCancelDetailResult invoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
    return this;
  }

   /**
   * 发票代码
   * @return invoiceCode
  **/
  @ApiModelProperty("发票代码")
  public String getInvoiceCode() {
    return invoiceCode;
  }

  public void setInvoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
  }

  @JsonIgnore
  public InvoiceCancelDetailResult invoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
    return this;
  }

   /**
   * 发票号码
   * @return invoiceNo
  **/
  @ApiModelProperty("发票号码")
  public String getInvoiceNo() {
    return invoiceNo;
  }

  public void setInvoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
  }

  @JsonIgnore
  public InvoiceCancelDetailResult cancelledAmount(BigDecimal cancelledAmount) {
    this.cancelledAmount = cancelledAmount;
    return this;
  }

   /**
   * 已核销金额
   * @return cancelledAmount
  **/
  @ApiModelProperty("已核销金额")
  public BigDecimal getCancelledAmount() {
    return cancelledAmount;
  }

  public void setCancelledAmount(BigDecimal cancelledAmount) {
    this.cancelledAmount = cancelledAmount;
  }

  @JsonIgnore
  public InvoiceCancelDetailResult frozeningAmount(BigDecimal frozeningAmount) {
    this.frozeningAmount = frozeningAmount;
    return this;
  }

   /**
   * 冻结中金额
   * @return frozeningAmount
  **/
  @ApiModelProperty("冻结中金额")
  public BigDecimal getFrozeningAmount() {
    return frozeningAmount;
  }

  public void setFrozeningAmount(BigDecimal frozeningAmount) {
    this.frozeningAmount = frozeningAmount;
  }

  @JsonIgnore
  public InvoiceCancelDetailResult invoiceCancels(List<InvoiceCancelDTO> invoiceCancels) {
    this.invoiceCancels = invoiceCancels;
    return this;
  }

  /**
   * Appends to whatever list is current. After setInvoiceCancels(null) this throws
   * NullPointerException. A passed-in list that does not support add, such as one from List.of,
   * throws UnsupportedOperationException.
   */
  public InvoiceCancelDetailResult addInvoiceCancelsItem(InvoiceCancelDTO invoiceCancelsItem) {
    this.invoiceCancels.add(invoiceCancelsItem);
    return this;
  }

   /**
   * 发票核销明细列表
   * @return invoiceCancels
  **/
  @ApiModelProperty("发票核销明细列表")
  public List<InvoiceCancelDTO> getInvoiceCancels() {
    return invoiceCancels;
  }

  public void setInvoiceCancels(List<InvoiceCancelDTO> invoiceCancels) {
    this.invoiceCancels = invoiceCancels;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InvoiceCancelDetailResult invoiceCancelDetailResult = (InvoiceCancelDetailResult) o;
    // List equality compares elements pairwise, in order, with InvoiceCancelDTO.equals, so the
    // same records in a different order make the two results unequal.
    return Objects.equals(this.invoiceCode, invoiceCancelDetailResult.invoiceCode) &&
        Objects.equals(this.invoiceNo, invoiceCancelDetailResult.invoiceNo) &&
        Objects.equals(this.cancelledAmount, invoiceCancelDetailResult.cancelledAmount) &&
        Objects.equals(this.frozeningAmount, invoiceCancelDetailResult.frozeningAmount) &&
        Objects.equals(this.invoiceCancels, invoiceCancelDetailResult.invoiceCancels);
  }

  @Override
  public int hashCode() {
    // A new instance hashes to 28629152. The four null fields take the running value from 1 to
    // 31^4 = 923521, and the empty list, whose own hash is 1, then gives 31 × 923521 + 1.
    return Objects.hash(invoiceCode, invoiceNo, cancelledAmount, frozeningAmount, invoiceCancels);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class InvoiceCancelDetailResult {\n");
    
    sb.append("    invoiceCode: ").append(toIndentedString(invoiceCode)).append("\n");
    sb.append("    invoiceNo: ").append(toIndentedString(invoiceNo)).append("\n");
    sb.append("    cancelledAmount: ").append(toIndentedString(cancelledAmount)).append("\n");
    sb.append("    frozeningAmount: ").append(toIndentedString(frozeningAmount)).append("\n");
    // The list prints through ArrayList.toString, which calls toString on each record.
    // toIndentedString then indents those records' inner lines so they sit under this label.
    sb.append("    invoiceCancels: ").append(toIndentedString(invoiceCancels)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Returns the text null for a missing value and otherwise indents continuation lines by four
   * spaces.
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
