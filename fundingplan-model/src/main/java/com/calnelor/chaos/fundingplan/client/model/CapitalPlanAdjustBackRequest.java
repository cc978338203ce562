/*
 * Carries a request to send a funding plan back: the plan ID plus a free-text explanation, ready
 * for JSON transfer. Fields can be filled with setters or with chaining methods that return the
 * same instance. Unset fields stay null and are dropped from the serialized JSON. Equality,
 * hashing and the debug string all cover both fields.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 资金计划退回请求
 */
@ApiModel(description = "资金计划退回请求")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanAdjustBackRequest {
  @JsonProperty("planId")
  private Long planId = null;

  /**
   * No length or content limits apply; an empty string is kept and serialized, whereas null is
   * omitted.
   */
  @JsonProperty("adjustComments")
  private String adjustComments = null;

  /**
   * Returns this instance, so new CapitalPlanAdjustBackRequest().planId(5L).adjustComments("x")
   * builds a fully set request in one expression.
   */
  @JsonIgnore
  public CapitalPlanAdjustBackRequest planId(Long planId) {
    this.planId = planId;
    return this;
  }

  /**
   * 计划ID
   * @return planId
  **/
  @ApiModelProperty("计划ID")
  public Long getPlanId() {
    return planId;
  }

  public void setPlanId(Long planId) {
    this.planId = planId;
  }

  @JsonIgnore
  public CapitalPlanAdjustBackRequest adjustComments(String adjustComments) {
    this.adjustComments = adjustComments;
    return this;
  }

  /**
   * 退回说明
   * @return adjustComments
  **/
  @ApiModelProperty("退回说明")
  public String getAdjustComments() {
    return adjustComments;
  }

  public void setAdjustComments(String adjustComments) {
    this.adjustComments = adjustComments;
  }


  /**
   * Both fields are compared with Objects.equals, so two requests with the same plan ID and null
   * comments are equal; the string comparison is case-sensitive.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CapitalPlanAdjustBackRequest capitalPlanAdjustBackRequest = (CapitalPlanAdjustBackRequest) o;
    return Objects.equals(this.planId, capitalPlanAdjustBackRequest.planId) &&
        Objects.equals(this.adjustComments, capitalPlanAdjustBackRequest.adjustComments);
  }

  /**
   * Hashes the same fields equals checks, keeping the two consistent.
   */
  @Override
  public int hashCode() {
    return Objects.hash(planId, adjustComments);
  }


  /**
   * A comment that contains line breaks has its later lines indented, so the text stays inside the
   * braces.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CapitalPlanAdjustBackRequest {\n");
    sb.append("    planId: ").append(toIndentedString(planId)).append("\n");
    sb.append("    adjustComments: ").append(toIndentedString(adjustComments)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as the word null instead of throwing, so a half-filled request can still
    // be logged.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
