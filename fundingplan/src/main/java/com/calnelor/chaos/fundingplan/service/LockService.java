package com.calnelor.chaos.fundingplan.service;

import com.calnelor.chaos.fundingplan.dto.LockResponse;

import java.util.Set;
import java.util.concurrent.locks.Lock;

/**
 * 发票锁服务.
 */
public interface LockService {

  /**
   * 同时锁定全部发票,失败时返回的锁为null.
   */
  LockResponse tryLockInvoice(Set<Long> invoiceIds);

  /**
   * 释放锁,锁为null或已失效时不抛异常.
   */
  void unLock(Lock lock);
}
