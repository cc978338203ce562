/*
 * One page of pending payment plans: total carries the count described as 总条数, and waitPayments
 * holds the plan entries. The list starts empty and can be filled with addWaitPaymentsItem or
 * replaced with waitPayments(...) or setWaitPayments; total is set separately. Nothing here ties
 * total to the list's size, so a caller sets both. Equality and hash code use the two fields
 * together.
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
 * 待付款计划结果
 */
@ApiModel(description = "待付款计划结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class WaitPaymentResult {
  @JsonProperty("total")
  private Long total = null;

  @JsonProperty("waitPayments")
  private List<WaitPayPlanDTO> waitPayments = new ArrayList<>();

  @JsonIgnore
  public WaitPaymentResult total(Long total) {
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
  public WaitPaymentResult waitPayments(List<WaitPayPlanDTO> waitPayments) {
    // Stores the caller's list reference; null here makes addWaitPaymentsItem fail with
    // NullPointerException.
    this.waitPayments = waitPayments;
    return this;
  }

  public WaitPaymentResult addWaitPaymentsItem(WaitPayPlanDTO waitPaymentsItem) {
    // Only appends; total is not updated.
    this.waitPayments.add(waitPaymentsItem);
    return this;
  }

  /**
   * 待付款计划列表
   * @return waitPayments
  **/
  @ApiModelProperty("待付款计划列表")
  public List<WaitPayPlanDTO> getWaitPayments() {
    return waitPayments;
  }

  public void setWaitPayments(List<WaitPayPlanDTO> waitPayments) {
    this.waitPayments = waitPayments;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    WaitPaymentResult waitPaymentResult = (WaitPaymentResult) o;
    // Equal only with the same total and the same plans in the same order.
    return Objects.equals(this.total, waitPaymentResult.total) &&
        Objects.equals(this.waitPayments, waitPaymentResult.waitPayments);
  }

  @Override
  public int hashCode() {
    return Objects.hash(total, waitPayments);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class WaitPaymentResult {\n");
    sb.append("    total: ").append(toIndentedString(total)).append("\n");
    sb.append("    waitPayments: ").append(toIndentedString(waitPayments)).append("\n");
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
