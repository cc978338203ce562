/*
 * Holds a JSON response for a paged query: a total row count, three summed amounts and a list of
 * detail rows. Each value can be set through a chaining method or a plain setter, and rows can
 * also be appended through an add-item method. A null count or amount is left out of the written
 * JSON, but the detail list starts empty. Equality, hashing and the text form all cover all five
 * fields.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@ApiModel(description = "资金计划进度计划内明细结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProgressResult   {
  @JsonProperty("total")
  private Long total = null;

  /**
   * Amounts use BigDecimal, which keeps the exact decimal value and its scale rather than a binary
   * approximation.
   */
  @JsonProperty("paySumAmount")
  private BigDecimal paySumAmount = null;

  @JsonProperty("payingSumAmount")
  private BigDecimal payingSumAmount = null;

  @JsonProperty("planWaitPaySumAmount")
  private BigDecimal planWaitPaySumAmount = null;

  /**
   * Starts empty, not null, so addDetailsItem works at once and an empty result still writes an
   * empty array.
   */
  @JsonProperty("details")
  private List<ProgressDetailsDTO> details = new ArrayList<>();

  @JsonIgnore
  public ProgressResult total(Long total) {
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
  public ProgressResult paySumAmount(BigDecimal paySumAmount) {
    this.paySumAmount = paySumAmount;
    return this;
  }

  /**
   * 已执行合计
   * @return paySumAmount
   **/
  @ApiModelProperty("已执行合计")
  public BigDecimal getPaySumAmount() {
    return paySumAmount;
  }

  public void setPaySumAmount(BigDecimal paySumAmount) {
    this.paySumAmount = paySumAmount;
  }

  @JsonIgnore
  public ProgressResult payingSumAmount(BigDecimal payingSumAmount) {
    this.payingSumAmount = payingSumAmount;
    return this;
  }

  /**
   * 执行中合计
   * @return payingSumAmount
   **/
  @ApiModelProperty("执行中合计")
  public BigDecimal getPayingSumAmount() {
    return payingSumAmount;
  }

  public void setPayingSumAmount(BigDecimal payingSumAmount) {
    this.payingSumAmount = payingSumAmount;
  }

  @JsonIgnore
  public ProgressResult planWaitPaySumAmount(BigDecimal planWaitPaySumAmount) {
    this.planWaitPaySumAmount = planWaitPaySumAmount;
    return this;
  }

  /**
   * 计划内剩余待付合计
   * @return planWaitPaySumAmount
   **/
  @ApiModelProperty("计划内剩余待付合计")
  public BigDecimal getPlanWaitPaySumAmount() {
    return planWaitPaySumAmount;
  }

  public void setPlanWaitPaySumAmount(BigDecimal planWaitPaySumAmount) {
    this.planWaitPaySumAmount = planWaitPaySumAmount;
  }

  /**
   * Stores the given list itself, so the caller's list and this result share later changes;
   * passing null leaves the field out of the JSON and makes addDetailsItem throw
   * NullPointerException.
   */
  @JsonIgnore
  public ProgressResult details(List<ProgressDetailsDTO> details) {
    this.details = details;
    return this;
  }

  public ProgressResult addDetailsItem(ProgressDetailsDTO detailsItem) {
    this.details.add(detailsItem);
    return this;
  }

  /**
   * 计划内明细列表
   * @return details
   **/
  @ApiModelProperty("计划内明细列表")
  public List<ProgressDetailsDTO> getDetails() {
    // Returns the live list, so rows added through it change this result's equality and hash.
    return details;
  }

  public void setDetails(List<ProgressDetailsDTO> details) {
    this.details = details;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProgressResult progressResult = (ProgressResult) o;
    // Amounts compare through BigDecimal.equals, which counts scale, so 1.0 and 1.00 make two
    // results unequal even though their values match. The detail list compares in order through
    // each row's own equals.
    return Objects.equals(this.total, progressResult.total) &&
        Objects.equals(this.paySumAmount, progressResult.paySumAmount) &&
        Objects.equals(this.payingSumAmount, progressResult.payingSumAmount) &&
        Objects.equals(this.planWaitPaySumAmount, progressResult.planWaitPaySumAmount) &&
        Objects.equals(this.details, progressResult.details);
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals, and BigDecimal hashes also depend on scale, so the two
    // methods stay consistent with each other.
    return Objects.hash(total, paySumAmount, payingSumAmount, planWaitPaySumAmount, details);
  }

  @Override
  public java.lang.String toString()  {
    java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("class ProgressResult {\n");
    
    sb.append("    total: ").append(toIndentedString(total)).append("\n");
    sb.append("    paySumAmount: ").append(toIndentedString(paySumAmount)).append("\n");
    sb.append("    payingSumAmount: ").append(toIndentedString(payingSumAmount)).append("\n");
    sb.append("    planWaitPaySumAmount: ").append(toIndentedString(planWaitPaySumAmount)).append("\n");
    // The list prints through its toString, which calls each row's toString; line breaks in that
    // text are indented four spaces by toIndentedString.
    sb.append("    details: ").append(toIndentedString(details)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null prints as the text null, so unset amounts appear in this output even though they are
    // left out of the JSON.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
