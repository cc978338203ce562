/*
 * Subscribes to the chaos-invoice-pay-upload SQS queue with all attributes requested; onMessage
 * reads nothing from the message and returns false for every message.
 */
package com.calnelor.chaos.fundingplan.queue.sqs;

import com.calnelor.chaos.fundingplan.queue.AbstractBaseSqsListener;
import com.calnelor.xplat.aws.spring.annotation.SQSListener;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Classname InvoicePayUploadListener
 */
@SQSListener(queueName = "chaos-invoice-pay-upload", attributeAll = true)
public class InvoicePayUploadListener extends AbstractBaseSqsListener {


    private static final Logger log = LoggerFactory.getLogger(InvoicePayUploadListener.class);

    @Override
    public boolean onMessage(String messageId, Map headers, String messageBody) {
        return false;
    }
}
