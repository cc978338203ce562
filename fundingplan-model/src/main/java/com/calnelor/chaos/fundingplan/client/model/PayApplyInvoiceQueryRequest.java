/*
 * Carries the filters and paging values of an invoice query for payment applications, sent as
 * JSON. The filters are a department id, a seller number, an invoice code and invoice number, a
 * business number, a voucher number, a pay-way code and a pay-date range held as a list of Long
 * values, followed by a page number and page size. Every scalar starts null and is left out of
 * output by NON_NULL, so only the filters that are set travel. The range list starts empty and,
 * not being null, is still written as an empty array. A request is filled by chaining the fluent
 * methods, by the setters, or by appending range items one at a time.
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
 * 付款申请发票查询请求
 */
@ApiModel(description = "付款申请发票查询请求")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PayApplyInvoiceQueryRequest {
  /**
   * Each scalar filter is null until set and is absent from the JSON while null.
   */
  @JsonProperty("departmentId")
  private Long departmentId = null;

  @JsonProperty("sellerNo")
  private String sellerNo = null;

  /**
   * invoiceCode and invoiceNo are separate fields; each is compared and hashed on its own.
   */
  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  @JsonProperty("businessNo")
  private String businessNo = null;

  @JsonProperty("sapVoucher")
  private String sapVoucher = null;

  /**
   * Carried as an unchecked Integer code; any value, including null, passes through.
   */
  @JsonProperty("payWay")
  private Integer payWay = null;

  /**
   * The only field with a non-null default: an empty ArrayList that allows addPayDateRegionItem
   * right away and serializes as [].
   */
  @JsonProperty("payDateRegion")
  private List<Long> payDateRegion = new ArrayList<>();

  @JsonProperty("pageNum")
  private Integer pageNum = null;

  @JsonProperty("pageSize")
  private Integer pageSize = null;

  /**
   * Chaining setter that returns this, so a query reads as new
   * PayApplyInvoiceQueryRequest().invoiceNo("N1").pageNum(1).pageSize(10).
   */
  @JsonIgnore
  public PayApplyInvoiceQueryRequest departmentId(Long departmentId) {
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
  public PayApplyInvoiceQueryRequest sellerNo(String sellerNo) {
    this.sellerNo = sellerNo;
    return this;
  }

  /**
   * 供应商编码
   * @return sellerNo
  **/
  @ApiModelProperty("供应商编码")
  public String getSellerNo() {
    return sellerNo;
  }

  public void setSellerNo(String sellerNo) {
    this.sellerNo = sellerNo;
  }

  @JsonIgnore
  public PayApplyInvoiceQueryRequest invoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
    return this;
  }

  /**
   * 发票代码
   * @return invoiceCode
  **/
  @ApiModelProperty("发票代码")
  public String getInvoiceCode() {
    return invoiceCode;
  }

  public void setInvoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
  }

  @JsonIgnore
  public PayApplyInvoiceQueryRequest invoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
    return this;
  }

  /**
   * 发票号码
   * @return invoiceNo
  **/
  @ApiModelProperty("发票号码")
  public String getInvoiceNo() {
    return invoiceNo;
  }

  public void setInvoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
  }

  @JsonIgnore
  public PayApplyInvoiceQueryRequest businessNo(String businessNo) {
    this.businessNo = businessNo;
    return this;
  }

  /**
   * 业务单号
   * @return businessNo
  **/
  @ApiModelProperty("业务单号")
  public String getBusinessNo() {
    return businessNo;
  }

  public void setBusinessNo(String businessNo) {
    this.businessNo = businessNo;
  }

  /**
   * Stores the voucher number unchanged; no trimming or format check is made.
   */
  @JsonIgnore
  public PayApplyInvoiceQueryRequest sapVoucher(String sapVoucher) {
    this.sapVoucher = sapVoucher;
    return this;
  }

  /**
   * sap凭证号
   * @return sapVoucher
  **/
  @ApiModelProperty("sap凭证号")
  public String getSapVoucher() {
    return sapVoucher;
  }

  public void setSapVoucher(String sapVoucher) {
    this.sapVoucher = sapVoucher;
  }

  @JsonIgnore
  public PayApplyInvoiceQueryRequest payWay(Integer payWay) {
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

  /**
   * Stores the caller's list reference instead of a copy; null drops the key from the JSON.
   */
  @JsonIgnore
  public PayApplyInvoiceQueryRequest payDateRegion(List<Long> payDateRegion) {
    this.payDateRegion = payDateRegion;
    return this;
  }

  /**
   * Appends in insertion order, so the first call supplies the first element; it throws a
   * NullPointerException if the list was replaced with null.
   */
  public PayApplyInvoiceQueryRequest addPayDateRegionItem(Long payDateRegionItem) {
    this.payDateRegion.add(payDateRegionItem);
    return this;
  }

  /**
   * 付款到期日区间
   * @return payDateRegion
  **/
  @ApiModelProperty("付款到期日区间")
  public List<Long> getPayDateRegion() {
    return payDateRegion;
  }

  public void setPayDateRegion(List<Long> payDateRegion) {
    this.payDateRegion = payDateRegion;
  }

  /**
   * Stored as given; this class checks neither a lower bound nor null.
   */
  @JsonIgnore
  public PayApplyInvoiceQueryRequest pageNum(Integer pageNum) {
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

  /**
   * Passed through unchanged, whether zero, negative or null.
   */
  @JsonIgnore
  public PayApplyInvoiceQueryRequest pageSize(Integer pageSize) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayApplyInvoiceQueryRequest payApplyInvoiceQueryRequest = (PayApplyInvoiceQueryRequest) o;
    // All ten fields must match; payDateRegion compares element by element in order, so reordered
    // ranges are not equal.
    return Objects.equals(this.departmentId, payApplyInvoiceQueryRequest.departmentId) &&
        Objects.equals(this.sellerNo, payApplyInvoiceQueryRequest.sellerNo) &&
        Objects.equals(this.invoiceCode, payApplyInvoiceQueryRequest.invoiceCode) &&
        Objects.equals(this.invoiceNo, payApplyInvoiceQueryRequest.invoiceNo) &&
        Objects.equals(this.businessNo, payApplyInvoiceQueryRequest.businessNo) &&
        Objects.equals(this.sapVoucher, payApplyInvoiceQueryRequest.sapVoucher) &&
        Objects.equals(this.payWay, payApplyInvoiceQueryRequest.payWay) &&
        Objects.equals(this.payDateRegion, payApplyInvoiceQueryRequest.payDateRegion) &&
        Objects.equals(this.pageNum, payApplyInvoiceQueryRequest.pageNum) &&
        Objects.equals(this.pageSize, payApplyInvoiceQueryRequest.pageSize);
  }

  @Override
  public int hashCode() {
    // Hashes the same ten fields as equals; the list's contribution changes as it grows, so do not
    // mutate a request while it is a hash key.
    return Objects.hash(departmentId, sellerNo, invoiceCode, invoiceNo, businessNo, sapVoucher, payWay, payDateRegion, pageNum, pageSize);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Prints one labelled line per field in declaration order, with nulls shown as null and the
    // range in List form.
    sb.append("class PayApplyInvoiceQueryRequest {\n");
    sb.append("    departmentId: ").append(toIndentedString(departmentId)).append("\n");
    sb.append("    sellerNo: ").append(toIndentedString(sellerNo)).append("\n");
    sb.append("    invoiceCode: ").append(toIndentedString(invoiceCode)).append("\n");
    sb.append("    invoiceNo: ").append(toIndentedString(invoiceNo)).append("\n");
    sb.append("    businessNo: ").append(toIndentedString(businessNo)).append("\n");
    sb.append("    sapVoucher: ").append(toIndentedString(sapVoucher)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    payDateRegion: ").append(toIndentedString(payDateRegion)).append("\n");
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
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each line break, keeping multi-line values aligned under their label.
    return o.toString().replace("\n", "\n    ");
  }
}
