/*
 * Reads pay advance detail rows through the generated mapper, filtered by pay id, or by pay id and
 * package id for the single-row lookup. The list and count queries build their filter with the
 * nested ConditionBuilder, which turns one or many pay ids into either an equality or an IN
 * condition. Those queries catch any exception, log it, and return an empty list or zero instead.
 * The single-row lookup has no catch, so its mapper exceptions reach the caller.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanPayAdvanceDetailsMapper;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAdvanceDetailsExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAdvanceDetailsModel;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class PlanPayAdvanceDetailsDao {

    private static final Logger log = LoggerFactory.getLogger(PlanPayAdvanceDetailsDao.class);

    @Resource
    PlanPayAdvanceDetailsMapper planPayAdvanceDetailsMapper;

    /**
     * Both conditions go on the same criteria, so they are ANDed. There is no try/catch here,
     * unlike the list and count methods below, so a mapper exception propagates to the caller.
     */
    public PlanPayAdvanceDetailsModel selectOneByPayIdAndPkgId(Long payId,Long pkgId){
        PlanPayAdvanceDetailsExample example=new PlanPayAdvanceDetailsExample();
        PlanPayAdvanceDetailsExample.Criteria criteria=example.createCriteria();
        criteria.andPayIdEqualTo(payId);
        criteria.andPkgIdEqualTo(pkgId);
        return planPayAdvanceDetailsMapper.selectOneByExample(example);
    }

    /**
     * The single id is routed through planPayId, which wraps it in a one-element set, so it ends
     * up as an equality condition. A failed query returns an empty list, the same result as a pay
     * id with no rows.
     */
    public List<PlanPayAdvanceDetailsModel> selectByPayId(Long payId) {
        ConditionBuilder conditionBuilder = new ConditionBuilder();
        conditionBuilder.planPayId(payId);

        try {
            return planPayAdvanceDetailsMapper.selectByExample(conditionBuilder.build());
        } catch (Exception e) {
            log.error("{}", e);
        }
        return Collections.emptyList();
    }

    public List<PlanPayAdvanceDetailsModel> selectByPayIds(Set<Long> payIds) {
        // The early return matters because planPayIds adds no condition for an empty set, and the
        // query would otherwise select every row.
        if (CollectionUtils.isEmpty(payIds)) {
            return Collections.emptyList();
        }
        ConditionBuilder conditionBuilder = new ConditionBuilder();
        conditionBuilder.planPayIds(payIds);

        try {
            return planPayAdvanceDetailsMapper.selectByExample(conditionBuilder.build());
        } catch (Exception e) {
            log.error("{}", e);
        }
        return Collections.emptyList();
    }

    /**
     * A failed count returns 0L, the same value as a pay id with no rows.
     */
    public Long countByPayId(Long payId) {
        ConditionBuilder conditionBuilder = new ConditionBuilder();
        conditionBuilder.planPayId(payId);

        try {
            return planPayAdvanceDetailsMapper.countByExample(conditionBuilder.build());
        } catch (Exception e) {
            log.error("{}", e);
        }
        return 0L;
    }


    /**
     * Wraps one example and its single criteria. Each call adds an ANDed condition, and build
     * returns that same example instance.
     */
    protected static class ConditionBuilder {
        private PlanPayAdvanceDetailsExample planPayAdvanceDetailsExample;
        private PlanPayAdvanceDetailsExample.Criteria criteria;

        public ConditionBuilder() {
            planPayAdvanceDetailsExample = new PlanPayAdvanceDetailsExample();
            criteria = planPayAdvanceDetailsExample.createCriteria();
        }

        public ConditionBuilder planPayId(Long payId) {
            // For example, planPayId(7L) builds the set {7}, which planPayIds turns into payId =
            // 7.
            Set<Long> payIdSet = Sets.newHashSet();
            payIdSet.add(payId);
            this.planPayIds(payIdSet);
            return this;
        }

        public ConditionBuilder planPayIds(Set<Long> payIds) {
            // A null or empty set adds no condition, which leaves the example unfiltered.
            if (CollectionUtils.isNotEmpty(payIds)) {
                // A one-element set uses equality. A set such as {3, 5} is copied into a list for
                // the IN condition, in HashSet iteration order.
                if(payIds.size() == 1){
                    criteria.andPayIdEqualTo(payIds.iterator().next());
                }else {
                    criteria.andPayIdIn(Lists.newArrayList(payIds));
                }
            }
            return this;
        }

        public PlanPayAdvanceDetailsExample build(){
            return planPayAdvanceDetailsExample;
        }
    }
}
