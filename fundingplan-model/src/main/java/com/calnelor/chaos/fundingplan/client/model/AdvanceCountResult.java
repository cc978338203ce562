/*
 * Count summary holding six nullable Integer tallies: an overall total and five per-state totals,
 * which the property descriptions label waiting for payment, paying, paid, settled and voided.
 * Each tally has a chaining method, a getter and a setter that write the same field. equals,
 * hashCode and toString cover all six, and no method relates the tallies to one another.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 预付单数量统计结果
 */
@ApiModel(description = "预付单数量统计结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdvanceCountResult {
  /**
   * Boxed Integer: a count that was never set is null, not zero, and NON_NULL leaves it out of the
   * JSON; unboxing a null getter result into an int throws NullPointerException.
   */
  @JsonProperty("totalCount")
  private Integer totalCount = null;

  /**
   * No check ties this or the other state counts to totalCount, so, for example, totalCount 10
   * with awaitPayCount 3 and payCount 4 is accepted as is.
   */
  @JsonProperty("awaitPayCount")
  private Integer awaitPayCount = null;

  @JsonProperty("payingCount")
  private Integer payingCount = null;

  @JsonProperty("payCount")
  private Integer payCount = null;

  /**
   * Two similarly named fields differ: cancelledCount is described as the settled tally and
   * cancelCount as the voided tally, so keep them apart when mapping.
   */
  @JsonProperty("cancelledCount")
  private Integer cancelledCount = null;

  @JsonProperty("cancelCount")
  private Integer cancelCount = null;

  /**
   * Like the other chaining setters, JsonIgnore keeps Jackson from reading this one-argument
   * method as a property, leaving mapping to the getter and setter pair.
   */
  @JsonIgnore
  public AdvanceCountResult totalCount(Integer totalCount) {
    this.totalCount = totalCount;
    return this;
  }

  /**
   * 全部条数
   * @return totalCount
  **/
  @ApiModelProperty("全部条数")
  public Integer getTotalCount() {
    return totalCount;
  }

  public void setTotalCount(Integer totalCount) {
    this.totalCount = totalCount;
  }

  @JsonIgnore
  public AdvanceCountResult awaitPayCount(Integer awaitPayCount) {
    this.awaitPayCount = awaitPayCount;
    return this;
  }

  /**
   * 待付款条数
   * @return awaitPayCount
  **/
  @ApiModelProperty("待付款条数")
  public Integer getAwaitPayCount() {
    return awaitPayCount;
  }

  public void setAwaitPayCount(Integer awaitPayCount) {
    this.awaitPayCount = awaitPayCount;
  }

  @JsonIgnore
  public AdvanceCountResult payingCount(Integer payingCount) {
    this.payingCount = payingCount;
    return this;
  }

  /**
   * 付款中条数
   * @return payingCount
  **/
  @ApiModelProperty("付款中条数")
  public Integer getPayingCount() {
    return payingCount;
  }

  public void setPayingCount(Integer payingCount) {
    this.payingCount = payingCount;
  }

  @JsonIgnore
  public AdvanceCountResult payCount(Integer payCount) {
    this.payCount = payCount;
    return this;
  }

  /**
   * 已付款条数
   * @return payCount
  **/
  @ApiModelProperty("已付款条数")
  public Integer getPayCount() {
    return payCount;
  }

  public void setPayCount(Integer payCount) {
    this.payCount = payCount;
  }

  @JsonIgnore
  public AdvanceCountResult cancelledCount(Integer cancelledCount) {
    this.cancelledCount = cancelledCount;
    return this;
  }

  /**
   * 已核销条数
   * @return cancelledCount
  **/
  @ApiModelProperty("已核销条数")
  public Integer getCancelledCount() {
    return cancelledCount;
  }

  public void setCancelledCount(Integer cancelledCount) {
    this.cancelledCount = cancelledCount;
  }

  @JsonIgnore
  public AdvanceCountResult cancelCount(Integer cancelCount) {
    this.cancelCount = cancelCount;
    return this;
  }

  /**
   * 已作废条数
   * @return cancelCount
  **/
  @ApiModelProperty("已作废条数")
  public Integer getCancelCount() {
    return cancelCount;
  }

  public void setCancelCount(Integer cancelCount) {
    this.cancelCount = cancelCount;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      // The getClass check keeps instances of any other runtime class, subclasses included, from
      // comparing equal.
      return false;
    }
    AdvanceCountResult advanceCountResult = (AdvanceCountResult) o;
    // All six counts must match, with null equal only to null, so a null count and an explicit 0
    // make two results unequal.
    return Objects.equals(this.totalCount, advanceCountResult.totalCount) &&
        Objects.equals(this.awaitPayCount, advanceCountResult.awaitPayCount) &&
        Objects.equals(this.payingCount, advanceCountResult.payingCount) &&
        Objects.equals(this.payCount, advanceCountResult.payCount) &&
        Objects.equals(this.cancelledCount, advanceCountResult.cancelledCount) &&
        Objects.equals(this.cancelCount, advanceCountResult.cancelCount);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares, so equal results hash alike.
    return Objects.hash(totalCount, awaitPayCount, payingCount, payCount, cancelledCount, cancelCount);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AdvanceCountResult {\n");
    sb.append("    totalCount: ").append(toIndentedString(totalCount)).append("\n");
    sb.append("    awaitPayCount: ").append(toIndentedString(awaitPayCount)).append("\n");
    sb.append("    payingCount: ").append(toIndentedString(payingCount)).append("\n");
    sb.append("    payCount: ").append(toIndentedString(payCount)).append("\n");
    sb.append("    cancelledCount: ").append(toIndentedString(cancelledCount)).append("\n");
    sb.append("    cancelCount: ").append(toIndentedString(cancelCount)).append("\n");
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
