/*
 * Builds a map from event type to listener once, when Spring supplies the application context, by
 * scanning beans that carry JanusEventType; getListener then serves every lookup from that map.
 * The map is filled during context setup and only read afterwards, so listeners must be beans
 * annotated before startup.
 */
package com.calnelor.chaos.fundingplan.queue.janus;

import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.queue.janus.annotation.JanusEventType;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;

/**
 * @Classname JanusMessageHandle
 */
@Service
public class JanusMessageHandle implements ApplicationContextAware {

    private static final Logger log  = LoggerFactory.getLogger(JanusMessageHandle.class);

    private ApplicationContext applicationContext;
    /**
     * Keyed by the annotation's eventType; when two beans declare the same type, the later put
     * replaces the earlier one, in the order getBeansWithAnnotation iterates.
     */
    private Map<String, JanusListener> listenerMap = Maps.newHashMap();

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
        Map<String, Object> janusListeners = applicationContext.getBeansWithAnnotation(JanusEventType.class);
        for (Map.Entry<String, Object> entry : janusListeners.entrySet()) {
            // Read from the runtime class; @Inherited lets this succeed when that class is a
            // subclass of the annotated one, and a null result simply skips the bean.
            JanusEventType janusEventType = entry.getValue().getClass().getAnnotation(JanusEventType.class);
            if (null != janusEventType) {
                log.info("register janus listener,eventType:{}",janusEventType.eventType());
                // The cast throws ClassCastException if an annotated bean does not implement
                // JanusListener, which aborts this setup.
                listenerMap.put(janusEventType.eventType(), (JanusListener) entry.getValue());
            }
        }
    }

    /**
     * 根据 eventType 获取消息接受处理实现类
     * @param eventType
     * @return
     */
    public JanusListener getListener(String eventType) {
        JanusListener janusListener = listenerMap.get(eventType);
        // Covers both an unknown type and a null type, since HashMap.get(null) finds nothing
        // unless null was registered.
        if (janusListener == null) {
            log.warn("janus eventType:{} not register listener",eventType);
            return null;
        }
        return janusListener;
    }
}
