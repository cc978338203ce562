/*
 * Carries the plan seller models together with their plan info model; Lombok supplies accessors,
 * equals, hashCode and toString.
 */
package com.calnelor.chaos.fundingplan.dto;

import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerModel;

import java.util.List;

import lombok.Data;

@Data
public class UpdatePlanSellerResponse {

    private List<PlanSellerModel> planSellerModels;

    private PlanInfoModel planInfoModel;

    /**
     * Being the only constructor, it requires both values up front, and Lombok adds no no-args
     * constructor.
     */
    public UpdatePlanSellerResponse(List<PlanSellerModel> planSellerModels, PlanInfoModel planInfoModel) {
        this.planInfoModel = planInfoModel;
        this.planSellerModels = planSellerModels;
    }
}
