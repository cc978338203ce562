/*
 * Holds the list of funding plan progress-detail entries that is returned inside a progress-detail
 * response. The list starts empty and can be replaced as a whole or grown one element at a time.
 * Because null fields are skipped in the JSON, setting the list to null removes the plans
 * property, while an empty list is written as []. Equality and hashing follow List rules, so the
 * order of elements matters.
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
 * 资金计划执行进度详情结果
 */
@ApiModel(description = "资金计划执行进度详情结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanProgressDetailResult {
  /**
   * Starts as an empty mutable list so addPlansItem can be called at once.
   */
  @JsonProperty("plans")
  private List<CapitalPlanProgressDetailDTO> plans = new ArrayList<>();

  /**
   * Stores the given list reference without copying, so later changes by the caller show up here.
   */
  @JsonIgnore
  public CapitalPlanProgressDetailResult plans(List<CapitalPlanProgressDetailDTO> plans) {
    this.plans = plans;
    return this;
  }

  /**
   * Appends to the current list; this throws NullPointerException if the list was set to null, and
   * UnsupportedOperationException if an unmodifiable list was supplied.
   */
  public CapitalPlanProgressDetailResult addPlansItem(CapitalPlanProgressDetailDTO plansItem) {
    this.plans.add(plansItem);
    return this;
  }

  /**
   * 执行进度明细
   * @return plans
  **/
  @ApiModelProperty("执行进度明细")
  public List<CapitalPlanProgressDetailDTO> getPlans() {
    // Hands back the live list, so callers that modify it change this result.
    return plans;
  }

  /**
   * Passing null drops plans from the JSON output and breaks addPlansItem until a list is set
   * again.
   */
  public void setPlans(List<CapitalPlanProgressDetailDTO> plans) {
    this.plans = plans;
  }


  /**
   * Two results are equal only if their lists hold equal entries in the same order; two empty
   * lists are equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CapitalPlanProgressDetailResult capitalPlanProgressDetailResult = (CapitalPlanProgressDetailResult) o;
    return Objects.equals(this.plans, capitalPlanProgressDetailResult.plans);
  }

  @Override
  public int hashCode() {
    return Objects.hash(plans);
  }


  /**
   * Each entry prints through its own toString inside the list brackets, and any line breaks in it
   * are indented one level.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CapitalPlanProgressDetailResult {\n");
    sb.append("    plans: ").append(toIndentedString(plans)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null prints as the word null; otherwise each newline gains four spaces.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
