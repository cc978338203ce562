/*
 * Wraps a chosen event bus; send copies the caller's MDC traceId into the event's message id
 * before posting, so listeners can restore it.
 */
package com.calnelor.chaos.fundingplan.domain.event.base;

import com.google.common.eventbus.EventBus;

import org.slf4j.MDC;

/**
 * 通过构造函数传入EventBus，目的是动态选择eventBus，
 * 再将领域事件投递到eventBus中
 *
 * @Description 发消息选择器
 */
public class ExecutorBus {

    private EventBus eventBus;

    public ExecutorBus(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void send(AbstractDomainEvent domainEvent){
        domainEvent.setMessageId(MDC.get("traceId"));
        eventBus.post(domainEvent);
    }
}
