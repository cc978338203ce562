/*
 * Carries the filter and paging criteria for a paged query of payable invoices, as a JSON body
 * described for Swagger. Each field can be reached three ways: a chainable fluent method that
 * returns this, a getter and a void setter. All three read or write the same field, so they can be
 * mixed in any order. Unset criteria stay null and, under the class-level NON_NULL rule, are left
 * out of the serialized JSON. equals, hashCode and toString cover all fourteen fields in the same
 * order, and toString formats each value through toIndentedString.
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
 * 应付发票查询请求
 */
@ApiModel(description = "应付发票查询请求")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class InvoiceQueryRequest {
  /**
   * status and payWay are raw integer codes. No range or allowed-value check is made here, so any
   * Integer, including null, is accepted and sent as given.
   */
  @JsonProperty("status")
  private Integer status = null;

  @JsonProperty("payWay")
  private Integer payWay = null;

  @JsonProperty("department")
  private String department = null;

  @JsonProperty("business")
  private String business = null;

  @JsonProperty("sellerName")
  private String sellerName = null;

  @JsonProperty("sellerNo")
  private String sellerNo = null;

  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  @JsonProperty("purchaserName")
  private String purchaserName = null;

  @JsonProperty("businessNo")
  private String businessNo = null;

  @JsonProperty("sapVoucher")
  private String sapVoucher = null;

  /**
   * Unlike the other fields, this starts as an empty, non-null list. That lets
   * addPayDateRegionItem work on a fresh instance, and the property serializes as [] instead of
   * being dropped, because NON_NULL omits nulls but not empty lists. No length or ordering of the
   * Long values is enforced here.
   */
  @JsonProperty("payDateRegion")
  private List<Long> payDateRegion = new ArrayList<>();

  /**
   * Paging values have no defaults or bounds in this class. A null pageNum or pageSize is simply
   * omitted from the JSON.
   */
  @JsonProperty("pageNum")
  private Integer pageNum = null;

  @JsonProperty("pageSize")
  private Integer pageSize = null;

  /**
   * Chainable form of setStatus: it assigns the same field and returns this. For example, new
   * InvoiceQueryRequest().status(1).pageNum(1).pageSize(20) builds a request in one expression,
   * and each other fluent method here follows the same pattern.
   */
  @JsonIgnore
  public InvoiceQueryRequest status(Integer status) {
    this.status = status;
    return this;
  }

  /**
   * 状态
   * @return status
  **/
  @ApiModelProperty("状态")
  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  @JsonIgnore
  public InvoiceQueryRequest payWay(Integer payWay) {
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
  public InvoiceQueryRequest department(String department) {
    this.department = department;
    return this;
  }

  /**
   * 付款部门
   * @return department
  **/
  @ApiModelProperty("付款部门")
  public String getDepartment() {
    return department;
  }

  public void setDepartment(String department) {
    this.department = department;
  }

  @JsonIgnore
  public InvoiceQueryRequest business(String business) {
    this.business = business;
    return this;
  }

  /**
   * 业务范围
   * @return business
  **/
  @ApiModelProperty("业务范围")
  public String getBusiness() {
    return business;
  }

  public void setBusiness(String business) {
    this.business = business;
  }

  @JsonIgnore
  public InvoiceQueryRequest sellerName(String sellerName) {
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
  public InvoiceQueryRequest sellerNo(String sellerNo) {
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
  public InvoiceQueryRequest invoiceCode(String invoiceCode) {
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
  public InvoiceQueryRequest invoiceNo(String invoiceNo) {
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
  public InvoiceQueryRequest purchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
    return this;
  }

  /**
   * 购方名称
   * @return purchaserName
  **/
  @ApiModelProperty("购方名称")
  public String getPurchaserName() {
    return purchaserName;
  }

  public void setPurchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
  }

  @JsonIgnore
  public InvoiceQueryRequest businessNo(String businessNo) {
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
  public InvoiceQueryRequest sapVoucher(String sapVoucher) {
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
   * Stores the given list reference itself, without copying. Later changes the caller makes to
   * that list show up in this request and in its equals and hashCode, and passing null replaces
   * the default empty list.
   */
  @JsonIgnore
  public InvoiceQueryRequest payDateRegion(List<Long> payDateRegion) {
    this.payDateRegion = payDateRegion;
    return this;
  }

  /**
   * Appends to whichever list is currently held, the default or one passed in, so that list must
   * be non-null and modifiable. On a fresh instance, calls with 100L and then 200L leave [100,
   * 200].
   */
  public InvoiceQueryRequest addPayDateRegionItem(Long payDateRegionItem) {
    this.payDateRegion.add(payDateRegionItem);
    return this;
  }

  /**
   * 付款到期日区间
   * @return payDateRegion
  **/
  @ApiModelProperty("付款到期日区间")
  public List<Long> getPayDateRegion() {
    // Returns the live list, not a copy, so adding to or clearing the returned list changes this
    // request.
    return payDateRegion;
  }

  public void setPayDateRegion(List<Long> payDateRegion) {
    this.payDateRegion = payDateRegion;
  }

  @JsonIgnore
  public InvoiceQueryRequest pageNum(Integer pageNum) {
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
  public InvoiceQueryRequest pageSize(Integer pageSize) {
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
   * Uses getClass rather than instanceof, so a subclass instance never equals an
   * InvoiceQueryRequest, which keeps the relation symmetric.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InvoiceQueryRequest invoiceQueryRequest = (InvoiceQueryRequest) o;
    // Objects.equals treats two nulls as equal, so two fresh requests with no criteria set compare
    // equal. payDateRegion is compared by List.equals, element by element and in order.
    return Objects.equals(this.status, invoiceQueryRequest.status) &&
        Objects.equals(this.payWay, invoiceQueryRequest.payWay) &&
        Objects.equals(this.department, invoiceQueryRequest.department) &&
        Objects.equals(this.business, invoiceQueryRequest.business) &&
        Objects.equals(this.sellerName, invoiceQueryRequest.sellerName) &&
        Objects.equals(this.sellerNo, invoiceQueryRequest.sellerNo) &&
        Objects.equals(this.invoiceCode, invoiceQueryRequest.invoiceCode) &&
        Objects.equals(this.invoiceNo, invoiceQueryRequest.invoiceNo) &&
        Objects.equals(this.purchaserName, invoiceQueryRequest.purchaserName) &&
        Objects.equals(this.businessNo, invoiceQueryRequest.businessNo) &&
        Objects.equals(this.sapVoucher, invoiceQueryRequest.sapVoucher) &&
        Objects.equals(this.payDateRegion, invoiceQueryRequest.payDateRegion) &&
        Objects.equals(this.pageNum, invoiceQueryRequest.pageNum) &&
        Objects.equals(this.pageSize, invoiceQueryRequest.pageSize);
  }

  @Override
  public int hashCode() {
    // Hashes the same fourteen fields that equals compares, so equal requests get equal hash
    // codes. Because payDateRegion is mutable, changing it after storing the request in a
    // hash-based collection changes its hash.
    return Objects.hash(status, payWay, department, business, sellerName, sellerNo, invoiceCode, invoiceNo, purchaserName, businessNo, sapVoucher, payDateRegion, pageNum, pageSize);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The result is a multi-line block: one "name: value" line per field, each indented four
    // spaces, closed by a brace on its own line.
    sb.append("class InvoiceQueryRequest {\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    department: ").append(toIndentedString(department)).append("\n");
    sb.append("    business: ").append(toIndentedString(business)).append("\n");
    sb.append("    sellerName: ").append(toIndentedString(sellerName)).append("\n");
    sb.append("    sellerNo: ").append(toIndentedString(sellerNo)).append("\n");
    sb.append("    invoiceCode: ").append(toIndentedString(invoiceCode)).append("\n");
    sb.append("    invoiceNo: ").append(toIndentedString(invoiceNo)).append("\n");
    sb.append("    purchaserName: ").append(toIndentedString(purchaserName)).append("\n");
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
    // Null is rendered as the text null instead of throwing, so toString works on a request with
    // unset fields.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four more spaces so that multi-line values nest under
    // their field; for example, "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
}
