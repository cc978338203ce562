/*
 * Invoice write-off status: 0 for not yet written off and 1 for written off, read through value().
 * There is no reverse lookup.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

/**
 * desc: 状态值.
 */
public enum PayInvoiceStatusEnum implements IEnumIntValue {

    /**
     * 未销账.
     */
    WAIT_CANCEL(0),

    /**
     * 已销账.
     */
    CANCELLED(1);

    PayInvoiceStatusEnum(final Integer value) {
        this.value = value;
    }

    private final Integer value;

    @Override
    public Integer value() {
        return this.value;
    }

}
