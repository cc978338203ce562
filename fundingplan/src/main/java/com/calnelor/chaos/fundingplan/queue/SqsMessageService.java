/*
 * Sends outbound messages two ways: sendMessage resolves the full queue name with
 * AwsHelper.buildQueueName and posts the string body with filter properties through SqsService,
 * and sendJanusMessage fills a fixed property set and goes through sendMessage to one named queue.
 * sendToCloud instead wraps any object in a SealedMessage headed with the configured customer
 * number and hands it to MCFactory when that bean exists. SqsService and MCFactory are optional
 * beans; JanusConfig is required.
 */
package com.calnelor.chaos.fundingplan.queue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.calnelor.apollo.client.netty.MCFactory;
import com.calnelor.apollo.msg.SealedMessage;
import com.calnelor.chaos.fundingplan.config.properties.JanusConfig;
import com.calnelor.chaos.fundingplan.queue.enums.QueueTypeEnum;
import com.calnelor.xplat.aws.common.AwsHelper;
import com.calnelor.xplat.aws.sqs.SqsService;

import java.util.Map;
import java.util.Objects;

import net.wicp.tams.common.Result;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SqsMessageService extends AbstractMessageService {

    private static final Logger log = LoggerFactory.getLogger(SqsMessageService.class);

    @Autowired(required = false)
    private SqsService sqsService;

    @Autowired
    private JanusConfig janusConfig;

    @Autowired(required = false)
    private MCFactory mcFactory;



    /**
     * Builds a new empty context on each call; sendMessage calls it twice, once for the send and
     * once for the log line.
     */
    private JSONObject getContext() {
        JSONObject context = new JSONObject();
        return context;
    }

    @Override
    public QueueTypeEnum queueTypeEnum() {
        return QueueTypeEnum.SQS;
    }

    /**
     * 这个方法路由配置后 是 不需要前缀的 注意 全局 filter 匹配不到的 需要 加前缀
     * 不应该加前缀的地方 加了 前缀 会发送不出去的
     * 路由也是最长匹配
     *
     * @param queueName
     * @param message
     * @param properties
     * @return
     */
    @Override
    public boolean sendMessage(String queueName, String message, Map<String, String> properties) {
        String targetQueue = AwsHelper.buildQueueName(queueName);
        // The result's message is logged in the message ID slot, and its success flag becomes the
        // return value.
        Result result = sqsService.sendStrMsg(targetQueue, message, properties, getContext());
        log.info("推送队列消息 队列类型: {} 队列名: {} 消息ID: {} 属性: {} 消息体: {} 上下文: {} 推送结果: {}",
                queueTypeEnum().value(), targetQueue, result.getMessage(), properties, message, getContext(), result.isSuc());
        return result.isSuc();
    }

    public boolean sendJanusMessage(String eventType, String message, String businessNo,long tenantId) {
        Map<String, String> sqsProperties = Maps.newHashMap();
        sqsProperties.put("eventType", eventType);
        sqsProperties.put("customerNo", "");
        // The tenant id travels as decimal text in groupId, e.g. tenantId 42 becomes "42".
        sqsProperties.put("groupId", String.valueOf(tenantId));
        sqsProperties.put("originatorNo", "");
        sqsProperties.put("platformNo", "fund");
        sqsProperties.put("businessNo", businessNo);
        // The queue name is passed unresolved because sendMessage applies buildQueueName itself.
        return sendMessage("it-bus-priority-medium", message, sqsProperties);
    }

    /**
     * 信息下发，需要 env
     *
     * @param queueName
     * @param message
     */
    public void sendToCloud(String queueName, Object message) {
        Map<String, String> others = Maps.newHashMap();
        others.put("upWay", "sqs");
        // Unlike sendMessage's properties, eventType here holds the queue name already resolved by
        // AwsHelper.
        others.put("eventType", AwsHelper.buildQueueName(queueName));

        SealedMessage.Header header = new SealedMessage.Header(janusConfig.getCustomerNo(),
                "sqsBusinessUpload",
                others);
        SealedMessage.Payload payload = new SealedMessage.Payload(message);
        SealedMessage sealedMessage = new SealedMessage(header, payload);
        // The guard skips both JSON serializations when info logging is off.
        if (log.isInfoEnabled()) {
            log.info("send to cloud,header:{},payload:{}", JSON.toJSONString(header), JSON.toJSONString(payload));
        }
        // Without an MCFactory bean the message is built and logged but not sent, and no error is
        // raised.
        if (Objects.nonNull(mcFactory)) {
            mcFactory.sendMessage(sealedMessage);
            if (log.isInfoEnabled()) {
                log.info("send to cloud success");
            }
        }
    }

}
