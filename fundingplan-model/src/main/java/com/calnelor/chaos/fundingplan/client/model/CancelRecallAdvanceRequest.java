/*
 * Carries the two inputs needed to cancel an advance-order recall, an advance ID and a list of
 * invoice IDs, as a JSON body. Callers fill it through the JavaBean setters or through the
 * chaining methods, which set one field and return the same instance. Fields that are null are
 * left out of the JSON. The invoice list starts empty, so it is written as an empty array until it
 * is replaced.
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
 * 预付单撤销核销请求
 */
@ApiModel(description = "预付单撤销核销请求")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CancelRecallAdvanceRequest {
  @JsonProperty("advanceId")
  private Long advanceId = null;

  /**
   * Starts as an empty mutable list so addInvoiceIdsItem works with no setup; replacing it with
   * null makes that method throw NullPointerException.
   */
  @JsonProperty("invoiceIds")
  private List<Long> invoiceIds = new ArrayList<>();

  @JsonIgnore
  public CancelRecallAdvanceRequest advanceId(Long advanceId) {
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

  /**
   * Keeps the caller's list itself rather than a copy, so later changes on either side are shared;
   * passing an unmodifiable list makes addInvoiceIdsItem throw UnsupportedOperationException.
   */
  @JsonIgnore
  public CancelRecallAdvanceRequest invoiceIds(List<Long> invoiceIds) {
    this.invoiceIds = invoiceIds;
    return this;
  }

  /**
   * Appends without checking for duplicates or null, so adding 7 twice leaves [7, 7] in the list.
   */
  public CancelRecallAdvanceRequest addInvoiceIdsItem(Long invoiceIdsItem) {
    this.invoiceIds.add(invoiceIdsItem);
    return this;
  }

  /**
   * 发票ID列表
   * @return invoiceIds
  **/
  @ApiModelProperty("发票ID列表")
  public List<Long> getInvoiceIds() {
    // Returns the live list, so edits made through it change this request directly.
    return invoiceIds;
  }

  /**
   * Setting null drops invoiceIds from the serialized JSON.
   */
  public void setInvoiceIds(List<Long> invoiceIds) {
    this.invoiceIds = invoiceIds;
  }


  /**
   * Only another object of exactly this class can be equal, and its invoice IDs must match in
   * order, so [1, 2] and [2, 1] differ.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CancelRecallAdvanceRequest cancelRecallAdvanceRequest = (CancelRecallAdvanceRequest) o;
    return Objects.equals(this.advanceId, cancelRecallAdvanceRequest.advanceId) &&
        Objects.equals(this.invoiceIds, cancelRecallAdvanceRequest.invoiceIds);
  }

  /**
   * Uses the same two fields as equals; appending to the list changes the hash, so the request
   * should not be mutated while it is held in a hash-based collection.
   */
  @Override
  public int hashCode() {
    return Objects.hash(advanceId, invoiceIds);
  }


  /**
   * Prints the list on one line through List.toString, for example [1, 2].
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CancelRecallAdvanceRequest {\n");
    sb.append("    advanceId: ").append(toIndentedString(advanceId)).append("\n");
    sb.append("    invoiceIds: ").append(toIndentedString(invoiceIds)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Pushes every line after the first four spaces to the right so nested multi-line values stay
    // under their label; null prints as the word null.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
