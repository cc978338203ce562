/*
 * Holds one plan_info row as a plain bean: each getter returns its field and each setter stores
 * the given value as is, with no checks, defaults or links between fields. Any rule about plan
 * amounts, status or dates therefore lives in the code that fills or reads this model.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of table plan_info. The id comes from BaseEntity.
 */
public class PlanInfoModel extends BaseEntity {
    /**
     * Fixed so that Java serialization keeps the same class id when fields are added or removed,
     * rather than one computed from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * totalAmount and submitAmount are BigDecimal, so they keep exact decimal digits. Nothing here
     * keeps submitAmount within totalAmount or checks the sign of either.
     */
    private BigDecimal totalAmount;
    /**
     * Every field uses a wrapper type, so each starts null and stays null until set; callers that
     * unbox tenantId, status or type must handle null.
     */
    private Long tenantId;
    private String companyName;
    private Long companyOrgId;
    private String companyTaxNo;
    private String planNo;
    private String comments;
    private Long userId;
    private String username;
    private Date planEndDay;
    private BigDecimal submitAmount;
    /**
     * status and type are stored as bare integers; this class does not define what any value
     * means.
     */
    private Integer status;
    private Long departmentId;
    private String department;
    private Long companyId;
    /**
     * planMonth is free text and its format is not checked here, so code that compares months must
     * agree on one format itself.
     */
    private String planMonth;
    private Integer type;
    private Date createTime;
    private Date updateTime;

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getCompanyOrgId() {
        return companyOrgId;
    }

    public void setCompanyOrgId(Long companyOrgId) {
        this.companyOrgId = companyOrgId;
    }

    public String getCompanyTaxNo() {
        return companyTaxNo;
    }

    public void setCompanyTaxNo(String companyTaxNo) {
        this.companyTaxNo = companyTaxNo;
    }

    public String getPlanNo() {
        return planNo;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The returned Date is the object held in the field, not a copy, so changing it through the
     * getter also changes this model; the same holds for createTime and updateTime.
     */
    public Date getPlanEndDay() {
        return planEndDay;
    }

    public void setPlanEndDay(Date planEndDay) {
        this.planEndDay = planEndDay;
    }

    public BigDecimal getSubmitAmount() {
        return submitAmount;
    }

    public void setSubmitAmount(BigDecimal submitAmount) {
        this.submitAmount = submitAmount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getPlanMonth() {
        return planMonth;
    }

    public void setPlanMonth(String planMonth) {
        this.planMonth = planMonth;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
