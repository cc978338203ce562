/*
 * Shared constants: a numeric upper bound, key names, a failure message and key prefixes. The
 * class cannot be instantiated.
 */
package com.calnelor.chaos.fundingplan.common.constant;

import java.math.BigDecimal;

public class CommonConsts {

    private CommonConsts() { }

    /**
     * Built from a string, so the value is exact, with scale 6.
     */
    public static final BigDecimal MAX_VALUE = new BigDecimal("999999999999.999999");

    public static final String TRACE_ID = "traceId";

    public static final String INTERVAL = "interval";

    public static final String OA_SUBMIT_FAILED = "提交OA审批失败! 请稍后重试!";

    /**
     * 分布式锁.
     */
    public static final String TASK_LOCK_PREFIX = "lock:task:";

    public static final String   TASK_EXAMINE_PREFIX = "task:examine:";
}
