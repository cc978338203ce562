package com.calnelor.chaos.fundingplan.service.impl;

import com.calnelor.chaos.fundingplan.common.constant.RedissonConsts;
import com.calnelor.chaos.fundingplan.dto.LockResponse;
import com.calnelor.chaos.fundingplan.service.LockService;

import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import org.redisson.api.RLock;
import org.redisson.api.RedissonClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 发票锁 service
 *
 */
@Service
public class LockServiceImpl implements LockService {

    private static final Logger log = LoggerFactory.getLogger(LockServiceImpl.class);

    /**
     * The invoice key itself names the invoice cache bucket, so the lock takes its own prefix.
     */
    private static final String LOCK_KEY_PREFIX = "lock:";

    @Autowired
    private RedissonClient redissonClient;

    /**
     * All invoices are locked together or none is. The ids are sorted so that overlapping sets are
     * always taken in the same order.
     */
    @Override
    public LockResponse tryLockInvoice(Set<Long> invoiceIds) {
        LockResponse response = new LockResponse();
        response.setLockLeaseSeconds(RedissonConsts.LOCK_LEASE_TIME_SECOND.longValue());
        RLock[] invoiceLocks = invoiceIds.stream().sorted()
                .map(id -> redissonClient.getLock(LOCK_KEY_PREFIX + RedissonConsts.getInvoiceKey(id)))
                .toArray(RLock[]::new);
        RLock lock = redissonClient.getMultiLock(invoiceLocks);
        try {
            boolean lockFlag = lock.tryLock(RedissonConsts.LOCK_NORMAL_WAIT_TIME_SECOND.intValue(),
                    RedissonConsts.LOCK_LEASE_TIME_SECOND.intValue(), TimeUnit.SECONDS);
            if (lockFlag) {
                response.setLock(lock);
                response.setLockSuccess(true);
                return response;
            }
            log.warn("发票加锁失败 发票Id: {}", invoiceIds);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            log.error("发票加锁被中断 发票Id: {} 异常: {}", invoiceIds, e);
        }
        // Callers unlock any non-null lock, so a lock that was not taken is never handed out.
        response.setLock(null);
        response.setLockSuccess(false);
        return response;
    }

    /**
     * The lease may already have run out, so a failed unlock is only logged.
     */
    @Override
    public void unLock(Lock lock) {
        if (null == lock) {
            return;
        }
        try {
            lock.unlock();
        } catch (Exception e) {
            log.warn("释放锁失败 锁: {} 消息: {}", lock, e.getMessage());
        }
    }
}
