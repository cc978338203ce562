/*
 * Carries one funding plan's header data between the service and its JSON clients. That data
 * covers the company, organisation and department identifiers, plan month and end day, plan type,
 * the requested and reserved-package amounts, and approval status. Jackson binds each field
 * through its @JsonProperty name, and because of NON_NULL any field left null is dropped from the
 * output rather than written as null. Callers fill it through the bean setters or by chaining the
 * fluent methods, which return this; the getters carry the Swagger descriptions. equals, hashCode
 * and toString all cover the same twelve fields.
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
 * 资金计划
 */
@ApiModel(description = "资金计划")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanInfoDTO  {
  
  /**
   * Every field starts null, so a freshly built instance serialises to an empty JSON object until
   * values are set.
   */
  @JsonProperty("id")
  private Long id = null;

  @JsonProperty("department")
  private String department = null;

  @JsonProperty("companyId")
  private Long companyId = null;

  @JsonProperty("companyOrgId")
  private Long companyOrgId = null;

  @JsonProperty("departmentId")
  private Long departmentId = null;

  @JsonProperty("companyName")
  private String companyName = null;

  /**
   * Kept as a String and passed through unchanged; no format is checked here, so equals compares
   * the exact text.
   */
  @JsonProperty("planMonth")
  private String planMonth = null;

  @JsonProperty("planEndDay")
  private Long planEndDay = null;

  @JsonProperty("type")
  private Integer type = null;

  /**
   * Both amounts are BigDecimal, so equals treats 100.0 and 100.00 as different values even though
   * they are numerically the same.
   */
  @JsonProperty("totalAmount")
  private BigDecimal totalAmount = null;

  @JsonProperty("pkgTotalAmount")
  private BigDecimal pkgTotalAmount = null;

  /**
   * 状态 0 编制中 1 待调整 2 待提交 3 审批中 4 审批否决 5 审批通过
   */
  @JsonProperty("status")
  private Integer status = null;

  @JsonIgnore
  public CapitalPlanInfoDTO id(Long id) {
    this.id = id;
    return this;
  }

   /**
   * 资金计划Id
   * @return id
  **/
  @ApiModelProperty(value = "资金计划Id")
  public Long getId() {
    return id;
  }

  /**
   * No check is made here or in the other setters; any value including null is accepted, and a
   * null then drops the key from JSON output.
   */
  public void setId(Long id) {
    this.id = id;
  }

  @JsonIgnore
  public CapitalPlanInfoDTO department(String department) {
    this.department = department;
    return this;
  }

   /**
   * 部门名称
   * @return department
  **/
  @ApiModelProperty(value = "部门名称")
  public String getDepartment() {
    return department;
  }

  public void setDepartment(String department) {
    this.department = department;
  }

  @JsonIgnore
  public CapitalPlanInfoDTO companyId(Long companyId) {
    this.companyId = companyId;
    return this;
  }

   /**
   * 公司Id
   * @return companyId
  **/
  @ApiModelProperty(value = "公司Id")
  public Long getCompanyId() {
    return companyId;
  }

  public void setCompanyId(Long companyId) {
    this.companyId = companyId;
  }

  @JsonIgnore
  public CapitalPlanInfoDTO companyOrgId(Long companyOrgId) {
    this.companyOrgId = companyOrgId;
    return this;
  }

   /**
   * 公司组织ID
   * @return companyOrgId
  **/
  @ApiModelProperty(value = "公司组织ID")
  public Long getCompanyOrgId() {
    return companyOrgId;
  }

  public void setCompanyOrgId(Long companyOrgId) {
    this.companyOrgId = companyOrgId;
  }

  @JsonIgnore
  public CapitalPlanInfoDTO departmentId(Long departmentId) {
    this.departmentId = departmentId;
    return this;
  }

   /**
   * 部门Id
   * @return departmentId
  **/
  @ApiModelProperty(value = "部门Id")
  public Long getDepartmentId() {
    return departmentId;
  }

  public void setDepartmentId(Long departmentId) {
    this.departmentId = departmentId;
  }

  @JsonIgnore
  public CapitalPlanInfoDTO companyName(String companyName) {
    this.companyName = companyName;
    return this;
  }

   /**
   * 公司名称
   * @return companyName
  **/
  @ApiModelProperty(value = "公司名称")
  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  @JsonIgnore
  public CapitalPlanInfoDTO planMonth(String planMonth) {
    this.planMonth = planMonth;
    return this;
  }

   /**
   * 计划月份
   * @return planMonth
  **/
  @ApiModelProperty(value = "计划月份")
  public String getPlanMonth() {
    return planMonth;
  }

  public void setPlanMonth(String planMonth) {
    this.planMonth = planMonth;
  }

  @JsonIgnore
  public CapitalPlanInfoDTO planEndDay(Long planEndDay) {
    this.planEndDay = planEndDay;
    return this;
  }

   /**
   * 计划截至日
   * @return planEndDay
  **/
  @ApiModelProperty(value = "计划截至日")
  public Long getPlanEndDay() {
    return planEndDay;
  }

  public void setPlanEndDay(Long planEndDay) {
    this.planEndDay = planEndDay;
  }

  /**
   * Any Integer is stored; values beyond those listed in the getter's description are not rejected
   * here.
   */
  @JsonIgnore
  public CapitalPlanInfoDTO type(Integer type) {
    this.type = type;
    return this;
  }

   /**
   * 计划类型 0 标准 1 超额
   * @return type
  **/
  @ApiModelProperty(value = "计划类型 0 标准 1 超额")
  public Integer getType() {
    return type;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  @JsonIgnore
  public CapitalPlanInfoDTO totalAmount(BigDecimal totalAmount) {
    this.totalAmount = totalAmount;
    return this;
  }

   /**
   * 申请总额度
   * @return totalAmount
  **/
  @ApiModelProperty(value = "申请总额度")
  public BigDecimal getTotalAmount() {
    return totalAmount;
  }

  public void setTotalAmount(BigDecimal totalAmount) {
    this.totalAmount = totalAmount;
  }

  @JsonIgnore
  public CapitalPlanInfoDTO pkgTotalAmount(BigDecimal pkgTotalAmount) {
    this.pkgTotalAmount = pkgTotalAmount;
    return this;
  }

   /**
   * 预留包额度
   * @return pkgTotalAmount
  **/
  @ApiModelProperty(value = "预留包额度")
  public BigDecimal getPkgTotalAmount() {
    return pkgTotalAmount;
  }

  public void setPkgTotalAmount(BigDecimal pkgTotalAmount) {
    this.pkgTotalAmount = pkgTotalAmount;
  }

  /**
   * Nothing here enforces an order between statuses; a caller may move from any value to any
   * other, or set null.
   */
  @JsonIgnore
  public CapitalPlanInfoDTO status(Integer status) {
    this.status = status;
    return this;
  }

   /**
   * 状态 0 编制中 1 待调整 2 待提交 3 审批中 4 审批否决 5 审批通过
   * @return status
  **/
  @ApiModelProperty(value = "状态 0 编制中 1 待调整 2 待提交 3 审批中 4 审批否决 5 审批通过")
  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    // The same instance short-circuits before any field comparison.
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance never equals a plain
    // CapitalPlanInfoDTO, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CapitalPlanInfoDTO capitalPlanInfoDTO = (CapitalPlanInfoDTO) o;
    // Objects.equals treats two nulls as equal, so two empty instances are equal; every one of the
    // twelve fields must match for a true result.
    return Objects.equals(this.id, capitalPlanInfoDTO.id) &&
        Objects.equals(this.department, capitalPlanInfoDTO.department) &&
        Objects.equals(this.companyId, capitalPlanInfoDTO.companyId) &&
        Objects.equals(this.companyOrgId, capitalPlanInfoDTO.companyOrgId) &&
        Objects.equals(this.departmentId, capitalPlanInfoDTO.departmentId) &&
        Objects.equals(this.companyName, capitalPlanInfoDTO.companyName) &&
        Objects.equals(this.planMonth, capitalPlanInfoDTO.planMonth) &&
        Objects.equals(this.planEndDay, capitalPlanInfoDTO.planEndDay) &&
        Objects.equals(this.type, capitalPlanInfoDTO.type) &&
        Objects.equals(this.totalAmount, capitalPlanInfoDTO.totalAmount) &&
        Objects.equals(this.pkgTotalAmount, capitalPlanInfoDTO.pkgTotalAmount) &&
        Objects.equals(this.status, capitalPlanInfoDTO.status);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields equals compares, so equal objects give equal hashes and the DTO can
    // serve as a HashMap key or HashSet element as long as it is not changed after insertion.
    return Objects.hash(id, department, companyId, companyOrgId, departmentId, companyName, planMonth, planEndDay, type, totalAmount, pkgTotalAmount, status);
  }

  @Override
  public String toString() {
    // Builds a multi-line dump with one "name: value" line per field inside a "class
    // CapitalPlanInfoDTO {" block, printing null fields as the word null.
    StringBuilder sb = new StringBuilder();
    sb.append("class CapitalPlanInfoDTO {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    department: ").append(toIndentedString(department)).append("\n");
    sb.append("    companyId: ").append(toIndentedString(companyId)).append("\n");
    sb.append("    companyOrgId: ").append(toIndentedString(companyOrgId)).append("\n");
    sb.append("    departmentId: ").append(toIndentedString(departmentId)).append("\n");
    sb.append("    companyName: ").append(toIndentedString(companyName)).append("\n");
    sb.append("    planMonth: ").append(toIndentedString(planMonth)).append("\n");
    sb.append("    planEndDay: ").append(toIndentedString(planEndDay)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    totalAmount: ").append(toIndentedString(totalAmount)).append("\n");
    sb.append("    pkgTotalAmount: ").append(toIndentedString(pkgTotalAmount)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null value yields the literal text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Each newline gets four spaces after it so a nested object's own lines stay indented under
    // its field name, e.g. "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
}
