/*
 * Carries a batch adjustment: one Integer proportion for a list of plan-seller number strings,
 * serialized by Jackson with null fields left out. Fluent methods and bean setters write the same
 * two fields, and equals, hashCode and toString each read both.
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
 * 供应商计划批量调整请求
 */
@ApiModel(description = "供应商计划批量调整请求")

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PlanSellerAdjustRequest   {
  /**
   * Null until set, so under NON_NULL an unset proportion is absent from the JSON rather than sent
   * as null.
   */
  @JsonProperty("proportion")
  private Integer proportion = null;

  /**
   * Starts as an empty list so addPlanSellerNosItem works on a fresh object; an empty list is
   * still written out, since NON_NULL drops only nulls.
   */
  @JsonProperty("planSellerNos")
  private List<String> planSellerNos = new ArrayList<>();

  @JsonIgnore
  public PlanSellerAdjustRequest proportion(Integer proportion) {
    this.proportion = proportion;
    return this;
  }

   /**
   * 调整比例
   * @return proportion
  **/
  @ApiModelProperty("调整比例")


  public Integer getProportion() {
    return proportion;
  }

  public void setProportion(Integer proportion) {
    this.proportion = proportion;
  }

  @JsonIgnore
  public PlanSellerAdjustRequest planSellerNos(List<String> planSellerNos) {
    // Keeps the caller's list by reference; passing null here makes a later addPlanSellerNosItem
    // throw NullPointerException.
    this.planSellerNos = planSellerNos;
    return this;
  }

  public PlanSellerAdjustRequest addPlanSellerNosItem(String planSellerNosItem) {
    this.planSellerNos.add(planSellerNosItem);
    return this;
  }

   /**
   * 供应商PlanSellerNo
   * @return planSellerNos
  **/
  @ApiModelProperty("供应商PlanSellerNo")


  public List<String> getPlanSellerNos() {
    // Returns the live list, so changes made through it alter this request's equals and hashCode
    // results.
    return planSellerNos;
  }

  public void setPlanSellerNos(List<String> planSellerNos) {
    this.planSellerNos = planSellerNos;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PlanSellerAdjustRequest planSellerAdjustRequest = (PlanSellerAdjustRequest) o;
    // List equality is order-sensitive, so numbers ["A","B"] and ["B","A"] make two unequal
    // requests.
    return Objects.equals(this.proportion, planSellerAdjustRequest.proportion) &&
        Objects.equals(this.planSellerNos, planSellerAdjustRequest.planSellerNos);
  }

  @Override
  public int hashCode() {
    return Objects.hash(proportion, planSellerNos);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PlanSellerAdjustRequest {\n");
    
    sb.append("    proportion: ").append(toIndentedString(proportion)).append("\n");
    sb.append("    planSellerNos: ").append(toIndentedString(planSellerNos)).append("\n");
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
    // Example: a value printing as "a\nb" becomes "a\n    b", so continuation lines stay under the
    // field's indent.
    return o.toString().replace("\n", "\n    ");
  }

}
