/*
 * Domain event raised when a supplier under a plan task is changed, carrying the purchaser company
 * code, the plan, the current supplier and the new invoice detail list. It has no setters, so the
 * fields are assigned only here through the Lombok builder, and eventType() tags it
 * PLAN_SELLER_UPDATE.
 */
package com.calnelor.chaos.fundingplan.domain.event;

import com.calnelor.chaos.fundingplan.domain.event.base.AbstractDomainEvent;
import com.calnelor.chaos.fundingplan.domain.event.enums.DomainEventEnum;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerModel;

import java.util.List;

import lombok.Builder;

/**
 * 供应商：修改事件
 */
public class PlanSellerUpdateEvent extends AbstractDomainEvent {
    /** 采方单位编号 */
    private String purchaserCompanyCode;

    /** 当前计划任务 */
    private PlanInfoModel planInfoModel;

    /** 当前供应商 */
    private PlanSellerModel planSellerModel;

    /** 新发票明细 */
    private List<PlanInvoiceDetailsModel> newPlanInvoiceDetailsModels;

    @Override
    protected DomainEventEnum eventType() {
        return DomainEventEnum.PLAN_SELLER_UPDATE;
    }

    /**
     * Returns the event itself as payload, so receivers read its data through the getters below.
     */
    @Override
    protected Object getEvent() {
        return this;
    }

    /**
     * The constructor is package-private, so other packages must use builder(). An unset field,
     * including the invoice list, comes through as null.
     */
    @Builder
    PlanSellerUpdateEvent(String purchaserCompanyCode,
                          PlanInfoModel planInfoModel,
                          PlanSellerModel planSellerModel,
                          List<PlanInvoiceDetailsModel> newPlanInvoiceDetailsModels) {
        this.purchaserCompanyCode = purchaserCompanyCode;
        this.planInfoModel = planInfoModel;
        this.planSellerModel = planSellerModel;
        this.newPlanInvoiceDetailsModels = newPlanInvoiceDetailsModels;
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

    /**
     * Returns the stored list itself rather than a copy, so changes made through it are seen by
     * every holder of this event.
     */
    public List<PlanInvoiceDetailsModel> getNewPlanInvoiceDetailsModels() {
        return newPlanInvoiceDetailsModels;
    }
}
