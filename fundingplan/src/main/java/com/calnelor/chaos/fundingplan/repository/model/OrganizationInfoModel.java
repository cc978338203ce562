/*
 * Holds the values of one organization record for the mapper and its callers, through plain
 * getters and setters with no checks or conversions. The tenant, company and org ids sit beside
 * the tax number, company number and name. OrganizationInfoExample filters on the string columns
 * but not on these ids. Wrapper types let null stand for an unset value.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * One row of table organization_info. The id comes from BaseEntity.
 */
public class OrganizationInfoModel extends BaseEntity {
    /**
     * Fixed serialization version; Java compares it on deserialization, so changing it rejects
     * data written with the old value.
     */
    private static final long serialVersionUID = 1L;

    private Long tenantId;
    private Long companyId;
    private Long orgId;
    private String taxNo;
    private String companyNo;
    private String companyName;
    /**
     * Kept apart from taxNo; OrganizationInfoExample can match it or test it for null on its own.
     */
    private String purchaserTaxNo;
    private Date createTime;
    private Date updateTime;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public void setPurchaserTaxNo(String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo;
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
