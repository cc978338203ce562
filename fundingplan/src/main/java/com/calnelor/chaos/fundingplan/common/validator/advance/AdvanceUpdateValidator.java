/*
 * Checks an advance update: the id must be present and name a stored advance, and that advance
 * must pass AdvanceCanModifyValidator before the shared checks in AdvanceCommonValidator run. Any
 * exception along the way becomes a context error and false.
 */
package com.calnelor.chaos.fundingplan.common.validator.advance;

import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.calnelor.chaos.fundingplan.client.model.AdvanceDTO;
import com.calnelor.chaos.fundingplan.repository.dao.AdvanceDao;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceModel;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class AdvanceUpdateValidator extends AdvanceCommonValidator {

    @Resource
    private AdvanceDao advanceDao;

    @Resource
    private AdvanceCanModifyValidator advanceCanModifyValidator;

    @Override
    public boolean validate(ValidatorContext context, final AdvanceDTO advanceDTO) {
        try {
            Preconditions.checkNotNull(advanceDTO.getId(), "预付单id不能为空");
            AdvanceModel advanceModel = advanceDao.getByPrimaryKey(advanceDTO.getId());
            Preconditions.checkNotNull(advanceModel, "未查到有效预付单信息");
            // The single loaded advance is wrapped in a list because the modify check takes a
            // list, the same as in the batch void path.
            advanceCanModifyValidator.validate(context, Lists.newArrayList(advanceModel));
            return super.validate(context, advanceDTO);
        } catch (Exception e) {
            context.addErrorMsg(e.getMessage());
            return false;
        }
    }
}
