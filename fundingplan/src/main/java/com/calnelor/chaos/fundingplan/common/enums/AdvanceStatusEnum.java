/*
 * Maps advance statuses to integer codes 0, 10, 20, 30 and 40 with display descriptions. fromValue
 * turns a stored code back into a constant, and getValidValues lists every code.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

/**
 * desc: 预付单状态枚举值.
 */
public enum AdvanceStatusEnum implements IEnumIntValue {

    /**
     * 初始化待付款状态值为0.
     */
    INIT(0, "待付款"),
    /**
     * 付款中状态 10.
     */
    PAY_ING(10, "付款中"),
    /**
     * 20 已经付款待核销状态.
     */
    PAID_WAIT_CANCEL(20, "已经付款待核销"),
    /**
     * 30 已经核销状态.
     */
    CANCELLED(30, "已经核销"),
    /**
     * 40 作废状态.
     */
    CANCEL(40, "作废");


    AdvanceStatusEnum(final Integer value, final String description) {
        this.value = value;
        this.description = description;
    }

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
    public static AdvanceStatusEnum fromValue(final Integer value) {
        // Scans the five constants in order. A null or unmatched code such as 15 finds nothing and
        // throws a RuntimeException.
        return Stream.of(AdvanceStatusEnum.values()).filter(
                p -> p.value.equals(value)).findFirst().orElseThrow(
                () -> new RuntimeException("不存在对应的值"));
    }

    /**
     * 获取预付单有效的状态值.
     * @return List<Integer>
     */
    public static List<Integer> getValidValues() {
        // Returns all five codes in declaration order, 0 to 40. The list from Arrays.asList is
        // fixed-size, so add or remove fails.
        return Arrays.asList(
                INIT.value, PAY_ING.value, PAID_WAIT_CANCEL.value, CANCELLED.value, CANCEL.value
        );
    }

}
