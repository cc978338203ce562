/*
 * Carries one plan_invoice_details_change row as a bean whose getters and setters only read and
 * write their fields, with no checks or derived values. It shares planId, invoiceId, payWay,
 * sellerNo, sellerTaxNo and originalPayWay with PlanInvoiceDetailsModel and adds planInitAmount
 * and adjustAmount.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of table plan_invoice_details_change. The id comes from BaseEntity.
 */
public class PlanInvoiceDetailsChangeModel extends BaseEntity {
    /**
     * Kept fixed so that serialized forms keep one class id as the fields change.
     */
    private static final long serialVersionUID = 1L;

    private Integer payWay;
    /**
     * Nothing here ties planAmount to planInitAmount and adjustAmount; each of the three is stored
     * exactly as set.
     */
    private BigDecimal planInitAmount;
    private BigDecimal adjustAmount;
    private Long planId;
    private Long invoiceId;
    private String sellerNo;
    private BigDecimal planAmount;
    private String sellerTaxNo;
    /**
     * payWay and originalPayWay are stored separately; setting payWay leaves originalPayWay as it
     * was.
     */
    private Integer originalPayWay;
    private Date createTime;
    /**
     * This class adds no equals or hashCode, so any value comparison comes from BaseEntity or
     * Object.
     */
    private Date updateTime;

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

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getSellerNo() {
        return sellerNo;
    }

    public void setSellerNo(String sellerNo) {
        this.sellerNo = sellerNo;
    }

    public BigDecimal getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(BigDecimal planAmount) {
        this.planAmount = planAmount;
    }

    public String getSellerTaxNo() {
        return sellerTaxNo;
    }

    public void setSellerTaxNo(String sellerTaxNo) {
        this.sellerTaxNo = sellerTaxNo;
    }

    public Integer getOriginalPayWay() {
        return originalPayWay;
    }

    public void setOriginalPayWay(Integer originalPayWay) {
        this.originalPayWay = originalPayWay;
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
