/*
 * Looks up the listener bean named by the event enum, registers it on the synchronous or
 * asynchronous bus, and returns an ExecutorBus bound to that bus for sending.
 */
package com.calnelor.chaos.fundingplan.domain.event.base;

import com.google.common.eventbus.AsyncEventBus;
import com.google.common.eventbus.EventBus;
import com.calnelor.chaos.fundingplan.common.utils.SpringContextUtil;
import com.calnelor.chaos.fundingplan.domain.event.enums.DomainEventEnum;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 领域事件Manager
 *
 * @Description 领域事件Manager
 */
@SuppressWarnings("all")
@Component
public class EventManager {

    @Autowired
    private AsyncEventBus asyncEventBus;

    @Autowired
    private EventBus eventBus;

    /**
     * 领域事件选择器
     */
    public ExecutorBus select(DomainEventEnum domainEventEnum) {
        return select(domainEventEnum, false);
    }

    /**
     * 领域事件选择器
     *
     * @param domainEventEnum 领域事件枚举
     * @param isAsync         是否异步
     * @return ExecutorBus
     */
    public ExecutorBus select(DomainEventEnum domainEventEnum, boolean isAsync) {
        if (isAsync) {
            // The bus delivers a posted event to registered listeners whose Subscribe-annotated
            // parameter type accepts it; registration is not undone here, so the bean stays
            // subscribed.
            asyncEventBus.register(SpringContextUtil.getBean(domainEventEnum.value()));
            return new ExecutorBus(asyncEventBus);
        }
        eventBus.register(SpringContextUtil.getBean(domainEventEnum.value()));
        return new ExecutorBus(eventBus);
    }
}
