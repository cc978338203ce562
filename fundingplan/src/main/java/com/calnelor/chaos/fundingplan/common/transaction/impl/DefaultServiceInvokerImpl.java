package com.calnelor.chaos.fundingplan.common.transaction.impl;

import com.calnelor.chaos.fundingplan.common.exception.LockException;
import com.calnelor.chaos.fundingplan.common.thread.ContextRunnable;
import com.calnelor.chaos.fundingplan.common.transaction.ServiceInvoker;
import com.calnelor.chaos.fundingplan.common.transaction.consumer.Consumer2;

import java.util.concurrent.locks.Lock;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 执行事务，异步.
 */
@Component
public class DefaultServiceInvokerImpl implements ServiceInvoker {
    private static final Logger log = LoggerFactory.getLogger(DefaultServiceInvokerImpl.class);

    /**
     * 开启新的事务.
     * 
     * @param lock 锁
     * @param lockLeaseTime 锁时间, 毫秒
     * @param runnable 事务执行方法
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = RuntimeException.class)
    public void callNewTx(Lock lock, long lockLeaseTime, Runnable runnable) {
        // 防止锁超时,执行后再校验是否超时
        long lockExpired = System.currentTimeMillis() + lockLeaseTime;
        // The work is not stopped when the lease ends. An overrun is only detected after it
        // returns.
        runnable.run();
        // This is reached only if the work returned normally. LockException is unchecked and
        // rollbackFor covers RuntimeException, so throwing here rolls back the new transaction.
        // Work that outlived the lease is never committed.
        rollbackWhenLockTimeout(lock, lockExpired, lockLeaseTime);
    }

    /**
     * 开启新的事务.
     *
     * @param lock 锁
     * @param lockLeaseTime 锁时间, 毫秒
     * @param consumer 事务执行方法
     * @param arg1 参数
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = RuntimeException.class)
    public <A1> void callNewTx(Lock lock, long lockLeaseTime, Consumer<A1> consumer, A1 arg1) {
        // 防止锁超时,执行后再校验是否超时
        long lockExpired = System.currentTimeMillis() + lockLeaseTime;
        consumer.accept(arg1);
        rollbackWhenLockTimeout(lock, lockExpired, lockLeaseTime);
    }

    /**
     * 开启新的事务.
     *
     * @param lock 锁
     * @param lockLeaseTime 锁时间, 毫秒
     * @param supplier 事务执行方法
     * @return 执行结果
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = RuntimeException.class)
    public <R> R callNewTx(Lock lock, long lockLeaseTime, Supplier<R> supplier) {
        // 防止锁超时,执行后再校验是否超时
        long lockExpired = System.currentTimeMillis() + lockLeaseTime;
        // The result is returned only if the lease was still valid when the supplier finished.
        R r = supplier.get();
        rollbackWhenLockTimeout(lock, lockExpired, lockLeaseTime);
        return r;
    }

    /**
     * 开启新的事务.
     *
     * @param lock 锁
     * @param lockLeaseTime 锁时间, 毫秒
     * @param function 事务执行方法, Function
     * @param arg1 参数
     * @return 执行结果
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = RuntimeException.class)
    public <A1, R> R callNewTx(Lock lock, long lockLeaseTime, Function<A1, R> function, A1 arg1) {
        // 防止锁超时,执行后再校验是否超时
        long lockExpired = System.currentTimeMillis() + lockLeaseTime;
        R r = function.apply(arg1);
        rollbackWhenLockTimeout(lock, lockExpired, lockLeaseTime);
        return r;
    }

    /**
     * 开启新的事务.
     *
     * @param lock 锁
     * @param lockLeaseTime 锁时间, 毫秒
     * @param biFunction 事务执行方法, BiFunction
     * @param arg1 参数
     * @param arg2 参数
     * @return 执行结果
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = RuntimeException.class)
    public <A1, A2, R> R callNewTx(Lock lock, long lockLeaseTime, BiFunction<A1, A2, R> biFunction, A1 arg1, A2 arg2) {
        // 防止锁超时,执行后再校验是否超时
        long lockExpired = System.currentTimeMillis() + lockLeaseTime;
        R r = biFunction.apply(arg1, arg2);
        rollbackWhenLockTimeout(lock, lockExpired, lockLeaseTime);
        return r;
    }

    /**
     * 开启新的事务.
     * 
     * @param runnable 事务执行方法
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = RuntimeException.class)
    public void callNewTx(Runnable runnable) {
        // This opens the same kind of new transaction as the lock variants, but has no lease and
        // no timeout check.
        runnable.run();
    }

    /**
     * 开启新的事务.
     *
     * @param consumer 事务执行方法
     * @param arg1 参数
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = RuntimeException.class)
    public <A1> void callNewTx(Consumer<A1> consumer, A1 arg1) {
        consumer.accept(arg1);
    }

    /**
     * 开启新的事务.
     *
     * @param consumer2 事务执行方法
     * @param arg1 参数
     * @param arg2 参数
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = RuntimeException.class)
    public <A1, A2> void callNewTx(Consumer2<A1, A2> consumer2, A1 arg1, A2 arg2) {
        consumer2.accept(arg1, arg2);
    }

    /**
     * 开启新的事务.
     *
     * @param function 事务执行方法, Function
     * @param arg1 参数
     * @return 执行结果
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = RuntimeException.class)
    public <A1, R> R callNewTx(Function<A1, R> function, A1 arg1) {
        return function.apply(arg1);
    }

    /**
     * 开启新的事务.
     *
     * @param biFunction 事务执行方法, BiFunction
     * @param arg1 参数
     * @param arg2 参数
     * @return 执行结果
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = RuntimeException.class)
    public <A1, A2, R> R callNewTx(BiFunction<A1, A2, R> biFunction, A1 arg1, A2 arg2) {
        return biFunction.apply(arg1, arg2);
    }

    /**
     * 开启新的事务.
     *
     * @param supplier 事务执行方法
     * @return 执行结果
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = RuntimeException.class)
    public <R> R callNewTx(Supplier<R> supplier) {
        return supplier.get();
    }

    /**
     * 异步执行方法.
     * 
     * @param runnable 事务执行方法
     */
    @Override
    @Async
    public void callNewAsync(Runnable runnable) {
        // This runs on Spring's async executor only when called through the proxy. The caller
        // returns at once, and exceptions never reach it.
        runnable.run();
    }

    /**
     * 异步执行带上下文的方法.
     * 
     * @param runnable 事务执行方法
     */
    @Override
    @Async
    public void callNewAsyncWithContext(ContextRunnable runnable) {
        // This is like callNewAsync but takes a ContextRunnable. No transaction is opened here.
        runnable.run();
    }

    /**
     * 异步开启新的事务执行方法.
     *
     * @param runnable 事务执行方法
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = RuntimeException.class)
    @Async
    public void callNewAsyncTxWithContext(ContextRunnable runnable) {
        // The transaction is opened on the async thread, so it is independent of any caller
        // transaction. It neither joins nor waits for the caller's commit and may not see the
        // caller's uncommitted data.
        runnable.run();
    }

    /**
     * A null lock disables the check. Example: a lease of 30000 ms starting at t = 1000 gives
     * lockExpired 31000. Finishing at 31000 passes, and finishing at 31001 throws.
     */
    private void rollbackWhenLockTimeout(Lock lock, long lockExpired, long lockLeaseTime) {
        if (null != lock && System.currentTimeMillis() > lockExpired) {
            String err = String.format("锁: %s 超时! 事务回滚", lock.toString());
            throw new LockException(err);
        }
    }

}
