/*
 * Turns each callback it is given into an application event and publishes it through Spring's
 * ApplicationEventPublisher, so none of these methods runs the callback itself. Each
 * Runnable/Supplier pair of methods shares one event type, and every event is built with an empty
 * list as its second argument. When the callback runs, if at all, is up to whichever listeners
 * handle these event types.
 */
package com.calnelor.chaos.fundingplan.common.transaction.impl;

import com.calnelor.chaos.fundingplan.common.transaction.TransactionalEventService;
import com.calnelor.chaos.fundingplan.common.transaction.event.AfterTxCommitCallAsyncNewTxEvent;
import com.calnelor.chaos.fundingplan.common.transaction.event.AfterTxCommitCallNewTxEvent;
import com.calnelor.chaos.fundingplan.common.transaction.event.AfterTxCompleteCallEvent;

import java.util.Collections;
import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

/**
 * 默认事务执行器.
 */
@Component
public class DefaultTransactionalEventServiceImpl implements TransactionalEventService {

    /**
     * Injected by Spring; it is the only state, and every method publishes through it.
     */
    @Autowired
    private ApplicationEventPublisher applicationEventPublisher;

    /**
     * 事务完成后执行.
     * 
     * @param runnable Runnable
     */
    @Override
    public void callTxAfterComplete(Runnable runnable) {
        applicationEventPublisher.publishEvent(new AfterTxCompleteCallEvent(runnable, Collections.emptyList()));
    }

    /**
     * 事务完成后执行
     * 
     * @param supplier Supplier
     */
    @Override
    public void callTxAfterComplete(Supplier supplier) {
        applicationEventPublisher.publishEvent(new AfterTxCompleteCallEvent(supplier, Collections.emptyList()));
    }

    /**
     * 事务提交后执行.
     * 
     * @param runnable Runnable
     */
    @Override
    public void callNewTxAfterCommit(Runnable runnable) {
        // Uses the same event type as the Supplier overload below, while the async variant uses
        // its own event class.
        applicationEventPublisher.publishEvent(new AfterTxCommitCallNewTxEvent(runnable, Collections.emptyList()));
    }

    /**
     * 事务提交后执行.
     *
     * @param runnable Runnable
     */
    @Override
    public void callNewAsyncTxAfterCommit(Runnable runnable) {
        applicationEventPublisher.publishEvent(new AfterTxCommitCallAsyncNewTxEvent(runnable, Collections.emptyList()));
    }

    /**
     * 事务提交后执行.
     * 
     * @param supplier Supplier
     */
    @Override
    public void callNewTxAfterCommit(Supplier supplier) {
        applicationEventPublisher.publishEvent(new AfterTxCommitCallNewTxEvent(supplier, Collections.emptyList()));
    }

}
