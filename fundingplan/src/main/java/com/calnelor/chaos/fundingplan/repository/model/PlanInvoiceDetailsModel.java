/*
 * Carries one plan_invoice_details row and defines value equality over it. equals and hashCode
 * both use the id and all nine fields, so two rows read separately count as equal only when every
 * stored value matches.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

/**
 * One row of table plan_invoice_details. The id comes from BaseEntity.
 */
public class PlanInvoiceDetailsModel extends BaseEntity {
    private static final long serialVersionUID = 1L;

    private Long planId;
    private Long invoiceId;
    private BigDecimal planAmount;
    private Integer payWay;
    private String sellerTaxNo;
    private String sellerNo;
    private Integer originalPayWay;
    private Date createTime;
    private Date updateTime;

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

    public BigDecimal getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(BigDecimal planAmount) {
        this.planAmount = planAmount;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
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

    /** Same row, same values: callers compare rows read by different queries (List.contains). */
    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        // getClass is used rather than instanceof, so an instance of a subclass never equals a
        // PlanInvoiceDetailsModel, even with the same values.
        if (that == null || getClass() != that.getClass()) {
            return false;
        }
        PlanInvoiceDetailsModel other = (PlanInvoiceDetailsModel) that;
        // planAmount is compared with BigDecimal.equals, which also compares scale: 10.0 and 10.00
        // are unequal here, so the same amount read with a different scale fails a List.contains
        // match. Dates compare by their millisecond value.
        return Objects.equals(getId(), other.getId()) && Objects.equals(planId, other.planId)
                && Objects.equals(invoiceId, other.invoiceId) && Objects.equals(planAmount, other.planAmount)
                && Objects.equals(payWay, other.payWay) && Objects.equals(sellerTaxNo, other.sellerTaxNo)
                && Objects.equals(sellerNo, other.sellerNo) && Objects.equals(originalPayWay, other.originalPayWay)
                && Objects.equals(createTime, other.createTime) && Objects.equals(updateTime, other.updateTime);
    }

    @Override
    public int hashCode() {
        // Uses the same ten values as equals, so equal rows hash alike, and Objects.hash accepts
        // nulls. If a field changes after the model is put into a hash set or used as a map key,
        // its hash changes and the entry can no longer be found.
        return Objects.hash(getId(), planId, invoiceId, planAmount, payWay, sellerTaxNo, sellerNo, originalPayWay,
                createTime, updateTime);
    }
}
