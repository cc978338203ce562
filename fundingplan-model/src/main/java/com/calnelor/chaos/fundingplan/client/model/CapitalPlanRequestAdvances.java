/*
 * Pairs an advance-order ID with a planned payment amount as one entry for JSON transfer. Both
 * fields start null and are dropped from the JSON until they are set. They can be filled through
 * setters or through chaining methods that return the same instance. The amount is a BigDecimal,
 * so equality follows BigDecimal rules rather than numeric value alone.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * 资金计划预付单
 */
@ApiModel(description = "资金计划预付单")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanRequestAdvances {
  @JsonProperty("advanceId")
  private Long advanceId = null;

  /**
   * No sign, scale or range is enforced, so zero or negative amounts are stored exactly as given.
   */
  @JsonProperty("planAmount")
  private BigDecimal planAmount = null;

  /**
   * Returns this entry, so new
   * CapitalPlanRequestAdvances().advanceId(3L).planAmount(BigDecimal.TEN) builds a complete entry
   * in one expression.
   */
  @JsonIgnore
  public CapitalPlanRequestAdvances advanceId(Long advanceId) {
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
  public CapitalPlanRequestAdvances planAmount(BigDecimal planAmount) {
    this.planAmount = planAmount;
    return this;
  }

  /**
   * 计划付款金额
   * @return planAmount
  **/
  @ApiModelProperty("计划付款金额")
  public BigDecimal getPlanAmount() {
    return planAmount;
  }

  public void setPlanAmount(BigDecimal planAmount) {
    this.planAmount = planAmount;
  }


  /**
   * BigDecimal.equals also compares scale, so amounts of 1.0 and 1.00 make two otherwise identical
   * entries unequal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CapitalPlanRequestAdvances capitalPlanRequestAdvances = (CapitalPlanRequestAdvances) o;
    return Objects.equals(this.advanceId, capitalPlanRequestAdvances.advanceId) &&
        Objects.equals(this.planAmount, capitalPlanRequestAdvances.planAmount);
  }

  /**
   * Consistent with the scale-sensitive equals, since it relies on BigDecimal.hashCode, which also
   * depends on scale.
   */
  @Override
  public int hashCode() {
    return Objects.hash(advanceId, planAmount);
  }


  /**
   * The amount prints through BigDecimal.toString, which uses exponent notation for some values,
   * such as 1E+3.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CapitalPlanRequestAdvances {\n");
    sb.append("    advanceId: ").append(toIndentedString(advanceId)).append("\n");
    sb.append("    planAmount: ").append(toIndentedString(planAmount)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null prints as the word null; any other value has each line after its first indented four
    // spaces.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
