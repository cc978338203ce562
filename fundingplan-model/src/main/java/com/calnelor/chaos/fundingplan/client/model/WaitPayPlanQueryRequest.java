/*
 * Query filter for pending payment plans: a department id, company name, seller name, a single
 * seller code and a list of seller codes, plus page number and page size. Each field has a fluent
 * setter for chained building, hidden from Jackson by JsonIgnore, and a bean getter and setter.
 * Every field except sellerCodes starts null, so NON_NULL inclusion drops unset filters from the
 * JSON. sellerCodes starts as an empty list and is written even when empty. equals, hashCode and
 * toString cover all seven fields.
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
 * 待付款计划查询请求
 */
@ApiModel(description = "待付款计划查询请求")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class WaitPayPlanQueryRequest {
  @JsonProperty("departmentId")
  private Long departmentId = null;

  @JsonProperty("companyName")
  private String companyName = null;

  @JsonProperty("sellerName")
  private String sellerName = null;

  @JsonProperty("sellerCode")
  private String sellerCode = null;

  @JsonProperty("sellerCodes")
  private List<String> sellerCodes = new ArrayList<>();

  @JsonProperty("pageNum")
  private Integer pageNum = null;

  @JsonProperty("pageSize")
  private Integer pageSize = null;

  @JsonIgnore
  public WaitPayPlanQueryRequest departmentId(Long departmentId) {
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
  public WaitPayPlanQueryRequest companyName(String companyName) {
    this.companyName = companyName;
    return this;
  }

  /**
   * 公司名称
   * @return companyName
  **/
  @ApiModelProperty("公司名称")
  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  @JsonIgnore
  public WaitPayPlanQueryRequest sellerName(String sellerName) {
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
  public WaitPayPlanQueryRequest sellerCode(String sellerCode) {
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
  public WaitPayPlanQueryRequest sellerCodes(List<String> sellerCodes) {
    // Replaces the list reference; passing null makes addSellerCodesItem throw
    // NullPointerException and removes the key from the JSON output.
    this.sellerCodes = sellerCodes;
    return this;
  }

  public WaitPayPlanQueryRequest addSellerCodesItem(String sellerCodesItem) {
    // Appends without checking for duplicates or null items.
    this.sellerCodes.add(sellerCodesItem);
    return this;
  }

  /**
   * 供应商代码列表
   * @return sellerCodes
  **/
  @ApiModelProperty("供应商代码列表")
  public List<String> getSellerCodes() {
    return sellerCodes;
  }

  public void setSellerCodes(List<String> sellerCodes) {
    this.sellerCodes = sellerCodes;
  }

  @JsonIgnore
  public WaitPayPlanQueryRequest pageNum(Integer pageNum) {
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
  public WaitPayPlanQueryRequest pageSize(Integer pageSize) {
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
    WaitPayPlanQueryRequest waitPayPlanQueryRequest = (WaitPayPlanQueryRequest) o;
    // Two requests are equal only when all seven fields match. sellerCodes is compared in order,
    // so ["A","B"] differs from ["B","A"], and an empty list is not equal to null.
    return Objects.equals(this.departmentId, waitPayPlanQueryRequest.departmentId) &&
        Objects.equals(this.companyName, waitPayPlanQueryRequest.companyName) &&
        Objects.equals(this.sellerName, waitPayPlanQueryRequest.sellerName) &&
        Objects.equals(this.sellerCode, waitPayPlanQueryRequest.sellerCode) &&
        Objects.equals(this.sellerCodes, waitPayPlanQueryRequest.sellerCodes) &&
        Objects.equals(this.pageNum, waitPayPlanQueryRequest.pageNum) &&
        Objects.equals(this.pageSize, waitPayPlanQueryRequest.pageSize);
  }

  @Override
  public int hashCode() {
    // Uses the same seven fields as equals, so equal requests give equal hash codes.
    return Objects.hash(departmentId, companyName, sellerName, sellerCode, sellerCodes, pageNum, pageSize);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class WaitPayPlanQueryRequest {\n");
    sb.append("    departmentId: ").append(toIndentedString(departmentId)).append("\n");
    sb.append("    companyName: ").append(toIndentedString(companyName)).append("\n");
    sb.append("    sellerName: ").append(toIndentedString(sellerName)).append("\n");
    sb.append("    sellerCode: ").append(toIndentedString(sellerCode)).append("\n");
    // A list prints through its own toString, e.g. "[A, B]".
    sb.append("    sellerCodes: ").append(toIndentedString(sellerCodes)).append("\n");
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
