/*
 * Pairs result codes with user-facing messages and resolves a code back to its constant.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

import java.util.Objects;
import java.util.stream.Stream;

public enum TipMessageEnum implements IEnumIntValue {
    PAW_WAY_SELECT_ERROR(2001, "付款方式不符合要求"),
    PAW_WAY_NOT_NULL(2002, "付款方式不能为空"),
    PAW_WAY_NOT_EXIST(2003, "付款方式不存在"),
    ADVANCE_CANCEL_FAIL(2004, "预付单手工核销失败,请重试!"),
    GET_DETAILS_DATA_FAIL(2005, "获取详情数据失败"),
    INSERT_ADVANCE_FAIL(2006, "新建预付单失败"),
    UPDATE_ADVANCE_FAIL(2007, "修改预付单失败"),
    /**
     * Shares code 2004 with ADVANCE_CANCEL_FAIL, so fromValue(2004) returns ADVANCE_CANCEL_FAIL,
     * which is declared first.
     */
    ADVANCE_EXIST(2004, "部门内已经存在该预付单号"),
    CANCEL_INVOICE(50001, "核销发票"),
    SUCCESS(1, "操作成功"),
    /**
     * Shares code 1 with SUCCESS, so a lookup by 1 yields SUCCESS.
     */
    ADVANCE_INVALID_SUCCESS(1,"预付单作废成功"),
    FAIL(0, "操作失败");

    int code;
    String message;

    TipMessageEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public Integer value() {
        return code;
    }


    public String getMessage() {
        return message;
    }

    /**
     * Scans in declaration order and returns the first constant with the code; an unknown code
     * throws a RuntimeException.
     */
    public static TipMessageEnum fromValue(int value) {
        return Stream.of(values())
                .filter(p -> Objects.equals(p.code, value))
                .findFirst()
                .orElseThrow(() -> new RuntimeException("错误码不正确"));
    }
}
