/*
 * Checks a progress query aimed at a package: both the package ID and the plan ID must be
 * non-null. The first missing one throws, its message goes into the context and false is returned.
 * A request missing both therefore reports only the package ID error.
 */
package com.calnelor.chaos.fundingplan.common.validator.plan;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.calnelor.chaos.fundingplan.client.model.ProgressQueryRequest;

import org.springframework.stereotype.Component;

/**
 * 资金计划进度查询参数校验
 *
 */
@Component
public class ProgressQueryRequestValidator extends ValidatorHandler<ProgressQueryRequest> implements Validator<ProgressQueryRequest> {

    @Override
    public boolean validate(ValidatorContext context, ProgressQueryRequest request) {
        try {
            Preconditions.checkArgument(null != request.getPkgId(), "预留包ID不能为空");
            Preconditions.checkArgument(null != request.getPlanId(), "资金计划ID不能为空");
        }catch (Exception e){
            context.addErrorMsg(e.getMessage());
            return false;
        }
        return true;
    }
}
