/*
 * Sets up async execution when spring.async.enable is true or absent, and enables Spring
 * scheduling. The "asyncExecutor" bean is a ThreadPoolExecutor sized from properties, falling back
 * to CPU-based defaults when a size is 0. It uses named threads and AbortPolicyWithReport for
 * rejected tasks. As the AsyncConfigurer, the class hands @Async a separate
 * SimpleAsyncTaskExecutor wrapped by TtlExecutors, so unqualified @Async methods do not run on the
 * asyncExecutor pool.
 */
package com.calnelor.chaos.fundingplan.config;

import com.alibaba.ttl.threadpool.TtlExecutors;
import com.calnelor.chaos.fundingplan.common.thread.AbortPolicyWithReport;
import com.calnelor.chaos.fundingplan.common.thread.AsyncThreadPoolChecker;
import com.calnelor.chaos.fundingplan.common.thread.NamedThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.interceptor.AsyncUncaughtExceptionHandler;
import org.springframework.aop.interceptor.SimpleAsyncUncaughtExceptionHandler;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.task.SimpleAsyncTaskExecutor;
import org.springframework.scheduling.annotation.AsyncConfigurer;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 异步任务线程池配置
 *
 */
@ConditionalOnExpression("${spring.async.enable:true}")
@Configuration
@EnableScheduling
public class AsyncThreadPoolConfiguration implements AsyncConfigurer{
    private static final Logger log = LoggerFactory.getLogger(AsyncThreadPoolConfiguration.class);

    //机器 CPU 核心数
    private static final int PROCESSORS_COUNT = Runtime.getRuntime().availableProcessors();

    //核心线程数，默认 CPU 核心数的 5 倍
    @Value("${spring.async.corePoolSize:0}")
    private int corePoolSize;
    //最大线程数：容器创建线程数上限，默认 CPU 核心数的 5 倍加 10
    @Value("${spring.async.maxPoolSize:0}")
    private int maxPoolSize;
    //等待执行队列容量
    //队列容量配置：0 不等待，-1 无队列限制，其他，队列数量
    @Value("${spring.async.blockQueueSize:1000}")
    private int blockQueueSize;

    @Bean("asyncExecutor")
    public Executor asyncExecutor() {
        //未配置核心数
        if (0 == corePoolSize) {
            // The defaults are written back into the fields. For example, with 8 processors the
            // core size becomes 40 and the max becomes 8*5+10 = 50.
            corePoolSize = PROCESSORS_COUNT*5;
        }

        if (0 == maxPoolSize) {
            maxPoolSize = PROCESSORS_COUNT*5+10;
        }

        String prefix = "asyncExecutor-";
        // Threads above the core size are dropped after 1 minute idle. A queue size of 0 gives a
        // SynchronousQueue, so a task needs a free or new thread up to the max or it is rejected.
        // A negative size gives an unbounded queue, so the pool never grows past the core size. A
        // positive size bounds the queue, and extra threads start only once it is full.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                1, TimeUnit.MINUTES,
                0 == blockQueueSize ? new SynchronousQueue<>() : (blockQueueSize < 0 ? new LinkedBlockingQueue<>() : new LinkedBlockingQueue<>(blockQueueSize)),
                new NamedThreadFactory(prefix, false),
                new AbortPolicyWithReport(prefix)) {

        };

        return executor;
    }

    /**
     * Registers AsyncThreadPoolChecker as a bean, alongside the pool.
     */
    @Bean
    public AsyncThreadPoolChecker asyncThreadPoolChecker() {
        return new AsyncThreadPoolChecker();
    }
    /**
     * SimpleAsyncTaskExecutor starts a new thread for each task with no pool limit. The
     * TtlExecutors wrapper carries TransmittableThreadLocal values from the submitting thread into
     * that task.
     */
    @Override
    public Executor getAsyncExecutor() {
        //使用 SimpleAsyncTaskExecutor
        return TtlExecutors.getTtlExecutor(new SimpleAsyncTaskExecutor());
    }
    @Override
    public AsyncUncaughtExceptionHandler getAsyncUncaughtExceptionHandler() {
        //使用 spring 默认异常捕获
        return new SimpleAsyncUncaughtExceptionHandler();
    }

}
