package com.calnelor.chaos.fundingplan.common.enums;

/**
 * 发票数据来源, stored in pay_invoice.source.
 */
public enum InvoiceSourceEnum {
    /**
     * Invoices received from the message bus.
     */
    PHOENIX("PHOENIX");

    private final String source;

    InvoiceSourceEnum(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
