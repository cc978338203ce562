/*
 * Two cancellation modes, manual (1) and automatic (2), each with a description. fromValue
 * converts a stored code back to a constant.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

import java.util.stream.Stream;

/**
 * desc: 核销方式.
 */
public enum CancelWayEnum implements IEnumIntValue {

    /**
     * 手动.
     */
    MANUAL(1, "手动"),
    /**
     * 自动.
     */
    AUTOMATIC(2, "自动");

    CancelWayEnum(final Integer value, final String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * A boxed Integer, compared with equals in fromValue and never with ==.
     */
    private final Integer value;

    private final String description;

    @Override
    public Integer value() {
        return this.value;
    }


    public String getDescription() {
        return this.description;
    }


    /**
     * 根据传入的int值，返回对应的Java枚举类.
     * @param value 枚举值
     * @return 枚举
     */
    public static CancelWayEnum fromValue(final Integer value) {
        // Compares with Integer.equals, so null or any code other than 1 or 2, for example 0,
        // throws a RuntimeException.
        return Stream.of(CancelWayEnum.values()).filter(
                p -> p.value.equals(value)).findFirst().orElseThrow(
                () -> new RuntimeException("不存在对应的值"));
    }

}
