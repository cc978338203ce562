/*
 * Carries one advance row between the mapper and the rest of the program: status and amounts,
 * seller and purchaser details, contract and department data, and timestamps. Every accessor reads
 * or writes its field directly, with no checks or conversion, so null, negative or inconsistent
 * values pass through as given. Several fields share names with the columns AdvanceExample filters
 * on, such as status, pay date, pay way and tenant.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of table advance. The id comes from BaseEntity.
 */
public class AdvanceModel extends BaseEntity {
    /**
     * A fixed serialization version, so adding a field does not by itself change the class's
     * serialized identity.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so null means unset; AdvanceExample's status <> filter also leaves out rows whose
     * status is null.
     */
    private Integer status;
    /**
     * BigDecimal equals counts scale: 12.5 and 12.50 are unequal by equals but equal by compareTo,
     * so compare amounts with compareTo.
     */
    private BigDecimal payAmount;
    private Long userId;
    /**
     * Held apart from payAmount and advanceAmount; nothing in this class ties the three amounts
     * together or checks one against another.
     */
    private BigDecimal cancelAmount;
    private Date finishPayTime;
    private Long companyId;
    private Long companyOrgId;
    private Long tenantId;
    private Date cancelDate;
    /**
     * AdvanceExample's pay date conditions are inclusive at both ends, so a payDate equal to a
     * bound is selected.
     */
    private Date payDate;
    /**
     * AdvanceExample matches advance_no by equality, so lookups need the exact number.
     */
    private String advanceNo;
    /**
     * Filterable by a single value or an in-list in AdvanceExample; a null value cannot be used as
     * a filter there.
     */
    private String sellerTaxNo;
    private String purchaserTaxNo;
    private Long departmentId;
    private BigDecimal advanceAmount;
    /**
     * AdvanceExample's like filter on seller_name binds the text unchanged, so partial matches
     * need % in the value.
     */
    private String sellerName;
    private String purchaserName;
    private String contractNo;
    /**
     * Boxed; null means unset, and AdvanceExample refuses a null pay way value when filtering.
     */
    private Integer payWay;
    /**
     * AdvanceExample selects by sets of seller numbers through an in-list condition.
     */
    private String sellerNo;
    private BigDecimal contractAmount;
    private String department;
    private String sellerAddress;
    private String sellerTel;
    private String purchaserAddress;
    private String purchaserTel;
    private Date createTime;
    private Date updateTime;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public BigDecimal getCancelAmount() {
        return cancelAmount;
    }

    public void setCancelAmount(BigDecimal cancelAmount) {
        this.cancelAmount = cancelAmount;
    }

    public Date getFinishPayTime() {
        return finishPayTime;
    }

    public void setFinishPayTime(Date finishPayTime) {
        this.finishPayTime = finishPayTime;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getCompanyOrgId() {
        return companyOrgId;
    }

    public void setCompanyOrgId(Long companyOrgId) {
        this.companyOrgId = companyOrgId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Date getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(Date cancelDate) {
        this.cancelDate = cancelDate;
    }

    public Date getPayDate() {
        return payDate;
    }

    /**
     * Stores the caller's Date object itself, and getPayDate returns that same object, so changing
     * it later changes this model too; the other Date fields behave alike.
     */
    public void setPayDate(Date payDate) {
        this.payDate = payDate;
    }

    public String getAdvanceNo() {
        return advanceNo;
    }

    public void setAdvanceNo(String advanceNo) {
        this.advanceNo = advanceNo;
    }

    public String getSellerTaxNo() {
        return sellerTaxNo;
    }

    public void setSellerTaxNo(String sellerTaxNo) {
        this.sellerTaxNo = sellerTaxNo;
    }

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public void setPurchaserTaxNo(String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public BigDecimal getAdvanceAmount() {
        return advanceAmount;
    }

    public void setAdvanceAmount(BigDecimal advanceAmount) {
        this.advanceAmount = advanceAmount;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }

    public String getSellerNo() {
        return sellerNo;
    }

    public void setSellerNo(String sellerNo) {
        this.sellerNo = sellerNo;
    }

    public BigDecimal getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(BigDecimal contractAmount) {
        this.contractAmount = contractAmount;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public void setSellerAddress(String sellerAddress) {
        this.sellerAddress = sellerAddress;
    }

    public String getSellerTel() {
        return sellerTel;
    }

    public void setSellerTel(String sellerTel) {
        this.sellerTel = sellerTel;
    }

    public String getPurchaserAddress() {
        return purchaserAddress;
    }

    public void setPurchaserAddress(String purchaserAddress) {
        this.purchaserAddress = purchaserAddress;
    }

    public String getPurchaserTel() {
        return purchaserTel;
    }

    public void setPurchaserTel(String purchaserTel) {
        this.purchaserTel = purchaserTel;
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
