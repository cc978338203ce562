// Stand-in for the maker's sign-in library: a user of the users file, with its orgs and companies.
package com.calnelor.tenantsecurity.users;

import com.calnelor.tenantsecurity.domain.IAuthorizedUser;
import com.calnelor.tenantsecurity.domain.ICompany;
import com.calnelor.tenantsecurity.domain.IOrg;

import java.util.List;
import java.util.Set;

import lombok.Getter;

/**
 * Plain getters and no back references: the app serializes it with fastjson.
 */
@Getter
public class AuthorizedUser implements IAuthorizedUser {

    private final Long id;

    private final String username;

    private final long tenantId;

    private final Long accountId;

    private final List<IOrg> orgs;

    private final Set<ICompany> parentCompanies;

    public AuthorizedUser(Long id, String username, long tenantId, Long accountId, List<IOrg> orgs,
            Set<ICompany> parentCompanies) {
        this.id = id;
        this.username = username;
        this.tenantId = tenantId;
        this.accountId = accountId;
        this.orgs = orgs;
        this.parentCompanies = parentCompanies;
    }
}
