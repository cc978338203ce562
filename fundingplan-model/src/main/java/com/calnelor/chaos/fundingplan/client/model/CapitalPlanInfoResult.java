/*
 * Wraps a single CapitalPlanInfoDTO under the JSON key capitalPlanInfoResult, as a detail response
 * body. With NON_NULL, an empty wrapper serialises to {} rather than carrying a null entry.
 * Callers set the payload through the setter or the chaining method, and equals, hashCode and
 * toString all defer to the wrapped DTO.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 资金计划详情结果
 */
@ApiModel(description = "资金计划详情结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanInfoResult  {
  
  @JsonProperty("capitalPlanInfoResult")
  private CapitalPlanInfoDTO capitalPlanInfoResult = null;

  @JsonIgnore
  public CapitalPlanInfoResult capitalPlanInfoResult(CapitalPlanInfoDTO capitalPlanInfoResult) {
    this.capitalPlanInfoResult = capitalPlanInfoResult;
    return this;
  }

   /**
   * 资金计划详情结果
   * @return capitalPlanInfoResult
  **/
  @ApiModelProperty(value = "资金计划详情结果")
  public CapitalPlanInfoDTO getCapitalPlanInfoResult() {
    return capitalPlanInfoResult;
  }

  public void setCapitalPlanInfoResult(CapitalPlanInfoDTO capitalPlanInfoResult) {
    this.capitalPlanInfoResult = capitalPlanInfoResult;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CapitalPlanInfoResult capitalPlanInfoResult = (CapitalPlanInfoResult) o;
    // Equality is decided entirely by the wrapped DTO's field-by-field equals; two wrappers that
    // both hold null are equal.
    return Objects.equals(this.capitalPlanInfoResult, capitalPlanInfoResult.capitalPlanInfoResult);
  }

  @Override
  public int hashCode() {
    return Objects.hash(capitalPlanInfoResult);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CapitalPlanInfoResult {\n");
    
    // The DTO's multi-line toString is shifted four more spaces by toIndentedString so it nests
    // inside this block.
    sb.append("    capitalPlanInfoResult: ").append(toIndentedString(capitalPlanInfoResult)).append("\n");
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
