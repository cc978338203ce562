// Stand-in for the maker's sign-in library: binds the user of the request's token to the request thread.
package com.calnelor.tenantsecurity.config;

import com.calnelor.tenantsecurity.annotation.WithoutAuth;
import com.calnelor.tenantsecurity.domain.IAuthorizedUser;
import com.calnelor.tenantsecurity.domain.UserInfoHolder;
import com.calnelor.tenantsecurity.domain.UserType;
import com.calnelor.tenantsecurity.users.UsersFile;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.util.StringUtils;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.util.WebUtils;

/**
 * The token is read from the cookie, else the header, else the request parameter named
 * {@code UserType.USER.tokenKey()}. A controller method of the application (a handler under
 * com.calnelor) answers 401 to a request without a known token unless it carries
 * {@link WithoutAuth}; other handlers (static resources, API docs, the error page) pass.
 */
public class TokenInterceptor implements HandlerInterceptor {

    private static final String GUARDED_PACKAGE = "com.calnelor.";

    private final UsersFile usersFile;

    public TokenInterceptor(UsersFile usersFile) {
        this.usersFile = usersFile;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        IAuthorizedUser user = usersFile.findByToken(token(request));
        if (user != null) {
            UserInfoHolder.set(user);
            return true;
        }
        if (handler instanceof HandlerMethod) {
            HandlerMethod handlerMethod = (HandlerMethod) handler;
            if (handlerMethod.getBeanType().getName().startsWith(GUARDED_PACKAGE)
                    && !handlerMethod.hasMethodAnnotation(WithoutAuth.class)) {
                response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
                return false;
            }
        }
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        UserInfoHolder.clear();
    }

    private String token(HttpServletRequest request) {
        String tokenKey = UserType.USER.tokenKey();
        Cookie cookie = WebUtils.getCookie(request, tokenKey);
        if (cookie != null) {
            return cookie.getValue();
        }
        String token = request.getHeader(tokenKey);
        if (StringUtils.hasText(token)) {
            return token;
        }
        return request.getParameter(tokenKey);
    }
}
