/*
 * Runs the shared advance checks from AdvanceCommonValidator for an insert, and turns any
 * exception they throw into an error message on the context and a false result.
 */
package com.calnelor.chaos.fundingplan.common.validator.advance;

import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.calnelor.chaos.fundingplan.client.model.AdvanceDTO;

import org.springframework.stereotype.Component;

@Component
public class AdvanceInsertValidator extends AdvanceCommonValidator {

    @Override
    public boolean validate(ValidatorContext context, final AdvanceDTO advanceDTO) {
        try {
            return super.validate(context, advanceDTO);
        } catch (Exception e) {
            context.addErrorMsg(e.getMessage());
            return false;
        }
    }
}
