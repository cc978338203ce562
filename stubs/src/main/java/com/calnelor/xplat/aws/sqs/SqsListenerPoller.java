// Stand-in for the maker's queue client: hands the messages of each listener's queue to the listener.
package com.calnelor.xplat.aws.sqs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.xplat.aws.SqsData;
import com.calnelor.xplat.aws.common.AwsHelper;
import com.calnelor.xplat.aws.spring.annotation.SQSListener;
import com.calnelor.xplat.aws.sqs.listener.AbsSQSListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.redisson.api.RQueue;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.ApplicationContext;
import org.springframework.context.SmartLifecycle;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.stereotype.Component;

/**
 * Every {@code xplat.aws.sqs.poll-millis} it reads each listener's queue and calls cusListener once
 * per message. A message is removed when that returns true; otherwise (false or an exception) it
 * stays and is handed over again at the next poll, like a message whose visibility timeout ran out.
 */
@Component
@ConditionalOnProperty(name = "xplat.aws.sqs.enabled", havingValue = "true")
public class SqsListenerPoller implements SmartLifecycle {

    private static final Logger log = LoggerFactory.getLogger(SqsListenerPoller.class);

    private final ApplicationContext applicationContext;

    private final SqsService sqsService;

    private final long pollMillis;

    private final List<Subscription> subscriptions = new ArrayList<>();

    private ScheduledExecutorService scheduler;

    public SqsListenerPoller(ApplicationContext applicationContext, SqsService sqsService,
            @Value("${xplat.aws.sqs.poll-millis:1000}") long pollMillis) {
        this.applicationContext = applicationContext;
        this.sqsService = sqsService;
        this.pollMillis = pollMillis;
    }

    @Override
    public synchronized void start() {
        for (AbsSQSListener listener : applicationContext.getBeansOfType(AbsSQSListener.class).values()) {
            SQSListener annotation = AnnotationUtils.findAnnotation(AopUtils.getTargetClass(listener), SQSListener.class);
            if (annotation == null) {
                log.warn("queue listener {} has no @SQSListener, not polled", AopUtils.getTargetClass(listener).getName());
                continue;
            }
            String queueName = AwsHelper.buildQueueName(annotation.queueName());
            subscriptions.add(new Subscription(listener, queueName, annotation.attributeAll()));
            log.info("queue listener {} polls queue {} every {} ms", AopUtils.getTargetClass(listener).getName(), queueName, pollMillis);
        }
        scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "sqs-poller");
            thread.setDaemon(true);
            return thread;
        });
        scheduler.scheduleWithFixedDelay(this::pollAll, pollMillis, pollMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public synchronized void stop() {
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        subscriptions.clear();
    }

    @Override
    public synchronized boolean isRunning() {
        return scheduler != null;
    }

    private void pollAll() {
        for (Subscription subscription : subscriptions) {
            try {
                poll(subscription);
            } catch (Exception e) {
                log.error("polling queue {} failed", subscription.queueName, e);
            }
        }
    }

    private void poll(Subscription subscription) {
        RQueue<String> queue = sqsService.queue(subscription.queueName);
        for (String raw : queue.readAll()) {
            JSONObject envelope;
            try {
                envelope = JSON.parseObject(raw);
            } catch (Exception e) {
                log.warn("queue {}: dropping a message that is not a JSON envelope: {}", subscription.queueName, raw);
                queue.remove(raw);
                continue;
            }
            JSONObject attributes = envelope.getJSONObject("attributes");
            JSONObject context = envelope.getJSONObject("context");
            SqsData sqsData = new SqsData(envelope.getString("messageId"), envelope.getString("body"),
                    subscription.attributeAll ? JSON.toJSONString(attributes == null ? new JSONObject() : attributes) : null,
                    JSON.toJSONString(context == null ? new JSONObject() : context), subscription.queueName);
            boolean done = false;
            try {
                done = subscription.listener.cusListener(sqsData);
            } catch (Exception e) {
                log.error("queue {}: listener failed on message {}", subscription.queueName, sqsData.getMessageId(), e);
            }
            if (done) {
                queue.remove(raw);
            }
        }
    }

    private static final class Subscription {

        private final AbsSQSListener listener;

        private final String queueName;

        private final boolean attributeAll;

        private Subscription(AbsSQSListener listener, String queueName, boolean attributeAll) {
            this.listener = listener;
            this.queueName = queueName;
            this.attributeAll = attributeAll;
        }
    }
}
