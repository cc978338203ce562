/*
 * Carries a list of PkgAmountDTO rows directly under the JSON key result, with no total count,
 * beside the code and message inherited from Response, where code starts at 1. Rows are added one
 * at a time with addResultItem, or the whole list is replaced through the fluent result method or
 * setResult.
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
 * 预留包额度使用响应
 */
@ApiModel(description = "预留包额度使用响应")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PkgAmountResponse extends Response {
  /**
   * Starts as an empty list, so an untouched response serializes result as [] rather than omitting
   * it.
   */
  @JsonProperty("result")
  private List<PkgAmountDTO> result = new ArrayList<>();

  /**
   * Stores the caller's list by reference, so the caller's later edits show up here.
   */
  @JsonIgnore
  public PkgAmountResponse result(List<PkgAmountDTO> result) {
    this.result = result;
    return this;
  }

  /**
   * Appends to the list currently held; this fails with NullPointerException if result was set to
   * null, or with UnsupportedOperationException for an unmodifiable list.
   */
  public PkgAmountResponse addResultItem(PkgAmountDTO resultItem) {
    this.result.add(resultItem);
    return this;
  }

  /**
   * 预留包额度使用明细
   * @return result
  **/
  @ApiModelProperty("预留包额度使用明细")
  public List<PkgAmountDTO> getResult() {
    return result;
  }

  public void setResult(List<PkgAmountDTO> result) {
    this.result = result;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PkgAmountResponse pkgAmountResponse = (PkgAmountResponse) o;
    // The list is compared element by element in order, then code and message through
    // Response.equals.
    return Objects.equals(this.result, pkgAmountResponse.result) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(result, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PkgAmountResponse {\n");
    // The parent's code and message block comes first, shifted four spaces.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    result: ").append(toIndentedString(result)).append("\n");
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
