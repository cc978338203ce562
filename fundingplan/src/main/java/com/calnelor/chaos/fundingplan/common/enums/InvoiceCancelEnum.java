/*
 * Invoice cancellation methods: by advance (1), by payment (2) and by offset (3). value() boxes
 * the primitive int code.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

/**
 * 发票核销方式.
 */
public enum InvoiceCancelEnum implements IEnumIntValue {

    ADVANCE(1, "预付单核销"),
    PAY(2, "付款核销"),
    OFFSET(3, "冲抵");

    /**
     * A primitive int, so the code is never null.
     */
    private final int model;

    private final String description;

    InvoiceCancelEnum(final int model, final String description) {
        this.model = model;
        this.description = description;
    }

    @Override
    public Integer value() {
        return this.model;
    }
}
