/*
 * Checks that a batch of advance orders may still be modified, first order by order and then
 * across the whole batch. Each order must carry a recognised status that is none of the cancelled,
 * voided, paid-awaiting-write-off or paying states, and its department must appear in the current
 * user's department map. The batch ids are then used to find linked payment requests, and any such
 * request in a valid status other than rejected or stopped counts as occupying the orders.
 * Failures are thrown as IllegalArgumentException from Preconditions rather than recorded on the
 * ValidatorContext, so the caller sees an exception instead of a false result.
 */
package com.calnelor.chaos.fundingplan.common.validator.advance;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.calnelor.chaos.fundingplan.common.enums.AdvanceStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.PlanPayStatusEnum;
import com.calnelor.chaos.fundingplan.domain.entity.DepartmentEntity;
import com.calnelor.chaos.fundingplan.repository.dao.AdvanceDao;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAdvanceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;
import com.calnelor.chaos.fundingplan.service.UserService;
import com.calnelor.xplatdata.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 *   预付单可修改校验：状态、部门权限及是否已被付款申请使用
 *
 */
@Component
public class AdvanceCanModifyValidator extends ValidatorHandler<List<AdvanceModel>> implements Validator<List<AdvanceModel>> {

    @Resource
    private UserService userService;

    @Resource
    private AdvanceDao advanceDao;

    @Override
    public boolean validate(ValidatorContext context, List<AdvanceModel> models) {

        // An empty or null list fails at once, so the id query further down always receives at
        // least one id.
        Preconditions.checkArgument(CollectionUtils.isNotEmpty(models),"预付单不存在");

        models.forEach(model -> {
            // Checks run in this order and stop at the first failing order, and each message names
            // that order's advance number.
            Preconditions.checkArgument(AdvanceStatusEnum.getValidValues().contains(model.getStatus()), String.format("预付单 %s 状态非法不能操作", model.getAdvanceNo()));
            Preconditions.checkArgument(!AdvanceStatusEnum.CANCELLED.isValueEquals(model.getStatus()), String.format("预付单 %s 已经核销不能操作", model.getAdvanceNo()));
            Preconditions.checkArgument(!AdvanceStatusEnum.CANCEL.isValueEquals(model.getStatus()), String.format("预付单 %s 已被作废不能操作", model.getAdvanceNo()));
            Preconditions.checkArgument(!AdvanceStatusEnum.PAID_WAIT_CANCEL.isValueEquals(model.getStatus()), String.format("预付单 %s 已经付款待核销不能操作", model.getAdvanceNo()));
            Preconditions.checkArgument(!AdvanceStatusEnum.PAY_ING.isValueEquals(model.getStatus()), String.format("预付单 %s 付款中不能操作", model.getAdvanceNo()));

            // An order whose department is absent from the current user's department map is
            // treated as lacking permission.
            DepartmentEntity department = userService.getUserDepartmentMap().get(model.getDepartmentId());
            Preconditions.checkArgument(department != null, String.format("预付单 %s 没有操作权限", model.getAdvanceNo()));
        });

        // A single query covers every order in the batch and returns the links between the advance
        // orders and payment requests.
        List<PlanPayAdvanceDetailsModel> planPayAdvanceDetailsModels = advanceDao.selectPlanPayAdvanceDetailsByAdvanceId(models.stream().map(BaseEntity::getId).collect(Collectors.toList()));
        if(CollectionUtils.isNotEmpty(planPayAdvanceDetailsModels)) {
            List<PlanPayModel> planPayModels = new ArrayList<>();
            List<Long> planPayIds = planPayAdvanceDetailsModels.stream().map(PlanPayAdvanceDetailsModel::getPayId).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(planPayIds)) {
                List<Integer> status = new ArrayList<>();
                status.add(PlanPayStatusEnum.EXAMINE_REJECT.value());
                status.add(PlanPayStatusEnum.EXAMINE_STOP.value());

                // 驳回、终止的付款申请不算占用
                List<Integer> validStatus = new ArrayList<>(PlanPayStatusEnum.getValidValues());
                // With the statuses trimmed this way, a rejected or stopped payment request no
                // longer blocks modification, while every other valid status still does.
                validStatus.removeAll(status);
                planPayModels = advanceDao.selectPayPlanByStatuss(planPayIds, validStatus);
            }
            // planPayModels stays empty when no payment ids were collected, which passes;
            // otherwise the number of each occupying request is joined with commas into the
            // message.
            Preconditions.checkArgument(CollectionUtils.isEmpty(planPayModels),
                    String.format("预付单已被付款申请使用，付款申请号 %s ",
                            Joiner.on(",").join(planPayModels.stream().map(PlanPayModel::getPayNo).collect(Collectors.toList())
                            )));
        }
        return true;
    }
}
