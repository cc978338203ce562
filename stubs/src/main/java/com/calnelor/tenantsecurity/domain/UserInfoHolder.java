// Stand-in for the maker's sign-in library: the user bound to the current request thread.
package com.calnelor.tenantsecurity.domain;

public final class UserInfoHolder {

    private static final ThreadLocal<IAuthorizedUser> USER = new ThreadLocal<>();

    private UserInfoHolder() {
    }

    /**
     * Null when no user is bound to this thread.
     */
    public static IAuthorizedUser get() {
        return USER.get();
    }

    public static void set(IAuthorizedUser user) {
        USER.set(user);
    }

    public static void clear() {
        USER.remove();
    }
}
