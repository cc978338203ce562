/*
 * Names switch keys as string values; USE_SQS is the only key, and its value() returns "useSqs".
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumStringValue;

public enum SwitcherModuleEnum implements IEnumStringValue {
    /**
     * 开关key
     */
    USE_SQS("useSqs");

    private final String value;


    private SwitcherModuleEnum(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }
}
