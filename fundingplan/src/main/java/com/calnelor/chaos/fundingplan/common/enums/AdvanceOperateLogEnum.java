/*
 * Lists advance operation types, each with a fixed integer code from 1 to 5 that value() returns.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

/**
 * desc: 预付单操作类型.
 */
public enum AdvanceOperateLogEnum implements IEnumIntValue {

    /**
     * 新建预付单.
     */
    CREATE(1),

    /**
     * 修改预付单.
     */
    UPDATE(2),

    /**
     * 删除预付单.
     */
    DELETE(3),

    /**
     * 预付单核销.
     */
    CANCEL(4),

    /**
     * 核销撤回.
     */
    CANCEL_RECALL(5);

    AdvanceOperateLogEnum(final Integer value) {
        this.value = value;
    }

    private final Integer value;

    /**
     * Returns the stored code, not ordinal(), so CREATE gives 1 although its ordinal is 0.
     */
    @Override
    public Integer value() {
        return this.value;
    }

}
