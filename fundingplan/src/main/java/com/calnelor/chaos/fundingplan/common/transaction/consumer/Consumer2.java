/*
 * Two-argument void callback, taken by one callNewTx overload.
 */
package com.calnelor.chaos.fundingplan.common.transaction.consumer;

public interface Consumer2<A1, A2> {
    void accept(A1 arg1, A2 arg2);
}
