/*
 * Carries the outcome of one payment instruction as a mutable JSON request body whose seven
 * nullable fields Jackson binds under the names in their @JsonProperty annotations. Each field can
 * be set with a plain setter or with a fluent method that returns this, so calls chain in any
 * order before the object is serialized. Under the NON_NULL rule a field that is still null is
 * left out of the JSON rather than written as null, so a fresh instance serializes as {}. equals,
 * hashCode and toString all cover the same seven fields in the same order.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * 付款计划OA支付指令结果
 */
@ApiModel(description = "付款计划OA支付指令结果")
        
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OaPayResultRequest   {
  @JsonProperty("payNo")
  private String payNo = null;

  @JsonProperty("result")
  private Integer result = null;

  /**
   * Kept as BigDecimal so the scale travels with the amount, which makes 100.0 and 100.00
   * different values to equals and hashCode below.
   */
  @JsonProperty("payAmount")
  private BigDecimal payAmount = null;

  @JsonProperty("payWay")
  private Integer payWay = null;

  /**
   * A raw Long passed through unchanged; this class applies no unit, range or null check to it.
   */
  @JsonProperty("payTime")
  private Long payTime = null;

  @JsonProperty("bankSerialNo")
  private String bankSerialNo = null;

  @JsonProperty("comments")
  private String comments = null;

  /**
   * Like every fluent method here, this assigns the field and returns this, so new
   * OaPayResultRequest().payNo(n).result(r) fills both fields of one instance.
   */
  @JsonIgnore
  public OaPayResultRequest payNo(String payNo) {
    this.payNo = payNo;
    return this;
  }

   /**
   * 付款计划编号
   * @return payNo
  **/
  @ApiModelProperty(value = "付款计划编号")
  public String getPayNo() {
    return payNo;
  }

  public void setPayNo(String payNo) {
    this.payNo = payNo;
  }

  @JsonIgnore
  public OaPayResultRequest result(Integer result) {
    this.result = result;
    return this;
  }

   /**
   * 付款结果
   * @return result
  **/
  @ApiModelProperty(value = "付款结果")
  public Integer getResult() {
    return result;
  }

  public void setResult(Integer result) {
    this.result = result;
  }

  @JsonIgnore
  public OaPayResultRequest payAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
    return this;
  }

   /**
   * 付款金额
   * @return payAmount
  **/
  @ApiModelProperty(value = "付款金额")
  public BigDecimal getPayAmount() {
    return payAmount;
  }

  public void setPayAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
  }

  @JsonIgnore
  public OaPayResultRequest payWay(Integer payWay) {
    this.payWay = payWay;
    return this;
  }

   /**
   * 付款方式
   * @return payWay
  **/
  @ApiModelProperty(value = "付款方式")
  public Integer getPayWay() {
    return payWay;
  }

  public void setPayWay(Integer payWay) {
    this.payWay = payWay;
  }

  @JsonIgnore
  public OaPayResultRequest payTime(Long payTime) {
    this.payTime = payTime;
    return this;
  }

   /**
   * 付款时间
   * @return payTime
  **/
  @ApiModelProperty(value = "付款时间")
  public Long getPayTime() {
    return payTime;
  }

  public void setPayTime(Long payTime) {
    this.payTime = payTime;
  }

  @JsonIgnore
  public OaPayResultRequest bankSerialNo(String bankSerialNo) {
    this.bankSerialNo = bankSerialNo;
    return this;
  }

   /**
   * 银行流水号
   * @return bankSerialNo
  **/
  @ApiModelProperty(value = "银行流水号")
  public String getBankSerialNo() {
    return bankSerialNo;
  }

  public void setBankSerialNo(String bankSerialNo) {
    this.bankSerialNo = bankSerialNo;
  }

  @JsonIgnore
  public OaPayResultRequest comments(String comments) {
    this.comments = comments;
    return this;
  }

   /**
   * 备注
   * @return comments
  **/
  @ApiModelProperty(value = "备注")
  public String getComments() {
    return comments;
  }

  public void setComments(String comments) {
    this.comments = comments;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() instead of using instanceof means an instance never equals an instance
    // of a subclass, even when the field values are identical.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OaPayResultRequest oaPayResultRequest = (OaPayResultRequest) o;
    // Objects.equals counts two nulls as equal, so two fresh instances compare equal, while a
    // payAmount of 1.0 against 1.00 makes the whole result false.
    return Objects.equals(this.payNo, oaPayResultRequest.payNo) &&
        Objects.equals(this.result, oaPayResultRequest.result) &&
        Objects.equals(this.payAmount, oaPayResultRequest.payAmount) &&
        Objects.equals(this.payWay, oaPayResultRequest.payWay) &&
        Objects.equals(this.payTime, oaPayResultRequest.payTime) &&
        Objects.equals(this.bankSerialNo, oaPayResultRequest.bankSerialNo) &&
        Objects.equals(this.comments, oaPayResultRequest.comments);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields compared in equals, so equal objects get equal hashes; because
    // every field is mutable, changing one while the object sits in a HashSet or is a HashMap key
    // leaves it filed under its old hash.
    return Objects.hash(payNo, result, payAmount, payWay, payTime, bankSerialNo, comments);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OaPayResultRequest {\n");
    
    sb.append("    payNo: ").append(toIndentedString(payNo)).append("\n");
    sb.append("    result: ").append(toIndentedString(result)).append("\n");
    sb.append("    payAmount: ").append(toIndentedString(payAmount)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    payTime: ").append(toIndentedString(payTime)).append("\n");
    sb.append("    bankSerialNo: ").append(toIndentedString(bankSerialNo)).append("\n");
    sb.append("    comments: ").append(toIndentedString(comments)).append("\n");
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
    // Each newline inside a value gains four spaces after it, so a nested value "a\nb" prints as
    // "a\n    b" and stays aligned under its field name; a null value prints as the word null.
    return o.toString().replace("\n", "\n    ");
  }
}
