package com.calnelor.chaos.fundingplan.common.transaction.consumer;

import com.calnelor.chaos.fundingplan.common.thread.ContextRunnable;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.common.transaction.ServiceInvoker;
import com.calnelor.chaos.fundingplan.common.transaction.event.AfterTxCommitCallAsyncNewTxEvent;
import com.calnelor.chaos.fundingplan.common.transaction.event.AfterTxCommitCallNewTxEvent;
import com.calnelor.chaos.fundingplan.common.transaction.event.AfterTxCompleteCallEvent;
import com.calnelor.chaos.fundingplan.common.transaction.event.BaseAfterCommitCallEvent;
import com.calnelor.chaos.fundingplan.common.transaction.util.FunctionUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;

/**
 * Runs the work that TransactionalEventService queued: after the publishing transaction commits
 * (AfterTxCommit*) or completes either way (AfterTxCompleteCallEvent), always in a new transaction, on the
 * async executor for the Async one. Published outside a transaction, the work runs at once.
 */
@Component
public class TransactionalEventConsumer {

    @Autowired
    private ServiceInvoker serviceInvoker;

    @TransactionalEventListener(phase = TransactionPhase.AFTER_COMMIT, fallbackExecution = true)
    public void onAfterCommit(AfterTxCommitCallNewTxEvent event) {
        serviceInvoker.callNewTx(task(event));
    }

    @TransactionalEventListener(phase = TransactionPhase.AFTER_COMMIT, fallbackExecution = true)
    public void onAfterCommitAsync(AfterTxCommitCallAsyncNewTxEvent event) {
        callNewAsyncTx(task(event));
    }

    @TransactionalEventListener(phase = TransactionPhase.AFTER_COMPLETION, fallbackExecution = true)
    public void onAfterComplete(AfterTxCompleteCallEvent event) {
        serviceInvoker.callNewTx(task(event));
    }

    /**
     * The ContextRunnable carries the user and traceId to the worker; the copy it leaves on this
     * thread is cleared once the task is handed over, unless the thread had a context before.
     */
    private void callNewAsyncTx(Runnable task) {
        boolean hadContext = ThreadLocalManager.available();
        try {
            serviceInvoker.callNewAsyncTxWithContext(new ContextRunnable() {
                @Override
                public void runWithContext() {
                    task.run();
                }
            });
        } finally {
            if (!hadContext) {
                ThreadLocalManager.clearContext();
            }
        }
    }

    /**
     * The event source is a Runnable or a Supplier (whose result is dropped).
     */
    private Runnable task(BaseAfterCommitCallEvent event) {
        Object source = event.getSource();
        if (source instanceof Runnable) {
            return () -> FunctionUtils.callConsumer(source, event.getArgs());
        }
        return () -> FunctionUtils.callFunction(source, event.getArgs());
    }
}
