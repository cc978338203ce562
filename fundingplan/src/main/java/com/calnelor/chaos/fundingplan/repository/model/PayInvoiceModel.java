/*
 * Holds the values of one invoice payment record for the mapper and its callers, through plain
 * getters and setters with no checks, defaults or conversions. The seller and purchaser sides each
 * carry tenant, company and org ids plus a tax number, name and number. PayInvoiceExample's
 * conditions map to these fields by column, such as purchaserTenantId to purchaser_tenant_id.
 * Every field is a wrapper type or reference, so null means unset, and no field is derived from
 * another: freezeAmount, amountWithTax and cancelAmount are each kept on their own.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of table pay_invoice. The id comes from BaseEntity.
 */
public class PayInvoiceModel extends BaseEntity {
    /**
     * Fixed serialization version; Java compares it on deserialization, so changing it rejects
     * data written with the old value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * BigDecimal keeps amounts exact. Its equals also compares scale, so 1.0 and 1.00 are unequal
     * there, while compareTo treats them as equal.
     */
    private BigDecimal freezeAmount;
    private String invoiceCode;
    private String invoiceNo;
    private String businessNo;
    private Long sellerTenantId;
    private Long sellerCompanyId;
    private Long sellerOrgId;
    private String sellerTaxNo;
    private String sellerName;
    private Long purchaserTenantId;
    private Long purchaserCompanyId;
    private Long purchaserOrgId;
    private String purchaserName;
    private String purchaserTaxNo;
    /**
     * Kept as a String, unlike payDate, so no date parsing or format check happens here, and
     * PayInvoiceExample has no range condition on it.
     */
    private String paperDrewDate;
    private BigDecimal amountWithTax;
    private String purchaserNo;
    private String sellerNo;
    private String business;
    /**
     * Integer code with no range check; PayInvoiceExample matches it only by equality.
     */
    private Integer payWay;
    private String department;
    /**
     * Stored separately from department. PayInvoiceExample filters the name with like and the id
     * by equality or in, and nothing here keeps the two in step.
     */
    private Long departmentId;
    /**
     * Backs PayInvoiceExample's pay_date conditions. Date is mutable, and the setter keeps the
     * caller's instance.
     */
    private Date payDate;
    /**
     * PayInvoiceExample matches it only through in with a list.
     */
    private String sapVoucher;
    /**
     * Filtered by andCancelAmountNotEqualTo, which in SQL never matches a row whose column is
     * NULL.
     */
    private BigDecimal cancelAmount;
    private String source;
    /**
     * Integer code matched by equality in PayInvoiceExample; there is no range check here.
     */
    private Integer status;
    private Date createTime;
    private Date updateTime;

    public BigDecimal getFreezeAmount() {
        return freezeAmount;
    }

    public void setFreezeAmount(BigDecimal freezeAmount) {
        this.freezeAmount = freezeAmount;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public Long getSellerTenantId() {
        return sellerTenantId;
    }

    public void setSellerTenantId(Long sellerTenantId) {
        this.sellerTenantId = sellerTenantId;
    }

    public Long getSellerCompanyId() {
        return sellerCompanyId;
    }

    public void setSellerCompanyId(Long sellerCompanyId) {
        this.sellerCompanyId = sellerCompanyId;
    }

    public Long getSellerOrgId() {
        return sellerOrgId;
    }

    public void setSellerOrgId(Long sellerOrgId) {
        this.sellerOrgId = sellerOrgId;
    }

    public String getSellerTaxNo() {
        return sellerTaxNo;
    }

    public void setSellerTaxNo(String sellerTaxNo) {
        this.sellerTaxNo = sellerTaxNo;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public Long getPurchaserTenantId() {
        return purchaserTenantId;
    }

    public void setPurchaserTenantId(Long purchaserTenantId) {
        this.purchaserTenantId = purchaserTenantId;
    }

    public Long getPurchaserCompanyId() {
        return purchaserCompanyId;
    }

    public void setPurchaserCompanyId(Long purchaserCompanyId) {
        this.purchaserCompanyId = purchaserCompanyId;
    }

    public Long getPurchaserOrgId() {
        return purchaserOrgId;
    }

    public void setPurchaserOrgId(Long purchaserOrgId) {
        this.purchaserOrgId = purchaserOrgId;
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

    public String getPaperDrewDate() {
        return paperDrewDate;
    }

    public void setPaperDrewDate(String paperDrewDate) {
        this.paperDrewDate = paperDrewDate;
    }

    public BigDecimal getAmountWithTax() {
        return amountWithTax;
    }

    public void setAmountWithTax(BigDecimal amountWithTax) {
        this.amountWithTax = amountWithTax;
    }

    public String getPurchaserNo() {
        return purchaserNo;
    }

    public void setPurchaserNo(String purchaserNo) {
        this.purchaserNo = purchaserNo;
    }

    public String getSellerNo() {
        return sellerNo;
    }

    public void setSellerNo(String sellerNo) {
        this.sellerNo = sellerNo;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public Date getPayDate() {
        return payDate;
    }

    public void setPayDate(Date payDate) {
        this.payDate = payDate;
    }

    public String getSapVoucher() {
        return sapVoucher;
    }

    public void setSapVoucher(String sapVoucher) {
        this.sapVoucher = sapVoucher;
    }

    public BigDecimal getCancelAmount() {
        return cancelAmount;
    }

    public void setCancelAmount(BigDecimal cancelAmount) {
        this.cancelAmount = cancelAmount;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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
