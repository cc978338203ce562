// Stand-in for the maker's sign-in library: the kinds of signed-in caller and the name of their token.
package com.calnelor.tenantsecurity.domain;

public enum UserType {

    USER("Xforce-Saas-Token");

    private final String tokenKey;

    UserType(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    /**
     * Name of the cookie, header and request parameter that carry the token.
     */
    public String tokenKey() {
        return tokenKey;
    }
}
