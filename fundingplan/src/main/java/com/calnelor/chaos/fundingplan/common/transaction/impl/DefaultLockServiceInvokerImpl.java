package com.calnelor.chaos.fundingplan.common.transaction.impl;

import com.calnelor.chaos.fundingplan.common.constant.RedissonConsts;
import com.calnelor.chaos.fundingplan.common.exception.LockException;
import com.calnelor.chaos.fundingplan.common.transaction.ServiceInvoker;
import com.calnelor.chaos.fundingplan.common.transaction.ServiceLockInvoker;

import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.redisson.api.RLock;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 加锁执行方法.
 * 默认加锁时间: {@link RedissonConsts#LOCK_LEASE_TIME_SECOND}
 */
@Component
public class DefaultLockServiceInvokerImpl implements ServiceLockInvoker {
    private static final Logger log = LoggerFactory.getLogger(DefaultLockServiceInvokerImpl.class);

    /**
     * A separate bean is used so that calls pass through its Spring proxy and REQUIRES_NEW takes
     * effect. Calling transactional methods on the same instance would bypass the proxy.
     */
    @Autowired
    private ServiceInvoker serviceInvoker;

    /**
     * 开启新的事务.
     * 
     * @param lock 锁
     * @param runnable 事务执行方法
     */
    @Override
    public void callNewTxWithLock(RLock lock, Runnable runnable) {
        // This uses the default lease, and the same value bounds the timeout check.
        callNewTxWithLock(lock, RedissonConsts.LOCK_LEASE_TIME_SECOND.intValue(), runnable);
    }

    /**
     * 开启新的事务.
     * 
     * @param lock 锁
     * @param runnable 事务执行方法
     */
    @Override
    public void callNewTxWithLock(RLock lock, long lockLeaseTimeSecond, Runnable runnable) {
        // This stays true unless a LockException is caught. That happens when the lock was never
        // acquired, or when the invoker found the lease had already run out and the lock may
        // belong to someone else. Any other exception still unlocks while this thread holds the lock.
        boolean releaseLock = true;
        try {
            // The lock is taken before the new transaction starts. It is released in finally only
            // after callNewTx has returned and its transaction has committed or rolled back, so
            // the next holder never sees uncommitted work.
            tryLock(lock, lockLeaseTimeSecond);
            // The invoker expects milliseconds. A 30 second lease becomes 30000 ms, which is the
            // window it checks after the work.
            serviceInvoker.callNewTx(lock, TimeUnit.SECONDS.toMillis(lockLeaseTimeSecond), runnable);
        } catch (LockException e) {
            releaseLock = false;
            throw e;
        } finally {
            unLock(releaseLock, lock);
        }
    }

    /**
     * 开启新的事务.
     *
     * @param lock 锁
     * @param consumer 事务执行方法
     * @param arg1 参数
     */
    @Override
    public <A1> void callNewTxWithLock(RLock lock, Consumer<A1> consumer, A1 arg1) {
        boolean releaseLock = true;
        try {
            // Acquisition and the timeout check use the same default lease, so they agree on the
            // deadline.
            tryLock(lock, RedissonConsts.LOCK_LEASE_TIME_SECOND.intValue());
            serviceInvoker.callNewTx(lock, TimeUnit.SECONDS.toMillis(RedissonConsts.LOCK_LEASE_TIME_SECOND.intValue()), consumer, arg1);
        } catch (LockException e) {
            releaseLock = false;
            throw e;
        } finally {
            unLock(releaseLock, lock);
        }
    }

    /**
     * 开启新的事务.
     *
     * @param lock 锁
     * @param supplier 事务执行方法
     * @return 执行结果
     */
    @Override
    public <R> R callNewTxWithLock(RLock lock, Supplier<R> supplier) {
        boolean releaseLock = true;
        try {
            tryLock(lock, RedissonConsts.LOCK_LEASE_TIME_SECOND.intValue());
            return serviceInvoker.callNewTx(lock, TimeUnit.SECONDS.toMillis(RedissonConsts.LOCK_LEASE_TIME_SECOND.intValue()), supplier);
        } catch (LockException e) {
            releaseLock = false;
            throw e;
        } finally {
            unLock(releaseLock, lock);
        }
    }

    /**
     * 开启新的事务.
     *
     * @param lock 锁
     * @param function 事务执行方法, Function
     * @param arg1 参数
     * @return 执行结果
     */
    @Override
    public <A1, R> R callNewTxWithLock(RLock lock, Function<A1, R> function, A1 arg1) {
        boolean releaseLock = true;
        try {
            tryLock(lock, RedissonConsts.LOCK_LEASE_TIME_SECOND.intValue());
            return serviceInvoker.callNewTx(lock, TimeUnit.SECONDS.toMillis(RedissonConsts.LOCK_LEASE_TIME_SECOND.intValue()), function, arg1);
        } catch (LockException e) {
            releaseLock = false;
            throw e;
        } finally {
            unLock(releaseLock, lock);
        }
    }

    /**
     * 开启新的事务.
     *
     * @param lock 锁
     * @param biFunction 事务执行方法, BiFunction
     * @param arg1 参数
     * @param arg2 参数
     * @return 执行结果
     */
    @Override
    public  <A1, A2, R> R callNewTxWithLock(RLock lock, BiFunction<A1, A2, R> biFunction, A1 arg1, A2 arg2) {
        boolean releaseLock = true;
        try {
            tryLock(lock, RedissonConsts.LOCK_LEASE_TIME_SECOND.intValue());
            return serviceInvoker.callNewTx(lock, TimeUnit.SECONDS.toMillis(RedissonConsts.LOCK_LEASE_TIME_SECOND.intValue()), biFunction, arg1, arg2);
        } catch (LockException e) {
            releaseLock = false;
            throw e;
        } finally {
            unLock(releaseLock, lock);
        }
    }

    /**
     * This waits at most LOCK_NORMAL_WAIT_TIME_SECOND for the lock, then holds it for the given
     * lease. After the lease, Redis frees the lock even if the work is still running. A failed
     * wait and an interrupt both surface as LockException.
     */
    private void tryLock(RLock lock, long lockLeaseTimeSecond) {
        try {
            boolean lockFlag = lock.tryLock(RedissonConsts.LOCK_NORMAL_WAIT_TIME_SECOND.intValue(), lockLeaseTimeSecond, TimeUnit.SECONDS);
            if(!lockFlag) {
                throw new LockException(String.format("锁: %s 尝试获取失败", lock.toString()));
            }
        } catch (InterruptedException e) {
            throw new LockException(e);
        }
    }

    private void unLock(boolean releaseLock, RLock lock) {
        if (releaseLock && lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
    }

}
