/*
 * Template for event listeners: subscribe wraps the subclass's onMessage with trace setup before
 * and result logging after, so every listener logs the same way and clears the trace id even on
 * failure.
 */
package com.calnelor.chaos.fundingplan.domain.event.base;

import com.alibaba.fastjson.JSON;
import com.calnelor.chaos.fundingplan.domain.event.enums.DomainEventEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/**
 * 领域事件基类
 *
 * @Description 领域事件基类
 */
@SuppressWarnings("all")
public abstract class AbstractEventListener<TDomainEvent extends AbstractDomainEvent> {

    private static final Logger log = LoggerFactory.getLogger(AbstractEventListener.class);

    /**
     * 领域事件消费
     *
     * @param event 领域事件对象
     */
    public void subscribe(TDomainEvent event) {
        // Puts the event's message id into the MDC as traceId, so log lines written by onMessage,
        // possibly on another thread, carry the sender's trace.
        before(event);
        boolean result = false;
        try {
          result = onMessage(event);
        } catch (Exception e) {
            log.error("领域事件处理异常: {}",e);
            return;
        } finally {
            after(event, result);
        }
    }

    /**
     * 消费领域事件
     *
     * @param domainEvent 消费日志记录事件类型
     * @return 消费成功返回true
     */
    public abstract boolean onMessage(TDomainEvent domainEvent);


    private void before(AbstractDomainEvent domainEvent) {
        String messageId = domainEvent.getMessageId();
        MDC.put("traceId", messageId);
    }

    private void after(AbstractDomainEvent domainEvent, boolean result) {
        log.info("领域事件: {} 请求参数: {} 处理结果: {}",
                domainEvent.eventType().getDescription(),
                isLogRequestArgs(domainEvent.eventType())? JSON.toJSONString(domainEvent): "数据量太大不予记录",
                result);
        MDC.remove("traceId");
    }

    private boolean isLogRequestArgs(DomainEventEnum domainEventEnum) {
        return !DomainEventEnum.FILE_UPLOAD.equals(domainEventEnum);
    }

}
