/*
 * Holds the filter and paging values for a query documented as a payment-application query, and
 * maps them one-to-one to JSON keys through Jackson. Each value can be written by the fluent
 * method that returns this for chaining or by the plain setter. The two lists can also be grown
 * one item at a time. Every route writes the same private field, so the last write wins. Null
 * fields are dropped from the JSON by NON_NULL. The two lists start empty and are sent as empty
 * arrays unless set to null.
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
 * 付款申请查询请求
 */
@ApiModel(description = "付款申请查询请求")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PaymentQueryRequest {
  /**
   * Starts as an empty list rather than null, so addStatusItem works on a fresh object and the key
   * is written as [] when no status is chosen; the code puts no rule on the integer values or on
   * duplicates.
   */
  @JsonProperty("status")
  private List<Integer> status = new ArrayList<>();

  @JsonProperty("departmentId")
  private Long departmentId = null;

  @JsonProperty("sellerCode")
  private String sellerCode = null;

  @JsonProperty("sellerName")
  private String sellerName = null;

  @JsonProperty("bookResult")
  private Integer bookResult = null;

  @JsonProperty("payWay")
  private Integer payWay = null;

  /**
   * Also an empty list by default; the code checks neither how many values it holds nor their
   * order.
   */
  @JsonProperty("createDate")
  private List<Long> createDate = new ArrayList<>();

  /**
   * Both paging values default to null, which NON_NULL leaves out of the JSON; nothing here checks
   * that they are positive.
   */
  @JsonProperty("pageNum")
  private Integer pageNum = null;

  @JsonProperty("pageSize")
  private Integer pageSize = null;

  /**
   * Stores the given list itself, not a copy, so later changes the caller makes to that list show
   * up in this request; passing null makes a later addStatusItem throw NullPointerException.
   */
  @JsonIgnore
  public PaymentQueryRequest status(List<Integer> status) {
    this.status = status;
    return this;
  }

  /**
   * Appends to whatever list the field holds now, either the default ArrayList or one set earlier;
   * an unmodifiable list set there makes this call throw UnsupportedOperationException.
   */
  public PaymentQueryRequest addStatusItem(Integer statusItem) {
    this.status.add(statusItem);
    return this;
  }

  /**
   * 状态列表
   * @return status
  **/
  @ApiModelProperty("状态列表")
  public List<Integer> getStatus() {
    return status;
  }

  public void setStatus(List<Integer> status) {
    this.status = status;
  }

  @JsonIgnore
  public PaymentQueryRequest departmentId(Long departmentId) {
    this.departmentId = departmentId;
    return this;
  }

  /**
   * 部门ID
   * @return departmentId
  **/
  @ApiModelProperty("部门ID")
  public Long getDepartmentId() {
    return departmentId;
  }

  public void setDepartmentId(Long departmentId) {
    this.departmentId = departmentId;
  }

  @JsonIgnore
  public PaymentQueryRequest sellerCode(String sellerCode) {
    this.sellerCode = sellerCode;
    return this;
  }

  /**
   * 供应商代码
   * @return sellerCode
  **/
  @ApiModelProperty("供应商代码")
  public String getSellerCode() {
    return sellerCode;
  }

  public void setSellerCode(String sellerCode) {
    this.sellerCode = sellerCode;
  }

  @JsonIgnore
  public PaymentQueryRequest sellerName(String sellerName) {
    this.sellerName = sellerName;
    return this;
  }

  /**
   * 供应商名称
   * @return sellerName
  **/
  @ApiModelProperty("供应商名称")
  public String getSellerName() {
    return sellerName;
  }

  public void setSellerName(String sellerName) {
    this.sellerName = sellerName;
  }

  @JsonIgnore
  public PaymentQueryRequest bookResult(Integer bookResult) {
    this.bookResult = bookResult;
    return this;
  }

  /**
   * 记账结果
   * @return bookResult
  **/
  @ApiModelProperty("记账结果")
  public Integer getBookResult() {
    return bookResult;
  }

  public void setBookResult(Integer bookResult) {
    this.bookResult = bookResult;
  }

  @JsonIgnore
  public PaymentQueryRequest payWay(Integer payWay) {
    this.payWay = payWay;
    return this;
  }

  /**
   * 付款方式
   * @return payWay
  **/
  @ApiModelProperty("付款方式")
  public Integer getPayWay() {
    return payWay;
  }

  public void setPayWay(Integer payWay) {
    this.payWay = payWay;
  }

  @JsonIgnore
  public PaymentQueryRequest createDate(List<Long> createDate) {
    this.createDate = createDate;
    return this;
  }

  /**
   * Appends to the current createDate list, with the same null and unmodifiable-list failures as
   * addStatusItem; calling it with 1 and then 2 leaves [1, 2] in that order.
   */
  public PaymentQueryRequest addCreateDateItem(Long createDateItem) {
    this.createDate.add(createDateItem);
    return this;
  }

  /**
   * 创建时间区间
   * @return createDate
  **/
  @ApiModelProperty("创建时间区间")
  public List<Long> getCreateDate() {
    return createDate;
  }

  public void setCreateDate(List<Long> createDate) {
    this.createDate = createDate;
  }

  @JsonIgnore
  public PaymentQueryRequest pageNum(Integer pageNum) {
    this.pageNum = pageNum;
    return this;
  }

  /**
   * 页码
   * @return pageNum
  **/
  @ApiModelProperty("页码")
  public Integer getPageNum() {
    return pageNum;
  }

  public void setPageNum(Integer pageNum) {
    this.pageNum = pageNum;
  }

  @JsonIgnore
  public PaymentQueryRequest pageSize(Integer pageSize) {
    this.pageSize = pageSize;
    return this;
  }

  /**
   * 每页数据量
   * @return pageSize
  **/
  @ApiModelProperty("每页数据量")
  public Integer getPageSize() {
    return pageSize;
  }

  public void setPageSize(Integer pageSize) {
    this.pageSize = pageSize;
  }


  /**
   * Two requests are equal only when they are of the exact same class and all nine fields match by
   * Objects.equals, so lists must hold equal items in the same order, and a null list differs from
   * an empty one.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PaymentQueryRequest paymentQueryRequest = (PaymentQueryRequest) o;
    return Objects.equals(this.status, paymentQueryRequest.status) &&
        Objects.equals(this.departmentId, paymentQueryRequest.departmentId) &&
        Objects.equals(this.sellerCode, paymentQueryRequest.sellerCode) &&
        Objects.equals(this.sellerName, paymentQueryRequest.sellerName) &&
        Objects.equals(this.bookResult, paymentQueryRequest.bookResult) &&
        Objects.equals(this.payWay, paymentQueryRequest.payWay) &&
        Objects.equals(this.createDate, paymentQueryRequest.createDate) &&
        Objects.equals(this.pageNum, paymentQueryRequest.pageNum) &&
        Objects.equals(this.pageSize, paymentQueryRequest.pageSize);
  }

  /**
   * Hashes the same nine fields that equals compares, so equal requests give equal hashes;
   * changing a list after the request is put in a hash-based collection changes its hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(status, departmentId, sellerCode, sellerName, bookResult, payWay, createDate, pageNum, pageSize);
  }


  /**
   * Builds a multi-line dump with one field per line, passing each value through toIndentedString
   * so a nested multi-line value stays indented under its field name.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PaymentQueryRequest {\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    departmentId: ").append(toIndentedString(departmentId)).append("\n");
    sb.append("    sellerCode: ").append(toIndentedString(sellerCode)).append("\n");
    sb.append("    sellerName: ").append(toIndentedString(sellerName)).append("\n");
    sb.append("    bookResult: ").append(toIndentedString(bookResult)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    createDate: ").append(toIndentedString(createDate)).append("\n");
    sb.append("    pageNum: ").append(toIndentedString(pageNum)).append("\n");
    sb.append("    pageSize: ").append(toIndentedString(pageSize)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null prints as the word null instead of throwing; otherwise every newline in the value's
    // text gets four spaces after it, so "a\nb" becomes "a\n    b" while the first line stays
    // where it is.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
