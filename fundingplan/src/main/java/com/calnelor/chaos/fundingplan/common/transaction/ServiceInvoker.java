/*
 * Declares overloads named for running a callback in a new transaction: with or without a Lock and
 * timeout, with zero to two arguments, and with or without a result. There are also async forms.
 * The ContextRunnable forms take tasks that have already captured the caller's user and trace id.
 */
package com.calnelor.chaos.fundingplan.common.transaction;

import com.calnelor.chaos.fundingplan.common.thread.ContextRunnable;
import com.calnelor.chaos.fundingplan.common.transaction.consumer.Consumer2;

import java.util.concurrent.locks.Lock;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public interface ServiceInvoker {


    /**
     * The timeout is a bare long with no unit in the signature, so check the implementation before
     * choosing a value.
     */
    void callNewTx(Lock lock, long timeout, Runnable method);

    <A1> void callNewTx(Lock lock, long timeout, Consumer<A1> method, A1 a1);

    <R> R callNewTx(Lock lock, long timeout, Supplier<R> method);

    <A1,R> R callNewTx(Lock lock, long timeout, Function<A1, R> method, A1 a1);

    <A1,A2,R> R callNewTx(Lock lock, long timeout, BiFunction<A1, A2, R> method, A1 a1, A2 a2);

    void callNewTx(Runnable method);

    <A1> void callNewTx(Consumer<A1> method, A1 a1);

    <A1, A2> void callNewTx(Consumer2<A1, A2> method, A1 a1, A2 a2);

    <A1,R> R callNewTx(Function<A1, R> method, A1 a1);

    <A1,A2,R> R callNewTx(BiFunction<A1, A2, R> method, A1 a1, A2 a2);

    <R> R callNewTx(Supplier<R> method);

    void callNewAsync(Runnable method);

    /**
     * Pass a ContextRunnable built in the calling thread so that its captured user and trace id
     * reach the worker.
     */
    void callNewAsyncWithContext(ContextRunnable runnable);

    void callNewAsyncTxWithContext(ContextRunnable runnable);

}
