/*
 * Encodes the outcome of receiving an invoice as 0 for FAIL and 1 for SUCCESS, and resolves a code
 * back to its constant.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

import java.util.stream.Stream;

public enum ReceiveInvoiceFlagEnum implements IEnumIntValue {
    FAIL(0, "失败"),
    SUCCESS(1, "成功");
    /**
     * Stored as int and boxed to Integer by value(), which fromValue compares with equals.
     */
    int flag;
    String description;

    ReceiveInvoiceFlagEnum(int flag, String description) {
        this.flag = flag;
        this.description = description;
    }

    @Override
    public Integer value() {
        return flag;
    }
    /**
     * Any code other than 0 or 1, and null, throws a RuntimeException instead of returning null.
     */
    public static ReceiveInvoiceFlagEnum fromValue(Integer value){
        return Stream
                .of(values())
                .filter(p -> p.value().equals(value))
                .findFirst()
                .orElseThrow(() -> new RuntimeException("不存在对应的值"));
    }

    public String getDescription() {
        return description;
    }
}
