// Stand-in for the maker's sign-in library: a company the signed-in user belongs to.
package com.calnelor.tenantsecurity.domain;

public interface ICompany {

    Long getOrgId();

    Long getCompanyId();

    String getCompanyName();

    String getTaxNum();

    String getOrgCode();
}
