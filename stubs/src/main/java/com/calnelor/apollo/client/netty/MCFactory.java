// Stand-in for the maker's message bus client: a connection to the bus, here Redis publish/subscribe.
package com.calnelor.apollo.client.netty;

import com.alibaba.fastjson.JSON;
import com.calnelor.apollo.msg.SealedMessage;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.redisson.Redisson;
import org.redisson.api.RTopic;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.StringCodec;
import org.redisson.config.Config;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Messages for customer {@code c} arrive as SealedMessage JSON published on the Redis channel
 * {@code janus:in:c} and go to every registered listener; {@link #sendMessage} publishes on
 * {@code janus:out:c}. The Redis server at host:port is used without a password.
 */
public class MCFactory {

    private static final Logger log = LoggerFactory.getLogger(MCFactory.class);

    public static final String INBOUND_CHANNEL_PREFIX = "janus:in:";

    public static final String OUTBOUND_CHANNEL_PREFIX = "janus:out:";

    private static final Map<String, MCFactory> INSTANCES = new ConcurrentHashMap<>();

    private final String customerNo;

    private final RedissonClient redissonClient;

    private final RTopic outbound;

    private final List<IMessageListener> listeners = new CopyOnWriteArrayList<>();

    private MCFactory(String customerNo, String host, int port) {
        this.customerNo = customerNo;
        Config config = new Config();
        config.useSingleServer().setAddress("redis://" + host + ":" + port);
        this.redissonClient = Redisson.create(config);
        this.outbound = redissonClient.getTopic(OUTBOUND_CHANNEL_PREFIX + customerNo, StringCodec.INSTANCE);
        RTopic inbound = redissonClient.getTopic(INBOUND_CHANNEL_PREFIX + customerNo, StringCodec.INSTANCE);
        inbound.addListener(String.class, (channel, text) -> deliver(text));
        log.info("message bus of {} at {}:{}: in {}, out {}", customerNo, host, port,
                INBOUND_CHANNEL_PREFIX + customerNo, OUTBOUND_CHANNEL_PREFIX + customerNo);
    }

    /**
     * One connection per customerNo, host and port.
     */
    public static MCFactory getInstance(String customerNo, String host, int port) {
        return INSTANCES.computeIfAbsent(customerNo + "@" + host + ":" + port, key -> new MCFactory(customerNo, host, port));
    }

    public void registerListener(IMessageListener listener) {
        listeners.add(listener);
    }

    /**
     * Returns the number of subscribers that got the message.
     */
    public long sendMessage(SealedMessage sealedMessage) {
        return outbound.publish(JSON.toJSONString(sealedMessage));
    }

    /**
     * Closes the connection; Spring calls it when the context closes.
     */
    public void shutdown() {
        INSTANCES.values().remove(this);
        redissonClient.shutdown();
    }

    private void deliver(String text) {
        SealedMessage message;
        try {
            message = JSON.parseObject(text, SealedMessage.class);
        } catch (Exception e) {
            log.warn("{}: dropping a message that is not SealedMessage JSON: {}", INBOUND_CHANNEL_PREFIX + customerNo, text, e);
            return;
        }
        if (message == null || message.getHeader() == null) {
            log.warn("{}: dropping a message without header: {}", INBOUND_CHANNEL_PREFIX + customerNo, text);
            return;
        }
        if (message.getHeader().getMsgId() == null || message.getHeader().getMsgId().trim().isEmpty()) {
            message.getHeader().setMsgId(UUID.randomUUID().toString());
        }
        for (IMessageListener listener : listeners) {
            try {
                if (!listener.onMessage(message)) {
                    log.warn("{}: listener {} did not handle message {}", INBOUND_CHANNEL_PREFIX + customerNo,
                            listener.getClass().getName(), message.getHeader().getMsgId());
                }
            } catch (Exception e) {
                log.error("{}: listener {} failed on message {}", INBOUND_CHANNEL_PREFIX + customerNo,
                        listener.getClass().getName(), message.getHeader().getMsgId(), e);
            }
        }
    }
}
