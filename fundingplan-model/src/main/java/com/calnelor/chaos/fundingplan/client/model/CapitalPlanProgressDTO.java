/*
 * Holds one progress row of a funding plan for a department and plan month: the applied total, the
 * amount being executed, the amount already executed and the remaining amount, plus the plan end
 * day, company name and a type code. Each field can be filled three ways: by Jackson through the
 * @JsonProperty name on the field, by a plain setter, or by a fluent method that returns this for
 * chaining. Every field starts null, and @JsonInclude NON_NULL leaves null fields out of written
 * JSON, so a partly filled row serializes only what was set. equals, hashCode and toString each
 * cover all twelve fields, so a new field needs adding to all three to keep them consistent.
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
 * 资金计划进度
 */
@ApiModel(description = "资金计划进度")
@JsonInclude(JsonInclude.Include.NON_NULL)

public class CapitalPlanProgressDTO   {
  /**
   * Department name, read and written as "department"; stays null until set and is then omitted
   * from output JSON.
   */
  @JsonProperty("department")
  private String department = null;

  @JsonProperty("departmentId")
  private Long departmentId = null;

  @JsonProperty("id")
  private Long id = null;

  @JsonProperty("planId")
  private Long planId = null;

  @JsonProperty("planMonth")
  private String planMonth = null;

  /**
   * Amounts are BigDecimal, so equals below compares scale as well as value: 100.0 and 100.00 make
   * two otherwise identical rows unequal.
   */
  @JsonProperty("totalAmount")
  private BigDecimal totalAmount = null;

  @JsonProperty("progressAmount")
  private BigDecimal progressAmount = null;

  @JsonProperty("completionAmount")
  private BigDecimal completionAmount = null;

  @JsonProperty("remainingAmount")
  private BigDecimal remainingAmount = null;

  /**
   * Held as a Long rather than a date type; nothing here converts or checks it.
   */
  @JsonProperty("planEndDay")
  private Long planEndDay = null;

  @JsonProperty("companyName")
  private String companyName = null;

  /**
   * Type code, 0 standard and 1 excess per the getter description; any Integer, including null, is
   * stored without a check.
   */
  @JsonProperty("type")
  private Integer type = null;

  @JsonIgnore
  public CapitalPlanProgressDTO department(String department) {
    this.department = department;
    return this;
  }

   /**
   * 部门名称
   * @return department
  **/
  @ApiModelProperty("部门名称")
  public String getDepartment() {
    return department;
  }

  /**
   * Bean setter for the same field; it does no validation, and the fluent method above writes the
   * same field.
   */
  public void setDepartment(String department) {
    this.department = department;
  }

