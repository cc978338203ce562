/*
 * Carries the filters and paging for the addable-invoice queries as a mutable bean. Every field
 * starts null except payDateRegion, which starts as an empty list. The class-level NON_NULL rule
 * drops null fields from JSON output, but an empty payDateRegion is still written. Each field has
 * a getter, a setter and a fluent method that returns this; equals, hashCode and toString each
 * cover all fifteen fields.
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
 * 可添加发票查询请求
 */
@ApiModel(description = "可添加发票查询请求")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddInvoiceListQueryRequest {
  /**
   * Boxed types let null mean that no filter was given, and NON_NULL then leaves such fields out
   * when the object is serialised.
   */
  @JsonProperty("companyId")
  private Long companyId = null;

  @JsonProperty("companyOrgId")
  private Long companyOrgId = null;

  @JsonProperty("departmentId")
  private Long departmentId = null;

  /**
   * Any Integer is accepted; nothing in this class limits the value to the codes listed in its
   * documentation.
   */
  @JsonProperty("status")
  private Integer status = null;

  @JsonProperty("sellerName")
  private String sellerName = null;

  @JsonProperty("sellerTaxNo")
  private String sellerTaxNo = null;

  @JsonProperty("sellerNo")
  private String sellerNo = null;

  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  @JsonProperty("purchaserTaxNo")
  private String purchaserTaxNo = null;

  @JsonProperty("businessNo")
  private String businessNo = null;

  @JsonProperty("sapVoucher")
  private String sapVoucher = null;

  /**
   * This is the only field initialised to a non-null value, so addPayDateRegionItem works on a
   * fresh instance. JSON output includes an empty array, because NON_NULL excludes null but not
   * empty.
   */
  @JsonProperty("payDateRegion")
  private List<Long> payDateRegion = new ArrayList<>();

  /**
   * The paging values are boxed, so an omitted page number or size stays null instead of
   * defaulting to zero.
   */
  @JsonProperty("pageNum")
  private Integer pageNum = null;

  @JsonProperty("pageSize")
  private Integer pageSize = null;

  /**
   * Fluent setter that assigns the field and returns this, so calls chain, for example new
   * AddInvoiceListQueryRequest().companyId(1L).pageNum(1).
   */
  @JsonIgnore
  public AddInvoiceListQueryRequest companyId(Long companyId) {
    this.companyId = companyId;
    return this;
  }

  /**
   * 公司Id
   * @return companyId
  **/
  @ApiModelProperty("公司Id")
  public Long getCompanyId() {
    return companyId;
  }

  /**
   * JavaBean setter; Spring's data binder fills fields through setXxx methods when this object is
   * bound from query parameters.
   */
  public void setCompanyId(Long companyId) {
    this.companyId = companyId;
  }

  @JsonIgnore
  public AddInvoiceListQueryRequest companyOrgId(Long companyOrgId) {
    this.companyOrgId = companyOrgId;
    return this;
  }

  /**
   * 公司组织ID
   * @return companyOrgId
  **/
  @ApiModelProperty("公司组织ID")
  public Long getCompanyOrgId() {
    return companyOrgId;
  }

  public void setCompanyOrgId(Long companyOrgId) {
    this.companyOrgId = companyOrgId;
  }

  @JsonIgnore
  public AddInvoiceListQueryRequest departmentId(Long departmentId) {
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
  public AddInvoiceListQueryRequest status(Integer status) {
    this.status = status;
    return this;
  }

  /**
   * 1.通过2.驳回3.终止
   * @return status
  **/
  @ApiModelProperty("1.通过2.驳回3.终止")
  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  @JsonIgnore
  public AddInvoiceListQueryRequest sellerName(String sellerName) {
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
  public AddInvoiceListQueryRequest sellerTaxNo(String sellerTaxNo) {
    this.sellerTaxNo = sellerTaxNo;
    return this;
  }

  /**
   * 供应商税号
   * @return sellerTaxNo
  **/
  @ApiModelProperty("供应商税号")
  public String getSellerTaxNo() {
    return sellerTaxNo;
  }

  public void setSellerTaxNo(String sellerTaxNo) {
    this.sellerTaxNo = sellerTaxNo;
  }

  @JsonIgnore
  public AddInvoiceListQueryRequest sellerNo(String sellerNo) {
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
  public AddInvoiceListQueryRequest invoiceCode(String invoiceCode) {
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
  public AddInvoiceListQueryRequest invoiceNo(String invoiceNo) {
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
  public AddInvoiceListQueryRequest purchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
    return this;
  }

  /**
   * 购方公司税号
   * @return purchaserTaxNo
  **/
  @ApiModelProperty("购方公司税号")
  public String getPurchaserTaxNo() {
    return purchaserTaxNo;
  }

  public void setPurchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
  }

  @JsonIgnore
  public AddInvoiceListQueryRequest businessNo(String businessNo) {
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
  public AddInvoiceListQueryRequest sapVoucher(String sapVoucher) {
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
   * Keeps the caller's list reference rather than copying it, so later changes to that list show
   * up here. Passing null makes a later addPayDateRegionItem throw NullPointerException.
   */
  @JsonIgnore
  public AddInvoiceListQueryRequest payDateRegion(List<Long> payDateRegion) {
    this.payDateRegion = payDateRegion;
    return this;
  }

  /**
   * Appends to whatever list was last assigned, so two calls with 10L then 20L on a fresh instance
   * give [10, 20].
   */
  public AddInvoiceListQueryRequest addPayDateRegionItem(Long payDateRegionItem) {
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

  /**
   * Same reference semantics as the fluent form; assigning a list here discards the initial empty
   * one.
   */
  public void setPayDateRegion(List<Long> payDateRegion) {
    this.payDateRegion = payDateRegion;
  }

  @JsonIgnore
  public AddInvoiceListQueryRequest pageNum(Integer pageNum) {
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
  public AddInvoiceListQueryRequest pageSize(Integer pageSize) {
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
   * Value equality over all fifteen fields using null-safe Objects.equals. Because it compares
   * getClass() rather than using instanceof, a subclass instance never equals a plain one.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The cast cannot fail here, because the class check above has already matched.
    AddInvoiceListQueryRequest addInvoiceListQueryRequest = (AddInvoiceListQueryRequest) o;
    // payDateRegion is compared as a List, element by element in order, so [1, 2] equals [1, 2]
    // but not [2, 1].
    return Objects.equals(this.companyId, addInvoiceListQueryRequest.companyId) &&
        Objects.equals(this.companyOrgId, addInvoiceListQueryRequest.companyOrgId) &&
        Objects.equals(this.departmentId, addInvoiceListQueryRequest.departmentId) &&
        Objects.equals(this.status, addInvoiceListQueryRequest.status) &&
        Objects.equals(this.sellerName, addInvoiceListQueryRequest.sellerName) &&
        Objects.equals(this.sellerTaxNo, addInvoiceListQueryRequest.sellerTaxNo) &&
        Objects.equals(this.sellerNo, addInvoiceListQueryRequest.sellerNo) &&
        Objects.equals(this.invoiceCode, addInvoiceListQueryRequest.invoiceCode) &&
        Objects.equals(this.invoiceNo, addInvoiceListQueryRequest.invoiceNo) &&
        Objects.equals(this.purchaserTaxNo, addInvoiceListQueryRequest.purchaserTaxNo) &&
        Objects.equals(this.businessNo, addInvoiceListQueryRequest.businessNo) &&
        Objects.equals(this.sapVoucher, addInvoiceListQueryRequest.sapVoucher) &&
        Objects.equals(this.payDateRegion, addInvoiceListQueryRequest.payDateRegion) &&
        Objects.equals(this.pageNum, addInvoiceListQueryRequest.pageNum) &&
        Objects.equals(this.pageSize, addInvoiceListQueryRequest.pageSize);
  }

  /**
   * Hashes the same fifteen fields that equals compares, so equal requests hash alike. Because
   * every field is mutable, changing one after the object is placed in a HashSet or used as a
   * HashMap key strands that entry.
   */
  @Override
  public int hashCode() {
    // Objects.hash accepts null elements, so a request with every field null still hashes without
    // error.
    return Objects.hash(companyId, companyOrgId, departmentId, status, sellerName, sellerTaxNo, sellerNo, invoiceCode, invoiceNo, purchaserTaxNo, businessNo, sapVoucher, payDateRegion, pageNum, pageSize);
  }


  @Override
  public String toString() {
    // Writes one line per field in declaration order, so a fresh instance prints payDateRegion: []
    // and null for every other field.
    StringBuilder sb = new StringBuilder();
    sb.append("class AddInvoiceListQueryRequest {\n");
    sb.append("    companyId: ").append(toIndentedString(companyId)).append("\n");
    sb.append("    companyOrgId: ").append(toIndentedString(companyOrgId)).append("\n");
    sb.append("    departmentId: ").append(toIndentedString(departmentId)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    sellerName: ").append(toIndentedString(sellerName)).append("\n");
    sb.append("    sellerTaxNo: ").append(toIndentedString(sellerTaxNo)).append("\n");
    sb.append("    sellerNo: ").append(toIndentedString(sellerNo)).append("\n");
    sb.append("    invoiceCode: ").append(toIndentedString(invoiceCode)).append("\n");
    sb.append("    invoiceNo: ").append(toIndentedString(invoiceNo)).append("\n");
    sb.append("    purchaserTaxNo: ").append(toIndentedString(purchaserTaxNo)).append("\n");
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
    // Returns the text null instead of calling toString on a null reference.
    if (o == null) {
      return "null";
    }
    // Indents the continuation lines of a nested value by four spaces so they sit under the field
    // label; a two-line value 'x' then 'y' comes out as 'x', a newline, four spaces and 'y'.
    return o.toString().replace("\n", "\n    ");
  }
}
