/*
 * Log entry for a plan payment that adds a payment id and an operation type to the fields of
 * OperateLogVO.
 */
package com.calnelor.chaos.fundingplan.domain.entity;

import com.calnelor.chaos.fundingplan.common.enums.PlanPayOperateLogEnum;
import com.calnelor.chaos.fundingplan.domain.vo.OperateLogVO;

import lombok.Data;

@Data
public class PlanPayOperateLogEntity extends OperateLogVO {
    private Long payId;
    private PlanPayOperateLogEnum payPlanOperateEnum;

    /**
     * Each of these setters returns this, so an entry can be built in one chain.
     */
    public PlanPayOperateLogEntity payId(Long pid){
        this.payId = pid;
        return this;
    }

    public PlanPayOperateLogEntity operateEnum(PlanPayOperateLogEnum operateEnum){
        this.payPlanOperateEnum = operateEnum;
        return this;
    }

}
