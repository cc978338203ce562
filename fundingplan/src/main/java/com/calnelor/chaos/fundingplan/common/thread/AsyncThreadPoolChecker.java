/*
 * Every three minutes (second 0 of each minute divisible by three) reads the counters of the
 * "asyncExecutor" executor and writes one health line to the log. Pool size, active, core, maximum
 * and largest thread counts, task totals and shutdown flags all go into the same message. The
 * level is warn when queued tasks exceed a quarter of the configured queue size, and debug
 * otherwise.
 */
package com.calnelor.chaos.fundingplan.common.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

@EnableScheduling
public class AsyncThreadPoolChecker {

    private static final Logger log = LoggerFactory.getLogger(AsyncThreadPoolChecker.class);

    @Autowired
    @Qualifier("asyncExecutor")
    private Executor executor;

    /**
     * Taken from configuration with a default of 1000; it is never read from the executor, so it
     * must match the queue capacity configured on the real pool.
     */
    @Value("${spring.async.blockQueueSize:1000}")
    private int blockQueueSize;

    @Scheduled(cron = "0 */3 * * * ?")
    public void checkAsyncThreadPool() {
        // The injected executor must be a ThreadPoolExecutor, or this cast throws
        // ClassCastException on every run.
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) executor;
        long queueSize = threadPoolExecutor.getQueue().size();
        String msg = String.format("线程池健康检查 名称: %s 池大小: %d (当前活动线程数: %d, " +
                                       "核心线程的数量: %d, 允许的最大线程数: %d, 曾经创建过的最大线程数: %d), " +
                                       "需要执行的总任务数: %d (完成任务数: %d)(队列总大小: %d 排队线程数: %d) " +
                                       "Executor status:(isShutdown:%s, isTerminated:%s, isTerminating:%s)",
                                   "asyncExecutor", threadPoolExecutor.getPoolSize(), threadPoolExecutor.getActiveCount(),
                                   threadPoolExecutor.getCorePoolSize(), threadPoolExecutor.getMaximumPoolSize(), threadPoolExecutor.getLargestPoolSize(),
                                   threadPoolExecutor.getTaskCount(), threadPoolExecutor.getCompletedTaskCount(), blockQueueSize, queueSize,
                                   threadPoolExecutor.isShutdown(), threadPoolExecutor.isTerminated(), threadPoolExecutor.isTerminating());

        // Integer division: the default 1000 gives 250, so the warning starts at 251 queued tasks;
        // any size below 4 gives 0, and then a single queued task warns.
        long warnQueueSize = blockQueueSize / 4;
        if (queueSize > warnQueueSize) {
            log.warn("警告！线程池: asyncExecutor 排队线程数超过总队列大小四分之一!! {}", msg);
        } else {
            log.debug(msg);
        }
    }
}
