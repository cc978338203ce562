/*
 * Copies the current user from UserInfoHolder, and the MDC trace id when asked, into the
 * ThreadLocalManager map so other threads can read them. get() prefers the live UserInfoHolder
 * user and falls back to the copied entry. getTraceId() reads only the copied map.
 */
package com.calnelor.chaos.fundingplan.common.thread;

import com.google.common.collect.Maps;
import com.calnelor.tenantsecurity.domain.IAuthorizedUser;
import com.calnelor.tenantsecurity.domain.UserInfoHolder;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/**
 * 用户信息持重器
 */
public final class UserHolder {

    private static final Logger log = LoggerFactory.getLogger(UserHolder.class);

    /**
     * Map key under which the copied user is stored.
     */
    private static final String USER = "UserHolder";

    public static void copy() {
        copy(false);
    }

    /**
     * An existing context map is updated in place; a new map is stored when a user is
     * present or a trace id is copied.
     */
    public static void copy(boolean hasTraceId) {
        Map contextMap;
        if (ThreadLocalManager.available()) {
            contextMap = ThreadLocalManager.get();
        } else {
            contextMap = Maps.newHashMap();
        }

        // With no user and no trace id requested, a newly created map is never stored, so the
        // thread keeps no context.
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        if (null != authorizedUser) {
            contextMap.put(USER, authorizedUser);
            ThreadLocalManager.put(contextMap);
        }
        if (hasTraceId) {
            try {
                // When MDC holds no traceId, a null value is stored under the key.
                contextMap.put("traceId", MDC.get("traceId"));
                ThreadLocalManager.put(contextMap);
            } catch (Exception e) {
                log.error("拷贝 MDC traceId失败: {}", e);
            }
        }
    }

    public static String getTraceId() {
        try {
            Map contextMap = ThreadLocalManager.get();
            // A missing map or a missing traceId throws NullPointerException here; it is caught
            // and logged, and null is returned.
            return contextMap.get("traceId").toString();
        } catch (Exception e) {
            log.error("获取 MDC traceId失败: {}", e);
        }
        return null;
    }

    public static IAuthorizedUser get() {
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        if (null != authorizedUser) {
            return authorizedUser;
        }
        Map contextMap = ThreadLocalManager.get();
        if (contextMap == null || contextMap.get(USER) == null) {
            return null;
        }
        return (IAuthorizedUser) contextMap.get(USER);
    }
}
