/*
 * Cooperation payment types, payment (1) and advance (2), each stored as a primitive int code with
 * a description.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

public enum CooperationPayTypeEnum implements IEnumIntValue {
    /**
     * 付款.
     */
    CANCEL(1, "付款"),

    /**
     * 预付单.
     */
    ADVANCE(2, "预付单");

    CooperationPayTypeEnum(final int type, final String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * type.
     */
    private int type;

    /**
     * description.
     */
    private String description;

    /**
     * Autoboxes the int code, so value() never returns null.
     */
    @Override
    public Integer value() {
        return type;
    }
}
