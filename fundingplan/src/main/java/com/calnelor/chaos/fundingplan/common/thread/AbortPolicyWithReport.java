/*
 * Rejection handler for a ThreadPoolExecutor. When the pool refuses a task, it writes one warning
 * with the pool's name, thread counts, task counts, queue length and shutdown state. It then
 * throws RejectedExecutionException with the same text. Because it extends AbortPolicy, the
 * submitter still sees the usual abort behaviour, now with a descriptive message.
 */
package com.calnelor.chaos.fundingplan.common.thread;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs the pool's figures when a task is rejected, then rejects it as AbortPolicy does.
 */
public class AbortPolicyWithReport extends ThreadPoolExecutor.AbortPolicy {

    private static final Logger log = LoggerFactory.getLogger(AbortPolicyWithReport.class);

    /**
     * Used only as a label in the message, so that several pools can be told apart in the logs.
     */
    private final String poolName;

    public AbortPolicyWithReport(String poolName) {
        this.poolName = poolName;
    }

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        // The figures are read one by one from a running pool, so they form a snapshot whose
        // values may not be mutually consistent.
        String msg = String.format("线程池已满,任务被拒绝 名称: %s 池大小: %d (当前活动线程数: %d, " +
                                       "核心线程的数量: %d, 允许的最大线程数: %d, 曾经创建过的最大线程数: %d), " +
                                       "需要执行的总任务数: %d (完成任务数: %d)(排队线程数: %d) " +
                                       "Executor status:(isShutdown:%s, isTerminated:%s, isTerminating:%s)",
                                   poolName, executor.getPoolSize(), executor.getActiveCount(),
                                   executor.getCorePoolSize(), executor.getMaximumPoolSize(), executor.getLargestPoolSize(),
                                   executor.getTaskCount(), executor.getCompletedTaskCount(), executor.getQueue().size(),
                                   executor.isShutdown(), executor.isTerminated(), executor.isTerminating());
        log.warn(msg);
        // Throwing keeps AbortPolicy's contract: the submitter gets the exception and the task is
        // not run.
        throw new RejectedExecutionException(msg);
    }
}
