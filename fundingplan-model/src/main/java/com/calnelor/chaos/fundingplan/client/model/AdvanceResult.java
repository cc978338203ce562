/*
 * Returns one page of advances together with a total count and four money sums. The sums are
 * BigDecimal values that this class only stores; it never computes them from the advances list, so
 * they keep whatever the producer set even if the list changes later. The list starts empty and
 * can be replaced whole or grown with addAdvancesItem.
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

/**
 * 预付单列表结果
 */
@ApiModel(description = "预付单列表结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdvanceResult {
  /**
   * Total is stored separately and is not derived from advances.size(); nothing here ties the two
   * together.
   */
  @JsonProperty("total")
  private Long total = null;

  /**
   * Amounts are kept as BigDecimal, exactly as given. This class neither rounds them nor changes
   * their scale.
   */
  @JsonProperty("payAmount")
  private BigDecimal payAmount = null;

  @JsonProperty("awaitPayAmount")
  private BigDecimal awaitPayAmount = null;

  @JsonProperty("cancelledAmount")
  private BigDecimal cancelledAmount = null;

  @JsonProperty("awaitCancelledAmount")
  private BigDecimal awaitCancelledAmount = null;

  /**
   * Initialized empty, so addAdvancesItem works on a new instance and an empty page serializes as
   * an empty array.
   */
  @JsonProperty("advances")
  private List<AdvanceDTO> advances = new ArrayList<>();

  @JsonIgnore
  public AdvanceResult total(Long total) {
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
  public AdvanceResult payAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
    return this;
  }

  /**
   * 已付款合计
   * @return payAmount
  **/
  @ApiModelProperty("已付款合计")
  public BigDecimal getPayAmount() {
    return payAmount;
  }

  public void setPayAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
  }

  @JsonIgnore
  public AdvanceResult awaitPayAmount(BigDecimal awaitPayAmount) {
    this.awaitPayAmount = awaitPayAmount;
    return this;
  }

  /**
   * 待付款合计
   * @return awaitPayAmount
  **/
  @ApiModelProperty("待付款合计")
  public BigDecimal getAwaitPayAmount() {
    return awaitPayAmount;
  }

  public void setAwaitPayAmount(BigDecimal awaitPayAmount) {
    this.awaitPayAmount = awaitPayAmount;
  }

  @JsonIgnore
  public AdvanceResult cancelledAmount(BigDecimal cancelledAmount) {
    this.cancelledAmount = cancelledAmount;
    return this;
  }

  /**
   * 已核销合计
   * @return cancelledAmount
  **/
  @ApiModelProperty("已核销合计")
  public BigDecimal getCancelledAmount() {
    return cancelledAmount;
  }

  public void setCancelledAmount(BigDecimal cancelledAmount) {
    this.cancelledAmount = cancelledAmount;
  }

  @JsonIgnore
  public AdvanceResult awaitCancelledAmount(BigDecimal awaitCancelledAmount) {
    this.awaitCancelledAmount = awaitCancelledAmount;
    return this;
  }

  /**
   * 剩余待核销合计
   * @return awaitCancelledAmount
  **/
  @ApiModelProperty("剩余待核销合计")
  public BigDecimal getAwaitCancelledAmount() {
    return awaitCancelledAmount;
  }

  public void setAwaitCancelledAmount(BigDecimal awaitCancelledAmount) {
    this.awaitCancelledAmount = awaitCancelledAmount;
  }

  @JsonIgnore
  public AdvanceResult advances(List<AdvanceDTO> advances) {
    // Keeps the caller's list reference. Passing null removes the field from JSON and makes
    // addAdvancesItem throw NullPointerException.
    this.advances = advances;
    return this;
  }

  public AdvanceResult addAdvancesItem(AdvanceDTO advancesItem) {
    // Adding an item leaves total and the four sums as they are; a caller that grows the list must
    // update them itself if they should match.
    this.advances.add(advancesItem);
    return this;
  }

  /**
   * 预付单列表
   * @return advances
  **/
  @ApiModelProperty("预付单列表")
  public List<AdvanceDTO> getAdvances() {
    return advances;
  }

  public void setAdvances(List<AdvanceDTO> advances) {
    this.advances = advances;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdvanceResult advanceResult = (AdvanceResult) o;
    // The BigDecimal fields are compared with BigDecimal.equals, which also compares scale. For
    // example, a payAmount of 1.0 against one of 1.00 makes two results unequal even though the
    // amounts are numerically the same.
    return Objects.equals(this.total, advanceResult.total) &&
        Objects.equals(this.payAmount, advanceResult.payAmount) &&
        Objects.equals(this.awaitPayAmount, advanceResult.awaitPayAmount) &&
        Objects.equals(this.cancelledAmount, advanceResult.cancelledAmount) &&
        Objects.equals(this.awaitCancelledAmount, advanceResult.awaitCancelledAmount) &&
        Objects.equals(this.advances, advanceResult.advances);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares, so equal results share a hash code. Amounts
    // such as 1.0 and 1.00, which equals already treats as different, need not hash alike.
    return Objects.hash(total, payAmount, awaitPayAmount, cancelledAmount, awaitCancelledAmount, advances);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AdvanceResult {\n");
    sb.append("    total: ").append(toIndentedString(total)).append("\n");
    sb.append("    payAmount: ").append(toIndentedString(payAmount)).append("\n");
    sb.append("    awaitPayAmount: ").append(toIndentedString(awaitPayAmount)).append("\n");
    sb.append("    cancelledAmount: ").append(toIndentedString(cancelledAmount)).append("\n");
    sb.append("    awaitCancelledAmount: ").append(toIndentedString(awaitCancelledAmount)).append("\n");
    // Each advance's line breaks are indented by toIndentedString, so nested entries printed by
    // the list line up under the advances label.
    sb.append("    advances: ").append(toIndentedString(advances)).append("\n");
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
