/*
 * Checks a payment request built from selected invoices. The request needs a non-empty invoice
 * list, a positive plan ID and a non-blank seller number, and then each invoice is checked in list
 * order. The first failing check at either level ends validation with one error message and false.
 */
package com.calnelor.chaos.fundingplan.common.validator.plan;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInvoiceDTO;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInvoiceRequest;
import com.calnelor.chaos.fundingplan.common.enums.PayWayEnum;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 勾选发票后发起付款申请校验
 *
 *
 */
@Component
public class UpdateOrInsertInvoicePayableValidator extends ValidatorHandler<CapitalPlanInvoiceRequest> implements Validator<CapitalPlanInvoiceRequest> {

    @Override
    public boolean validate(ValidatorContext context, CapitalPlanInvoiceRequest request) {
        try {
            Preconditions.checkArgument(CollectionUtils.isNotEmpty(request.getInvoicePayables()), "发票记录不能为空");
            // Zero and negative IDs are rejected with the same message as a null ID.
            Preconditions.checkArgument(null != request.getPlanId() && request.getPlanId() > 0, "资金计划ID不能为空");
            Preconditions.checkArgument(StringUtils.isNotBlank(request.getPlanSellerNo()), "计划流水ID");
            for (CapitalPlanInvoiceDTO requestInvoicePayable : request.getInvoicePayables()) {
                Preconditions.checkArgument(null != requestInvoicePayable.getInvoiceId(), "发票ID不能为空");
                Preconditions.checkArgument(null != requestInvoicePayable.getPayWay(), "付款方式不能为空");
                // checkNotNull throws NullPointerException, but the catch handles it like the
                // other failures.
                Preconditions.checkNotNull(PayWayEnum.fromValue(requestInvoicePayable.getPayWay()), "付款方式不存在");
                // signum() returns -1 only for negative values, so an amount of 0 passes and -0.01
                // fails. A null amount throws NullPointerException and is also reported as a
                // failure.
                Preconditions.checkArgument(requestInvoicePayable.getPlanAmount().signum()!=-1, "计划付款金额不能小于零");
            }
        }catch (Exception e){
            context.addErrorMsg(e.getMessage());
            return false;
        }
        return true;
    }
}
