/*
 * Adds a permission check in front of the shared insert validation. The plan's department id must
 * appear in the map returned by UserService.getUserDepartmentMap(); otherwise validation fails
 * with a no-permission message. Only after that check passes does it delegate to
 * CapitalPlanCommonInsertValidator.validate.
 */
package com.calnelor.chaos.fundingplan.common.validator.plan;

import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.google.common.base.Preconditions;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanRequest;
import com.calnelor.chaos.fundingplan.domain.entity.DepartmentEntity;
import com.calnelor.chaos.fundingplan.service.UserService;

import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class CapitalPlanInsertValidator extends CapitalPlanCommonInsertValidator {

  @Resource
  private UserService userService;

  @Override
  public boolean validate(ValidatorContext context, CapitalPlanRequest capitalPlanRequest) {
    try {
      Map<Long, DepartmentEntity> resultMap = userService.getUserDepartmentMap();
      // A request without a plan throws here, before the base class's own null-plan check runs.
      // The catch below then records the exception message instead.
      DepartmentEntity departmentEntity = resultMap
          .get(capitalPlanRequest.getPlan().getDepartmentId());
      Preconditions.checkArgument(Objects.nonNull(departmentEntity), "没有操作权限");

      return super.validate(context, capitalPlanRequest);

    } catch (Exception e) {
      context.addErrorMsg(e.getMessage());
      return false;
    }
  }
}
