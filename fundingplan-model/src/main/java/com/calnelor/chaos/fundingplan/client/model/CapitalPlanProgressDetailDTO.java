/*
 * Carries the descriptive header of a plan's progress without any amounts: the paying department
 * and its id, the buyer company, the plan id, the end day, the plan period and a type code. Fields
 * start null and are set by Jackson via their @JsonProperty names, by setters, or by chainable
 * fluent methods; NON_NULL keeps unset fields out of written JSON. equals, hashCode and toString
 * all cover the same seven fields.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 资金计划进度详情
 */
@ApiModel(description = "资金计划进度详情")
@JsonInclude(JsonInclude.Include.NON_NULL)

public class CapitalPlanProgressDetailDTO   {
  /**
   * Paying department name; null until set and then left out of output JSON.
   */
  @JsonProperty("department")
  private String department = null;

  @JsonProperty("companyName")
  private String companyName = null;

  @JsonProperty("departmentId")
  private Long departmentId = null;

  @JsonProperty("planId")
  private Long planId = null;

  /**
   * A Long with no conversion or range check; the getter describes it as the due cut-off day.
   */
  @JsonProperty("planEndDay")
  private Long planEndDay = null;

  /**
   * Plan period kept as free text; no format is enforced.
   */
  @JsonProperty("planMonth")
  private String planMonth = null;

  /**
   * Type code, 0 standard and 1 excess per the getter description; other values are stored
   * unchecked.
   */
  @JsonProperty("type")
  private Integer type = null;

  @JsonIgnore
  public CapitalPlanProgressDetailDTO department(String department) {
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
  public CapitalPlanProgressDetailDTO companyName(String companyName) {
    this.companyName = companyName;
    return this;
  }

   /**
   * 购方公司
   * @return companyName
  **/
  @ApiModelProperty("购方公司")
  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  @JsonIgnore
  public CapitalPlanProgressDetailDTO departmentId(Long departmentId) {
    this.departmentId = departmentId;
    return this;
  }

   /**
   * 部门Id
   * @return departmentId
  **/
  @ApiModelProperty("部门Id")
  public Long getDepartmentId() {
    return departmentId;
  }

  public void setDepartmentId(Long departmentId) {
    this.departmentId = departmentId;
  }

  @JsonIgnore
  public CapitalPlanProgressDetailDTO planId(Long planId) {
    this.planId = planId;
    return this;
  }

   /**
   * 计划ID
   * @return planId
  **/
  @ApiModelProperty("计划ID")
  public Long getPlanId() {
    return planId;
  }

  public void setPlanId(Long planId) {
    this.planId = planId;
  }

  @JsonIgnore
  public CapitalPlanProgressDetailDTO planEndDay(Long planEndDay) {
    this.planEndDay = planEndDay;
    return this;
  }

   /**
   * 到期截止日
   * @return planEndDay
  **/
  @ApiModelProperty("到期截止日")
  public Long getPlanEndDay() {
    return planEndDay;
  }

  public void setPlanEndDay(Long planEndDay) {
    this.planEndDay = planEndDay;
  }

  @JsonIgnore
  public CapitalPlanProgressDetailDTO planMonth(String planMonth) {
    this.planMonth = planMonth;
    return this;
  }

   /**
   * 计划所属期
   * @return planMonth
  **/
  @ApiModelProperty("计划所属期")
  public String getPlanMonth() {
    return planMonth;
  }

  public void setPlanMonth(String planMonth) {
    this.planMonth = planMonth;
  }

  @JsonIgnore
  public CapitalPlanProgressDetailDTO type(Integer type) {
    this.type = type;
    return this;
  }

   /**
   * 计划类型 0 标准 1 超额
   * @return type
  **/
  @ApiModelProperty("计划类型 0 标准 1 超额")
  public Integer getType() {
    return type;
  }

  public void setType(Integer type) {
    this.type = type;
  }


  /**
   * Equality requires the exact same class and matching values in all seven fields, with nulls
   * treated as equal to each other.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CapitalPlanProgressDetailDTO capitalPlanProgressDetailDTO = (CapitalPlanProgressDetailDTO) o;
    return Objects.equals(this.department, capitalPlanProgressDetailDTO.department) &&
        Objects.equals(this.companyName, capitalPlanProgressDetailDTO.companyName) &&
        Objects.equals(this.departmentId, capitalPlanProgressDetailDTO.departmentId) &&
        Objects.equals(this.planId, capitalPlanProgressDetailDTO.planId) &&
        Objects.equals(this.planEndDay, capitalPlanProgressDetailDTO.planEndDay) &&
        Objects.equals(this.planMonth, capitalPlanProgressDetailDTO.planMonth) &&
        Objects.equals(this.type, capitalPlanProgressDetailDTO.type);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields as equals, keeping the two consistent for hash-based
    // collections.
    return Objects.hash(department, companyName, departmentId, planId, planEndDay, planMonth, type);
  }


  @Override
  public String toString() {
    // Prints the header line, then one indented "name: value" line per field in declaration order,
    // then a closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class CapitalPlanProgressDetailDTO {\n");
    
    sb.append("    department: ").append(toIndentedString(department)).append("\n");
    sb.append("    companyName: ").append(toIndentedString(companyName)).append("\n");
    sb.append("    departmentId: ").append(toIndentedString(departmentId)).append("\n");
    sb.append("    planId: ").append(toIndentedString(planId)).append("\n");
    sb.append("    planEndDay: ").append(toIndentedString(planEndDay)).append("\n");
    sb.append("    planMonth: ").append(toIndentedString(planMonth)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as the text null.
    if (o == null) {
      return "null";
    }
    // Extra lines of a value are indented four spaces, so "x\ny" prints as "x\n    y" under its
    // field.
    return o.toString().replace("\n", "\n    ");
  }
}
