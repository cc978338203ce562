/*
 * Pairs a total count with a list of PlanPayInvoiceDTO rows, the object PlanPayInvoiceResponse
 * carries under result. The list can be filled row by row with addPlanPayInvoicesItem, or replaced
 * whole by the fluent method or the setter. The total is written separately, and nothing here
 * checks it against the number of rows.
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
 * 付款申请发票明细结果
 */
@ApiModel(description = "付款申请发票明细结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PlanPayInvoiceResult {
  /**
   * Null until set, and then omitted from the JSON, so the receiver sees no total key rather than
   * zero.
   */
  @JsonProperty("total")
  private Long total = null;

  /**
   * Starts empty so addPlanPayInvoicesItem can append right away, and an untouched result sends
   * [].
   */
  @JsonProperty("planPayInvoices")
  private List<PlanPayInvoiceDTO> planPayInvoices = new ArrayList<>();

  @JsonIgnore
  public PlanPayInvoiceResult total(Long total) {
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
   * Keeps the caller's list itself rather than a copy; setting null makes a later
   * addPlanPayInvoicesItem throw NullPointerException.
   */
  @JsonIgnore
  public PlanPayInvoiceResult planPayInvoices(List<PlanPayInvoiceDTO> planPayInvoices) {
    this.planPayInvoices = planPayInvoices;
    return this;
  }

  /**
   * Adds after the existing rows in call order; an unmodifiable list set earlier makes this throw
   * UnsupportedOperationException.
   */
  public PlanPayInvoiceResult addPlanPayInvoicesItem(PlanPayInvoiceDTO planPayInvoicesItem) {
    this.planPayInvoices.add(planPayInvoicesItem);
    return this;
  }

  /**
   * 发票明细列表
   * @return planPayInvoices
  **/
  @ApiModelProperty("发票明细列表")
  public List<PlanPayInvoiceDTO> getPlanPayInvoices() {
    return planPayInvoices;
  }

  public void setPlanPayInvoices(List<PlanPayInvoiceDTO> planPayInvoices) {
    this.planPayInvoices = planPayInvoices;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PlanPayInvoiceResult planPayInvoiceResult = (PlanPayInvoiceResult) o;
    // Equal only for the exact same class with equal totals and equal rows in the same order; a
    // null list and an empty list differ.
    return Objects.equals(this.total, planPayInvoiceResult.total) &&
        Objects.equals(this.planPayInvoices, planPayInvoiceResult.planPayInvoices);
  }

  @Override
  public int hashCode() {
    return Objects.hash(total, planPayInvoices);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PlanPayInvoiceResult {\n");
    sb.append("    total: ").append(toIndentedString(total)).append("\n");
    sb.append("    planPayInvoices: ").append(toIndentedString(planPayInvoices)).append("\n");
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
