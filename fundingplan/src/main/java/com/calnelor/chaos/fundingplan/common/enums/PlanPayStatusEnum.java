/*
 * Holds the payment status of a funding plan as a code and a description, with a lookup by code
 * and a fixed list of codes counted as valid.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

public enum PlanPayStatusEnum implements IEnumIntValue {
    /**
     * 资金计划付款状态
     */
    WAIT_PAY(1, "待提交"),
    EXAMINE_ING(2, "审批中"),
    PAY_ING(3, "付款中"),
    PAY_SUCCESS(4, "付款成功"),
    /**
     * Declared before EXAMINE_REJECT although its code is higher, so declaration order does not
     * follow code order.
     */
    PAY_FAILED(6, "付款失败"),
    EXAMINE_REJECT(5, "审批驳回"),
    EXAMINE_STOP(7,"审批终止");
    ;

    private final Integer value;
    private final String description;

    PlanPayStatusEnum(Integer value, String description) {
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
     * Returns null for an unknown or null code, so callers must check the result.
     */
    public static PlanPayStatusEnum fromValue(Integer value) {
        return Stream.of(values())
                .filter(p -> p.value.equals(value))
                .findFirst()
                .orElse(null);
    }

    /**
     * Returns codes 1, 2, 3, 4, 6 and 5, every status except EXAMINE_STOP (7); the list from
     * Arrays.asList is fixed-size, so add and remove throw.
     */
    public static List<Integer>  getValidValues(){
        return Arrays.asList(WAIT_PAY.value,  EXAMINE_ING.value,  PAY_ING.value,  PAY_SUCCESS.value,  PAY_FAILED.value,  EXAMINE_REJECT.value);
    }

}
