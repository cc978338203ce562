/*
 * Carries a set of payment counts as JSON: a total plus six per-state tallies, each an Integer
 * that stays null until set. Values come in through chaining methods that return this, or through
 * setters. NON_NULL inclusion omits any count never set, so a client sees a missing key rather
 * than a zero. Each count is stored on its own; the class never computes totalCount or checks that
 * the tallies add up to it.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "预付单详情结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PaymentQueryCountDTO  {
  /**
   * Integer rather than int, so an unset total can be null and be left out of the JSON, while a
   * count of 0 is kept and written as 0.
   */
  @JsonProperty("totalCount")
  private Integer totalCount = null;

  /**
   * Each per-state count is independent; setting pendingCount, for example, leaves totalCount
   * unchanged.
   */
  @JsonProperty("pendingCount")
  private Integer pendingCount = null;

  @JsonProperty("inApprovalCount")
  private Integer inApprovalCount = null;

  @JsonProperty("payingCount")
  private Integer payingCount = null;

  @JsonProperty("paySuccessfulCount")
  private Integer paySuccessfulCount = null;

  @JsonProperty("payFailedCount")
  private Integer payFailedCount = null;

  @JsonProperty("stopCount")
  private Integer stopCount = null;

  @JsonIgnore
  public PaymentQueryCountDTO totalCount(Integer totalCount) {
    this.totalCount = totalCount;
    return this;
  }

  /**
   * 全部条数
   * @return totalCount
  */
  @ApiModelProperty("全部条数")
  public Integer getTotalCount() {
    return totalCount;
  }

  /**
   * Accepts null, which clears the count so it is omitted again on output.
   */
  public void setTotalCount(Integer totalCount) {
    this.totalCount = totalCount;
  }

  @JsonIgnore
  public PaymentQueryCountDTO pendingCount(Integer pendingCount) {
    this.pendingCount = pendingCount;
    return this;
  }

  /**
   * 待处理条数
   * @return pendingCount
  */
  @ApiModelProperty("待处理条数")
  public Integer getPendingCount() {
    return pendingCount;
  }

  public void setPendingCount(Integer pendingCount) {
    this.pendingCount = pendingCount;
  }

  @JsonIgnore
  public PaymentQueryCountDTO inApprovalCount(Integer inApprovalCount) {
    this.inApprovalCount = inApprovalCount;
    return this;
  }

  /**
   * 审批中条数
   * @return inApprovalCount
  */
  @ApiModelProperty("审批中条数")
  public Integer getInApprovalCount() {
    return inApprovalCount;
  }

  public void setInApprovalCount(Integer inApprovalCount) {
    this.inApprovalCount = inApprovalCount;
  }

  @JsonIgnore
  public PaymentQueryCountDTO payingCount(Integer payingCount) {
    this.payingCount = payingCount;
    return this;
  }

  /**
   * 付款中条数
   * @return payingCount
  */
  @ApiModelProperty("付款中条数")
  public Integer getPayingCount() {
    return payingCount;
  }

  public void setPayingCount(Integer payingCount) {
    this.payingCount = payingCount;
  }

  @JsonIgnore
  public PaymentQueryCountDTO paySuccessfulCount(Integer paySuccessfulCount) {
    this.paySuccessfulCount = paySuccessfulCount;
    return this;
  }

  /**
   * 付款成功条数
   * @return paySuccessfulCount
  */
  @ApiModelProperty("付款成功条数")
  public Integer getPaySuccessfulCount() {
    return paySuccessfulCount;
  }

  public void setPaySuccessfulCount(Integer paySuccessfulCount) {
    this.paySuccessfulCount = paySuccessfulCount;
  }

  @JsonIgnore
  public PaymentQueryCountDTO payFailedCount(Integer payFailedCount) {
    this.payFailedCount = payFailedCount;
    return this;
  }

  /**
   * 付款失败条数
   * @return payFailedCount
  */
  @ApiModelProperty("付款失败条数")
  public Integer getPayFailedCount() {
    return payFailedCount;
  }

  public void setPayFailedCount(Integer payFailedCount) {
    this.payFailedCount = payFailedCount;
  }

  @JsonIgnore
  public PaymentQueryCountDTO stopCount(Integer stopCount) {
    this.stopCount = stopCount;
    return this;
  }

  /**
   * 终止条数
   * @return stopCount
  */
  @ApiModelProperty("终止条数")
  public Integer getStopCount() {
    return stopCount;
  }

  public void setStopCount(Integer stopCount) {
    this.stopCount = stopCount;
  }


  /**
   * Compares all seven counts by value through Objects.equals, so Integer objects outside the
   * small cache still compare equal; a null count matches only null, so 0 and null differ.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PaymentQueryCountDTO paymentQueryCountDTO = (PaymentQueryCountDTO) o;
    return Objects.equals(this.totalCount, paymentQueryCountDTO.totalCount) &&
        Objects.equals(this.pendingCount, paymentQueryCountDTO.pendingCount) &&
        Objects.equals(this.inApprovalCount, paymentQueryCountDTO.inApprovalCount) &&
        Objects.equals(this.payingCount, paymentQueryCountDTO.payingCount) &&
        Objects.equals(this.paySuccessfulCount, paymentQueryCountDTO.paySuccessfulCount) &&
        Objects.equals(this.payFailedCount, paymentQueryCountDTO.payFailedCount) &&
        Objects.equals(this.stopCount, paymentQueryCountDTO.stopCount);
  }

  /**
   * Hashes the same seven counts as equals; two objects with every count null share one hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(totalCount, pendingCount, inApprovalCount, payingCount, paySuccessfulCount, payFailedCount, stopCount);
  }

  /**
   * Lists the seven counts in declaration order; an unset count prints as null here even though
   * the JSON leaves it out.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PaymentQueryCountDTO {\n");
    
    sb.append("    totalCount: ").append(toIndentedString(totalCount)).append("\n");
    sb.append("    pendingCount: ").append(toIndentedString(pendingCount)).append("\n");
    sb.append("    inApprovalCount: ").append(toIndentedString(inApprovalCount)).append("\n");
    sb.append("    payingCount: ").append(toIndentedString(payingCount)).append("\n");
    sb.append("    paySuccessfulCount: ").append(toIndentedString(paySuccessfulCount)).append("\n");
    sb.append("    payFailedCount: ").append(toIndentedString(payFailedCount)).append("\n");
    sb.append("    stopCount: ").append(toIndentedString(stopCount)).append("\n");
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
    // A value whose text holds "\n" gets four spaces after each break, keeping it under its field
    // line.
    return o.toString().replace("\n", "\n    ");
  }
}
