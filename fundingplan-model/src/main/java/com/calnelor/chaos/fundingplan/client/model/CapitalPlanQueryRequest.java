/*
 * Gathers the filter and paging inputs for searching funding plans: tenant, company and department
 * identifiers, company name, plan type, status, a list of plan-month strings, page number and page
 * size. Every scalar starts null and is left out of the JSON while unset, so a caller sends only
 * the filters it fills in. The month list starts empty and is sent as an empty array unless
 * replaced. No method here checks ranges, formats or combinations of values. All ten fields take
 * part in equality, hashing and the text form.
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
 * 资金计划查询请求
 */
@ApiModel(description = "资金计划查询请求")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanQueryRequest {
  @JsonProperty("tenantId")
  private Long tenantId = null;

  @JsonProperty("companyId")
  private Long companyId = null;

  @JsonProperty("companyOrgId")
  private Long companyOrgId = null;

  @JsonProperty("companyName")
  private String companyName = null;

  @JsonProperty("departmentId")
  private Long departmentId = null;

  /**
   * Stored as a raw Integer, so any value, including ones other than the two listed on the getter,
   * is kept and sent as it is.
   */
  @JsonProperty("type")
  private Integer type = null;

  /**
   * No status codes are defined or checked in this class; the integer passes through unchanged.
   */
  @JsonProperty("status")
  private Integer status = null;

  /**
   * Starts as an empty mutable list so addPlanMonthRegionItem can append right away; entries are
   * neither sorted, counted nor format-checked.
   */
  @JsonProperty("planMonthRegion")
  private List<String> planMonthRegion = new ArrayList<>();

  /**
   * Neither page value is bounded here, so zero or negative numbers reach the JSON unchanged, and
   * null ones are omitted.
   */
  @JsonProperty("pageNum")
  private Integer pageNum = null;

  @JsonProperty("pageSize")
  private Integer pageSize = null;

  /**
   * Returns this instance so calls chain; for example new
   * CapitalPlanQueryRequest().tenantId(1L).pageSize(20) yields one request with those two fields
   * set and the other scalars still null.
   */
  @JsonIgnore
  public CapitalPlanQueryRequest tenantId(Long tenantId) {
    this.tenantId = tenantId;
    return this;
  }

  /**
   * 租户ID
   * @return tenantId
  **/
  @ApiModelProperty("租户ID")
  public Long getTenantId() {
    return tenantId;
  }

  public void setTenantId(Long tenantId) {
    this.tenantId = tenantId;
  }

  @JsonIgnore
  public CapitalPlanQueryRequest companyId(Long companyId) {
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

  public void setCompanyId(Long companyId) {
    this.companyId = companyId;
  }

  @JsonIgnore
  public CapitalPlanQueryRequest companyOrgId(Long companyOrgId) {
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
  public CapitalPlanQueryRequest companyName(String companyName) {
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
  public CapitalPlanQueryRequest departmentId(Long departmentId) {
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
  public CapitalPlanQueryRequest type(Integer type) {
    this.type = type;
    return this;
  }

  /**
   * 执行计划类型0-标准，1超额
   * @return type
  **/
  @ApiModelProperty("执行计划类型0-标准，1超额")
  public Integer getType() {
    return type;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  @JsonIgnore
  public CapitalPlanQueryRequest status(Integer status) {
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

  /**
   * Stores the caller's list reference without copying, so both sides see later changes; a null
   * list makes addPlanMonthRegionItem throw NullPointerException.
   */
  @JsonIgnore
  public CapitalPlanQueryRequest planMonthRegion(List<String> planMonthRegion) {
    this.planMonthRegion = planMonthRegion;
    return this;
  }

  /**
   * Appends to the end, allowing duplicates; adding the same string twice leaves two equal
   * entries.
   */
  public CapitalPlanQueryRequest addPlanMonthRegionItem(String planMonthRegionItem) {
    this.planMonthRegion.add(planMonthRegionItem);
    return this;
  }

  /**
   * 计划所属期区间
   * @return planMonthRegion
  **/
  @ApiModelProperty("计划所属期区间")
  public List<String> getPlanMonthRegion() {
    // Returns the live list, so edits made through it change this request and its hash.
    return planMonthRegion;
  }

  /**
   * Setting null removes planMonthRegion from the serialized JSON, unlike an empty list, which is
   * written as [].
   */
  public void setPlanMonthRegion(List<String> planMonthRegion) {
    this.planMonthRegion = planMonthRegion;
  }

  @JsonIgnore
  public CapitalPlanQueryRequest pageNum(Integer pageNum) {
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
  public CapitalPlanQueryRequest pageSize(Integer pageSize) {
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
   * Compares all ten fields with Objects.equals; a company name that differs only in letter case
   * makes two requests unequal, and the month lists must match in order.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CapitalPlanQueryRequest capitalPlanQueryRequest = (CapitalPlanQueryRequest) o;
    return Objects.equals(this.tenantId, capitalPlanQueryRequest.tenantId) &&
        Objects.equals(this.companyId, capitalPlanQueryRequest.companyId) &&
        Objects.equals(this.companyOrgId, capitalPlanQueryRequest.companyOrgId) &&
        Objects.equals(this.companyName, capitalPlanQueryRequest.companyName) &&
        Objects.equals(this.departmentId, capitalPlanQueryRequest.departmentId) &&
        Objects.equals(this.type, capitalPlanQueryRequest.type) &&
        Objects.equals(this.status, capitalPlanQueryRequest.status) &&
        Objects.equals(this.planMonthRegion, capitalPlanQueryRequest.planMonthRegion) &&
        Objects.equals(this.pageNum, capitalPlanQueryRequest.pageNum) &&
        Objects.equals(this.pageSize, capitalPlanQueryRequest.pageSize);
  }

  /**
   * Hashes the same ten fields equals uses; since the month list is mutable, appending to it
   * changes the hash, so a request should not be modified while held in a hash-based collection.
   */
  @Override
  public int hashCode() {
    return Objects.hash(tenantId, companyId, companyOrgId, companyName, departmentId, type, status, planMonthRegion, pageNum, pageSize);
  }


  /**
   * Writes one labelled line per field in declaration order; the month list prints through
   * List.toString on a single line, such as [x, y].
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CapitalPlanQueryRequest {\n");
    sb.append("    tenantId: ").append(toIndentedString(tenantId)).append("\n");
    sb.append("    companyId: ").append(toIndentedString(companyId)).append("\n");
    sb.append("    companyOrgId: ").append(toIndentedString(companyOrgId)).append("\n");
    sb.append("    companyName: ").append(toIndentedString(companyName)).append("\n");
    sb.append("    departmentId: ").append(toIndentedString(departmentId)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    planMonthRegion: ").append(toIndentedString(planMonthRegion)).append("\n");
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
    // Null fields print as the word null, so an almost empty request can still be shown in full.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
