/*
 * Holds one response page of advance-payment records: a total count and a list of AdvanceDTO
 * items. Jackson maps them as "total" and "advances". NON_NULL drops total while it is null, but
 * the list starts empty and so serializes as []. Items are appended one at a time or the list is
 * replaced whole. equals, hashCode and toString cover both fields.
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
 * 付款申请预付单结果
 */
@ApiModel(description = "付款申请预付单结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PayApplyAdvanceResult {
  /**
   * Set independently of the advances list; nothing here ties it to the list's size.
   */
  @JsonProperty("total")
  private Long total = null;

  /**
   * Starts as an empty ArrayList so that addAdvancesItem works without a prior set.
   */
  @JsonProperty("advances")
  private List<AdvanceDTO> advances = new ArrayList<>();

  @JsonIgnore
  public PayApplyAdvanceResult total(Long total) {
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

  /**
   * Keeps the caller's list reference, so outside changes to that list show up here.
   */
  @JsonIgnore
  public PayApplyAdvanceResult advances(List<AdvanceDTO> advances) {
    this.advances = advances;
    return this;
  }

  /**
   * Appends to the stored list in order; this throws a NullPointerException if advances was set to
   * null.
   */
  public PayApplyAdvanceResult addAdvancesItem(AdvanceDTO advancesItem) {
    this.advances.add(advancesItem);
    return this;
  }

  /**
   * 预付单列表
   * @return advances
  **/
  @ApiModelProperty("预付单列表")
  public List<AdvanceDTO> getAdvances() {
    return advances;
  }

  public void setAdvances(List<AdvanceDTO> advances) {
    this.advances = advances;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayApplyAdvanceResult payApplyAdvanceResult = (PayApplyAdvanceResult) o;
    // Both the total and the ordered list of advances must match for two results to be equal.
    return Objects.equals(this.total, payApplyAdvanceResult.total) &&
        Objects.equals(this.advances, payApplyAdvanceResult.advances);
  }

  @Override
  public int hashCode() {
    // Hashes the total and the list contents, so appending an item changes the hash.
    return Objects.hash(total, advances);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayApplyAdvanceResult {\n");
    sb.append("    total: ").append(toIndentedString(total)).append("\n");
    sb.append("    advances: ").append(toIndentedString(advances)).append("\n");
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
