/*
 * Base for domain events: subclasses supply their type and payload, and the shared message id
 * carries the sender's trace id so a listener can restore it in its logging context.
 */
package com.calnelor.chaos.fundingplan.domain.event.base;

import com.calnelor.chaos.fundingplan.domain.event.enums.DomainEventEnum;

/**
 * 领域事件基类
 *
 * @Description 领域事件基类
 */
@SuppressWarnings("all")
public abstract class AbstractDomainEvent {

    private String messageId;

    /**
     * 领域事件类型
     * @return
     */
    protected abstract DomainEventEnum eventType();

    /**
     * 领域事件实体
     * @return
     */
    protected abstract Object getEvent();


    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
