/*
 * Holds a plan operation log entry: the inherited operate-log data plus the plan id and the kind
 * of operation, both set through chained calls.
 */
package com.calnelor.chaos.fundingplan.domain.entity;

import com.calnelor.chaos.fundingplan.common.enums.PlanOperateLogEnum;
import com.calnelor.chaos.fundingplan.domain.vo.OperateLogVO;

public class PlanOperateLogEntity extends OperateLogVO {

    private Long planId;
    private PlanOperateLogEnum planOperateLogEnum;

    /**
     * Returns this so calls chain, as in planId(id).operateEnum(kind).
     */
    public PlanOperateLogEntity planId(Long planId) {
        this.planId = planId;
        return this;
    }

    public PlanOperateLogEntity operateEnum(PlanOperateLogEnum planOperateLogEnum) {
        this.planOperateLogEnum = planOperateLogEnum;
        return this;
    }

    public Long getPlanId() {
        return planId;
    }

    public PlanOperateLogEnum getPlanOperateLogEnum() {
        return planOperateLogEnum;
    }
}
