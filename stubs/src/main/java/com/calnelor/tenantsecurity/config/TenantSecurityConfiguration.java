// Stand-in for the maker's sign-in library: registers the token check on every MVC request.
package com.calnelor.tenantsecurity.config;

import com.calnelor.tenantsecurity.users.UsersFile;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class TenantSecurityConfiguration implements WebMvcConfigurer {

    private final UsersFile usersFile;

    public TenantSecurityConfiguration(UsersFile usersFile) {
        this.usersFile = usersFile;
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(new TokenInterceptor(usersFile));
    }
}
