/*
 * Checks a payment-result callback: the pay number must be non-blank and resolve to a plan pay
 * aggregate through PlanPayService, and the plan pay's status is tested against PAY_ING. On
 * success the aggregate is stored with ThreadLocalManager under "planPayAggregateRoots" for the
 * steps that follow on this thread. Any exception becomes a context error and false.
 */
package com.calnelor.chaos.fundingplan.common.validator.payment;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.client.model.OaPayResultRequest;
import com.calnelor.chaos.fundingplan.common.enums.PlanPayStatusEnum;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.common.utils.CommonUtil;
import com.calnelor.chaos.fundingplan.domain.aggregates.PlanPayAggregateRoots;
import com.calnelor.chaos.fundingplan.domain.service.PlanPayService;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OaPayInstructCallBackValidator extends ValidatorHandler<OaPayResultRequest> implements Validator<OaPayResultRequest> {

    @Autowired
    private PlanPayService planPayService;

    @Override
    public boolean validate(ValidatorContext context, OaPayResultRequest oaPayResultRequest) {
        try {
            Preconditions.checkArgument(StringUtils.isNotBlank(oaPayResultRequest.getPayNo()), "付款申请号不能为空");
            PlanPayAggregateRoots planPayAggregateRoots = planPayService.getPlanPayRootByPayNo(oaPayResultRequest.getPayNo());
            // The aggregate is null-checked here, before getPlanPayModel is read from it.
            Preconditions.checkNotNull(planPayAggregateRoots, "付款申请号无效");
            PlanPayModel planPayModel = planPayAggregateRoots.getPlanPayModel();
            // CommonUtil.checkArgument is handed the condition that its message names as the
            // error, here the not-equals test, as in the other CommonUtil calls in these
            // validators. The Guava checkArgument calls are handed the condition that must hold.
            CommonUtil.checkArgument(PlanPayStatusEnum.PAY_ING.isValueNotEquals(planPayModel.getStatus()), "付款申请请求无效,当前状态不是付款中");
            Map<String, Object> contextMap = Maps.newHashMap();
            contextMap.put("planPayAggregateRoots", planPayAggregateRoots);
            ThreadLocalManager.put(contextMap);
        } catch (Exception e) {
            context.addErrorMsg(e.getMessage());
            return false;
        }
        return true;
    }
}
