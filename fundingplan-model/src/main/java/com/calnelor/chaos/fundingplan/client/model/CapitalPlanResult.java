/*
 * Pairs a Long total with a list of CapitalPlanDTO items, serialized under "total" and "plans",
 * and leaves out a null total. The list starts empty rather than null, so addPlansItem works on a
 * new instance, and an unfilled result still writes "plans": []. The plans method and setPlans
 * store the caller's list itself rather than a copy, so later changes to that list show up here.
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
 * 资金计划列表结果
 */
@ApiModel(description = "资金计划列表结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanResult {
  @JsonProperty("total")
  private Long total = null;

  @JsonProperty("plans")
  private List<CapitalPlanDTO> plans = new ArrayList<>();

  @JsonIgnore
  public CapitalPlanResult total(Long total) {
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
  public CapitalPlanResult plans(List<CapitalPlanDTO> plans) {
    this.plans = plans;
    return this;
  }

  /**
   * Appends to whatever list is currently held. After plans(null) or setPlans(null) this throws
   * NullPointerException, and if an unmodifiable list was passed in, it throws
   * UnsupportedOperationException.
   */
  public CapitalPlanResult addPlansItem(CapitalPlanDTO plansItem) {
    this.plans.add(plansItem);
    return this;
  }

  /**
   * 资金计划列表
   * @return plans
  **/
  @ApiModelProperty("资金计划列表")
  public List<CapitalPlanDTO> getPlans() {
    return plans;
  }

  public void setPlans(List<CapitalPlanDTO> plans) {
    this.plans = plans;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CapitalPlanResult capitalPlanResult = (CapitalPlanResult) o;
    // Both fields compare by value, and the lists compare element by element in order, so the same
    // plans held in a different order make two results unequal.
    return Objects.equals(this.total, capitalPlanResult.total) &&
        Objects.equals(this.plans, capitalPlanResult.plans);
  }

  @Override
  public int hashCode() {
    // The hash is built from the same two fields as equals, so results that compare equal always
    // hash alike.
    return Objects.hash(total, plans);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CapitalPlanResult {\n");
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
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
