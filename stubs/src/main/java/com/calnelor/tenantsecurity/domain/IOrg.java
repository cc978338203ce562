// Stand-in for the maker's sign-in library: an org (company or department) of the signed-in user.
package com.calnelor.tenantsecurity.domain;

public interface IOrg {

    Long getOrgId();

    Long getParentId();

    /**
     * Ancestor path, e.g. "#1/100/201|" for department 201 of company org 100.
     */
    String getParentIds();

    /**
     * Set for a company org; null for a department.
     */
    Long getCompanyId();

    String getOrgName();

    String getOrgCode();

    long getTenantId();
}
