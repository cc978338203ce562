package com.calnelor.chaos.fundingplan.queue.janus;

import com.calnelor.apollo.msg.SealedMessage;

/**
 * @Classname JanusListener
 */
public interface JanusListener {
    /**
     * 消息监听处理
     * @param sealedMessage
     */
    void listener(SealedMessage sealedMessage);
}
