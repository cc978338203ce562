/*
 * Holds a request body for a paged query and is read and written as JSON through Jackson. It has
 * eighteen optional scalar values (identifiers, codes, names, a numeric way value, and page number
 * and size) plus two id lists. Each property can be written in three ways, all of which just
 * assign the field: a chaining method that returns this, a plain setter, and, for the two lists,
 * an add-item method that appends to the current list. Null scalars are left out of the JSON, but
 * the lists start empty, so a freshly built request carries only the two empty arrays. Equality,
 * hashing and the text form all cover the same twenty fields.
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
 * NON_NULL inclusion drops any value left null from the written JSON rather than sending it as
 * null, so the receiver sees an unset filter as absent; a blank string or a zero is still written.
 */
@ApiModel(description = "执行进度详情-供应商明细-预留包-查询请求")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProgressQueryRequest   {
  @JsonProperty("type")
  private String type = null;

  @JsonProperty("payId")
  private Long payId = null;

  @JsonProperty("planId")
  private Long planId = null;

  @JsonProperty("pkgId")
  private Long pkgId = null;

  @JsonProperty("planSellerNo")
  private String planSellerNo = null;

  /**
   * Boxed rather than int so an unset way can be null and left out of the JSON; a value of 0 would
   * still be written.
   */
  @JsonProperty("payWay")
  private Integer payWay = null;

  @JsonProperty("sellerTaxNo")
  private String sellerTaxNo = null;

  @JsonProperty("sellerName")
  private String sellerName = null;

  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  @JsonProperty("invoiceId")
  private Long invoiceId = null;

  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  @JsonProperty("sellerNo")
  private String sellerNo = null;

  @JsonProperty("businessNo")
  private String businessNo = null;

  @JsonProperty("sapVoucher")
  private String sapVoucher = null;

  @JsonProperty("advanceNo")
  private String advanceNo = null;

  @JsonProperty("contractNo")
  private String contractNo = null;

  /**
   * Paging values are boxed too, so nothing here supplies a default page; when left null they are
   * simply absent from the JSON.
   */
  @JsonProperty("pageNum")
  private Integer pageNum = null;

  @JsonProperty("pageSize")
  private Integer pageSize = null;

  /**
   * Starts as an empty list, not null, so addPayIdsItem can append without setup and the field is
   * written as an empty array; NON_NULL only drops it once it is set to null.
   */
  @JsonProperty("payIds")
  private List<Long> payIds = new ArrayList<>();

  @JsonProperty("pkgIds")
  private List<Long> pkgIds = new ArrayList<>();

  /**
   * Chaining form of setType: it assigns the same field and returns this, so several values can be
   * set in one expression, for example new ProgressQueryRequest().type(t).pageNum(1).pageSize(20);
   * every other property has a method of the same shape.
   */
  @JsonIgnore
  public ProgressQueryRequest type(String type) {
    this.type = type;
    return this;
  }

  /**
   * 请求接口的类型 是修改页面请求还是列表页面请求
   * @return type
   **/
  @ApiModelProperty("请求接口的类型 是修改页面请求还是列表页面请求")
  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  @JsonIgnore
  public ProgressQueryRequest payId(Long payId) {
    this.payId = payId;
    return this;
  }

  /**
   * 付款申请的ID
   * @return payId
   **/
  @ApiModelProperty("付款申请的ID")
  public Long getPayId() {
    return payId;
  }

  public void setPayId(Long payId) {
    this.payId = payId;
  }

  @JsonIgnore
  public ProgressQueryRequest planId(Long planId) {
    this.planId = planId;
    return this;
  }

  /**
   * 资金计划ID
   * @return planId
   **/
  @ApiModelProperty("资金计划ID")
  public Long getPlanId() {
    return planId;
  }

  public void setPlanId(Long planId) {
    this.planId = planId;
  }

  @JsonIgnore
  public ProgressQueryRequest pkgId(Long pkgId) {
    this.pkgId = pkgId;
    return this;
  }

  /**
   * 预留包ID
   * @return pkgId
   **/
  @ApiModelProperty("预留包ID")
  public Long getPkgId() {
    return pkgId;
  }

  public void setPkgId(Long pkgId) {
    this.pkgId = pkgId;
  }

  @JsonIgnore
  public ProgressQueryRequest planSellerNo(String planSellerNo) {
    this.planSellerNo = planSellerNo;
    return this;
  }

  /**
   * 计划流水ID
   * @return planSellerNo
   **/
  @ApiModelProperty("计划流水ID")
  public String getPlanSellerNo() {
    return planSellerNo;
  }

  public void setPlanSellerNo(String planSellerNo) {
    this.planSellerNo = planSellerNo;
  }

  @JsonIgnore
  public ProgressQueryRequest payWay(Integer payWay) {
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
  public ProgressQueryRequest sellerTaxNo(String sellerTaxNo) {
    this.sellerTaxNo = sellerTaxNo;
    return this;
  }

  /**
   * 销方纳税人识别号
   * @return sellerTaxNo
   **/
  @ApiModelProperty("销方纳税人识别号")
  public String getSellerTaxNo() {
    return sellerTaxNo;
  }

  public void setSellerTaxNo(String sellerTaxNo) {
    this.sellerTaxNo = sellerTaxNo;
  }

  @JsonIgnore
  public ProgressQueryRequest sellerName(String sellerName) {
    this.sellerName = sellerName;
    return this;
  }

  /**
   * 销方名称
   * @return sellerName
   **/
  @ApiModelProperty("销方名称")
  public String getSellerName() {
    return sellerName;
  }

  public void setSellerName(String sellerName) {
    this.sellerName = sellerName;
  }

  @JsonIgnore
  public ProgressQueryRequest invoiceCode(String invoiceCode) {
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
  public ProgressQueryRequest invoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
    return this;
  }

  /**
   * 发票ID
   * @return invoiceId
   **/
  @ApiModelProperty("发票ID")
  public Long getInvoiceId() {
    return invoiceId;
  }

  public void setInvoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
  }

  @JsonIgnore
  public ProgressQueryRequest invoiceNo(String invoiceNo) {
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
  public ProgressQueryRequest sellerNo(String sellerNo) {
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
  public ProgressQueryRequest businessNo(String businessNo) {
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
  public ProgressQueryRequest sapVoucher(String sapVoucher) {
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
  public ProgressQueryRequest advanceNo(String advanceNo) {
    this.advanceNo = advanceNo;
    return this;
  }

  /**
   * 预付单号
   * @return advanceNo
   **/
  @ApiModelProperty("预付单号")
  public String getAdvanceNo() {
    return advanceNo;
  }

  public void setAdvanceNo(String advanceNo) {
    this.advanceNo = advanceNo;
  }

  @JsonIgnore
  public ProgressQueryRequest contractNo(String contractNo) {
    this.contractNo = contractNo;
    return this;
  }

  /**
   * 合同编号
   * @return contractNo
   **/
  @ApiModelProperty("合同编号")
  public String getContractNo() {
    return contractNo;
  }

  public void setContractNo(String contractNo) {
    this.contractNo = contractNo;
  }

  @JsonIgnore
  public ProgressQueryRequest pageNum(Integer pageNum) {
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
  public ProgressQueryRequest pageSize(Integer pageSize) {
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
   * Keeps the caller's list itself, not a copy, so later changes to that list and calls to
   * addPayIdsItem are seen by both sides; passing null makes the field absent from the JSON.
   */
  @JsonIgnore
  public ProgressQueryRequest payIds(List<Long> payIds) {
    this.payIds = payIds;
    return this;
  }

  /**
   * Appends to whatever list payIds currently holds, and the default ArrayList keeps duplicates in
   * insertion order. If the list was replaced by null through payIds or setPayIds, this throws
   * NullPointerException. If it was replaced by an unmodifiable list, the add throws
   * UnsupportedOperationException.
   */
  public ProgressQueryRequest addPayIdsItem(Long payIdsItem) {
    this.payIds.add(payIdsItem);
    return this;
  }

  /**
   * 查询条件
   * @return payIds
   **/
  @ApiModelProperty("查询条件")
  public List<Long> getPayIds() {
    // Returns the live list, so a caller that adds to it changes this request and therefore its
    // equality and hash.
    return payIds;
  }

  public void setPayIds(List<Long> payIds) {
    this.payIds = payIds;
  }

  @JsonIgnore
  public ProgressQueryRequest pkgIds(List<Long> pkgIds) {
    this.pkgIds = pkgIds;
    return this;
  }

  /**
   * Follows the same rules as addPayIdsItem, applied to the package id list: it appends to the
   * current list, keeps duplicates, and throws if the list was set to null.
   */
  public ProgressQueryRequest addPkgIdsItem(Long pkgIdsItem) {
    this.pkgIds.add(pkgIdsItem);
    return this;
  }

  /**
   * 查询条件
   * @return pkgIds
   **/
  @ApiModelProperty("查询条件")
  public List<Long> getPkgIds() {
    return pkgIds;
  }

  public void setPkgIds(List<Long> pkgIds) {
    this.pkgIds = pkgIds;
  }

  /**
   * Compares all twenty fields with null-safe Objects.equals, so two requests are equal only when
   * every filter, both paging values and both lists match.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means an instance of a subclass never equals
    // an instance of this class, even when all fields are identical.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProgressQueryRequest progressQueryRequest = (ProgressQueryRequest) o;
    // Lists compare element by element in order, so [1, 2] and [2, 1] differ, and an empty list
    // differs from null.
    return Objects.equals(this.type, progressQueryRequest.type) &&
        Objects.equals(this.payId, progressQueryRequest.payId) &&
        Objects.equals(this.planId, progressQueryRequest.planId) &&
        Objects.equals(this.pkgId, progressQueryRequest.pkgId) &&
        Objects.equals(this.planSellerNo, progressQueryRequest.planSellerNo) &&
        Objects.equals(this.payWay, progressQueryRequest.payWay) &&
        Objects.equals(this.sellerTaxNo, progressQueryRequest.sellerTaxNo) &&
        Objects.equals(this.sellerName, progressQueryRequest.sellerName) &&
        Objects.equals(this.invoiceCode, progressQueryRequest.invoiceCode) &&
        Objects.equals(this.invoiceId, progressQueryRequest.invoiceId) &&
        Objects.equals(this.invoiceNo, progressQueryRequest.invoiceNo) &&
        Objects.equals(this.sellerNo, progressQueryRequest.sellerNo) &&
        Objects.equals(this.businessNo, progressQueryRequest.businessNo) &&
        Objects.equals(this.sapVoucher, progressQueryRequest.sapVoucher) &&
        Objects.equals(this.advanceNo, progressQueryRequest.advanceNo) &&
        Objects.equals(this.contractNo, progressQueryRequest.contractNo) &&
        Objects.equals(this.pageNum, progressQueryRequest.pageNum) &&
        Objects.equals(this.pageSize, progressQueryRequest.pageSize) &&
        Objects.equals(this.payIds, progressQueryRequest.payIds) &&
        Objects.equals(this.pkgIds, progressQueryRequest.pkgIds);
  }

  /**
   * Hashes the same twenty fields that equals uses, so equal requests get equal hashes; a field
   * added to one of the two methods must be added to the other. Because the mutable lists are
   * included, changing them after the request is placed in a hash set or used as a map key breaks
   * lookup.
   */
  @Override
  public int hashCode() {
    return Objects.hash(type, payId, planId, pkgId, planSellerNo, payWay, sellerTaxNo, sellerName, invoiceCode, invoiceId, invoiceNo, sellerNo, businessNo, sapVoucher, advanceNo, contractNo, pageNum, pageSize, payIds, pkgIds);
  }

  @Override
  public java.lang.String toString()  {
    // Builds a multi-line text form under a class header, with one field per line indented four
    // spaces; null values print as the word null.
    java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("class ProgressQueryRequest {\n");
    
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    payId: ").append(toIndentedString(payId)).append("\n");
    sb.append("    planId: ").append(toIndentedString(planId)).append("\n");
    sb.append("    pkgId: ").append(toIndentedString(pkgId)).append("\n");
    sb.append("    planSellerNo: ").append(toIndentedString(planSellerNo)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    sellerTaxNo: ").append(toIndentedString(sellerTaxNo)).append("\n");
    sb.append("    sellerName: ").append(toIndentedString(sellerName)).append("\n");
    sb.append("    invoiceCode: ").append(toIndentedString(invoiceCode)).append("\n");
    sb.append("    invoiceId: ").append(toIndentedString(invoiceId)).append("\n");
    sb.append("    invoiceNo: ").append(toIndentedString(invoiceNo)).append("\n");
    sb.append("    sellerNo: ").append(toIndentedString(sellerNo)).append("\n");
    sb.append("    businessNo: ").append(toIndentedString(businessNo)).append("\n");
    sb.append("    sapVoucher: ").append(toIndentedString(sapVoucher)).append("\n");
    sb.append("    advanceNo: ").append(toIndentedString(advanceNo)).append("\n");
    sb.append("    contractNo: ").append(toIndentedString(contractNo)).append("\n");
    sb.append("    pageNum: ").append(toIndentedString(pageNum)).append("\n");
    sb.append("    pageSize: ").append(toIndentedString(pageSize)).append("\n");
    // Lists print through their own toString, for example [3, 7]; any line breaks inside that text
    // are indented by toIndentedString.
    sb.append("    payIds: ").append(toIndentedString(payIds)).append("\n");
    sb.append("    pkgIds: ").append(toIndentedString(pkgIds)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null is written as the literal text null instead of calling toString on it, which would
    // throw.
    if (o == null) {
      return "null";
    }
    // Inserts four spaces after each line break so a nested object's own lines sit under its field
    // label. For example, the text a\nb becomes a\n    b, while the first line gets only the
    // indent already added by the caller's label.
    return o.toString().replace("\n", "\n    ");
  }
}
