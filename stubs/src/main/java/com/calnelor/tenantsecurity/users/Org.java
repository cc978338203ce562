// Stand-in for the maker's sign-in library: an org read from the users file.
package com.calnelor.tenantsecurity.users;

import com.calnelor.tenantsecurity.domain.IOrg;

import lombok.Data;

@Data
public class Org implements IOrg {

    private Long orgId;

    private Long parentId;

    private String parentIds;

    private Long companyId;

    private String orgName;

    private String orgCode;

    private long tenantId;
}
