package com.calnelor.chaos.fundingplan.config.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Binds the settings under xforce.janus: the customer number on the bus and the bus address.
 */
@Data
@Component
@ConfigurationProperties(prefix = "xforce.janus")
public class JanusConfig {
    private String customerNo;
    private String host;
    private int port;
}
