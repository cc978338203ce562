/*
 * Checks that a payable-invoice request names a plan ID and a pay way and has a non-blank plan
 * serial number, and rejects it at the first one missing.
 */
package com.calnelor.chaos.fundingplan.common.validator.plan;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInvoiceRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 应付发票参数Validator
 *
 */
@Component
public class InvoicePayableRequestValidator extends ValidatorHandler<CapitalPlanInvoiceRequest> implements
    Validator<CapitalPlanInvoiceRequest> {

  @Override
  public boolean validate(ValidatorContext context, CapitalPlanInvoiceRequest request) {
    try {
      // Only the first failing check's message is recorded in the context, since the exception
      // skips the remaining checks and the method then returns false.
      Preconditions.checkArgument(null != request.getPlanId(), "资金计划ID不能为空");
      Preconditions.checkArgument(null != request.getPayWay(), "付款方式不能为空");
      Preconditions.checkArgument(StringUtils.isNotBlank(request.getPlanSellerNo()), "计划流水ID不能为空");
      return true;
    } catch (final Exception e) {
      context.addErrorMsg(e.getMessage());
      return false;
    }
  }
}
