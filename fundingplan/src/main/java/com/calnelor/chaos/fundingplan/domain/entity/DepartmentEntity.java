/*
 * Wraps a tenant-security org and whether it has child nodes; the company and department fields
 * stay at their defaults until CompanyEntity.toFlat fills them.
 */
package com.calnelor.chaos.fundingplan.domain.entity;

import com.calnelor.tenantsecurity.domain.IOrg;

import lombok.Data;

@Data
public class DepartmentEntity {

    private IOrg org;

    private long tenantId;
    private long companyId;
    private String companyTaxNo;
    private String companyName;
    private String companyCode;

    private long companyOrgId;
    private long departmentOrgId;
    private String departmentName;
    private String departmentCode;

    /**
     * 是否有子节点
     */
    private boolean hasChild;

    /**
     * The explicit constructor stops Lombok from adding a no-argument one, so both values are
     * needed to build an instance.
     */
    public DepartmentEntity(IOrg org, boolean hasChild) {
       this.org = org;
       this.hasChild = hasChild;
    }
}
