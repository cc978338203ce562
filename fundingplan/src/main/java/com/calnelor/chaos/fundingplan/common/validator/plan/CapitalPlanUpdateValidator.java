/*
 * Checks a plan update request by requiring a plan that has an id, then running the shared insert
 * checks from the parent validator.
 */
package com.calnelor.chaos.fundingplan.common.validator.plan;

import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanDTO;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanRequest;

import org.springframework.stereotype.Component;

@Component
public class CapitalPlanUpdateValidator extends CapitalPlanCommonInsertValidator {
    @Override
    public boolean validate(ValidatorContext context, CapitalPlanRequest capitalPlanRequest) {
        CapitalPlanDTO planDTO = capitalPlanRequest.getPlan();
        if (planDTO == null) {
            context.addErrorMsg("未获取信息内容");
            return false;
        }
        // A missing id is recorded but does not stop the parent checks, so their errors are
        // collected as well.
        if (planDTO.getId() == null) {
            context.addErrorMsg("资金计划编号不能为空");
        }
        // The result is false if the parent fails or the id is missing.
        return super.validate(context, capitalPlanRequest) && planDTO.getId() != null;
    }
}
