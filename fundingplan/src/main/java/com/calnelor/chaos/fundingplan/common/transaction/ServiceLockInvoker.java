/*
 * Declares overloads that run a callback while holding a Redisson RLock, with zero to two
 * arguments and with or without a result.
 */
package com.calnelor.chaos.fundingplan.common.transaction;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.redisson.api.RLock;

public interface ServiceLockInvoker {

    // region redisson callNewTxWithLock
    void callNewTxWithLock(RLock lock, Runnable method);

    /**
     * Only this Runnable form accepts a milliSeconds value; the other overloads take none.
     */
    void callNewTxWithLock(RLock lock, long milliSeconds, Runnable method);

    <A1> void callNewTxWithLock(RLock lock, Consumer<A1> method, A1 a1);

    <R> R callNewTxWithLock(RLock lock, Supplier<R> method);

    <A1,R> R callNewTxWithLock(RLock lock, Function<A1, R> method, A1 a1);

    <A1,A2,R> R callNewTxWithLock(RLock lock, BiFunction<A1, A2, R> method, A1 a1, A2 a2);
    // endregion redisson callNewTxWithLock

}
