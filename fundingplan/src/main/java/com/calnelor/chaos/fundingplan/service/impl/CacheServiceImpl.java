/*
 * Implements the cache over Redis buckets from a Redisson client, one bucket per key. Conditional
 * writes use trySet with a time-to-live and leave an existing value in place, while setCacheObject
 * overwrites. The put, set and get helpers log Redis errors and return null or nothing, but
 * checkExistsIfAbsent lets them propagate.
 */
package com.calnelor.chaos.fundingplan.service.impl;

import com.calnelor.chaos.fundingplan.service.CacheService;

import java.util.concurrent.TimeUnit;

import lombok.extern.slf4j.Slf4j;
import org.redisson.api.RBucket;
import org.redisson.api.RedissonClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class CacheServiceImpl implements CacheService {

  @Autowired
  private RedissonClient redissonClient;

  @Override
  public boolean checkExistsIfAbsent(final String key, final Object value, final long ttl, TimeUnit timeUnit) {
    RBucket<Object> clientBucket = redissonClient.getBucket(key);
    // trySet returns true when it stored the value, so the result is inverted: false means this
    // call set the key, true means it already existed.
    if(clientBucket.trySet(value, ttl, timeUnit)){
      return false;
    }
    return true;
  }

  @Override
  public <T>T putIfAbsent(String key, T value, long ttl, TimeUnit timeUnit) {
    RBucket<Object> clientBucket = null;
    try {
      clientBucket = redissonClient.getBucket(key);
      // The trySet result is ignored, so the given value comes back even if the key already held
      // another one.
      clientBucket.trySet(value, ttl, timeUnit);
      return value;
    }catch(Exception e){
      log.error("redis error", e);
      return null;
    }
  }

  /**
   * A Redis error is only logged.
   */
  @Override
  public <T> void setCacheObject(String key, T value, long ttl, TimeUnit timeUnit) {
    try {
      redissonClient.getBucket(key).set(value, ttl, timeUnit);
    }catch(Exception e){
      log.error("redis error", e);
    }
  }

  @Override
  public <T> T getCacheObject(String key) {
    RBucket<T> clientBucket = null;
    try {
      clientBucket = redissonClient.getBucket(key);
      return clientBucket.get();
    }catch(Exception e){
      log.error("redis error", e);
      return null;
    }
  }

  @Override
  public String getInvoiceCacheKey(String invoiceCode, String invoiceNo) {
    // Example: code 011 and number 123 give 011-123; a null part is appended as the text null.
    return new StringBuilder()
        .append(invoiceCode).append("-").append(invoiceNo).toString();
  }

}
