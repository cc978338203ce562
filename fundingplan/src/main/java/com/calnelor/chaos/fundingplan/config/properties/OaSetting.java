/*
 * Binds the xforce.oa properties into a Spring bean: a host, a sync flag that stays true unless
 * configured, and optional millisecond timeouts.
 */
package com.calnelor.chaos.fundingplan.config.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties(prefix = "xforce.oa")
public class OaSetting {
    private String host;
    private boolean sync = true;

    private Integer connectTimeoutMillis;
    private Integer readTimeoutMillis;
}
