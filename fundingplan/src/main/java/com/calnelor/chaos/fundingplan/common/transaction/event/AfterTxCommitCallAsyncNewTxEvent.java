/*
 * Event type that only passes its source and argument list to BaseAfterCommitCallEvent; it adds
 * nothing but its class.
 */
package com.calnelor.chaos.fundingplan.common.transaction.event;

import java.util.List;

public class AfterTxCommitCallAsyncNewTxEvent extends BaseAfterCommitCallEvent {

    public AfterTxCommitCallAsyncNewTxEvent(Object source, List args) {
        super(source, args);
    }
}
