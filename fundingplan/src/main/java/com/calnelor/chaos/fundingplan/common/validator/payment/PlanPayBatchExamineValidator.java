/*
 * Checks a batch of plan pay ids submitted for approval: there can be at most 20 ids, and among
 * them the current user's records in WAIT_PAY or EXAMINE_REJECT status must not be empty. The
 * found models are stored with ThreadLocalManager under "planPayModels" for the submit step. Any
 * exception becomes a context error and false.
 */
package com.calnelor.chaos.fundingplan.common.validator.payment;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.common.enums.PlanPayStatusEnum;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.common.thread.UserHolder;
import com.calnelor.chaos.fundingplan.common.utils.CommonUtil;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayDao;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;
import com.calnelor.tenantsecurity.domain.IAuthorizedUser;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.redisson.api.RedissonClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PlanPayBatchExamineValidator extends ValidatorHandler<Set<Long>>
    implements Validator<Set<Long>> {

    @Autowired
    private PlanPayDao planPayDao;

    @Autowired
    private RedissonClient redissonClient;

    @Override
    public boolean validate(ValidatorContext context, Set<Long> payIds) {
        try {
            Integer EXAMINE_MAX_LIMIT = 20;
            // The user comes from UserHolder on this thread, and the query below is limited to
            // that user's id.
            IAuthorizedUser authorizedUser = UserHolder.get();
            CommonUtil.checkArgument(payIds.size() > EXAMINE_MAX_LIMIT, "提交审批付款申请数最大不能超过:" + EXAMINE_MAX_LIMIT);
            // Only these two statuses are selected. Ids in any other status, or owned by another
            // user, are left out of the result rather than failing the check.
            List<Integer> status = Arrays.asList(PlanPayStatusEnum.WAIT_PAY.value(), PlanPayStatusEnum.EXAMINE_REJECT.value());
            List<PlanPayModel> planPayModels = planPayDao
                .selectByPrimaryKeysAndStatus(payIds, status, authorizedUser.getId());
            // This check fails only on an empty result, so a partial match passes: 5 ids with 3
            // matches give a 3-element list.
            CommonUtil.checkArgument(CollectionUtils.isEmpty(planPayModels), "付款申请数据不存在");
            Map<String, Object> contextMap = Maps.newHashMap();
            contextMap.put("planPayModels", planPayModels);
            ThreadLocalManager.put(contextMap);
        } catch (Exception e) {
            context.addErrorMsg(e.getMessage());
            return false;
        }
        return true;
    }
}
