// Stand-in for the maker's sign-in library: the signed-in user.
package com.calnelor.tenantsecurity.domain;

import java.util.List;
import java.util.Set;

public interface IAuthorizedUser {

    Long getId();

    String getUsername();

    long getTenantId();

    Long getAccountId();

    /**
     * Every org of the user: its company orgs and its department orgs.
     */
    List<IOrg> getOrgs();

    /**
     * The companies whose org is among the user's orgs.
     */
    Set<ICompany> getParentCompanies();
}
