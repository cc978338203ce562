/*
 * Allows access to a plan only when the current user's department map from UserService contains
 * the plan's department ID. Any exception, including the failed precondition, becomes an error
 * message and a false result.
 */
package com.calnelor.chaos.fundingplan.common.validator.plan;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.calnelor.chaos.fundingplan.domain.entity.DepartmentEntity;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.service.UserService;

import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 计划查询权限校验
 *
 */
@Component
public class PlanInfoAuthorizeValidator extends ValidatorHandler<PlanInfoModel> implements Validator<PlanInfoModel> {

    @Resource
    private UserService userService;

    @Override
    public boolean validate(ValidatorContext context, PlanInfoModel model) {
        try {
            Map<Long, DepartmentEntity> userDepartMap = userService.getUserDepartmentMap();
            // The presence of an entry is the whole permission test; the entity itself is not
            // inspected.
            DepartmentEntity department = userDepartMap.get(model.getDepartmentId());
            Preconditions.checkArgument(department != null, "没有操作权限");
        }catch (Exception e){
            // A null model also ends here, through a NullPointerException.
            context.addErrorMsg(e.getMessage());
            return false;
        }
        return true;
    }
}
