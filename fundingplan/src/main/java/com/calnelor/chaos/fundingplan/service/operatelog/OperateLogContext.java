/*
 * Hands out the operate-log writer for advances, plan payments or plans. It asks the Spring
 * context for the bean whose name is the matching strategy enum's value(), once per call. It
 * returns the raw OperateLogService type, so callers must supply the matching entity type
 * themselves.
 */
package com.calnelor.chaos.fundingplan.service.operatelog;

import com.calnelor.chaos.fundingplan.common.enums.OperateLogStrategyEnum;
import com.calnelor.chaos.fundingplan.common.utils.SpringContextUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 操作日志映射器
 *
 */
@Component
public class OperateLogContext {
    private static final Logger log = LoggerFactory.getLogger(OperateLogContext.class);

    /**
     * 选择垫款操作日志
     *
     * @return 操作日志接口
     */
    public OperateLogService chooseAdvance() {
        return choose(OperateLogStrategyEnum.ADVANCE);

    }

    /**
     * 选择回款计划回款操作日志
     *
     * @return 操作日志接口
     */
    public OperateLogService choosePlanPay() {
        return choose(OperateLogStrategyEnum.PLAN_PAY);

    }

    /**
     * 选择回款计划操作日志
     *
     * @return 操作日志接口
     */
    public OperateLogService choosePlan() {
        return choose(OperateLogStrategyEnum.PLAN);

    }

    /**
     * 选择操作日志
     *
     * @param operateLogStrategyEnum 操作日志策略
     * @return 操作日志接口
     */
    private OperateLogService choose(OperateLogStrategyEnum operateLogStrategyEnum) {
        // The enum value must equal a @Service name such as "planOperateLog". Passing the wrong
        // entity type to the returned raw service fails with a ClassCastException at runtime.
        return (OperateLogService) SpringContextUtil.getBean(operateLogStrategyEnum.value());
    }

}
