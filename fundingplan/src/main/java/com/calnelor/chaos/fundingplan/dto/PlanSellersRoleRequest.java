/*
 * Pairs a plan-sellers client request with a role and a step value; Lombok generates accessors and
 * an all-fields constructor in declared field order.
 */
package com.calnelor.chaos.fundingplan.dto;

import com.calnelor.chaos.fundingplan.client.model.PlanSellersRequest;
import com.calnelor.chaos.fundingplan.common.enums.RoleEnum;
import com.calnelor.chaos.fundingplan.common.enums.StepEnum;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class PlanSellersRoleRequest {

    private PlanSellersRequest request;

    private RoleEnum roleEnum;

    private StepEnum stepEnum;
}
