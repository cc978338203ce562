/*
 * Wraps a list of supplier-view rows as the JSON object {"CapitalPlanSupplierViews": [...]}.
 * Access to that single list is through a fluent method, an add-item method, or a getter and
 * setter; equals, hashCode and toString are built from the list alone.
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

@ApiModel(description = "供应商视图")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanSupplierViewResult {
  @JsonProperty("CapitalPlanSupplierViews")
  private List<CapitalPlanSupplierViewDTO> capitalPlanSupplierViews = new ArrayList<>();

  @JsonIgnore
  public CapitalPlanSupplierViewResult capitalPlanSupplierViews(List<CapitalPlanSupplierViewDTO> capitalPlanSupplierViews) {
    this.capitalPlanSupplierViews = capitalPlanSupplierViews;
    return this;
  }

  /**
   * Appends to the held list, so it fails if the list has been replaced by null or by an
   * unmodifiable list.
   */
  public CapitalPlanSupplierViewResult addCapitalPlanSupplierViewsItem(CapitalPlanSupplierViewDTO capitalPlanSupplierViewsItem) {
    this.capitalPlanSupplierViews.add(capitalPlanSupplierViewsItem);
    return this;
  }

  /**
   * 供应商视图列表
   * @return capitalPlanSupplierViews
   **/
  @ApiModelProperty(value = "供应商视图列表")
  public List<CapitalPlanSupplierViewDTO> getCapitalPlanSupplierViews() {
    return capitalPlanSupplierViews;
  }

  public void setCapitalPlanSupplierViews(List<CapitalPlanSupplierViewDTO> capitalPlanSupplierViews) {
    this.capitalPlanSupplierViews = capitalPlanSupplierViews;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CapitalPlanSupplierViewResult capitalPlanSupplierViewResult = (CapitalPlanSupplierViewResult) o;
    // Two results are equal when their lists hold equal DTOs in the same order; under the DTO's
    // equals, amounts that differ only in scale make them unequal.
    return Objects.equals(this.capitalPlanSupplierViews, capitalPlanSupplierViewResult.capitalPlanSupplierViews);
  }

  @Override
  public int hashCode() {
    return Objects.hash(capitalPlanSupplierViews);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CapitalPlanSupplierViewResult {\n");
    
    sb.append("    capitalPlanSupplierViews: ").append(toIndentedString(capitalPlanSupplierViews)).append("\n");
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
    // Indents the inner lines of each nested DTO's toString by four spaces, nesting them under
    // this wrapper's line.
    return o.toString().replace("\n", "\n    ");
  }
}
