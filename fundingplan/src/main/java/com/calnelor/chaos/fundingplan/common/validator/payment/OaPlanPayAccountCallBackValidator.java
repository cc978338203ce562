/*
 * Checks an accounting callback for a plan pay. The pay number must resolve to an aggregate via
 * PlanPayService, and the pay way decides whether the bill details are tested. The accounting
 * status, the amount and the requested status are then checked in turn. On success the aggregate
 * is stored with ThreadLocalManager under "planPayAggregateRoots", and any exception becomes a
 * context error and false.
 */
package com.calnelor.chaos.fundingplan.common.validator.payment;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.client.model.OaPlanPayAccountRequest;
import com.calnelor.chaos.fundingplan.common.enums.PayWayEnum;
import com.calnelor.chaos.fundingplan.common.enums.StatusAccountEnum;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.common.utils.CommonUtil;
import com.calnelor.chaos.fundingplan.domain.aggregates.PlanPayAggregateRoots;
import com.calnelor.chaos.fundingplan.domain.service.PlanPayService;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;

import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OaPlanPayAccountCallBackValidator extends ValidatorHandler<OaPlanPayAccountRequest> implements Validator<OaPlanPayAccountRequest> {

    @Autowired
    private PlanPayService planPayService;

    @Override
    public boolean validate(ValidatorContext context, OaPlanPayAccountRequest oaPlanPayAccountRequest) {
        try {
            Preconditions.checkArgument(StringUtils.isNotBlank(oaPlanPayAccountRequest.getPayNo()), "付款申请号不能为空");
            PlanPayAggregateRoots planPayAggregateRoots = planPayService.getPlanPayRootByPayNo(oaPlanPayAccountRequest.getPayNo());
            Preconditions.checkNotNull(planPayAggregateRoots, "付款申请号无效");
            PlanPayModel planPayModel = planPayAggregateRoots.getPlanPayModel();
            // The stored pay way value is mapped to PayWayEnum, and its isNeedSplit flag alone
            // decides whether the bill list is examined.
            PayWayEnum payWayEnum = PayWayEnum.fromValue(planPayModel.getPayWay());
            if (payWayEnum.isNeedSplit()) {
                // The bills test runs only for pay ways that need a split; for other pay ways the
                // request's bills are not looked at.
                CommonUtil.checkArgument(CollectionUtils.isEmpty(oaPlanPayAccountRequest.getBills())
                    , "付款方式:银票或商票,票据信息不能为空");
            }
            CommonUtil.checkArgument(StatusAccountEnum.ACCOUNTING.isValueEquals(planPayModel.getStatusAccount()), "付款计划记账状态为已记账,不允许再次修改");
            // The amounts are compared with compareTo, and the condition passed is the one whose
            // message names a mismatch, like the other CommonUtil calls here.
            CommonUtil.checkArgument(planPayModel.getPayAmount().compareTo(oaPlanPayAccountRequest.getAmount()) != 0, "记账金额和付款申请金额不匹配");
            // The request status must map to a StatusAccountEnum constant; a null from fromValue
            // is reported as an illegal status.
            CommonUtil.checkNotNull(StatusAccountEnum.fromValue(oaPlanPayAccountRequest.getStatus()), "记账状态非法");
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
