/*
 * ThreadFactory that names each new thread from the prefix and a per-factory counter, and applies
 * the daemon flag passed in.
 */
package com.calnelor.chaos.fundingplan.common.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names threads with the prefix plus a counter starting at 1, e.g. "asyncExecutor-1".
 */
public class NamedThreadFactory implements ThreadFactory {

    /**
     * Atomic, so concurrent newThread calls never hand out the same number.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    private final String prefix;

    private final boolean daemon;

    public NamedThreadFactory(String prefix, boolean daemon) {
        this.prefix = prefix;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // getAndIncrement returns the old value, so the first thread gets prefix + "1" and the
        // next prefix + "2". No separator is added, so any dash must be part of the prefix.
        Thread thread = new Thread(runnable, prefix + threadNumber.getAndIncrement());
        // Daemon threads do not keep the JVM alive at exit.
        thread.setDaemon(daemon);
        return thread;
    }
}
