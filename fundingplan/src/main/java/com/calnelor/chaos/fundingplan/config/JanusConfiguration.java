/*
 * Creates the Janus MCFactory bean from the customer number, host and port in JanusConfig, and
 * registers JanusMessageListener on it. Active when xforce.janus.enable is true or absent. Setup
 * errors are logged rather than thrown, so startup continues and the bean can be null or
 * unregistered.
 */
package com.calnelor.chaos.fundingplan.config;

import com.calnelor.apollo.client.netty.MCFactory;
import com.calnelor.chaos.fundingplan.config.properties.JanusConfig;
import com.calnelor.chaos.fundingplan.queue.janus.JanusMessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * janus初始化
 *
 */
@ConditionalOnExpression("${xforce.janus.enable:true}")
@Configuration
public class JanusConfiguration {
    private static final Logger log = LoggerFactory.getLogger(JanusConfiguration.class);

    @Autowired
    private JanusConfig janusConfig;

    @Autowired
    private JanusMessageListener janusMessageListener;

    @Bean
    public MCFactory mcFactory() {
        // Starts as null, so a failure inside getInstance leaves the bean method returning null.
        MCFactory mcFactory = null;
        try {
            mcFactory = MCFactory.getInstance(janusConfig.getCustomerNo(), janusConfig.getHost(), janusConfig.getPort());
            // If registration throws, mcFactory is already assigned. The factory is then returned
            // without the listener attached.
            mcFactory.registerListener(janusMessageListener);
        } catch (Exception e) {
            this.getClass().getName();
            Thread.currentThread().getStackTrace()[1].getMethodName();
            // The exception is only logged, so the application context still starts when Janus
            // cannot be reached.
            log.error("janus factory init error", e);
        }
        return mcFactory;
    }

}
