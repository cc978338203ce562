// Stand-in for the maker's sign-in library: asks for the user's extra data (orgs, companies...).
package com.calnelor.tenantsecurity.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The stand-in always fills the user's orgs and parent companies, so this marker changes nothing.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NeedExtraInfo {

    boolean orgs() default false;

    boolean resources() default false;

    boolean companies() default false;

    boolean parentCompanies() default false;

    boolean currentOrgs() default false;
}
