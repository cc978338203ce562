/*
 * Holds one invoice-details record as plain nullable fields with getters and setters and no logic.
 * PlanPayInvoiceDetailsExample can select these rows by invoice_id, by pay_id (singly or as an IN
 * list), by pkg_id or by seller_tax_no.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of table plan_pay_invoice_details. The id comes from BaseEntity.
 */
public class PlanPayInvoiceDetailsModel extends BaseEntity {
    /**
     * A fixed version number keeps Java serialization of this class compatible across field
     * changes until someone changes it by hand.
     */
    private static final long serialVersionUID = 1L;

    private Long payId;
    private Long pkgId;
    private String sellerTaxNo;
    private Long invoiceId;
    /**
     * payAmount is a BigDecimal, so its value and scale stay as the caller set them, with no
     * rounding here.
     */
    private BigDecimal payAmount;
    /**
     * createTime and updateTime are returned as the same Date objects that were stored, so
     * mutating a returned Date changes this model.
     */
    private Date createTime;
    private Date updateTime;

    public Long getPayId() {
        return payId;
    }

    public void setPayId(Long payId) {
        this.payId = payId;
    }

    public Long getPkgId() {
        return pkgId;
    }

    public void setPkgId(Long pkgId) {
        this.pkgId = pkgId;
    }

    public String getSellerTaxNo() {
        return sellerTaxNo;
    }

    public void setSellerTaxNo(String sellerTaxNo) {
        this.sellerTaxNo = sellerTaxNo;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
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
