/*
 * Carries a list of PlanSellerDTO under the JSON key "result", on top of the Response superclass's
 * state. The list is created empty, so an instance built without items serializes "result": []
 * rather than dropping the key; NON_NULL drops it only when the list is null. equals, hashCode and
 * toString each combine this list with the superclass's version.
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
 * 资金计划销方列表响应
 */
@ApiModel(description = "资金计划销方列表响应")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanSellerResponse extends Response {
  @JsonProperty("result")
  private List<PlanSellerDTO> result = new ArrayList<>();

  @JsonIgnore
  public CapitalPlanSellerResponse result(List<PlanSellerDTO> result) {
    this.result = result;
    return this;
  }

  /**
   * Adds to the held list in place. The list must be non-null and modifiable, which the default
   * list is but a list handed in through result(...) or setResult(...) may not be.
   */
  public CapitalPlanSellerResponse addResultItem(PlanSellerDTO resultItem) {
    this.result.add(resultItem);
    return this;
  }

  /**
   * 销方列表
   * @return result
  **/
  @ApiModelProperty("销方列表")
  public List<PlanSellerDTO> getResult() {
    return result;
  }

  public void setResult(List<PlanSellerDTO> result) {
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
    CapitalPlanSellerResponse capitalPlanSellerResponse = (CapitalPlanSellerResponse) o;
    // List order counts here: sellers [A, B] and [B, A] make two responses unequal even when the
    // superclass parts match.
    return Objects.equals(this.result, capitalPlanSellerResponse.result) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // The list hash is combined with the superclass hash, so objects that are equal under equals
    // also share a hash code.
    return Objects.hash(result, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CapitalPlanSellerResponse {\n");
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
