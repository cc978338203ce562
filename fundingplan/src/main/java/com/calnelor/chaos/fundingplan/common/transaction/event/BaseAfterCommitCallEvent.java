package com.calnelor.chaos.fundingplan.common.transaction.event;

import java.util.List;

import org.springframework.context.ApplicationEvent;

/**
 * The source is the work to run (a Runnable or a Supplier); args are its arguments, empty for
 * both.
 */
public class BaseAfterCommitCallEvent extends ApplicationEvent {

    private final List args;

    public BaseAfterCommitCallEvent(Object source, List args) {
        super(source);
        this.args = args;
    }

    public List getArgs() {
        return args;
    }
}
