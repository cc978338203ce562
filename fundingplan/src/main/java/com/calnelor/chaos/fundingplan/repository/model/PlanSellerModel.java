/*
 * Holds one plan_seller record as mutable fields with getters and setters that store and return
 * values as given, without checks or defaults. Nothing here derives the amount fields from one
 * another, so keeping them consistent is up to the code that sets them; every field starts null.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of table plan_seller. The id comes from BaseEntity.
 */
public class PlanSellerModel extends BaseEntity {
    /**
     * Fixed serialization version, so Java serialization does not compute one from the class
     * layout, and changing fields keeps this number.
     */
    private static final long serialVersionUID = 1L;

    private String comments;
    /**
     * Boxed Long, null until set. Use equals to compare two values, because == compares references
     * and breaks for values outside the range that Long.valueOf caches.
     */
    private Long planId;
    private String sellerTaxNo;
    private String sellerNo;
    private String planSellerNo;
    /**
     * BigDecimal keeps its scale: equals sees 50.0 and 50.00 as different, while compareTo returns
     * 0 for them.
     */
    private BigDecimal payEndAmount;
    private BigDecimal payRemainAmount;
    private BigDecimal prePayAmount;
    private BigDecimal receiveAmount;
    /**
     * Boxed Integer, as is fundPurpose; an unset value is null, and unboxing it to int throws a
     * NullPointerException.
     */
    private Integer payWay;
    /**
     * Stored independently of the pay amounts above; no setter here updates any other field.
     */
    private BigDecimal planAmount;
    private Integer fundPurpose;
    private Long executorUserId;
    private String executorUsername;
    private String business;
    private Date createTime;
    private Date updateTime;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public String getSellerTaxNo() {
        return sellerTaxNo;
    }

    public void setSellerTaxNo(String sellerTaxNo) {
        this.sellerTaxNo = sellerTaxNo;
    }

    public String getSellerNo() {
        return sellerNo;
    }

    public void setSellerNo(String sellerNo) {
        this.sellerNo = sellerNo;
    }

    public String getPlanSellerNo() {
        return planSellerNo;
    }

    public void setPlanSellerNo(String planSellerNo) {
        this.planSellerNo = planSellerNo;
    }

    public BigDecimal getPayEndAmount() {
        return payEndAmount;
    }

    public void setPayEndAmount(BigDecimal payEndAmount) {
        this.payEndAmount = payEndAmount;
    }

    public BigDecimal getPayRemainAmount() {
        return payRemainAmount;
    }

    public void setPayRemainAmount(BigDecimal payRemainAmount) {
        this.payRemainAmount = payRemainAmount;
    }

    public BigDecimal getPrePayAmount() {
        return prePayAmount;
    }

    public void setPrePayAmount(BigDecimal prePayAmount) {
        this.prePayAmount = prePayAmount;
    }

    public BigDecimal getReceiveAmount() {
        return receiveAmount;
    }

    public void setReceiveAmount(BigDecimal receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }

    public BigDecimal getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(BigDecimal planAmount) {
        this.planAmount = planAmount;
    }

    public Integer getFundPurpose() {
        return fundPurpose;
    }

    public void setFundPurpose(Integer fundPurpose) {
        this.fundPurpose = fundPurpose;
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

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public Date getCreateTime() {
        // Returns the stored Date instance itself, so a caller mutating it also changes this
        // model's value.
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
