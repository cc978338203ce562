/*
 * Holds one plan_pkg record as mutable fields whose getters and setters store and return values
 * unchanged, without validation. All fields start null, and this class does not decide which of
 * them must be set before a save; that is left to the code that fills it.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of table plan_pkg. The id comes from BaseEntity.
 */
public class PlanPkgModel extends BaseEntity {
    /**
     * Explicit version, so Java serialization does not compute one from the field layout; the
     * number stays the same when fields change.
     */
    private static final long serialVersionUID = 1L;

    private Integer payWay;
    /**
     * Boxed Long, so a record without this value leaves it null, and code that unboxes it to long
     * must check for null first.
     */
    private Long executorUserId;
    private String executorUsername;
    private String pkgNo;
    private Long planId;
    private Long userId;
    private String business;
    /**
     * Keeps its BigDecimal scale, so equals fails for 10.0 against 10.00, while compareTo returns
     * 0.
     */
    private BigDecimal totalAmount;
    private String comments;
    private Date createTime;
    private Date updateTime;

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }

    public Long getExecutorUserId() {
        return executorUserId;
    }

    public void setExecutorUserId(Long executorUserId) {
        this.executorUserId = executorUserId;
    }

    public String getExecutorUsername() {
        return executorUsername;
    }

    public void setExecutorUsername(String executorUsername) {
        this.executorUsername = executorUsername;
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        // Hands back the same Date instance that was stored, so a caller that mutates it also
        // alters this model.
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
