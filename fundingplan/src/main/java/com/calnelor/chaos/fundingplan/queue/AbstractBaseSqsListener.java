/*
 * Adapts the platform SQS listener callback to a simpler onMessage hook: cusListener parses the
 * message's JSON properties string into a header map, passes message id, headers and body to the
 * subclass, and logs the outcome. Subclasses implement only onMessage, whose return value becomes
 * the listener's result.
 */
package com.calnelor.chaos.fundingplan.queue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.calnelor.xplat.aws.SqsData;
import com.calnelor.xplat.aws.sqs.listener.AbsSQSListener;
import com.calnelor.xplat.aws.sqs.threadlocal.SqsContext;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractBaseSqsListener extends AbsSQSListener {

    private static final Logger log = LoggerFactory.getLogger(AbstractBaseSqsListener.class);

    @Override
    public boolean cusListener(SqsData sqsData) {
        String strProperties = sqsData.getProperties();
        // Headers default to an empty map, so onMessage never receives null even when properties
        // are blank.
        Map headers = Maps.newHashMap();
        if (StringUtils.isNotBlank(strProperties)) {
            headers =
                (Map)JSON.parseObject(strProperties, Map.class);
        }
        //发sqs消息时，设置过上下文 （传入租户）
        String strCtx = sqsData.getContext();
        if (StringUtils.isNotBlank(strCtx)) {
            try {
                JSONObject jsonObjCtx = JSONObject.parseObject(strCtx);
                jsonObjCtx.getString(SqsContext.defaultCol);
            } catch (Exception e) {
            }
        }
        boolean result = false;
        try {
            result = this.onMessage(sqsData.getMessageId(), headers, sqsData.getMsg());
        } catch (Exception e) {
            // The exception is logged with the message id and rethrown, so the base listener still
            // sees the failure.
            log.error("SQS onMessage messageId: {} exception: {}", sqsData.getMessageId(), e);
            throw e;
        } finally {
            // Runs in finally, so queue name, result (still false if onMessage threw), id, headers
            // and body are logged on every path.
            log.info("SQS onMessage queueName: {} result: {} onMessage= messageId:{}   header:{}   body:{}", sqsData.getQueueName(), result, sqsData.getMessageId(), headers, sqsData.getMsg());
        }

        return result;
    }

    /**
     * Hook for subclasses; its boolean is returned unchanged from cusListener.
     */
    public abstract boolean onMessage(String messageId, Map headers, String msg);
}
