/*
 * Checks an approval callback: the pay number must be non-blank and match a plan pay row read
 * directly through PlanPayDao, and that row's status must be EXAMINE_ING. On success the model is
 * stored with ThreadLocalManager under "planPay", and any exception becomes a context error and
 * false.
 */
package com.calnelor.chaos.fundingplan.common.validator.payment;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.client.model.OaPlanPayExamineRequest;
import com.calnelor.chaos.fundingplan.common.enums.PlanPayStatusEnum;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayDao;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OaPlanPayExamineCallBackValidator extends ValidatorHandler<OaPlanPayExamineRequest> implements Validator<OaPlanPayExamineRequest> {
    @Autowired
    private PlanPayDao planPayDao;

    @Override
    public boolean validate(ValidatorContext context, OaPlanPayExamineRequest oaExamineRequest) {
        try {
            Preconditions.checkArgument(StringUtils.isNotBlank(oaExamineRequest.getPayNo()), "付款申请号不能为空");
            // Unlike the other callbacks, this reads the bare model rather than an aggregate, so
            // later steps get only a PlanPayModel under its own key.
            PlanPayModel planPayModel = planPayDao.selectOneByPayNo(oaExamineRequest.getPayNo());
            Preconditions.checkNotNull(planPayModel, "付款申请号无效");
            // The message appends the stored status, so a row with status 5 fails with a message
            // ending in ":5", which shows the state the callback found.
            Preconditions.checkArgument(PlanPayStatusEnum.EXAMINE_ING.isValueEquals(planPayModel.getStatus()), "付款申请状态不是审批中 当前状态:" + planPayModel.getStatus());
            Map<String, Object> contextMap = Maps.newHashMap();
            contextMap.put("planPay", planPayModel);
            ThreadLocalManager.put(contextMap);
        } catch (Exception e) {
            context.addErrorMsg(e.getMessage());
            return false;
        }
        return true;
    }
}
