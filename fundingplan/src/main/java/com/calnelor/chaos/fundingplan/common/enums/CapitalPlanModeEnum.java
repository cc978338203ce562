/*
 * Three plan operation modes, storage, back and submit, coded 1 to 3. They are exposed only
 * through value(), with no reverse lookup.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

/**
 * desc: 资金计划操作描述.
 */
public enum CapitalPlanModeEnum implements IEnumIntValue {

    /**
     * 存储模式.
     */
    STORAGE(1),
    /**
     * 回退.
     */
    BACK(2),
    /**
     * 提交.
     */
    SUBMIT(3);

    CapitalPlanModeEnum(final Integer value) {
        this.value = value;
    }

    private final Integer value;

    @Override
    public Integer value() {
        return value;
    }
}
