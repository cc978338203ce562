package com.calnelor.chaos.fundingplan.service;

import java.util.concurrent.TimeUnit;

/**
 * 缓存服务.
 */
public interface CacheService {

  /**
   * 键已存在返回true,否则写入并返回false.
   */
  boolean checkExistsIfAbsent(final String key, final Object value, final long ttl, TimeUnit timeUnit);

  /**
   * 键不存在时写入.
   */
  <T> T putIfAbsent(String key, T value, long ttl, TimeUnit timeUnit);

  /**
   * 写入缓存,覆盖已有的值.
   */
  <T> void setCacheObject(String key, T value, long ttl, TimeUnit timeUnit);

  /**
   * 读取缓存.
   */
  <T> T getCacheObject(String key);

  /**
   * 发票缓存键: 发票代码-发票号码.
   */
  String getInvoiceCacheKey(String invoiceCode, String invoiceNo);
}
