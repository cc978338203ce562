/*
 * Numbers three operation steps 1 to 3, each with a description, and exposes the number through
 * value().
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

public enum StepEnum implements IEnumIntValue {
    ONE(1,"会计第一次操作"),
    TWO(2,"采销第二次操作"),
    THREE(3,"会计第三次操作");

    /**
     * Stored as int; value() boxes it to Integer for the shared interface.
     */
    private final int step;
    private final String description;


    StepEnum(int step,String description) {
        this.step = step;
        this.description = description;
    }

    @Override
    public Integer value() {
        return step;
    }

    public String getDescription() {
        return description;
    }
}
