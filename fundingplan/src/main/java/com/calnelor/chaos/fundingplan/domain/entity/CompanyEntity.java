/*
 * Pairs a tenant id and a tenant-security company with that company's department entities. toFlat
 * copies the company-level data onto every department, so each department can stand alone in a
 * flat list. toString prints the company and its department org ids and names for readable logs.
 */
package com.calnelor.chaos.fundingplan.domain.entity;

import com.calnelor.tenantsecurity.domain.ICompany;

import java.util.Collections;
import java.util.List;

import lombok.Data;

@Data
public class CompanyEntity {

    private long tenantId;

    private ICompany company;

    /**
     * Starts as an immutable empty list, so toString and toFlat iterate nothing until a setter
     * assigns departments.
     */
    private List<DepartmentEntity> deparments = Collections.emptyList();

    /**
     * Replaces Lombok's toString. It dereferences company and each department's org, so a null
     * company or org throws NullPointerException.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("companyInfo:");
        sb.append(" orgId:" + company.getOrgId());
        sb.append(" companyId:" + company.getCompanyId());
        sb.append(" companyName:" + company.getCompanyName());
        sb.append(" taxNo:" + company.getTaxNum());
        sb.append(System.lineSeparator());
        sb.append("deparments:");
        for (DepartmentEntity org : deparments) {
            sb.append(" depOrgId:" + org.getOrg().getOrgId());
            sb.append(" name:" + org.getOrg().getOrgName());
        }
        return sb.toString();
    }

    /**
     * Mutates the departments in place and returns that same list object rather than a copy.
     */
    public List<DepartmentEntity> toFlat(boolean withCompany) {
        deparments.forEach(dep -> {
            dep.setTenantId(tenantId);
            dep.setCompanyId(company.getCompanyId());
            dep.setCompanyOrgId(company.getOrgId());
            dep.setCompanyName(company.getCompanyName());
            dep.setCompanyTaxNo(company.getTaxNum());
            dep.setCompanyCode(company.getOrgCode());
            // The department-level fields are read from each department's own org, not from the
            // company.
            dep.setDepartmentName(dep.getOrg().getOrgName());
            dep.setDepartmentOrgId(dep.getOrg().getOrgId());
            dep.setDepartmentCode(dep.getOrg().getOrgCode());
        });
        return deparments;
    }
}
