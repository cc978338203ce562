/*
 * Checks a progress query aimed at a plan seller record: the plan ID and pay way must be non-null
 * and the seller number non-blank. The checks run in that order and stop at the first failure.
 * That failure's message is added to the context before false is returned.
 */
package com.calnelor.chaos.fundingplan.common.validator.plan;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.calnelor.chaos.fundingplan.client.model.ProgressQueryRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class ProgressQueryRequestSellerValidator extends ValidatorHandler<ProgressQueryRequest> implements Validator<ProgressQueryRequest> {

    @Override
    public boolean validate(ValidatorContext context, ProgressQueryRequest request) {
        try {
            Preconditions.checkArgument(null != request.getPlanId(), "资金计划ID不能为空");
            Preconditions.checkArgument(null != request.getPayWay(), "付款方式不能为空");
            // Blank covers null, empty and whitespace-only strings, so "  " is rejected.
            Preconditions.checkArgument(StringUtils.isNotBlank(request.getPlanSellerNo()), "计划流水ID不能为空");
        }catch (Exception e){
            context.addErrorMsg(e.getMessage());
            return false;
        }
        return true;
    }
}
