/*
 * Accounting status of a payment plan, recorded (1) or not recorded (0), with descriptions.
 * fromValue maps a stored code back to its constant.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

import java.util.stream.Stream;

/**
 * 付款计划记账状态枚举.
 */
public enum PayPlanStatusAccountEnum implements IEnumIntValue {
    /**
     * Declared before the 0 code, so ordinal() and value() differ: this constant has ordinal 0 but
     * value 1.
     */
    RECORDING_ACCOUNT_COMPLETE(1, "已记账"),
    NO_RECORDING_ACCOUNT(0, "未记账"),
    ;

    private final Integer value;
    private final String description;

    PayPlanStatusAccountEnum(final Integer value, final String description) {
        this.value = value;
        this.description = description;
    }

    @Override
    public Integer value() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * 根据传入的 status 值返回对应的枚举类型.
     *
     * @param value 状态
     * @return PayPlanStatusAccountEnum
     */
    public static PayPlanStatusAccountEnum fromValue(final Integer value) {
        // Null or any code other than 0 or 1 throws a RuntimeException.
        return Stream.of(PayPlanStatusAccountEnum.values()).filter(
                p -> p.value.equals(value)).findFirst().orElseThrow(
                () -> new RuntimeException("不存在对应的值"));
    }

}
