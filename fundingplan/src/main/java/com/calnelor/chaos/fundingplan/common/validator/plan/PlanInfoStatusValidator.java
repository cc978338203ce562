/*
 * Checks that a plan exists, is not under examination, approved or terminated, and belongs to a
 * department in the current user's department map. Unlike the sibling validators it has no catch.
 * Each failed check throws IllegalArgumentException to the caller, so the method only ever returns
 * true.
 */
package com.calnelor.chaos.fundingplan.common.validator.plan;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.calnelor.chaos.fundingplan.common.enums.CapitalPlanStatusEnum;
import com.calnelor.chaos.fundingplan.domain.entity.DepartmentEntity;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.service.UserService;

import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 判断此时计划是否可以操作,并且操作人有权限操作该计划
 *
 *
 */
@Component
public class PlanInfoStatusValidator extends ValidatorHandler<PlanInfoModel> implements Validator<PlanInfoModel> {

    @Resource
    private UserService userService;

    @Override
    public boolean validate(ValidatorContext context, PlanInfoModel model) {
        //空
        Preconditions.checkArgument(Objects.nonNull(model), "预留包中的planId无对应信息");
        //审批中
        Preconditions.checkArgument(!CapitalPlanStatusEnum.EXAMINE_ING.isValueEquals(model.getStatus()), "资金计划的状态为审批中的时候不能操作呦");
        //审批通过
        Preconditions.checkArgument(!CapitalPlanStatusEnum.EXAMINE_PASS.isValueEquals(model.getStatus()), "资金计划的状态为审批通过的时候不能操作呦");
        //终止
        Preconditions.checkArgument(!CapitalPlanStatusEnum.TERMINATION.isValueEquals(model.getStatus()), "资金计划的状态为终止的时候不能操作呦");

        // Any status other than the three above passes. The department test then works the same
        // way as in PlanInfoAuthorizeValidator.
        Map<Long, DepartmentEntity> userDepartMap = userService.getUserDepartmentMap();
        DepartmentEntity department = userDepartMap.get(model.getDepartmentId());
        Preconditions.checkArgument(department != null, "没有操作权限");
        return true;
    }
}
