/*
 * Builds the application's single RedissonClient bean from the redis.* properties. The redis.type
 * value selects either one standalone server or a sentinel-managed master. The pool size and both
 * timeouts are applied in either mode.
 */
package com.calnelor.chaos.fundingplan.config;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.redisson.Redisson;
import org.redisson.api.RedissonClient;
import org.redisson.config.Config;
import org.redisson.config.SentinelServersConfig;
import org.redisson.config.SingleServerConfig;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Redisson config
 *
 */
@Configuration
public class RedissonConfiguration {

    @Value("${redis.type}")
    private String type;

    @Value("${redis.standaloneHost}")
    private String host;

    @Value("${redis.standalonePort}")
    private String port;

    @Value("${redis.sentinelMaster}")
    private String sentinelMaster;

    @Value("${redis.sentinelNodes}")
    private String sentinelNodes;

    @Value("${redis.password}")
    private String password;

    /**
     * None of these properties has a default, so all must be set, including those the chosen mode
     * does not use.
     */
    @Value("${redis.maxActive}")
    private int maxActive;

    @Value("${redis.connectTimeout}")
    private int connectTimeout;

    @Value("${redis.timeout}")
    private int timeout;

    @Bean
    public RedissonClient redissonClient(){
        Config config = new Config();

        String prefix = "redis://";
        String standaloneType =  "standalone";
        // Only the exact value "standalone" selects a single server. Every other value is treated
        // as sentinel.
        if (Objects.equals(type, standaloneType)) {//standalone
            String address = prefix + this.host + ":" + this.port;
            config.useSingleServer().setAddress(address).setPassword(this.password)
                    .setConnectionPoolSize(this.maxActive).setConnectTimeout(this.connectTimeout).setTimeout(this.timeout);
        } else {
            StringBuilder sentinelAddressBuilder = new StringBuilder();
            // StringUtils.split drops empty tokens, so a value such as "a:1,,b:2," yields only the
            // two nodes a:1 and b:2.
            String[] sentinelNodeArray = StringUtils.split(this.sentinelNodes, ",");
            for (String node : sentinelNodeArray) {
                sentinelAddressBuilder.append(prefix).append(node).append(",");
            }
            String sentinelAddress = sentinelAddressBuilder.toString();
            // The master and slave pools each get maxActive connections.
            config.useSentinelServers().setMasterName(this.sentinelMaster)
                    .addSentinelAddress(StringUtils.split(sentinelAddress, ",")).setPassword(this.password)
                    .setMasterConnectionPoolSize(this.maxActive)
                    .setSlaveConnectionPoolSize(this.maxActive).setConnectTimeout(this.connectTimeout).setTimeout(this.timeout);
        }
        // Spring beans are singletons by default, so this client is created once at startup and
        // shared by every injection point.
        return Redisson.create(config);
    }
}
