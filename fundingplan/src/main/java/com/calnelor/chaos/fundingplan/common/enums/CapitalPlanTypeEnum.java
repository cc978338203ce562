/*
 * Marks a capital plan as standard (0) or over plan (1). fromType maps a code back to its
 * constant.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

/**
 * desc: 资金计划类型，是否超计划.
 */
public enum CapitalPlanTypeEnum implements IEnumIntValue {

    //是否超计划
    /**
     * 标准.
     */
    STANDARD(0),
    /**
     * 超计划.
     */
    EXCESS(1);

    CapitalPlanTypeEnum(final Integer value) {
        this.value = value;
    }

    private final Integer value;

    @Override
    public Integer value() {
        return value;
    }

    /**
     * Returns the constant whose isValueEquals accepts type. Any other code, such as 2, throws an
     * IllegalArgumentException.
     */
    public static CapitalPlanTypeEnum fromType(int type) {
        for (CapitalPlanTypeEnum enums : values()) {
            if (enums.isValueEquals(type)) {
                return enums;
            }
        }
        throw new IllegalArgumentException("没有这个，type=" + type);
    }
}
