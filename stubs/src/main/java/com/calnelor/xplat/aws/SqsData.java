// Stand-in for the maker's queue client: one received queue message as handed to a listener.
package com.calnelor.xplat.aws;

public class SqsData {

    private final String messageId;

    private final String msg;

    private final String properties;

    private final String context;

    private final String queueName;

    /**
     * properties and context are JSON objects as text; properties is null when the listener did not
     * ask for the attributes.
     */
    public SqsData(String messageId, String msg, String properties, String context, String queueName) {
        this.messageId = messageId;
        this.msg = msg;
        this.properties = properties;
        this.context = context;
        this.queueName = queueName;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMsg() {
        return msg;
    }

    public String getProperties() {
        return properties;
    }

    public String getContext() {
        return context;
    }

    public String getQueueName() {
        return queueName;
    }
}
