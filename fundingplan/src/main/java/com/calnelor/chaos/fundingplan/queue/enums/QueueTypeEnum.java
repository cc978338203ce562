/*
 * Lists the queue back ends, each carrying a display string that value() hands out to meet the
 * IEnumStringValue contract.
 */
package com.calnelor.chaos.fundingplan.queue.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumStringValue;

public enum  QueueTypeEnum implements IEnumStringValue {
    /**
     * 亚马逊SQS
     */
    SQS("亚马逊SQS"),
    /**
     * 阿帕奇ACTIVEMQ
     */
    ACTIVEMQ("阿帕奇ACTIVEMQ"),

    /**
     * RABBIT
     */
    RABBITMQ("");

    /**
     * Set once by the constructor and returned unchanged by value().
     */
    private final String value;

    QueueTypeEnum(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return this.value;
    }
}
