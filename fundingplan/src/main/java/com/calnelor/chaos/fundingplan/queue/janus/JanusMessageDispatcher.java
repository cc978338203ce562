/*
 * Routes an incoming message to the listener that JanusMessageHandle has registered for its event
 * type.
 */
package com.calnelor.chaos.fundingplan.queue.janus;

import com.calnelor.apollo.msg.SealedMessage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Classname JanusMessageDispatcher
 */
@Component
public class JanusMessageDispatcher {

    @Autowired
    private JanusMessageHandle janusMessageHandle;

    /**
     * 消息转发
     * @param eventType
     * @param sealedMessage
     */
    public void dispatch(String eventType, SealedMessage sealedMessage) {
        JanusListener listener = janusMessageHandle.getListener(eventType);
        // getListener logs a warning and returns null for an unregistered type, so such messages
        // are dropped here without any error.
        if (listener != null) {
            listener.listener(sealedMessage);
        }
    }
}
