/*
 * Validates a capital plan adjustment request in a fixed order and stops at the first failure. The
 * request, its plan and the plan id must be present. The plan comments and the adjustment comments
 * must each be at most 255 characters. The summed plan amounts of invoices and advances must not
 * exceed CommonConsts.MAX_VALUE. Each failure adds a single message to the context and returns
 * false, and none of these rule breaks throws.
 */
package com.calnelor.chaos.fundingplan.common.validator.plan;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanDTO;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInvoiceDTO;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanRequest;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanRequestAdvances;
import com.calnelor.chaos.fundingplan.common.constant.CommonConsts;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class CapitalPlanAjustValidator extends ValidatorHandler<CapitalPlanRequest> implements Validator<CapitalPlanRequest> {

    /**
     * Always accepting means the framework runs validate for every request, including a null one,
     * which validate then rejects itself.
     */
    @Override
    public boolean accept(ValidatorContext context, CapitalPlanRequest capitalPlanRequest) {
        return true;
    }

    @Override
    public boolean validate(ValidatorContext context, CapitalPlanRequest capitalPlanRequest) {
        if (capitalPlanRequest == null) {
            context.addErrorMsg("请求参数不能为空");
            return false;
        }
        CapitalPlanDTO capitalPlanDTO = capitalPlanRequest.getPlan();
        if (capitalPlanDTO == null) {
            context.addErrorMsg("资金计划基础信息不能为空");
            return false;
        }
        if (capitalPlanDTO.getId() == null) {
            context.addErrorMsg("资金计划编号不能为空");
            return false;
        }

        // 增加字符串长度验证
        final int maxLength = 255;
        String comments = capitalPlanDTO.getComments();
        String adjustComments = capitalPlanRequest.getAdjustComments();
        if(StringUtils.isNotBlank(comments) && comments.length() > maxLength){
            context.addErrorMsg("备注最大不能超过255个字符");
            return false;
        }
        if(StringUtils.isNotBlank(adjustComments) && adjustComments.length() > maxLength){
            context.addErrorMsg("调整说明最大不能超过255个字符");
            return false;
        }

        // Invoices and advances are both optional, so the total starts at zero and each list adds
        // to it only when non-empty. With neither list the total stays zero and passes the limit.
        BigDecimal totalAmount = BigDecimal.ZERO;
        // 发票为非必传参数, 不能校验是否为空
        List<CapitalPlanInvoiceDTO> capitalPlanRequestInvoices = capitalPlanRequest.getInvoices();
        if(CollectionUtils.isNotEmpty(capitalPlanRequestInvoices)) {
            // A null plan amount on an item counts as zero rather than failing, so for amounts
            // 100, null and 50 the invoice sum is 150.
            BigDecimal invoiceSumAmount = capitalPlanRequestInvoices.stream().map(invoice -> {
                return null == invoice.getPlanAmount() ? BigDecimal.ZERO : invoice.getPlanAmount();})
                .reduce(BigDecimal.ZERO, BigDecimal::add);
            totalAmount = totalAmount.add(invoiceSumAmount);
        }
        // 预付单为非必传参数, 不能校验是否为空
        List<CapitalPlanRequestAdvances> capitalPlanRequestAdvances = capitalPlanRequest.getAdvances();
        if(CollectionUtils.isNotEmpty(capitalPlanRequestAdvances)) {
            BigDecimal advanceSumAmount = capitalPlanRequestAdvances.stream().map(advance -> {
                return null == advance.getPlanAmount() ? BigDecimal.ZERO : advance.getPlanAmount();})
                .reduce(BigDecimal.ZERO, BigDecimal::add);
            totalAmount = totalAmount.add(advanceSumAmount);
        }

        // compareTo returns 1 only when the total is strictly greater, so a total exactly equal to
        // MAX_VALUE is allowed.
        if(totalAmount.compareTo(CommonConsts.MAX_VALUE) == 1) {
            context.addErrorMsg("超过总金额最大值:" + "标准最大值 " + CommonConsts.MAX_VALUE.toString() + " , 额度超过最大金额限制");
            return false;
        }
        return true;
    }
}
