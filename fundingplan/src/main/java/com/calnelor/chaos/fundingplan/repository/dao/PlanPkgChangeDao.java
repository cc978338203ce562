/*
 * Inserts, bulk-inserts, deletes and reads package change rows keyed by plan id. Single and batch
 * inserts go through the generated mapper and the extension mapper respectively. Deletes and
 * selects build their filter with the nested ConditionBuilder, which accepts one plan id or a set
 * of them. None of these methods catch exceptions.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.google.common.collect.Lists;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanPkgChangeMapper;
import com.calnelor.chaos.fundingplan.repository.mapperext.PlanPkgChangeMapperExt;
import com.calnelor.chaos.fundingplan.repository.model.PlanPkgChangeExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPkgChangeModel;

import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Repository;

@Repository
public class PlanPkgChangeDao {

    @Resource
    private PlanPkgChangeMapper planPkgChangeMapper;

    @Resource
    private PlanPkgChangeMapperExt planPkgChangeMapperExt;


    public void insertPlanPkg(PlanPkgChangeModel model){
        // The selective insert writes only the fields set on the model.
        planPkgChangeMapper.insertSelective(model);
    }

    public void batchInsertPlanPkgChange(List<PlanPkgChangeModel> planPkgChangeModels) {
        // An empty or null list skips the batch insert, so the extension mapper is never called
        // with no rows.
        if(CollectionUtils.isNotEmpty(planPkgChangeModels)) {
            planPkgChangeMapperExt.batchInsertPlanPkgChange(planPkgChangeModels);
        }
    }

    public void deletePlanPkgChangeByPlanId(Long planId){
        // A null plan id adds no condition to the example. The set overload below returns early
        // instead.
        PlanPkgChangeExample example = new ConditionBuilder().planId(planId).build();
        planPkgChangeMapper.deleteByExample(example);
    }

    /**
     * A null or empty set is skipped, so the delete is never run without a condition.
     */
    public void deletePlanPkgChangeByPlanId(Set<Long> planIds){
        if (CollectionUtils.isEmpty(planIds)) {
            return;
        }
        PlanPkgChangeExample example = new ConditionBuilder().planId(planIds).build();
        planPkgChangeMapper.deleteByExample(example);
    }

    public List<PlanPkgChangeModel> selectPlanPkgChangeModelByPlanId(Long planId) {
        // This uses the same builder path as the delete, so the null plan id rule applies here
        // too.
        PlanPkgChangeExample example = new ConditionBuilder().planId(planId).build();
        return planPkgChangeMapper.selectByExample(example);
    }

    /**
     * Wraps one example and its single criteria. Each call adds an ANDed condition, and build
     * returns that same instance.
     */
    protected static class ConditionBuilder {
        private PlanPkgChangeExample example;
        private PlanPkgChangeExample.Criteria criteria;

        public ConditionBuilder() {
            this.example = new PlanPkgChangeExample();
            this.criteria = example.createCriteria();
        }

        public ConditionBuilder planId(Long planId) {
            if (null != planId) {
                criteria.andPlanIdEqualTo(planId);
            }
            return this;
        }

        public ConditionBuilder planId(Set<Long> planIds) {
            // A non-empty set is copied into a list for the IN condition, for example {4, 9}
            // becomes plan_id IN (4, 9).
            if (CollectionUtils.isNotEmpty(planIds)) {
                criteria.andPlanIdIn(Lists.newArrayList(planIds));
            }
            return this;
        }

        public PlanPkgChangeExample build() {
            return example;
        }
    }
}
