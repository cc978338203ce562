/*
 * Domain event raised when a supplier is added under a plan task, holding the purchaser company
 * code, the plan and the new supplier. It has no setters, so its fields are assigned only through
 * the Lombok builder, and eventType() tags it PLAN_SELLER_INSERT.
 */
package com.calnelor.chaos.fundingplan.domain.event;

import com.calnelor.chaos.fundingplan.domain.event.base.AbstractDomainEvent;
import com.calnelor.chaos.fundingplan.domain.event.enums.DomainEventEnum;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerModel;

import lombok.Builder;

/**
 * 供应商：新增事件
 */
public class PlanSellerInsertEvent extends AbstractDomainEvent {
    /** 采方单位编号 */
    private String purchaserCompanyCode;

    /** 当前计划任务 */
    private PlanInfoModel planInfoModel;

    /** 新增供应商 */
    private PlanSellerModel planSellerModel;

    @Override
    protected DomainEventEnum eventType() {
        return DomainEventEnum.PLAN_SELLER_INSERT;
    }

    /**
     * Unlike the overrides in the payment events, this one is protected. It returns this object as
     * its own payload.
     */
    @Override
    protected Object getEvent() {
        return this;
    }

    /**
     * The constructor is package-private, so code outside this package creates instances through
     * builder(). Any builder field left unset arrives as null.
     */
    @Builder
    PlanSellerInsertEvent(String purchaserCompanyCode,
                          PlanInfoModel planInfoModel,
                          PlanSellerModel planSellerModel) {
        this.purchaserCompanyCode = purchaserCompanyCode;
        this.planInfoModel = planInfoModel;
        this.planSellerModel = planSellerModel;
    }

    public String getPurchaserCompanyCode() {
        return purchaserCompanyCode;
    }

    public PlanInfoModel getPlanInfoModel() {
        return planInfoModel;
    }

    public PlanSellerModel getPlanSellerModel() {
        return planSellerModel;
    }
}
