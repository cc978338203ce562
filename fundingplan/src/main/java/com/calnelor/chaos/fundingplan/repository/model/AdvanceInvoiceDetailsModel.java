/*
 * Holds one link between an advance and an invoice: the amount and way of the cancel, who made it
 * and when. The accessors read and write fields directly with no checks.
 * AdvanceInvoiceDetailsExample can select such rows by advance ID, invoice ID or ID.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of table advance_invoice_details. The id comes from BaseEntity.
 */
public class AdvanceInvoiceDetailsModel extends BaseEntity {
    /**
     * Fixed serialization version, kept stable when fields change.
     */
    private static final long serialVersionUID = 1L;

    private Long advanceId;
    private Long invoiceId;
    /**
     * No scale or sign check; rounding is left to whoever sets it.
     */
    private BigDecimal cancelAmount;
    private Integer cancelWay;
    private Long userId;
    private String userName;
    private Date createTime;
    private Date updateTime;

    public Long getAdvanceId() {
        return advanceId;
    }

    public void setAdvanceId(Long advanceId) {
        this.advanceId = advanceId;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public BigDecimal getCancelAmount() {
        return cancelAmount;
    }

    public void setCancelAmount(BigDecimal cancelAmount) {
        this.cancelAmount = cancelAmount;
    }

    public Integer getCancelWay() {
        return cancelWay;
    }

    public void setCancelWay(Integer cancelWay) {
        this.cancelWay = cancelWay;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Keeps the caller's Date object itself, so later changes to that object show here too;
     * setUpdateTime does the same.
     */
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
