/*
 * Domain event of type PLAN_PAY_EXAMINE that carries a batch number, the logged-in user and the
 * payment task rows being examined, with the event itself serving as its payload.
 */
package com.calnelor.chaos.fundingplan.domain.event;

import com.calnelor.chaos.fundingplan.domain.event.base.AbstractDomainEvent;
import com.calnelor.chaos.fundingplan.domain.event.enums.DomainEventEnum;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;
import com.calnelor.tenantsecurity.domain.IAuthorizedUser;

import java.util.List;

import lombok.Data;

/**
 * 打款审核事件
 */
@Data
public class PlanPayExamineEvent extends AbstractDomainEvent {

    /**
     *  批号
     */
    private Integer batchNo;

    /**
     * 登录用户信息
     */
    private IAuthorizedUser authorizedUser;

    /**
     * 打款任务明细
     */
    private List<PlanPayModel> planPayModels;

    public PlanPayExamineEvent(IAuthorizedUser authorizedUser, Integer batchNo, List<PlanPayModel> planPayModels) {
        this.authorizedUser = authorizedUser;
        this.batchNo = batchNo;
        this.planPayModels = planPayModels;
    }


    @Override
    public DomainEventEnum eventType() {
        return DomainEventEnum.PLAN_PAY_EXAMINE;
    }

    @Override
    public Object getEvent() {
        return this;
    }
}
