/*
 * Holds one plan_pkg_change record as plain mutable fields, each read and written only through its
 * own getter and setter, with no checks, conversion or defaults. Every field starts null until
 * set, and nothing here ties one field to another, so any agreement between values is left to the
 * code that fills the model.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of table plan_pkg_change. The id comes from BaseEntity.
 */
public class PlanPkgChangeModel extends BaseEntity {
    /**
     * Fixed value, so Java serialization compares this number rather than one computed from the
     * class shape; adding or removing fields leaves it unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String names;
    /**
     * Boxed Integer, so an unset value is null, and unboxing it into an int throws a
     * NullPointerException.
     */
    private Integer payWay;
    private BigDecimal planInitAmount;
    /**
     * BigDecimal keeps its scale, so equals treats 5.0 and 5.00 as different, while compareTo
     * returns 0 for that pair; compare amounts with compareTo.
     */
    private BigDecimal adjustAmount;
    private Integer operation;
    private String business;
    private String comments;
    private Long userId;
    private String pkgNo;
    private Long planId;
    private Date createTime;
    private Date updateTime;

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }

    public BigDecimal getPlanInitAmount() {
        return planInitAmount;
    }

    public void setPlanInitAmount(BigDecimal planInitAmount) {
        this.planInitAmount = planInitAmount;
    }

    public BigDecimal getAdjustAmount() {
        return adjustAmount;
    }

    public void setAdjustAmount(BigDecimal adjustAmount) {
        this.adjustAmount = adjustAmount;
    }

    public Integer getOperation() {
        return operation;
    }

    public void setOperation(Integer operation) {
        this.operation = operation;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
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

    public String getPkgNo() {
        return pkgNo;
    }

    public void setPkgNo(String pkgNo) {
        this.pkgNo = pkgNo;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored Date object itself, so changing it through setTime also changes this
     * model.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
