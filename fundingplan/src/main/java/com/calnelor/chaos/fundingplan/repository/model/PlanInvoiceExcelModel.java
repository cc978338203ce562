/*
 * Holds one plan_invoice_excel row as a bean with plain getters and setters and no checks. Here
 * payWay is text and type is a Boolean, while the plan detail models keep payWay as an Integer, so
 * moving values between them needs a conversion this class does not do.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of table plan_invoice_excel. The id comes from BaseEntity.
 */
public class PlanInvoiceExcelModel extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * As a Boolean it has three states: true, false, and null when unset.
     */
    private Boolean type;
    private String purchaserName;
    private String purchaserTaxNo;
    private String sellerTaxNo;
    private String sellerNo;
    private String sellerName;
    private String department;
    /**
     * Kept as the text given, not as a number; no format or allowed values are checked here.
     */
    private String payWay;
    /**
     * The payDate getter returns the stored Date object itself, so changing that object changes
     * this model.
     */
    private Date payDate;
    /**
     * amountWithTax is BigDecimal, so its decimal digits are kept exactly; sign and scale are
     * stored as set.
     */
    private BigDecimal amountWithTax;
    private String business;

    public Boolean getType() {
        return type;
    }

    public void setType(Boolean type) {
        this.type = type;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public void setPurchaserTaxNo(String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo;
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

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public Date getPayDate() {
        return payDate;
    }

    public void setPayDate(Date payDate) {
        this.payDate = payDate;
    }

    public BigDecimal getAmountWithTax() {
        return amountWithTax;
    }

    public void setAmountWithTax(BigDecimal amountWithTax) {
        this.amountWithTax = amountWithTax;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }
}
