/*
 * Copies the caller's user token onto every outgoing Feign request. It takes the token from the
 * current servlet request, checking its cookie, then its header, then its request parameter, all
 * under the same key. The header is always set, even when no token is found.
 */
package com.calnelor.chaos.fundingplan.client.feign;

import com.calnelor.tenantsecurity.domain.UserType;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.util.WebUtils;

/**
 * auth拦截器，请求转发时把auth带上
 */
@Component
public class AuthInterceptor implements RequestInterceptor {

    private static final Logger log = LoggerFactory.getLogger(AuthInterceptor.class);

    @Override
    public void apply(RequestTemplate requestTemplate) {
        String token = null;
        // RequestContextHolder gives null on a thread with no bound web request, such as an async
        // task, so the token then stays null.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (attributes != null) {
            HttpServletRequest request = attributes.getRequest();
            Cookie tokenCookie = WebUtils.getCookie(request, UserType.USER.tokenKey());
            // A present cookie wins even if its value is blank; header and parameter are read only
            // when the cookie is absent.
            if (tokenCookie != null) {
                token = tokenCookie.getValue();
            } else {
                token = request.getHeader(UserType.USER.tokenKey());
                // The parameter is the fallback when the header is missing or only whitespace.
                if (StringUtils.isBlank(token)) {
                    token = WebUtils.findParameterValue(request, UserType.USER.tokenKey());
                }
            }
        }
        // Set unconditionally, so the outgoing request gets whatever was found, possibly null.
        requestTemplate.header(UserType.USER.tokenKey(), token);
    }

}
