/*
 * Checks that an invoice uploaded for payment carries five non-blank strings: its code, number,
 * drawing date, seller tax number and buyer tax number. It also needs a non-null amount with tax.
 * The checks run in that order, and the first failure's message goes on the context with a false
 * result, so one call reports one missing field.
 */
package com.calnelor.chaos.fundingplan.common.validator.invoice;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceVO;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class InvoicePayUploadValidator extends ValidatorHandler<PayInvoiceVO> implements Validator<PayInvoiceVO> {

    @Override
    public boolean accept(ValidatorContext context, PayInvoiceVO payInvoiceBO) {
        return true;
    }

    @Override
    public boolean validate(ValidatorContext context, PayInvoiceVO payInvoiceBO) {
        try {
            // isNotBlank from commons-lang3 rejects null, "" and whitespace-only values such as "
            // ".
            Preconditions.checkArgument(StringUtils.isNotBlank(payInvoiceBO.getInvoiceCode()), "发票代码不能为空");
            Preconditions.checkArgument(StringUtils.isNotBlank(payInvoiceBO.getInvoiceNo()), "发票号码不能为空");
            Preconditions.checkArgument(StringUtils.isNotBlank(payInvoiceBO.getPaperDrewDate()), "发票开票时间不能为空");
            Preconditions.checkArgument(StringUtils.isNotBlank(payInvoiceBO.getSellerTaxNo()), "发票销方税号不能为空");
            Preconditions.checkArgument(StringUtils.isNotBlank(payInvoiceBO.getPurchaserTaxNo()), "发票购方税号不能为空");
            Preconditions.checkNotNull(payInvoiceBO.getAmountWithTax(), "发票含税金额不能为空");
        } catch (Exception e) {
            context.addErrorMsg(e.getMessage());
            return false;
        }
        return true;
    }
}
