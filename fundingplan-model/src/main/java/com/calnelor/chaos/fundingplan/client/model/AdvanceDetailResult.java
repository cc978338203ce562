/*
 * Holds a single AdvanceDTO under the JSON key advance, forming the payload that
 * AdvanceDetailResponse carries in its result field. equals, hashCode and toString delegate to the
 * wrapped AdvanceDTO, so two results are equal exactly when their advances are equal or both are
 * null.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 预付单详情结果
 */
@ApiModel(description = "预付单详情结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdvanceDetailResult {
  @JsonProperty("advance")
  private AdvanceDTO advance = null;

  @JsonIgnore
  public AdvanceDetailResult advance(AdvanceDTO advance) {
    // Stores the reference given, not a copy, so later changes to that AdvanceDTO show through
    // this result.
    this.advance = advance;
    return this;
  }

  /**
   * 预付单
   * @return advance
  **/
  @ApiModelProperty("预付单")
  public AdvanceDTO getAdvance() {
    return advance;
  }

  public void setAdvance(AdvanceDTO advance) {
    this.advance = advance;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdvanceDetailResult advanceDetailResult = (AdvanceDetailResult) o;
    return Objects.equals(this.advance, advanceDetailResult.advance);
  }

  @Override
  public int hashCode() {
    return Objects.hash(advance);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AdvanceDetailResult {\n");
    // The advance's multi-line dump is re-indented by toIndentedString so its fields nest one
    // level deeper than this line.
    sb.append("    advance: ").append(toIndentedString(advance)).append("\n");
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
