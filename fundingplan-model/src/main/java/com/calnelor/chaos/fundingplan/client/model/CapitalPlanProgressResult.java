/*
 * Holds a funding plan progress answer made of a total count and a list of progress entries.
 * Nothing ties total to the size of the list, so callers set each one separately. total stays
 * null, and is left out of the JSON, until it is set. The list starts empty, can be replaced or
 * appended to, and takes part in equality in element order.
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
 * 资金计划执行进度结果
 */
@ApiModel(description = "资金计划执行进度结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanProgressResult {
  /**
   * Independent of plans.size(); for example, total can be 40 while the list holds 10 entries, and
   * nothing here checks or recomputes it.
   */
  @JsonProperty("total")
  private Long total = null;

  /**
   * Starts as an empty mutable list so addPlansItem works straight away.
   */
  @JsonProperty("plans")
  private List<CapitalPlanProgressDTO> plans = new ArrayList<>();

  @JsonIgnore
  public CapitalPlanProgressResult total(Long total) {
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
   * Keeps the caller's list reference instead of copying it; passing null removes plans from the
   * JSON and makes addPlansItem throw NullPointerException.
   */
  @JsonIgnore
  public CapitalPlanProgressResult plans(List<CapitalPlanProgressDTO> plans) {
    this.plans = plans;
    return this;
  }

  /**
   * Appends one entry and returns this result, so several entries can be chained in a single
   * expression.
   */
  public CapitalPlanProgressResult addPlansItem(CapitalPlanProgressDTO plansItem) {
    this.plans.add(plansItem);
    return this;
  }

  /**
   * 执行进度列表
   * @return plans
  **/
  @ApiModelProperty("执行进度列表")
  public List<CapitalPlanProgressDTO> getPlans() {
    // Returns the live list, not a snapshot.
    return plans;
  }

  public void setPlans(List<CapitalPlanProgressDTO> plans) {
    this.plans = plans;
  }


  /**
   * Both fields must match; a total of 5 with an empty list differs from a null total with an
   * empty list, and lists must agree element by element in order.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CapitalPlanProgressResult capitalPlanProgressResult = (CapitalPlanProgressResult) o;
    return Objects.equals(this.total, capitalPlanProgressResult.total) &&
        Objects.equals(this.plans, capitalPlanProgressResult.plans);
  }

  /**
   * Hashes total and the list together, so adding an entry changes the hash value.
   */
  @Override
  public int hashCode() {
    return Objects.hash(total, plans);
  }


  /**
   * total prints on its own line, then the list, with any multi-line entry text indented under it.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CapitalPlanProgressResult {\n");
    sb.append("    total: ").append(toIndentedString(total)).append("\n");
    sb.append("    plans: ").append(toIndentedString(plans)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null prints as the word null; otherwise every line after the first is shifted four spaces.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
