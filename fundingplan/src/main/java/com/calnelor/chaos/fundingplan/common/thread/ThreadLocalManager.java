/*
 * Keeps one context map per thread in a TransmittableThreadLocal, so a map set by one thread can
 * reach pooled threads when TTL carries it. UserHolder and ContextRunnable read and clear this
 * map.
 */
package com.calnelor.chaos.fundingplan.common.thread;

import com.alibaba.ttl.TransmittableThreadLocal;

import java.util.Map;

/**
 * 保存线程变量上下文，以供异步调用使用
 */
public final class ThreadLocalManager {

    private static ThreadLocal<Map> contextThreadLocal = new TransmittableThreadLocal<>();

    public static boolean available() {
        return contextThreadLocal.get() != null;
    }

    public static void put(Map map) {
        contextThreadLocal.set(map);
    }

    public static Map get() {
        return contextThreadLocal.get();
    }

    public static void clearContext() {
        contextThreadLocal.remove();
    }
}
