/*
 * Holds one bill record as nullable fields with plain getters and setters and no validation.
 * PlanPayBillExample can select these rows by bill_number or by pay_id, singly or as an IN list,
 * and can page them with offset and limit.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of table plan_pay_bill. The id comes from BaseEntity.
 */
public class PlanPayBillModel extends BaseEntity {
    private static final long serialVersionUID = 1L;

    private Long payId;
    /**
     * amount is a BigDecimal kept at whatever value and scale the caller set.
     */
    private BigDecimal amount;
    private String billNumber;
    /**
     * The Date getters return the stored Date objects themselves, so mutating a returned Date also
     * changes this model.
     */
    private Date billDate;
    private Date billEndDate;
    private Date createTime;
    private Date updateTime;

    public Long getPayId() {
        return payId;
    }

    public void setPayId(Long payId) {
        this.payId = payId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public Date getBillDate() {
        return billDate;
    }

    public void setBillDate(Date billDate) {
        this.billDate = billDate;
    }

    public Date getBillEndDate() {
        return billEndDate;
    }

    public void setBillEndDate(Date billEndDate) {
        this.billEndDate = billEndDate;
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
