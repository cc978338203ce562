/*
 * Maps the codes 0 to 3 of the actual payment method to their descriptions, with DEFAULT_PAY
 * holding code 0 and an empty description.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

import java.util.stream.Stream;

public enum PayWayRealEnum implements IEnumIntValue {
    DEFAULT_PAY(0,""),
    BANK_PAY(1, "背书支付"),
    SILVER_PAY(2, "贴息付款"),
    BUSINESS_PAY(3, "信用证");

    private final Integer value;
    private final String description;

    PayWayRealEnum(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    @Override
    public Integer value() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Unlike PayWayEnum.fromValue, an unknown or null code throws a RuntimeException here instead
     * of returning null.
     */
    public static PayWayRealEnum fromValue(Integer value) {
        return Stream.of(values())
                .filter(p -> p.value.equals(value))
                .findFirst()
                .orElseThrow(() -> new RuntimeException("不存在对应的值"));
    }

}
