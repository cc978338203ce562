/*
 * Names one advance by id and lists AdvanceInvoiceCancelDTO entries for a single JSON request
 * body. Entries can be appended one at a time with addInvoicesItem, or the whole list can be
 * replaced through invoices or setInvoices.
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
 * 预付单核销发票请求
 */
@ApiModel(description = "预付单核销发票请求")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdvanceInvoiceCancelRequest {
  @JsonProperty("advanceId")
  private Long advanceId = null;

  /**
   * Starts as an empty ArrayList, so addInvoicesItem works on a fresh instance and the list
   * serializes as [] rather than being dropped. NON_NULL omits it only once it has been set to
   * null.
   */
  @JsonProperty("invoices")
  private List<AdvanceInvoiceCancelDTO> invoices = new ArrayList<>();

  @JsonIgnore
  public AdvanceInvoiceCancelRequest advanceId(Long advanceId) {
    this.advanceId = advanceId;
    return this;
  }

  /**
   * 预付单ID
   * @return advanceId
  **/
  @ApiModelProperty("预付单ID")
  public Long getAdvanceId() {
    return advanceId;
  }

  public void setAdvanceId(Long advanceId) {
    this.advanceId = advanceId;
  }

  @JsonIgnore
  public AdvanceInvoiceCancelRequest invoices(List<AdvanceInvoiceCancelDTO> invoices) {
    // Keeps the caller's list itself, so later addInvoicesItem calls modify that same list. An
    // unmodifiable list such as one from List.of makes addInvoicesItem throw
    // UnsupportedOperationException.
    this.invoices = invoices;
    return this;
  }

  public AdvanceInvoiceCancelRequest addInvoicesItem(AdvanceInvoiceCancelDTO invoicesItem) {
    // Requires invoices to be non-null; after invoices(null) or setInvoices(null) this throws
    // NullPointerException. Neither duplicates nor null items are rejected here.
    this.invoices.add(invoicesItem);
    return this;
  }

  /**
   * 核销发票列表
   * @return invoices
  **/
  @ApiModelProperty("核销发票列表")
  public List<AdvanceInvoiceCancelDTO> getInvoices() {
    return invoices;
  }

  public void setInvoices(List<AdvanceInvoiceCancelDTO> invoices) {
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
    AdvanceInvoiceCancelRequest advanceInvoiceCancelRequest = (AdvanceInvoiceCancelRequest) o;
    // List equality is order-sensitive: [A, B] and [B, A] make two requests unequal even with the
    // same advanceId.
    return Objects.equals(this.advanceId, advanceInvoiceCancelRequest.advanceId) &&
        Objects.equals(this.invoices, advanceInvoiceCancelRequest.invoices);
  }

  @Override
  public int hashCode() {
    return Objects.hash(advanceId, invoices);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AdvanceInvoiceCancelRequest {\n");
    sb.append("    advanceId: ").append(toIndentedString(advanceId)).append("\n");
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
