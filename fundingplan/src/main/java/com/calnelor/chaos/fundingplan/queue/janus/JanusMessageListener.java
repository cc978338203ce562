/*
 * Receives messages from the apollo client, logs their header and payload, and forwards each one
 * to JanusMessageDispatcher using the header's request name as the event type.
 */
package com.calnelor.chaos.fundingplan.queue.janus;

import com.alibaba.fastjson.JSON;
import com.calnelor.apollo.client.netty.IMessageListener;
import com.calnelor.apollo.msg.SealedMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Classname JanusMessageListener
 */
@Service
public class JanusMessageListener implements IMessageListener {
    private static final Logger log = LoggerFactory.getLogger("RECEIVE_DATA_LOGGER");

    @Autowired
    private JanusMessageDispatcher janusMessageDispatcher;

    @Override
    public boolean onMessage(SealedMessage sealedMessage) {

        // The guard skips the two JSON serialisations when info logging is off.
        if (log.isInfoEnabled()) {
            log.info("recieve janus message,header:{},message:{}", JSON.toJSONString(sealedMessage.getHeader()),JSON.toJSONString(sealedMessage.getPayload()));
        }
        /**
         * 获取消息请求类型来做 不同的消息处理
         */
        String dispatcher = sealedMessage.getHeader().getRequestName();
        janusMessageDispatcher.dispatch(dispatcher, sealedMessage);
        // Returns true even when no listener is registered for the request name.
        return true;
    }


}
