/*
 * Spring validator for an adjust-back request. It passes unless the adjustment comments exceed 255
 * characters; in that case it adds one error message to the context and returns false.
 */
package com.calnelor.chaos.fundingplan.common.validator.plan;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanAdjustBackRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class CapitalPlanAjustBackValidator extends ValidatorHandler<CapitalPlanAdjustBackRequest> implements
    Validator<CapitalPlanAdjustBackRequest> {

  @Override
  public boolean validate(ValidatorContext context, CapitalPlanAdjustBackRequest request) {
    final int maxLength = 255;
    String adjustComments = request.getAdjustComments();
    // Blank or null comments skip the length test entirely. A 256-character string fails, while
    // exactly 255 passes.
    if(StringUtils.isNotBlank(adjustComments) && adjustComments.length() > maxLength){
      context.addErrorMsg("调整说明最大长度不能超过255个字符");
      return false;
    }
    return true;
  }
}
