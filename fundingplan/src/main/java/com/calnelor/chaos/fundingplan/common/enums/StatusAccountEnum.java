/*
 * Records whether an entry has been accounted, NO_ACCOUNTING as 0 and ACCOUNTING as 1, and
 * resolves a code back to its constant.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

import java.util.stream.Stream;

public enum StatusAccountEnum implements IEnumIntValue {
    /**
     * 记账状态
     */
    NO_ACCOUNTING(0),
    ACCOUNTING(1);

    private final Integer value;

    StatusAccountEnum(Integer value) {
        this.value = value;
    }

    @Override
    public Integer value() {
        return value;
    }


    /**
     * Returns null for any other code, including null.
     */
    public static StatusAccountEnum fromValue(Integer value) {
        return Stream.of(StatusAccountEnum.values())
                .filter(p -> p.value.equals(value))
                .findFirst()
                .orElse(null);
    }

}
