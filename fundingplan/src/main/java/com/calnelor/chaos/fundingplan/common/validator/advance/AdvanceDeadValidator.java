/*
 * Checks a batch request to void advances: the id list must hold 1 to 50 entries, and the reason
 * must be non-blank and at most 255 characters. The matching advances are then loaded and run
 * through AdvanceCanModifyValidator. When every step passes, the loaded list is stored with
 * ThreadLocalManager under "advances" for later steps on the same thread. Any exception from a
 * check, the lookup or the modify check becomes an error message on the context and a false
 * result.
 */
package com.calnelor.chaos.fundingplan.common.validator.advance;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.calnelor.chaos.fundingplan.client.model.AdvanceCancelDTO;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.repository.dao.AdvanceDao;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class AdvanceDeadValidator extends ValidatorHandler<AdvanceCancelDTO> implements Validator<AdvanceCancelDTO> {

    @Resource
    private AdvanceDao advanceDao;

    @Resource
    private AdvanceCanModifyValidator advanceCanModifyValidator;

    @Override
    public boolean accept(ValidatorContext context, AdvanceCancelDTO entity) {
        return true;
    }

    @Override
    public boolean validate(ValidatorContext context, AdvanceCancelDTO advanceCancelDTO) {
        try {
            List<Long> cancelIds = advanceCancelDTO.getIds();
            Preconditions.checkArgument(CollectionUtils.isNotEmpty(cancelIds), "作废预付单Id不能为空");
            // The 50 limit counts the raw list with duplicates included, so [1, 1, 2] counts as 3
            // here.
            Preconditions.checkArgument(cancelIds.size() <= 50, "作废预付单数单次不能大于50条");
            Preconditions.checkArgument(StringUtils.isNotBlank(advanceCancelDTO.getComments()), "作废原因不能为空");
            Preconditions.checkArgument(advanceCancelDTO.getComments().length() <= 255, "作废原因长度不能超过255");
            // Ids go into a Set first, so duplicates are queried once: [1, 1, 2] loads at most the
            // advances for ids 1 and 2.
            List<AdvanceModel> advanceModels = advanceDao.selectByPrimaryKeys(cancelIds.stream().collect(Collectors.toSet()));
            advanceCanModifyValidator.validate(context, advanceModels);
            Map<String, Object> contextMap = new HashMap<>();
            contextMap.put("advances", advanceModels);
            // The put comes only after every check has passed, so a rejected request stores
            // nothing from this call.
            ThreadLocalManager.put(contextMap);
        } catch (Exception e) {
            context.addErrorMsg(e.getMessage());
            return false;
        }
        return true;
    }
}
