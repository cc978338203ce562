/*
 * Returns a list of invoices together with summary amounts and a total, as a Jackson and Swagger
 * bean. Scalar fields start null and are dropped from the JSON until set, while the invoice list
 * starts empty and is written as an empty array. Values are set by chaining methods or setters.
 * equals, hashCode and toString read the same six fields.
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
 * 应付发票结果
 */
@ApiModel(description = "应付发票结果")
@JsonInclude(value = JsonInclude.Include.NON_NULL)

public class InvoiceResult   {
  /**
   * The four amount fields are stored as given. Nothing here derives one from another, so the
   * caller must fill each one and keep them consistent.
   */
  @JsonProperty("invoiceSumAmount")
  private BigDecimal invoiceSumAmount = null;

  @JsonProperty("cancelledAmount")
  private BigDecimal cancelledAmount = null;

  @JsonProperty("frozeningAmount")
  private BigDecimal frozeningAmount = null;

  @JsonProperty("awaitCancelledAmount")
  private BigDecimal awaitCancelledAmount = null;

  /**
   * Kept separate from the list: nothing ties this value to the number of invoices the list holds.
   */
  @JsonProperty("total")
  private Long total = null;

  /**
   * Initialized so addInvoicesItem can be used right away. Comparing or printing the list relies
   * on InvoiceDTO's own equals and toString.
   */
  @JsonProperty("invoices")
  private List<InvoiceDTO> invoices = new ArrayList<>();

  @JsonIgnore
  public InvoiceResult invoiceSumAmount(BigDecimal invoiceSumAmount) {
    this.invoiceSumAmount = invoiceSumAmount;
    return this;
  }

   /**
   * 发票总额
   * @return invoiceSumAmount
  **/
  @ApiModelProperty("发票总额")
  public BigDecimal getInvoiceSumAmount() {
    return invoiceSumAmount;
  }

  public void setInvoiceSumAmount(BigDecimal invoiceSumAmount) {
    this.invoiceSumAmount = invoiceSumAmount;
  }

  @JsonIgnore
  public InvoiceResult cancelledAmount(BigDecimal cancelledAmount) {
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
  public InvoiceResult frozeningAmount(BigDecimal frozeningAmount) {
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
  public InvoiceResult awaitCancelledAmount(BigDecimal awaitCancelledAmount) {
    this.awaitCancelledAmount = awaitCancelledAmount;
    return this;
  }

   /**
   * 剩余待核销
   * @return awaitCancelledAmount
  **/
  @ApiModelProperty("剩余待核销")
  public BigDecimal getAwaitCancelledAmount() {
    return awaitCancelledAmount;
  }

  public void setAwaitCancelledAmount(BigDecimal awaitCancelledAmount) {
    this.awaitCancelledAmount = awaitCancelledAmount;
  }

  @JsonIgnore
  public InvoiceResult total(Long total) {
    this.total = total;
    return this;
  }

   /**
   * Get total
   * @return total
  **/
  @ApiModelProperty(value = "")
  public Long getTotal() {
    return total;
  }

  public void setTotal(Long total) {
    this.total = total;
  }

  /**
   * Stores the caller's list itself, not a copy. Passing null makes the field null, which removes
   * the key from the JSON and makes addInvoicesItem throw NullPointerException.
   */
  @JsonIgnore
  public InvoiceResult invoices(List<InvoiceDTO> invoices) {
    this.invoices = invoices;
    return this;
  }

  /**
   * Adds one invoice at the end and returns this; for example, new
   * InvoiceResult().addInvoicesItem(a).addInvoicesItem(b) leaves the list as [a, b].
   */
  public InvoiceResult addInvoicesItem(InvoiceDTO invoicesItem) {
    this.invoices.add(invoicesItem);
    return this;
  }

   /**
   * 发票列表
   * @return invoices
  **/
  @ApiModelProperty("发票列表")
  public List<InvoiceDTO> getInvoices() {
    return invoices;
  }

  public void setInvoices(List<InvoiceDTO> invoices) {
    this.invoices = invoices;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InvoiceResult invoiceResult = (InvoiceResult) o;
    // Amounts compare with BigDecimal.equals, so 5.0 and 5.00 differ. The invoice lists must hold
    // equal elements in the same order.
    return Objects.equals(this.invoiceSumAmount, invoiceResult.invoiceSumAmount) &&
        Objects.equals(this.cancelledAmount, invoiceResult.cancelledAmount) &&
        Objects.equals(this.frozeningAmount, invoiceResult.frozeningAmount) &&
        Objects.equals(this.awaitCancelledAmount, invoiceResult.awaitCancelledAmount) &&
        Objects.equals(this.total, invoiceResult.total) &&
        Objects.equals(this.invoices, invoiceResult.invoices);
  }

  @Override
  public int hashCode() {
    // A new instance hashes to 887503682. The five null fields give 31^5 = 28629151, and the empty
    // list, whose hash is 1, then gives 31 × 28629151 + 1.
    return Objects.hash(invoiceSumAmount, cancelledAmount, frozeningAmount, awaitCancelledAmount, total, invoices);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class InvoiceResult {\n");
    
    sb.append("    invoiceSumAmount: ").append(toIndentedString(invoiceSumAmount)).append("\n");
    sb.append("    cancelledAmount: ").append(toIndentedString(cancelledAmount)).append("\n");
    sb.append("    frozeningAmount: ").append(toIndentedString(frozeningAmount)).append("\n");
    sb.append("    awaitCancelledAmount: ").append(toIndentedString(awaitCancelledAmount)).append("\n");
    sb.append("    total: ").append(toIndentedString(total)).append("\n");
    // The text of each InvoiceDTO, which may span several lines, is indented by toIndentedString
    // so it nests under the invoices label.
    sb.append("    invoices: ").append(toIndentedString(invoices)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
