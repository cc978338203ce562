/*
 * Page of query results pairing a total count with the invoice list for the current page. Fluent
 * setters return this for chaining, while the bean getters and setters serve Jackson. equals and
 * hashCode use both fields, and list equality depends on element order.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 预付单待核销发票结果
 */
@ApiModel(description = "预付单待核销发票结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdvanceAwaitCancellationInvoiceResult {
  /**
   * Boxed Long, so a missing total stays null and is omitted; nothing here ties it to
   * invoices.size(), so any value, such as 42 beside a 10-item list, is accepted.
   */
  @JsonProperty("total")
  private Long total = null;

  /**
   * Starts empty rather than null, so addInvoicesItem works at once and the JSON carries an empty
   * array instead of omitting the key.
   */
  @JsonProperty("invoices")
  private List<InvoiceDTO> invoices = new ArrayList<>();

  @JsonIgnore
  public AdvanceAwaitCancellationInvoiceResult total(Long total) {
    this.total = total;
    return this;
  }

  /**
   * 总条数
   * @return total
  **/
  @ApiModelProperty("总条数")
  public Long getTotal() {
    return total;
  }

  public void setTotal(Long total) {
    this.total = total;
  }

  @JsonIgnore
  public AdvanceAwaitCancellationInvoiceResult invoices(List<InvoiceDTO> invoices) {
    // Keeps the caller's list reference; a null here makes addInvoicesItem throw
    // NullPointerException afterwards.
    this.invoices = invoices;
    return this;
  }

  public AdvanceAwaitCancellationInvoiceResult addInvoicesItem(InvoiceDTO invoicesItem) {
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
    AdvanceAwaitCancellationInvoiceResult advanceAwaitCancellationInvoiceResult = (AdvanceAwaitCancellationInvoiceResult) o;
    return Objects.equals(this.total, advanceAwaitCancellationInvoiceResult.total) &&
        Objects.equals(this.invoices, advanceAwaitCancellationInvoiceResult.invoices);
  }

  @Override
  public int hashCode() {
    // Delegates to the list's own hashCode, so adding an invoice after storing this object in a
    // hash set changes its hash.
    return Objects.hash(total, invoices);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AdvanceAwaitCancellationInvoiceResult {\n");
    sb.append("    total: ").append(toIndentedString(total)).append("\n");
    sb.append("    invoices: ").append(toIndentedString(invoices)).append("\n");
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
