/*
 * Queries, inserts, updates and deletes the seller change rows of a funding plan through the
 * generated PlanSellerChangeMapper and a mapper extension used for batch inserts. Each method
 * builds its filter with the nested ConditionBuilder, which collects AND-combined criteria on a
 * single example object. Because build() hands back that same object, an order clause set on one
 * build() result still applies when build() is called again for the mapper call.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.google.common.collect.Lists;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanSellerChangeMapper;
import com.calnelor.chaos.fundingplan.repository.mapperext.PlanSellerChangeMapperExt;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerChangeExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerChangeModel;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * Data access for seller change rows, with conditions assembled by ConditionBuilder. Failures are
 * logged and, except in selectByPlanId, turned into empty lists or false.
 */
@Repository
public class PlanSellerChangeDao {

    private static final Logger log = LoggerFactory.getLogger(PlanSellerChangeDao.class);

    @Resource
    private PlanSellerChangeMapper planSellerChangeMapper;

    @Resource
    private PlanSellerChangeMapperExt planSellerChangeMapperExt;

    public List<PlanSellerChangeModel> selectByPlanId(Long planId){
        // The order clause set on the first build() result is kept by the second build() call, so
        // rows come sorted by seller number, then by plan amount.
        ConditionBuilder conditionBuilder = new ConditionBuilder().planId(planId);
        PlanSellerChangeExample example = conditionBuilder.build();
        example.setOrderByClause("seller_no asc,plan_amount asc");
        try {
            return planSellerChangeMapper.selectByExample(conditionBuilder.build());
        }catch (Exception e){
            log.error("{}", e);
            // A failure here reaches the caller as an IllegalStateException carrying the plan id
            // and the original cause.
            throw new IllegalStateException("load seller changes failed, planId=" + planId, e);
        }
    }

    public List<PlanSellerChangeModel> selectByPlanIdAndSellerNoAndPayWay(Long planId, Set<String> sellerNos, Set<Integer> payWays){
        // Combines plan id equality with IN conditions over the seller numbers and pay ways;
        // neither set is checked for null or size before it is copied.
        ConditionBuilder conditionBuilder = new ConditionBuilder()
            .planId(planId)
            .sellerNos(sellerNos)
            .payWays(payWays);
        try {
            return planSellerChangeMapper.selectByExample(conditionBuilder.build());
        } catch (Exception e){
            log.error("{}", e);
        }
        return Collections.emptyList();
    }

    /**
     * 按照更新时间倒序
     * @param planId
     * @param sellerNos
     * @param payWays
     * @return
     */
    public List<PlanSellerChangeModel> selectByPlanIdAndSellerNoAndPayWayOrderByUpdateTimeDesc(Long planId, Set<String> sellerNos, Set<Integer> payWays){
        ConditionBuilder conditionBuilder = new ConditionBuilder()
                .planId(planId)
                .sellerNos(sellerNos)
                .payWays(payWays);
        try {
            PlanSellerChangeExample sellerChangeExample = conditionBuilder.build();
            // The update_time desc order still applies because build() below returns this same
            // example.
            sellerChangeExample.setOrderByClause("update_time desc");
            return planSellerChangeMapper.selectByExample(conditionBuilder.build());
        } catch (Exception e){
            log.error("{}", e);
        }
        return Collections.emptyList();
    }

    public boolean batchInsert(List<PlanSellerChangeModel> sellerChangeModels){
        try {
            // A null or empty list skips the mapper and still counts as success.
            if (CollectionUtils.isNotEmpty(sellerChangeModels)) {
            	planSellerChangeMapperExt.batchInsert(sellerChangeModels);
            }
            return true;
        }catch (Exception e){
            log.error("{}", e);
        }
        return false;
    }

    public boolean updateByPlanIdSellerNoPayWaySelective(PlanSellerChangeModel sellerChangeModel){
        // The rows to update are found by the model's own plan id, seller number and pay way.
        ConditionBuilder conditionBuilder = new ConditionBuilder()
            .planId(sellerChangeModel.getPlanId())
            .sellerNo(sellerChangeModel.getSellerNo())
            .payWay(sellerChangeModel.getPayWay());
        try {
        	// A selective update copies only the model's non-null fields onto every matching row;
        	// the matched-row count is ignored, so true only means no exception occurred.
        	planSellerChangeMapper.updateByExampleSelective(sellerChangeModel, conditionBuilder.build());
            return true;
        } catch (Exception e){
            log.error("{}", e);
            return false;
        }
    }

    public boolean deleteByPlanIdAndSellerNosAndPayWays(Long planId, Set<String> sellerNos, Set<Integer> payWays){
        try {
            ConditionBuilder conditionBuilder = new ConditionBuilder()
                .planId(planId)
                .sellerNos(sellerNos)
                .payWays(payWays);
            planSellerChangeMapper.deleteByExample(conditionBuilder.build());
            // Also returns true when nothing matched the conditions.
            return true;
        } catch (Exception e){
            log.error("{}", e);
            return false;
        }
    }

    /**
     * 拼装查询条件，build() 返回同一个 Example
     */
    protected static class ConditionBuilder{
        
        /**
         * Shared by every chained call and returned as-is by build(), so one builder yields one
         * example, and reusing a builder carries over earlier criteria and order clauses.
         */
        private PlanSellerChangeExample planSellerChangeExample;

        /**
         * Every condition goes into this single criteria group, so all of them are AND-combined.
         */
        private PlanSellerChangeExample.Criteria criteria;

        public ConditionBuilder(){
            planSellerChangeExample = new PlanSellerChangeExample();
            criteria = planSellerChangeExample.createCriteria();
        }

        public ConditionBuilder primaryKeys(Set<Long> ids){
            // Null or empty ids add no condition; one id becomes an equality test and several
            // become an IN list, so {5} gives id = 5 while {5, 8} gives id IN (5, 8).
            if (CollectionUtils.isNotEmpty(ids)){
                if (ids.size() == 1){
                    criteria.andIdEqualTo(ids.iterator().next());
                } else{
                    criteria.andIdIn(Lists.newArrayList(ids));
                }
            }
            return this;
        }

        public ConditionBuilder planId(Long planId){
            criteria.andPlanIdEqualTo(planId);
            return this;
        }

        public ConditionBuilder adjustAmountGreaterThan(BigDecimal adjustAmount) {
            criteria.andAdjustAmountGreaterThan(adjustAmount);
            return this;
        }

        public ConditionBuilder payWays(Set<Integer> payWays){
            // Copies the set to a list for the IN condition, with no null or emptiness check,
            // unlike primaryKeys.
            criteria.andPayWayIn(Lists.newArrayList(payWays));
            return this;
        }

        public ConditionBuilder payWay(Integer payWay){
            criteria.andPayWayEqualTo(payWay);
            return this;
        }

        public ConditionBuilder sellerNos(Set<String> sellerNos){
            criteria.andSellerNoIn(Lists.newArrayList(sellerNos));
            return this;
        }

        public ConditionBuilder sellerNo(String sellerNo){
            criteria.andSellerNoEqualTo(sellerNo);
            return this;
        }

        public PlanSellerChangeExample build() {
            return planSellerChangeExample;
        }

    }


}
