/*
 * Capital plan statuses coded 0 to 6, from editing through approval, rejection and termination,
 * each with a display description. getStatus maps a stored code back to its constant.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

/**
 * desc: 资金计划审批类型.
 */
public enum CapitalPlanStatusEnum implements IEnumIntValue {

    /**
     * 编制中.
     */
    EDIT_ING(0, "编制中"),
    /**
     * 待复审.
     */
    WAIT_ADJUST(1, "待复审"),
    /**
     * 待提交.
     */
    WAIT_COMMIT(2, "待提交"),
    /**
     * 审批中.
     */
    EXAMINE_ING(3, "审批中"),
    /**
     * 驳回.
     */
    EXAMINE_REJECT(4, "驳回"),
    /**
     * 审批通过.
     */
    EXAMINE_PASS(5, "审批通过"),
    /**
     * 终止.
     */
    TERMINATION(6, "终止");


    CapitalPlanStatusEnum(final Integer value, final String description) {
        this.value = value;
        this.description = description;
    }

    private final Integer value;

    private String description;

    public String getDescription() {
        return this.description;
    }

    @Override
    public Integer value() {
        return this.value;
    }


    /**
     * Returns the first constant whose isValueEquals accepts the code. getStatus(3) gives
     * EXAMINE_ING, while 7 throws an IllegalArgumentException that names the status. Because the
     * parameter is a primitive int, a null Integer fails on unboxing before the loop runs.
     */
    public static CapitalPlanStatusEnum getStatus(int status) {
        for (CapitalPlanStatusEnum enums : values()) {
            if (enums.isValueEquals(status)) {
                return enums;
            }
        }
        throw new IllegalArgumentException("没有这个状态，status=" + status);
    }

}
