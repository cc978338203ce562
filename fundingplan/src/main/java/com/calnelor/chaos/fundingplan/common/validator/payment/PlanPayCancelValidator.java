/*
 * Validates a batch request to void payment applications. It checks the id list and the comments,
 * loads the current user's matching payment records, and runs a status check on each record
 * through CommonUtil. On success it stores the loaded records in a thread-local map under
 * "planPayModels" for code running later on the same thread. Any exception raised by a check is
 * caught, and its message becomes the context error, so the method returns false instead of
 * throwing.
 */
package com.calnelor.chaos.fundingplan.common.validator.payment;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.client.model.PaymentCancelDTO;
import com.calnelor.chaos.fundingplan.common.enums.PlanPayStatusEnum;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.common.utils.CommonUtil;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayDao;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;
import com.calnelor.tenantsecurity.domain.IAuthorizedUser;
import com.calnelor.tenantsecurity.domain.UserInfoHolder;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class PlanPayCancelValidator  extends ValidatorHandler<PaymentCancelDTO> implements Validator<PaymentCancelDTO>  {


    @Resource
    private PlanPayDao planPayDao;

    /**
     * Returning true means this validator runs for every PaymentCancelDTO it is given.
     */
    @Override
    public boolean accept(ValidatorContext context, PaymentCancelDTO paymentCancelDTO) {
        return true;
    }

    @Override
    public boolean validate(ValidatorContext context, PaymentCancelDTO paymentCancelDTO) {
        try {

            CommonUtil.checkNotEmpty(paymentCancelDTO.getIds(), "付款申请编号不能为空");

            int maxInvoices = 100;
            // At most 100 ids are allowed per request: 100 passes and 101 fails with the message.
            Preconditions.checkArgument(paymentCancelDTO.getIds().size() <= 100, String.format("作废付款申请条数最大数量不得超过: %s 张", maxInvoices));

            boolean commentsExpression = StringUtils.isBlank(paymentCancelDTO.getComments()) || paymentCancelDTO.getComments().length() > 255;
            CommonUtil.checkArgument(commentsExpression, "备注不能为空或大于255个字符");

            IAuthorizedUser authorizedUser = UserInfoHolder.get();
            // The DAO receives both the current user's id and the requested ids after they pass
            // through CommonUtil.listToSet, so the lookup is scoped to that user.
            List<PlanPayModel> planPayModels = planPayDao.selectByUserIdAndPayIds(authorizedUser.getId(), CommonUtil.listToSet(paymentCancelDTO.getIds()));
            // An empty lookup result is rejected here, before the per-record status loop runs.
            CommonUtil.checkNotEmpty(planPayModels, "未找到对应的付款申请信息");

            for (PlanPayModel planPayModel : planPayModels) {
                boolean allowCancel = PlanPayStatusEnum.WAIT_PAY.isValueNotEquals(planPayModel.getStatus())
                        && PlanPayStatusEnum.EXAMINE_REJECT.isValueNotEquals(planPayModel.getStatus());
                CommonUtil.checkArgument(allowCancel, "付款计划只有待提交和审批驳回才能作废");
            }

            Map<String, Object> contextMap = Maps.newHashMap();
            contextMap.put("planPayModels", planPayModels);
            // The records are handed on under the key "planPayModels", so any reader on the same
            // thread must use that exact key.
            ThreadLocalManager.put(contextMap);

            return true;
        } catch (Exception e) {
            // Every check failure ends up here, including an exception from the DAO or the user
            // lookup: its message is added to the context and false is returned.
            context.addErrorMsg(e.getMessage());

            return false;
        }
    }
}
