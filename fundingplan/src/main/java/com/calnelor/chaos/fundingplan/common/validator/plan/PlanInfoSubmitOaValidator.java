/*
 * Allows a plan to be submitted for OA approval only while its status matches WAIT_COMMIT. Every
 * other status, and a null model, adds an error message to the context and returns false.
 */
package com.calnelor.chaos.fundingplan.common.validator.plan;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.calnelor.chaos.fundingplan.common.enums.CapitalPlanStatusEnum;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;

import org.springframework.stereotype.Component;

/**
 * 计划提交OA审批校验
 *
 *
 */
@Component
public class PlanInfoSubmitOaValidator extends ValidatorHandler<PlanInfoModel> implements Validator<PlanInfoModel> {

    @Override
    public boolean validate(ValidatorContext context, PlanInfoModel model) {
        try {
            // A terminated plan, for example, fails here along with every other non-waiting
            // status.
            Preconditions.checkArgument(CapitalPlanStatusEnum.WAIT_COMMIT.isValueEquals(model.getStatus()),
                    "待提交状态才能提交OA审批");
        }catch (Exception e){
            context.addErrorMsg(e.getMessage());
            return false;
        }
        return true;
    }
}
