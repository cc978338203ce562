/*
 * Unchecked exception for locking failures, built either from a message or around a cause.
 */
package com.calnelor.chaos.fundingplan.common.exception;

/**
 * 加锁失败或锁超时异常.
 */
public class LockException extends RuntimeException {

    public LockException(String message) {
        super(message);
    }

    public LockException(Throwable cause) {
        super(cause);
    }
}
