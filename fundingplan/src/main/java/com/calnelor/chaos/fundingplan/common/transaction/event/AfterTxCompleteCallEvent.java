/*
 * Event type that passes source and arguments to BaseAfterCommitCallEvent unchanged; only its
 * class differs.
 */
package com.calnelor.chaos.fundingplan.common.transaction.event;

import java.util.List;

public class AfterTxCompleteCallEvent extends BaseAfterCommitCallEvent {

    public AfterTxCompleteCallEvent(Object source, List args) {
        super(source, args);
    }
}
