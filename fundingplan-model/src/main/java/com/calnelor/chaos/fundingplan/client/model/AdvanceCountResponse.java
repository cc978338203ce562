/*
 * Response model wrapping an AdvanceCountResult as result on top of the inherited Response fields.
 * The chaining result method and setResult share one field. equals, hashCode and toString combine
 * it with the superclass implementations.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 预付单数量统计响应
 */
@ApiModel(description = "预付单数量统计响应")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdvanceCountResponse extends Response {
  /**
   * Stays null until assigned, and the class-wide NON_NULL rule then omits the key from the JSON.
   */
  @JsonProperty("result")
  private AdvanceCountResult result = null;

  /**
   * Marked JsonIgnore so Jackson skips this chaining variant and maps result only through
   * getResult and setResult.
   */
  @JsonIgnore
  public AdvanceCountResponse result(AdvanceCountResult result) {
    this.result = result;
    return this;
  }

  /**
   * 数量统计结果
   * @return result
  **/
  @ApiModelProperty("数量统计结果")
  public AdvanceCountResult getResult() {
    return result;
  }

  public void setResult(AdvanceCountResult result) {
    this.result = result;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdvanceCountResponse advanceCountResponse = (AdvanceCountResponse) o;
    return Objects.equals(this.result, advanceCountResponse.result) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(result, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AdvanceCountResponse {\n");
    // Nests the superclass text as the first entry; toIndentedString shifts its inner lines four
    // spaces to the right.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    result: ").append(toIndentedString(result)).append("\n");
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
