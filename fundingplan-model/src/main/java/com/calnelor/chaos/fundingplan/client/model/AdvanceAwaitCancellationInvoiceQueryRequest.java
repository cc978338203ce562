/*
 * Request body for a paged query, holding optional invoice code, invoice number, business number
 * and voucher filters, a list-valued payment due date range and paging numbers. Each property has
 * a fluent method that returns this for chaining, plus a bean getter and setter that Jackson uses,
 * all writing the same field. equals and hashCode cover all seven fields, so two requests match
 * only when every filter, the range list in order, and both paging values match.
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
 * 预付单待核销发票查询请求
 */
@ApiModel(description = "预付单待核销发票查询请求")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdvanceAwaitCancellationInvoiceQueryRequest {
  /**
   * Like the other scalar filters it starts null, and NON_NULL leaves null filters out of the
   * serialized JSON.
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
   * Starts as an empty list rather than null, so NON_NULL still writes it as an empty array and
   * addPayDateRegionItem works without setup; this class fixes neither the element meaning nor how
   * many bounds are expected.
   */
  @JsonProperty("payDateRegion")
  private List<Long> payDateRegion = new ArrayList<>();

  /**
   * Boxed Integer, so an unset page number stays null and is omitted from the JSON; no default or
   * range check is applied here.
   */
  @JsonProperty("pageNum")
  private Integer pageNum = null;

  @JsonProperty("pageSize")
  private Integer pageSize = null;

  /**
   * JsonIgnore stops Jackson from treating this one-argument method as a property accessor,
   * leaving serialization to the get/set pair.
   */
  @JsonIgnore
  public AdvanceAwaitCancellationInvoiceQueryRequest invoiceCode(String invoiceCode) {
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
  public AdvanceAwaitCancellationInvoiceQueryRequest invoiceNo(String invoiceNo) {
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
  public AdvanceAwaitCancellationInvoiceQueryRequest businessNo(String businessNo) {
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

  @JsonIgnore
  public AdvanceAwaitCancellationInvoiceQueryRequest sapVoucher(String sapVoucher) {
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

  /**
   * Stores the given list reference itself, so a later addPayDateRegionItem also changes the
   * caller's list, and passing null makes that method throw.
   */
  @JsonIgnore
  public AdvanceAwaitCancellationInvoiceQueryRequest payDateRegion(List<Long> payDateRegion) {
    this.payDateRegion = payDateRegion;
    return this;
  }

  public AdvanceAwaitCancellationInvoiceQueryRequest addPayDateRegionItem(Long payDateRegionItem) {
    // Appends to whatever list is current; throws NullPointerException if payDateRegion was set to
    // null, and UnsupportedOperationException if the stored list is unmodifiable.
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

  @JsonIgnore
  public AdvanceAwaitCancellationInvoiceQueryRequest pageNum(Integer pageNum) {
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
  public AdvanceAwaitCancellationInvoiceQueryRequest pageSize(Integer pageSize) {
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
    // The getClass comparison means only objects of exactly this runtime class can be equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdvanceAwaitCancellationInvoiceQueryRequest advanceAwaitCancellationInvoiceQueryRequest = (AdvanceAwaitCancellationInvoiceQueryRequest) o;
    // List equality is element by element in order, so payDateRegion values [a, b] and [b, a] make
    // two requests unequal.
    return Objects.equals(this.invoiceCode, advanceAwaitCancellationInvoiceQueryRequest.invoiceCode) &&
        Objects.equals(this.invoiceNo, advanceAwaitCancellationInvoiceQueryRequest.invoiceNo) &&
        Objects.equals(this.businessNo, advanceAwaitCancellationInvoiceQueryRequest.businessNo) &&
        Objects.equals(this.sapVoucher, advanceAwaitCancellationInvoiceQueryRequest.sapVoucher) &&
        Objects.equals(this.payDateRegion, advanceAwaitCancellationInvoiceQueryRequest.payDateRegion) &&
        Objects.equals(this.pageNum, advanceAwaitCancellationInvoiceQueryRequest.pageNum) &&
        Objects.equals(this.pageSize, advanceAwaitCancellationInvoiceQueryRequest.pageSize);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields equals compares, so equal requests hash alike; changing a field
    // after using the request as a map key changes its hash.
    return Objects.hash(invoiceCode, invoiceNo, businessNo, sapVoucher, payDateRegion, pageNum, pageSize);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AdvanceAwaitCancellationInvoiceQueryRequest {\n");
    sb.append("    invoiceCode: ").append(toIndentedString(invoiceCode)).append("\n");
    sb.append("    invoiceNo: ").append(toIndentedString(invoiceNo)).append("\n");
    sb.append("    businessNo: ").append(toIndentedString(businessNo)).append("\n");
    sb.append("    sapVoucher: ").append(toIndentedString(sapVoucher)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
