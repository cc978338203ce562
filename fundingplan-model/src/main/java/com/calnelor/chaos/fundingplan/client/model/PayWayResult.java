/*
 * Carries a pay-way query result as JSON: a count, three integer codes and a list of PayWayDTO
 * entries, each field bound by its @JsonProperty name. Callers fill it through chaining methods
 * that set a field and return the same instance, or through plain setters. The chaining methods
 * are hidden from Jackson with @JsonIgnore. With NON_NULL inclusion, unset scalar fields are left
 * out of the output, while payWays starts as an empty list and is written as an empty array.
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

@ApiModel(description = "查询结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PayWayResult  {
  @JsonProperty("total")
  private Long total = null;

  @JsonProperty("payWay")
  private Integer payWay = null;

  @JsonProperty("fundPurpose")
  private Integer fundPurpose = null;

  @JsonProperty("payWayReal")
  private Integer payWayReal = null;

  /**
   * Starts empty rather than null so addPayWaysItem can append at once; NON_NULL drops only nulls,
   * not empty lists.
   */
  @JsonProperty("payWays")
  private List<PayWayDTO> payWays = new ArrayList<>();

  @JsonIgnore
  public PayWayResult total(Long total) {
    this.total = total;
    return this;
  }

  /**
   * 票据张数
   * @return total
  */
  @ApiModelProperty("票据张数")
  public Long getTotal() {
    return total;
  }

  public void setTotal(Long total) {
    this.total = total;
  }

  @JsonIgnore
  public PayWayResult payWay(Integer payWay) {
    this.payWay = payWay;
    return this;
  }

  /**
   * 付款方式
   * @return payWay
  */
  @ApiModelProperty("付款方式")
  public Integer getPayWay() {
    return payWay;
  }

  public void setPayWay(Integer payWay) {
    this.payWay = payWay;
  }

  @JsonIgnore
  public PayWayResult fundPurpose(Integer fundPurpose) {
    this.fundPurpose = fundPurpose;
    return this;
  }

  /**
   * 款项用途
   * @return fundPurpose
  */
  @ApiModelProperty("款项用途")
  public Integer getFundPurpose() {
    return fundPurpose;
  }

  public void setFundPurpose(Integer fundPurpose) {
    this.fundPurpose = fundPurpose;
  }

  @JsonIgnore
  public PayWayResult payWayReal(Integer payWayReal) {
    this.payWayReal = payWayReal;
    return this;
  }

  /**
   * 实际支付方式
   * @return payWayReal
  */
  @ApiModelProperty("实际支付方式")
  public Integer getPayWayReal() {
    return payWayReal;
  }

  public void setPayWayReal(Integer payWayReal) {
    this.payWayReal = payWayReal;
  }

  /**
   * Stores the caller's list reference without copying, so later addPayWaysItem calls change that
   * same list; an unmodifiable list makes those calls throw UnsupportedOperationException, and
   * null makes them throw NullPointerException.
   */
  @JsonIgnore
  public PayWayResult payWays(List<PayWayDTO> payWays) {
    this.payWays = payWays;
    return this;
  }

  /**
   * Appends to whatever list is current and returns this for chaining; duplicates are kept.
   */
  public PayWayResult addPayWaysItem(PayWayDTO payWaysItem) {
    this.payWays.add(payWaysItem);
    return this;
  }

  /**
   * 付款方式列表
   * @return payWays
  */
  @ApiModelProperty("付款方式列表")
  public List<PayWayDTO> getPayWays() {
    return payWays;
  }

  public void setPayWays(List<PayWayDTO> payWays) {
    this.payWays = payWays;
  }


  /**
   * Equal only for the same runtime class with all five fields matching by Objects.equals; the
   * lists compare element by element in order, so [a, b] and [b, a] differ.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayWayResult payWayResult = (PayWayResult) o;
    return Objects.equals(this.total, payWayResult.total) &&
        Objects.equals(this.payWay, payWayResult.payWay) &&
        Objects.equals(this.fundPurpose, payWayResult.fundPurpose) &&
        Objects.equals(this.payWayReal, payWayResult.payWayReal) &&
        Objects.equals(this.payWays, payWayResult.payWays);
  }

  /**
   * Hashes the same five fields as equals; changing any of them after using the object as a hash
   * key strands it under its old hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(total, payWay, fundPurpose, payWayReal, payWays);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayWayResult {\n");
    
    sb.append("    total: ").append(toIndentedString(total)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    fundPurpose: ").append(toIndentedString(fundPurpose)).append("\n");
    sb.append("    payWayReal: ").append(toIndentedString(payWayReal)).append("\n");
    sb.append("    payWays: ").append(toIndentedString(payWays)).append("\n");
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
    // For example "a\nb" becomes "a\n    b", so nested lines line up under the field name.
    return o.toString().replace("\n", "\n    ");
  }
}
