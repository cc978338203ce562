/*
 * Unchecked exception for validation failures when taking in claim orders, with an optional
 * message.
 */
package com.calnelor.chaos.fundingplan.common.exception;

/**债权接单校验异常信息
 * */
public class ReceiveInvoiceException extends RuntimeException{
    public ReceiveInvoiceException() {
    }

    public ReceiveInvoiceException(String message) {
        super(message);
    }
}
