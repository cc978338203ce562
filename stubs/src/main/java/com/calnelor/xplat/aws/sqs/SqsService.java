// Stand-in for the maker's queue client: sends messages to a queue kept as a Redis list.
package com.calnelor.xplat.aws.sqs;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import net.wicp.tams.common.Result;

import org.redisson.api.RQueue;
import org.redisson.api.RedissonClient;
import org.redisson.client.RedisException;
import org.redisson.client.codec.StringCodec;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Queue {@code q} is the Redis list {@code sqs:q}; each element is the JSON envelope
 * {@code {"messageId","body","attributes":{..},"context":{..}}}. Exists when
 * {@code xplat.aws.sqs.enabled=true}.
 */
@Component
@ConditionalOnProperty(name = "xplat.aws.sqs.enabled", havingValue = "true")
public class SqsService {

    private static final Logger log = LoggerFactory.getLogger(SqsService.class);

    static final String KEY_PREFIX = "sqs:";

    private final RedissonClient redissonClient;

    public SqsService(RedissonClient redissonClient) {
        this.redissonClient = redissonClient;
    }

    /**
     * On success the result's message is the new message id.
     */
    public Result sendStrMsg(String queueName, String body, Map<String, String> attributes, JSONObject context) {
        String messageId = UUID.randomUUID().toString();
        JSONObject envelope = new JSONObject(true);
        envelope.put("messageId", messageId);
        envelope.put("body", body);
        envelope.put("attributes", attributes == null ? new JSONObject() : attributes);
        envelope.put("context", context == null ? new JSONObject() : context);
        try {
            queue(queueName).offer(envelope.toJSONString());
        } catch (RedisException e) {
            log.error("send to queue {} failed", queueName, e);
            return Result.getError(e.getMessage());
        }
        return Result.getSuc(messageId);
    }

    RQueue<String> queue(String queueName) {
        return redissonClient.getQueue(KEY_PREFIX + queueName, StringCodec.INSTANCE);
    }
}
