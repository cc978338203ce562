/*
 * Names three operation-log strategies, for advances, plans and plan payments, by string keys that
 * value() returns. For example, PLAN gives "planOperateLog" rather than its name().
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumStringValue;

/**
 * desc: 操作类型定义.
 */
public enum OperateLogStrategyEnum implements IEnumStringValue {

    /**
     * 预付单定义.
     */
    ADVANCE("advanceOperateLog"),
    /**
     * 资金计划.
     */
    PLAN("planOperateLog"),

    /**
     * 资金计划付款计划.
     */
    PLAN_PAY("planPayOperateLog");

    OperateLogStrategyEnum(final String value) {
        this.value = value;
    }

    private final String value;

    @Override
    public String value() {
        return this.value;
    }

}