  @JsonIgnore
  public CapitalPlanProgressDTO departmentId(Long departmentId) {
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
  public CapitalPlanProgressDTO id(Long id) {
    this.id = id;
    return this;
  }

   /**
   * 主键ID
   * @return id
  **/
  @ApiModelProperty("主键ID")
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  @JsonIgnore
  public CapitalPlanProgressDTO planId(Long planId) {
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
  public CapitalPlanProgressDTO planMonth(String planMonth) {
    this.planMonth = planMonth;
    return this;
  }

   /**
   * 计划月份
   * @return planMonth
  **/
  @ApiModelProperty("计划月份")
  public String getPlanMonth() {
    return planMonth;
  }

  public void setPlanMonth(String planMonth) {
    this.planMonth = planMonth;
  }

  @JsonIgnore
  public CapitalPlanProgressDTO totalAmount(BigDecimal totalAmount) {
    this.totalAmount = totalAmount;
    return this;
  }

   /**
   * 申请总额
   * @return totalAmount
  **/
  @ApiModelProperty("申请总额")
  public BigDecimal getTotalAmount() {
    return totalAmount;
  }

  public void setTotalAmount(BigDecimal totalAmount) {
    this.totalAmount = totalAmount;
  }

  @JsonIgnore
  public CapitalPlanProgressDTO progressAmount(BigDecimal progressAmount) {
    this.progressAmount = progressAmount;
    return this;
  }

   /**
   * 执行中额度
   * @return progressAmount
  **/
  @ApiModelProperty("执行中额度")
  public BigDecimal getProgressAmount() {
    return progressAmount;
  }

  public void setProgressAmount(BigDecimal progressAmount) {
    this.progressAmount = progressAmount;
  }

  @JsonIgnore
  public CapitalPlanProgressDTO completionAmount(BigDecimal completionAmount) {
    this.completionAmount = completionAmount;
    return this;
  }

   /**
   * 已执行额度
   * @return completionAmount
  **/
  @ApiModelProperty("已执行额度")
  public BigDecimal getCompletionAmount() {
    return completionAmount;
  }

  public void setCompletionAmount(BigDecimal completionAmount) {
    this.completionAmount = completionAmount;
  }

  @JsonIgnore
  public CapitalPlanProgressDTO remainingAmount(BigDecimal remainingAmount) {
    this.remainingAmount = remainingAmount;
    return this;
  }

   /**
   * 剩余额度
   * @return remainingAmount
  **/
  @ApiModelProperty("剩余额度")
  public BigDecimal getRemainingAmount() {
    return remainingAmount;
  }

  public void setRemainingAmount(BigDecimal remainingAmount) {
    this.remainingAmount = remainingAmount;
  }

  @JsonIgnore
  public CapitalPlanProgressDTO planEndDay(Long planEndDay) {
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
  public CapitalPlanProgressDTO companyName(String companyName) {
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
  public CapitalPlanProgressDTO type(Integer type) {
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


  /**
   * Two rows are equal only when they are the same class and all twelve fields match, so a
   * subclass instance never equals a plain CapitalPlanProgressDTO.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CapitalPlanProgressDTO capitalPlanProgressDTO = (CapitalPlanProgressDTO) o;
    // Objects.equals treats two nulls as equal, so two freshly created rows with nothing set
    // compare equal.
    return Objects.equals(this.department, capitalPlanProgressDTO.department) &&
        Objects.equals(this.departmentId, capitalPlanProgressDTO.departmentId) &&
        Objects.equals(this.id, capitalPlanProgressDTO.id) &&
        Objects.equals(this.planId, capitalPlanProgressDTO.planId) &&
        Objects.equals(this.planMonth, capitalPlanProgressDTO.planMonth) &&
        Objects.equals(this.totalAmount, capitalPlanProgressDTO.totalAmount) &&
        Objects.equals(this.progressAmount, capitalPlanProgressDTO.progressAmount) &&
        Objects.equals(this.completionAmount, capitalPlanProgressDTO.completionAmount) &&
        Objects.equals(this.remainingAmount, capitalPlanProgressDTO.remainingAmount) &&
        Objects.equals(this.planEndDay, capitalPlanProgressDTO.planEndDay) &&
        Objects.equals(this.companyName, capitalPlanProgressDTO.companyName) &&
        Objects.equals(this.type, capitalPlanProgressDTO.type);
  }

  @Override
  public int hashCode() {
    // Hashes the same twelve fields that equals compares, so equal rows give equal hashes and rows
    // can serve as HashSet or HashMap keys; changing a field after insertion changes the hash.
    return Objects.hash(department, departmentId, id, planId, planMonth, totalAmount, progressAmount, completionAmount, remainingAmount, planEndDay, companyName, type);
  }


  @Override
  public String toString() {
    // Builds a multi-line dump: the class header, then one "    name: value" line per field in
    // declaration order, then a closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class CapitalPlanProgressDTO {\n");
    
    sb.append("    department: ").append(toIndentedString(department)).append("\n");
    sb.append("    departmentId: ").append(toIndentedString(departmentId)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    planId: ").append(toIndentedString(planId)).append("\n");
    sb.append("    planMonth: ").append(toIndentedString(planMonth)).append("\n");
    sb.append("    totalAmount: ").append(toIndentedString(totalAmount)).append("\n");
    sb.append("    progressAmount: ").append(toIndentedString(progressAmount)).append("\n");
    sb.append("    completionAmount: ").append(toIndentedString(completionAmount)).append("\n");
    sb.append("    remainingAmount: ").append(toIndentedString(remainingAmount)).append("\n");
    sb.append("    planEndDay: ").append(toIndentedString(planEndDay)).append("\n");
    sb.append("    companyName: ").append(toIndentedString(companyName)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field is printed as the literal text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Indents continuation lines of a nested value: a value printing "a\nb" becomes "a\n    b", so
    // it lines up under its field.
    return o.toString().replace("\n", "\n    ");
  }
}
