// Stand-in for the maker's queue client: the base of a queue listener.
package com.calnelor.xplat.aws.sqs.listener;

import com.calnelor.xplat.aws.SqsData;

public abstract class AbsSQSListener {

    /**
     * True removes the message from the queue; false leaves it to be handed over again.
     */
    public abstract boolean cusListener(SqsData sqsData);
}
