/*
 * Pairs a total count with a list of PlanPayAdvanceDTO rows, the object PlanPayAdvanceResponse
 * carries under result. Rows can be added one by one through addPlanPayAdvancesItem, or the whole
 * list can be swapped through the fluent method or the setter. The total is set on its own, and no
 * code here ties it to the list size.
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
 * 付款申请预付单明细结果
 */
@ApiModel(description = "付款申请预付单明细结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PlanPayAdvanceResult {
  /**
   * Null until set and then left out of the JSON, so a result with rows but no total sends only
   * planPayAdvances.
   */
  @JsonProperty("total")
  private Long total = null;

  /**
   * Empty rather than null at the start, which lets addPlanPayAdvancesItem append at once and
   * makes an untouched result send [].
   */
  @JsonProperty("planPayAdvances")
  private List<PlanPayAdvanceDTO> planPayAdvances = new ArrayList<>();

  @JsonIgnore
  public PlanPayAdvanceResult total(Long total) {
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
   * Stores the caller's list by reference, so later edits by the caller show up here; null makes
   * the next addPlanPayAdvancesItem throw NullPointerException.
   */
  @JsonIgnore
  public PlanPayAdvanceResult planPayAdvances(List<PlanPayAdvanceDTO> planPayAdvances) {
    this.planPayAdvances = planPayAdvances;
    return this;
  }

  /**
   * Appends after any rows already present, keeping insertion order; duplicates are not rejected.
   */
  public PlanPayAdvanceResult addPlanPayAdvancesItem(PlanPayAdvanceDTO planPayAdvancesItem) {
    this.planPayAdvances.add(planPayAdvancesItem);
    return this;
  }

  /**
   * 预付单明细列表
   * @return planPayAdvances
  **/
  @ApiModelProperty("预付单明细列表")
  public List<PlanPayAdvanceDTO> getPlanPayAdvances() {
    return planPayAdvances;
  }

  public void setPlanPayAdvances(List<PlanPayAdvanceDTO> planPayAdvances) {
    this.planPayAdvances = planPayAdvances;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PlanPayAdvanceResult planPayAdvanceResult = (PlanPayAdvanceResult) o;
    // Equal when the class matches exactly, the totals match and the rows are equal in the same
    // order.
    return Objects.equals(this.total, planPayAdvanceResult.total) &&
        Objects.equals(this.planPayAdvances, planPayAdvanceResult.planPayAdvances);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so editing the list changes the hash.
    return Objects.hash(total, planPayAdvances);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PlanPayAdvanceResult {\n");
    sb.append("    total: ").append(toIndentedString(total)).append("\n");
    sb.append("    planPayAdvances: ").append(toIndentedString(planPayAdvances)).append("\n");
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
