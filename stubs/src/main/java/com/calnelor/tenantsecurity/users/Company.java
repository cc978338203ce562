// Stand-in for the maker's sign-in library: a company read from the users file.
package com.calnelor.tenantsecurity.users;

import com.calnelor.tenantsecurity.domain.ICompany;

import lombok.Data;

@Data
public class Company implements ICompany {

    private Long orgId;

    private Long companyId;

    private String companyName;

    private String taxNum;

    private String orgCode;
}
