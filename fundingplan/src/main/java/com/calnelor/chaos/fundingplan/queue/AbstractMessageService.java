package com.calnelor.chaos.fundingplan.queue;

import com.calnelor.chaos.fundingplan.queue.enums.QueueTypeEnum;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base for queue senders. Each subclass reports its queue type and sends a message with properties
 * used for filtering.
 */
public abstract class AbstractMessageService {

    private static final Logger log = LoggerFactory.getLogger(AbstractMessageService.class);

    /**
     * 子类 定义 其 queue 类型
     *
     * @return
     */
    abstract QueueTypeEnum queueTypeEnum();

    /**
     * 发送 消息 主体
     *
     * @param queueName  SQS 不需要传入 环境
     * @param message    消息 主体
     * @param properties sqs 属性 用于过滤
     * @return
     */
    public abstract boolean sendMessage(String queueName, String message, Map<String, String> properties);
}
