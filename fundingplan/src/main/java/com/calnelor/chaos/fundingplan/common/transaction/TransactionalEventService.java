/*
 * Declares ways to register callbacks against the current Spring transaction, either after it
 * completes or after commit. The Supplier overloads use the raw type, so their results are
 * untyped.
 */
package com.calnelor.chaos.fundingplan.common.transaction;

import java.util.function.Supplier;

/**
 *    负责spring事务传播服务
 *
 */
public interface TransactionalEventService {

    /**
     * 将Event事件注册到事务，当执行完毕后(不管事务提交还是回滚)执行
     */
    void callTxAfterComplete(Runnable method);

    void callTxAfterComplete(Supplier method);

    /**
     * 将Event事件注册到事务，当执行提交后，在独立新事务里执行。
     */
    void callNewTxAfterCommit(Runnable method);

    void callNewAsyncTxAfterCommit(Runnable method);

    /**
     * 将Event事件注册到事务，当执行提交后，在独立新事务里执行。
     */
    void callNewTxAfterCommit(Supplier method);

}
