/*
 * Carries the header data of one capital plan: its identifiers, company and department names, plan
 * month and end day, type, requested total, status and remarks. It is the JSON body for such a
 * plan, with each field bound by its @JsonProperty name and null fields left out when serialized.
 * Every field can be set through a fluent method that returns the same instance, or through a
 * plain setter. No method checks or derives any value, so all fields may be null and the coded
 * fields accept any number. equals, hashCode and toString all cover the same twelve fields.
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
public class CapitalPlanDTO {

    /**
     * Every field starts as null and stays null until set, so a freshly built object serializes as
     * an empty JSON object under NON_NULL.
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
     * Held as free text; nothing here parses it or checks its format, so any string, including an
     * empty one, is kept as given.
     */
    @JsonProperty("planMonth")
    private String planMonth = null;

    /**
     * A Long whose unit and meaning are not fixed by any code in this class; it is stored and
     * compared as a plain number.
     */
    @JsonProperty("planEndDay")
    private Long planEndDay = null;

    /**
     * A boxed Integer, so it can be null, and no method limits it to the values listed on its
     * getter.
     */
    @JsonProperty("type")
    private Integer type = null;

    /**
     * Kept as a BigDecimal so the amount is held exactly and keeps the scale it arrived with; that
     * scale also takes part in equals.
     */
    @JsonProperty("totalAmount")
    private BigDecimal totalAmount = null;

    /**
     * Like type, a nullable Integer that no method limits to the listed codes, and no method
     * enforces any order of changes between statuses.
     */
    @JsonProperty("status")
    private Integer status = null;

    @JsonProperty("comments")
    private String comments = null;

    /**
     * Returns this so several fields can be set in one chained expression, for example new
     * CapitalPlanDTO().id(1L).status(0); every other fluent method below follows the same pattern.
     */
    @JsonIgnore
    public CapitalPlanDTO id(Long id) {
        this.id = id;
        return this;
    }

    /**
     * 资金计划Id
     *
     * @return id
     **/
    @ApiModelProperty("资金计划Id")

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @JsonIgnore
    public CapitalPlanDTO department(String department) {
        this.department = department;
        return this;
    }

    /**
     * 部门名称
     *
     * @return department
     **/
    @ApiModelProperty("部门名称")

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    @JsonIgnore
    public CapitalPlanDTO companyId(Long companyId) {
        this.companyId = companyId;
        return this;
    }

    /**
     * 公司Id
     *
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
    public CapitalPlanDTO companyOrgId(Long companyOrgId) {
        this.companyOrgId = companyOrgId;
        return this;
    }

    /**
     * 公司组织ID
     *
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
    public CapitalPlanDTO departmentId(Long departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    /**
     * 部门Id
     *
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
    public CapitalPlanDTO companyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    /**
     * 公司名称
     *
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
    public CapitalPlanDTO planMonth(String planMonth) {
        this.planMonth = planMonth;
        return this;
    }

    /**
     * 计划月份
     *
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
    public CapitalPlanDTO planEndDay(Long planEndDay) {
        this.planEndDay = planEndDay;
        return this;
    }

    /**
     * 计划截至日
     *
     * @return planEndDay
     **/
    @ApiModelProperty("计划截至日")

    public Long getPlanEndDay() {
        return planEndDay;
    }

    public void setPlanEndDay(Long planEndDay) {
        this.planEndDay = planEndDay;
    }

    /**
     * Stores the value as given with no range check, so a value such as 7 is kept and serialized
     * unchanged.
     */
    @JsonIgnore
    public CapitalPlanDTO type(Integer type) {
        this.type = type;
        return this;
    }

    /**
     * 计划类型 0 标准 1 超额
     *
     * @return type
     **/
    @ApiModelProperty("计划类型 0 标准 1 超额")

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @JsonIgnore
    public CapitalPlanDTO totalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
        return this;
    }

    /**
     * 申请总额
     *
     * @return totalAmount
     **/
    @ApiModelProperty("申请总额")

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Only assigns the field; a move from one status to another is not validated here.
     */
    @JsonIgnore
    public CapitalPlanDTO status(Integer status) {
        this.status = status;
        return this;
    }

    /**
     * 状态 0 编制中 1 待调整 2 待提交 3 审批中 4 审批否决 5 审批通过
     *
     * @return status
     **/
    @ApiModelProperty("状态 0 编制中 1 待调整 2 待提交 3 审批中 4 审批否决 5 审批通过")

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @JsonIgnore
    public CapitalPlanDTO comments(String comments) {
        this.comments = comments;
        return this;
    }

    /**
     * 备注
     *
     * @return comments
     **/
    @ApiModelProperty("备注")

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass instead of instanceof means an instance of a subclass never equals an
        // instance of this class, even if all fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CapitalPlanDTO capitalPlanDTO = (CapitalPlanDTO) o;
        // Compares all twelve fields null-safely through Objects.equals, so two objects with the
        // same fields left null are equal; totalAmount values 100 and 100.00 differ in scale and
        // make the objects unequal.
        return Objects.equals(this.id, capitalPlanDTO.id) &&
                Objects.equals(this.department, capitalPlanDTO.department) &&
                Objects.equals(this.companyId, capitalPlanDTO.companyId) &&
                Objects.equals(this.companyOrgId, capitalPlanDTO.companyOrgId) &&
                Objects.equals(this.departmentId, capitalPlanDTO.departmentId) &&
                Objects.equals(this.companyName, capitalPlanDTO.companyName) &&
                Objects.equals(this.planMonth, capitalPlanDTO.planMonth) &&
                Objects.equals(this.planEndDay, capitalPlanDTO.planEndDay) &&
                Objects.equals(this.type, capitalPlanDTO.type) &&
                Objects.equals(this.totalAmount, capitalPlanDTO.totalAmount) &&
                Objects.equals(this.status, capitalPlanDTO.status) &&
                Objects.equals(this.comments, capitalPlanDTO.comments);
    }

    @Override
    public int hashCode() {
        // Uses the same twelve fields as equals, so objects that are equal always produce the same
        // hash, and objects whose fields are all null hash alike.
        return Objects.hash(id, department, companyId, companyOrgId, departmentId, companyName, planMonth, planEndDay, type, totalAmount, status, comments);
    }


    @Override
    public String toString() {
        // Builds one line per field, labelled with the field name and indented four spaces,
        // between an opening class line and a closing brace.
        StringBuilder sb = new StringBuilder();
        sb.append("class CapitalPlanDTO {\n");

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
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        sb.append("    comments: ").append(toIndentedString(comments)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // A value whose text contains line breaks gets four extra spaces after each break, so its
        // later lines stay under its label; a null field prints as null.
        return o.toString().replace("\n", "\n    ");
    }
}
