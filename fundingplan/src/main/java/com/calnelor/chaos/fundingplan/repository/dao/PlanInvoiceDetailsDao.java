/*
 * Reads, counts, sums, updates and deletes the invoice detail rows of a funding plan. Most methods
 * build a PlanInvoiceDetailsExample, add conditions to its one criteria and pass it to the
 * generated mapper. Sums with tax, grouped amounts and batch inserts go to the extension mapper,
 * and the join with pay invoices goes to the progress mapper. Paging turns a page number and size
 * into an offset and limit through PageHelper. Failures are handled in three ways: some methods
 * let them propagate, some log and rethrow, and some log and return -1, an empty list or zero.
 * Methods built on ConditionBuilder drop null or blank scalar arguments, so leaving one out widens
 * the match instead of matching nothing.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.google.common.collect.Lists;
import com.calnelor.chaos.fundingplan.client.model.ProgressQueryRequest;
import com.calnelor.chaos.fundingplan.common.utils.CollectorUtil;
import com.calnelor.chaos.fundingplan.common.utils.PageHelper;
import com.calnelor.chaos.fundingplan.domain.entity.PlanInvoiceDetailPayInvoiceEntity;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceAmountVO;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanInvoiceDetailsMapper;
import com.calnelor.chaos.fundingplan.repository.mapperext.PlanInvoiceDetailsMapperExt;
import com.calnelor.chaos.fundingplan.repository.mapperext.PlanProgressMapperExt;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsModel;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class PlanInvoiceDetailsDao {

    private static final Logger log = LoggerFactory.getLogger(PlanInvoiceDetailsDao.class);

    /**
     * Extension mapper for statements the generated mapper lacks: the sum with tax, the grouped
     * amounts and the batch insert.
     */
    @Resource
    private PlanInvoiceDetailsMapperExt planInvoiceDetailsMapperExt;


    /**
     * Generated mapper used for plain select, count, update and delete by example or primary key.
     */
    @Resource
    private PlanInvoiceDetailsMapper planInvoiceDetailsMapper;

    /**
     * Turns a page number and page size into the offset and limit that the examples and the
     * progress request carry.
     */
    @Resource
    private PageHelper pageHelperUtil;

    /**
     * Runs the query that joins detail rows with pay invoices, and its count.
     */
    @Resource
    private PlanProgressMapperExt planProgressMapperExt;

    /**
     * 查询某计划下应付发票的总金额
     */
    public BigDecimal statisticsAmountWithTaxByPlanId(final long planId) {
        // Only the plan id restricts the rows; the summing is done by the extension mapper's
        // statement, not in Java.
        PlanInvoiceDetailsExample example = new PlanInvoiceDetailsExample();
        PlanInvoiceDetailsExample.Criteria criteria = example.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        return planInvoiceDetailsMapperExt.statisticsAmountWithTaxByExample(example);
    }

    public long countByExample(PlanInvoiceDetailsExample example) {
        return planInvoiceDetailsMapper.countByExample(example);
    }

    public int deleteByExample(PlanInvoiceDetailsExample example) {
        return planInvoiceDetailsMapper.deleteByExample(example);
    }

    public int deletePlanInvoiceDetails(Long planId) {
        // Removes every row of the plan, whatever its seller or pay way.
        PlanInvoiceDetailsExample example = new PlanInvoiceDetailsExample();
        PlanInvoiceDetailsExample.Criteria criteria = example.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        return planInvoiceDetailsMapper.deleteByExample(example);
    }

    public int deletePlanInvoiceDetails(List<Long> planIds) {
        // All ids go into one IN condition, so a single delete statement covers every plan in the
        // list.
        PlanInvoiceDetailsExample example = new PlanInvoiceDetailsExample();
        PlanInvoiceDetailsExample.Criteria criteria = example.createCriteria();
        criteria.andPlanIdIn(planIds);
        return planInvoiceDetailsMapper.deleteByExample(example);
    }

    public int deletePlanInvoiceDetails(Long planId,Integer payWay,String sellerTaxNo,String sellerNo) {
        // All four conditions must match. Null arguments are handed straight to the criteria, not
        // skipped as ConditionBuilder skips them.
        PlanInvoiceDetailsExample example = new PlanInvoiceDetailsExample();
        PlanInvoiceDetailsExample.Criteria criteria = example.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        criteria.andPayWayEqualTo(payWay);
        criteria.andSellerTaxNoEqualTo(sellerTaxNo);
        criteria.andSellerNoEqualTo(sellerNo);
        return planInvoiceDetailsMapper.deleteByExample(example);
    }

    public int deleteByPrimaryKey(Long id) {
        return planInvoiceDetailsMapper.deleteByPrimaryKey(id);
    }


    public  List<PlanInvoiceDetailsModel> selectInvoiceDetails(Long planId, String sellerTaxNo, String sellerNo, int payWay, Integer pageNum, Integer pageSize){

        PlanInvoiceDetailsExample example = new PlanInvoiceDetailsExample();
        PlanInvoiceDetailsExample.Criteria criteria = example.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        criteria.andSellerTaxNoEqualTo(sellerTaxNo);
        criteria.andSellerNoEqualTo(sellerNo);
        criteria.andPayWayEqualTo(payWay);
        // Paging applies only when both pageNum and pageSize are given; if either is null, every
        // matching row is returned.
        if (Objects.nonNull(pageNum) && Objects.nonNull(pageSize)) {
            PageHelper pageHelper = pageHelperUtil.setPageHelper(pageNum, pageSize);
            example.setOffset(pageHelper.getOffset());
            example.setLimit(pageHelper.getLimit());
        }
        return planInvoiceDetailsMapper.selectByExample(example);
    }

    /**
     * Same filters as the list lookup, but the arguments come in a different order (payWay
     * second), and a single row is returned.
     */
    public  PlanInvoiceDetailsModel selectInvoiceDetails(Long planId, Integer payWay, String sellerTaxNo, String sellerNo) {
        PlanInvoiceDetailsExample example = new PlanInvoiceDetailsExample();
        PlanInvoiceDetailsExample.Criteria criteria = example.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        criteria.andSellerTaxNoEqualTo(sellerTaxNo);
        criteria.andSellerNoEqualTo(sellerNo);
        criteria.andPayWayEqualTo(payWay);
        return planInvoiceDetailsMapper.selectOneByExample(example);
    }

    /**
     * Same filters as the paged selectInvoiceDetails, but with no paging and a boxed payWay.
     */
    public  List<PlanInvoiceDetailsModel> selectByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(Long planId, String sellerTaxNo, String sellerNo, Integer payWay){
        PlanInvoiceDetailsExample example = new PlanInvoiceDetailsExample();
        PlanInvoiceDetailsExample.Criteria criteria = example.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        criteria.andSellerTaxNoEqualTo(sellerTaxNo);
        criteria.andSellerNoEqualTo(sellerNo);
        criteria.andPayWayEqualTo(payWay);
        return  planInvoiceDetailsMapper.selectByExample(example);
    }

    /**
     * A query failure is logged and rethrown to the caller.
     */
    public  List<PlanInvoiceDetailsModel> selectByPlanId(Long planId){
        PlanInvoiceDetailsExample example = new PlanInvoiceDetailsExample();
        PlanInvoiceDetailsExample.Criteria criteria = example.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        try {
            return  planInvoiceDetailsMapper.selectByExample(example);
        } catch (Exception e) {
            log.error("{}", e);
            throw e;
        }
    }

    /**
     * Keeps the plan and seller filters but matches every pay way except excludePayWay.
     */
    public  List<PlanInvoiceDetailsModel> selectByPlanIdAndSellerTaxNoExcludePayWay(Long planId, String sellerTaxNo, String sellerNo, Integer excludePayWay){

        PlanInvoiceDetailsExample example = new PlanInvoiceDetailsExample();
        PlanInvoiceDetailsExample.Criteria criteria = example.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        criteria.andSellerTaxNoEqualTo(sellerTaxNo);
        criteria.andSellerNoEqualTo(sellerNo);
        criteria.andPayWayNotEqualTo(excludePayWay);

        return  planInvoiceDetailsMapper.selectByExample(example);
    }

    /**
     * Counts the rows that the paged selectInvoiceDetails would return without paging.
     */
    public  long countByPlanIdAndSellerTaxNoAndPayWay(Long planId, String sellerTaxNo, String sellerNo, int payWay){
        PlanInvoiceDetailsExample example = new PlanInvoiceDetailsExample();
        PlanInvoiceDetailsExample.Criteria criteria = example.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        criteria.andSellerTaxNoEqualTo(sellerTaxNo);
        criteria.andSellerNoEqualTo(sellerNo);
        criteria.andPayWayEqualTo(payWay);
        return planInvoiceDetailsMapper.countByExample(example);
    }


    /**
     * The argument order is sellerTaxNo, payWay, sellerNo. Any failure is logged and reported as
     * -1 rather than a row count, so callers have to test for a negative result.
     */
    public int deleteByPlanIdAndSellerTaxNoAndPayWay(Long planId, String sellerTaxNo, Integer payWay, String sellerNo) {
        try {
            PlanInvoiceDetailsExample example = new PlanInvoiceDetailsExample();
            PlanInvoiceDetailsExample.Criteria criteria = example.createCriteria();
            criteria.andPlanIdEqualTo(planId);
            criteria.andSellerTaxNoEqualTo(sellerTaxNo);
            criteria.andSellerNoEqualTo(sellerNo);
            criteria.andPayWayEqualTo(payWay);

            return planInvoiceDetailsMapper.deleteByExample(example);
        } catch (Exception e) {
            log.error("修改明细-应付发票删除问题 {} 消息: {}", e);
        }
        return -1;
    }

    /**
     * A failure is logged and rethrown to the caller.
     */
    public int batchInsertPlanInvoiceDetails(List<PlanInvoiceDetailsModel> model) {
        try {
            return planInvoiceDetailsMapperExt.batchInsertSelective(model);
        } catch (Exception e) {
            log.error("-应付发票添加问题 {} 消息: {}", e);
            throw e;
        }
    }

    /**
     * Deletes the seller's rows for every pay way in the plan. As above, a failure returns -1.
     */
    public int deleteByPlanIdAndSellerTaxNo(Long planId, String sellerTaxNo, String sellerNo) {
        try {
            PlanInvoiceDetailsExample example = new PlanInvoiceDetailsExample();
            PlanInvoiceDetailsExample.Criteria criteria = example.createCriteria();
            criteria.andPlanIdEqualTo(planId);
            criteria.andSellerTaxNoEqualTo(sellerTaxNo);
            criteria.andSellerNoEqualTo(sellerNo);

            return planInvoiceDetailsMapper.deleteByExample(example);
        } catch (Exception e) {
            log.error("修改明细-应付发票删除问题 {} 消息: {}", e);
        }
        return -1;
    }


    /**
     * payWay arrives as text and is parsed inside the try. A null or non-numeric value such as
     * "abc" throws NumberFormatException, is caught and gives an empty list, the same result as no
     * match. A value such as "2" filters on pay way 2.
     */
    public List<PlanInvoiceDetailsModel> selectByPLanIdAndPayWayAndInvoiceId(Long planId, String payWay, Long invoiceId) {
        try {
            PlanInvoiceDetailsExample planInvoiceDetailsExample = new PlanInvoiceDetailsExample();
            PlanInvoiceDetailsExample.Criteria criteria = planInvoiceDetailsExample.createCriteria();
            criteria.andPlanIdEqualTo(planId);
            criteria.andPayWayEqualTo(Integer.valueOf(payWay));
            criteria.andInvoiceIdEqualTo(invoiceId);

            return planInvoiceDetailsMapper.selectByExample(planInvoiceDetailsExample);
        } catch (Exception e) {
            log.error("预留包发票计划付款金额查询问题 {} 消息: {}", e);
        }
        return Collections.emptyList();
    }

    /**
     * Unlike selectByPlanIdAndSellerTaxNoAndSellerNoAndPayWay, a null planId or payWay and a blank
     * tax number or seller number drop their condition. For example, sellerNo "" returns the rows
     * of every seller number. A query failure gives an empty list.
     */
    public  List<PlanInvoiceDetailsModel> selectByPLanIdAndSellerTaxNoAndSellerNoAndPayWay(Long planId, String sellerTaxNo,String sellerNo, Integer payWay) {
        ConditionBuilder conditionBuilder = new ConditionBuilder();
        conditionBuilder.planId(planId)
        .sellerTaxNo(sellerTaxNo)
        .sellerNo(sellerNo)
        .payWay(payWay);

        try {
            return  planInvoiceDetailsMapper.selectByExample(conditionBuilder.build());
        } catch (Exception e) {
            log.error("{}", e);
        }
        return Collections.emptyList();
    }

    public  List<PlanInvoiceDetailsModel> selectByPLanIdAndSellerTaxNosAndSellerNosAndPayWays(Long planId, Set<String> sellerTaxNos,Set<String> sellerNos, Set<Integer> payWays) {
        ConditionBuilder conditionBuilder = new ConditionBuilder();
        // The sets are copied into lists for IN conditions that are added even when empty. A null
        // set makes Guava's newArrayList throw NullPointerException here, before the try, so it
        // reaches the caller instead of becoming an empty list.
        conditionBuilder.planId(planId)
                .sellerTaxNos(Lists.newArrayList(sellerTaxNos))
                .sellerNos(Lists.newArrayList(sellerNos))
                .payWays(Lists.newArrayList(payWays));

        try {
            return  planInvoiceDetailsMapper.selectByExample(conditionBuilder.build());
        } catch (Exception e) {
            log.error("{}", e);
        }
        return Collections.emptyList();
    }

    public List<PlanInvoiceDetailPayInvoiceEntity> selectPlanInvoiceDetailAndPayInvoiceByRequest(ProgressQueryRequest progressQueryRequest){
        try {
            Integer pageNum = progressQueryRequest.getPageNum();
            Integer pageSize = progressQueryRequest.getPageSize();
            // This overwrites the caller's request: afterwards pageNum holds the offset and
            // pageSize holds the limit. A request object reused for another paged call would be
            // converted a second time.
            if (Objects.nonNull(pageNum) && Objects.nonNull(pageSize)) {
                PageHelper pageHelper = pageHelperUtil.setPageHelper(pageNum, pageSize);
                progressQueryRequest.setPageNum(pageHelper.getOffset());
                progressQueryRequest.setPageSize(pageHelper.getLimit());
            }
            return planProgressMapperExt.selectPlanInvoiceDetailAndPayInvoiceByRequest(progressQueryRequest);
        } catch (Exception e) {
            log.error("{}", e);
        }
        return Collections.emptyList();
    }

    /**
     * No paging is applied to the count. A failure returns 0, which cannot be told apart from no
     * matching rows.
     */
    public Long  countPlanInvoiceDetailAndPayInvoiceByRequest(ProgressQueryRequest progressQueryRequest){
        try {
            return planProgressMapperExt.countPlanInvoiceDetailAndPayInvoiceByRequest(progressQueryRequest);
        } catch (Exception e) {
            log.error("{}", e);
        }
        return Long.valueOf(0L);
    }

    public PlanInvoiceDetailsModel selectOneByPlanIdAndPayWayAndSellerTaxNoAndSellerNoAndInvoiceId(Long planId, Integer payWay, String sellerTaxNo, String sellerNo, Long invoiceId) {
        ConditionBuilder builder = new ConditionBuilder();
        // Any null or blank argument is dropped, so fewer conditions apply and more rows can match
        // the single-row lookup.
        builder.planId(planId).payWay(payWay).sellerTaxNo(sellerTaxNo).sellerNo(sellerNo).invoiceId(invoiceId);
        return  planInvoiceDetailsMapper.selectOneByExample(builder.build());
    }

    public void deleteByPlanIdAndInvoiceIdAndSellerTaxNoAndSellerNoAndPayWay(PlanInvoiceDetailsModel model) {
        ConditionBuilder builder = new ConditionBuilder();
         // Every null or blank field of the model drops its condition, so a model with fewer
         // fields set deletes a wider set of rows. The deleted count is discarded.
         PlanInvoiceDetailsExample example = builder.planId(model.getPlanId())
                .invoiceId(model.getInvoiceId())
                .sellerTaxNo(model.getSellerTaxNo())
                .sellerNo(model.getSellerNo())
                .payWay(model.getPayWay()).build();
        planInvoiceDetailsMapper.deleteByExample(example);
    }

    public List<PlanInvoiceDetailsModel> selectByPlanIdAndInvoiceId(Long planId, Long invoiceId) {
        ConditionBuilder builder = new ConditionBuilder();
        // A null invoiceId returns every row of the plan.
        builder.planId(planId).invoiceId(invoiceId);
        return planInvoiceDetailsMapper.selectByExample(builder.build());
    }

    /**
     * The selective update writes the model's non-null fields to every row of that plan and
     * invoice. The plan id and invoice id in the model are written back with the values they were
     * matched on.
     */
    public void updateSelectiveByPlanIdAndInvoiceId(PlanInvoiceDetailsModel model){
        ConditionBuilder builder = new ConditionBuilder();
        builder.planId(model.getPlanId())
                .invoiceId(model.getInvoiceId());
        planInvoiceDetailsMapper.updateByExampleSelective(model, builder.build());
    }

    public BigDecimal selectPlanAmountSumByPlanIdAndInvoiceId(Long planId, Long invoiceId, Integer filterPayWay) {
        // The sum is taken over rows whose payWay differs from filterPayWay. Objects.equals makes
        // a null filterPayWay exclude only rows whose payWay is null. Example: rows (pay way 1,
        // 100), (2, 50), (1, 30) with filter 1 give 50.
        ConditionBuilder builder = new ConditionBuilder().planId(planId).invoiceId(invoiceId);
        List<PlanInvoiceDetailsModel> invoiceDetailsModels = planInvoiceDetailsMapper.selectByExample(builder.build());
        BigDecimal bigDecimal = invoiceDetailsModels.stream().filter(model -> !Objects.equals(filterPayWay, model.getPayWay()))
                .collect(CollectorUtil.summingBigDecimal(PlanInvoiceDetailsModel::getPlanAmount));
        // Falls back to zero if the collector yields null, so callers always get a number.
        return bigDecimal != null ? bigDecimal : BigDecimal.ZERO;
    }

    /**
     * Updates only the row with the model's id, writing its non-null fields.
     */
    public void updateSelectiveByPrimaryKey(PlanInvoiceDetailsModel invoiceDetailsModel){
        planInvoiceDetailsMapper.updateByPrimaryKeySelective(invoiceDetailsModel);
    }

    /**
     * Narrower than updateSelectiveByPlanIdAndInvoiceId: only rows that also have the model's pay
     * way are updated, unless that pay way is null.
     */
    public void updateSelectiveByPlanIdAndInvoiceIdAndPayWay(PlanInvoiceDetailsModel model){
        ConditionBuilder builder = new ConditionBuilder();
        builder.planId(model.getPlanId())
                .invoiceId(model.getInvoiceId())
                .payWay(model.getPayWay());
        planInvoiceDetailsMapper.updateByExampleSelective(model, builder.build());
    }

    public BigDecimal selectPlanAmountSumByPlanIdAndSellerTaxNoAndSellerNo(Long planId, String sellerTaxNo, String sellerNo, Integer filterPayWay) {
        // Same exclusion rule as the invoice-based sum, keyed by seller tax number and seller
        // number instead. A blank seller value drops that filter.
        ConditionBuilder builder = new ConditionBuilder().planId(planId).sellerTaxNo(sellerTaxNo).sellerNo(sellerNo);
        List<PlanInvoiceDetailsModel> invoiceDetailsModels = planInvoiceDetailsMapper.selectByExample(builder.build());
        BigDecimal bigDecimal = invoiceDetailsModels.stream().filter(model -> !Objects.equals(filterPayWay, model.getPayWay()))
                .collect(CollectorUtil.summingBigDecimal(PlanInvoiceDetailsModel::getPlanAmount));
        return bigDecimal != null ? bigDecimal : BigDecimal.ZERO;
    }

    /**
     * Wraps one example and its single criteria, and each setter adds one condition to that
     * criteria and returns the builder for chaining. Scalar setters add an equality only for
     * non-null, non-blank values, while the list setters always add an IN condition. build hands
     * back the same example instance each time, so setters called after build still change the
     * example that was returned.
     */
    protected static class ConditionBuilder {

        private PlanInvoiceDetailsExample planInvoiceDetailsExample;
        private PlanInvoiceDetailsExample.Criteria criteria;

        public ConditionBuilder() {
            this.planInvoiceDetailsExample = new PlanInvoiceDetailsExample();
            this.criteria = planInvoiceDetailsExample.createCriteria();
        }

        public ConditionBuilder planId(Long planId) {
            if (null != planId) {
                criteria.andPlanIdEqualTo(planId);
            }
            return this;
        }

        /**
         * No null or empty check here: the list is passed to the criteria as given.
         */
        public ConditionBuilder sellerTaxNos(List<String> sellerTaxNos) {
            criteria.andSellerTaxNoIn(sellerTaxNos);
            return this;
        }

        public ConditionBuilder sellerNos(List<String> sellerNos) {
            criteria.andSellerNoIn(sellerNos);
            return this;
        }

        public ConditionBuilder payWays(List<Integer> payWays) {
            criteria.andPayWayIn(payWays);
            return this;
        }

        /**
         * isNotBlank treats null, "" and whitespace-only text as absent, so none of them adds a
         * condition.
         */
        public ConditionBuilder sellerTaxNo(String sellerTaxNo) {
            if (StringUtils.isNotBlank(sellerTaxNo)) {
                criteria.andSellerTaxNoEqualTo(sellerTaxNo);
            }
            return this;
        }

        public ConditionBuilder sellerNo(String sellerNo) {
            if (StringUtils.isNotBlank(sellerNo)) {
                criteria.andSellerNoEqualTo(sellerNo);
            }
            return this;
        }

        public ConditionBuilder payWay(Integer payWay) {
            if (null != payWay) {
                criteria.andPayWayEqualTo(payWay);
            }
            return this;
        }

        public ConditionBuilder invoiceId(Long invoiceId) {
            if (null != invoiceId) {
                criteria.andInvoiceIdEqualTo(invoiceId);
            }
            return this;
        }

        public PlanInvoiceDetailsExample build() {
            return planInvoiceDetailsExample;
        }
    }

    /**
     * Restricts the rows to the plan; the grouping and the amounts come from the extension
     * mapper's statement.
     */
    public List<PayInvoiceAmountVO> getGroupAmountByPlanId(long planId) {
        PlanInvoiceDetailsExample example = new PlanInvoiceDetailsExample();
        PlanInvoiceDetailsExample.Criteria criteria = example.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        return planInvoiceDetailsMapperExt.getAmountByGroup(example);

    }

}
