/*
 * Base task that carries the caller's context to another thread. The constructor stores the user
 * and trace id through UserHolder; run() puts the trace id into MDC, runs the subclass logic, then
 * clears MDC and the shared context.
 */
package com.calnelor.chaos.fundingplan.common.thread;

import java.util.Map;

import org.slf4j.MDC;

/**
 * 线程基类，用来copy线程上下文信息(用户及traceId)
 */
public abstract class ContextRunnable implements Runnable {

    /**
     * This runs in the thread that creates the task, so the task must be built before it is handed
     * to another thread.
     */
    public ContextRunnable() {
        UserHolder.copy(true);
    }

    /**
     * 由子类覆盖转为实际执行逻辑
     */
    public abstract void runWithContext();

    @Override
    public void run() {
        String traceId = getTraceId();
        try {
            if (null != traceId) {
                MDC.put("traceId", traceId);
            }
            runWithContext();
        } finally {
            if (null != traceId) {
                // MDC.clear drops every MDC key, not only traceId.
                MDC.clear();
            }
            ThreadLocalManager.clearContext();
        }
    }

    private String getTraceId() {
        Map map = ThreadLocalManager.get();
        if (null != map && map.get("traceId") != null) {
            return map.get("traceId").toString();
        }
        return null;
    }
}
