/*
 * Event type that passes source and arguments to BaseAfterCommitCallEvent unchanged; only its
 * class differs.
 */
package com.calnelor.chaos.fundingplan.common.transaction.event;

import java.util.List;

public class AfterTxCompleteCallAsyncEvent extends BaseAfterCommitCallEvent {

    public AfterTxCompleteCallAsyncEvent(Object source, List args) {
        super(source, args);
    }
}
