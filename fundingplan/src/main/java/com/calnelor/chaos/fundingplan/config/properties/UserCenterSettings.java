/*
 * Binds the xforce.user-center properties into a Spring bean holding a client id and secret, a
 * URL, and optional millisecond connect and read timeouts.
 */
package com.calnelor.chaos.fundingplan.config.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties(prefix = "xforce.user-center")
public class UserCenterSettings {
    private String clientId;
    private String secret;
    private String url;

    private Integer connectTimeoutMillis;
    private Integer readTimeoutMillis;
}
