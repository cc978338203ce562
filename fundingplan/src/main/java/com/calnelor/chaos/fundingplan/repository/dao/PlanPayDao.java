/*
 * Reads and writes payment plan rows and their linked bills, invoice details, advance details and
 * attachments, using MyBatis-style mappers driven by Example and Criteria objects. Each public
 * method builds its own criteria or parameter object, makes one mapper call, and turns the outcome
 * into a plain result. Most methods catch any exception, log it and return false, an empty list or
 * null; countAttachmentByPayId, countPayment and selectPayment rethrow it as a RuntimeException,
 * and the last two methods have no catch at all. The payment listing, count and totals all pass
 * through buildQueryCondition, so one request gives the same filters and paging to each query.
 * Replacing a plan's child rows takes a separate delete call and batch-insert call, and each
 * reports its own boolean.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.google.api.client.util.Lists;
import com.calnelor.chaos.fundingplan.client.model.PaymentDTO;
import com.calnelor.chaos.fundingplan.client.model.PaymentQueryCountDTO;
import com.calnelor.chaos.fundingplan.client.model.PaymentQueryRequest;
import com.calnelor.chaos.fundingplan.common.enums.PayPlanStatusAccountEnum;
import com.calnelor.chaos.fundingplan.common.utils.CommonUtil;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.common.utils.PageHelper;
import com.calnelor.chaos.fundingplan.domain.vo.PaymentVO;
import com.calnelor.chaos.fundingplan.domain.vo.PlanPaymentVO;
import com.calnelor.chaos.fundingplan.domain.vo.PlanSellerAmountVO;
import com.calnelor.chaos.fundingplan.domain.vo.UsualAmountVO;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanPayAdvanceDetailsMapper;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanPayAttachmentMapper;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanPayBillMapper;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanPayInvoiceDetailsMapper;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanPayMapper;
import com.calnelor.chaos.fundingplan.repository.mapperext.PlanPayAdvanceDetailsMapperExt;
import com.calnelor.chaos.fundingplan.repository.mapperext.PlanPayAttachmentMapperExt;
import com.calnelor.chaos.fundingplan.repository.mapperext.PlanPayBillMapperExt;
import com.calnelor.chaos.fundingplan.repository.mapperext.PlanPayInvoiceDetailsMapperExt;
import com.calnelor.chaos.fundingplan.repository.mapperext.PlanPayMapperExt;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAdvanceDetailsExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAdvanceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAttachmentExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAttachmentModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayBillExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayBillModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayExample.Criteria;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayInvoiceDetailsExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.compress.utils.Sets;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * @description: 付款计划单dao层
 */
@Repository
public class PlanPayDao {
    private static final Logger log = LoggerFactory.getLogger(PlanPayDao.class);

    /**
     * Plain mapper for the plan pay table, used for insert, update and select by key or Example.
     * Its Ext counterpart, planPayMapperExt, carries the custom statistics and payment-listing
     * queries.
     */
    @Resource
    private PlanPayMapper planPayMapper;

    /**
     * Used only by buildQueryCondition, which turns a page number and page size into an offset and
     * a limit.
     */
    @Resource
    private PageHelper pageHelperUtil;

    /**
     * Bill rows are deleted by Example through this plain mapper but inserted in bulk through the
     * Ext mapper's batchInsert. The invoice-detail, advance-detail and attachment mapper pairs
     * below divide their work the same way.
     */
    @Resource
    private PlanPayBillMapper planPayBillMapper;

    @Resource
    private PlanPayBillMapperExt planPayBillMapperExt;

    @Resource
    private PlanPayInvoiceDetailsMapperExt planPayInvoiceDetailsMapperExt;

    @Resource
    private PlanPayAdvanceDetailsMapper planPayAdvanceDetailsMapper;

    @Resource
    private PlanPayAdvanceDetailsMapperExt planPayAdvanceDetailsMapperExt;

    @Resource
    private PlanPayAttachmentMapperExt planPayAttachmentMapperExt;

    @Resource
    private PlanPayAttachmentMapper planPayAttachmentMapper;

    @Resource
    private PlanPayMapperExt planPayMapperExt;

    @Resource
    private PlanPayInvoiceDetailsMapper planPayInvoiceDetailsMapper;


    /**
     * 保存付款计划单.
     *
     * @param planPayModel
     * @return
     */
    public boolean insertSelective(PlanPayModel planPayModel) {
        // Any return value from the mapper is discarded, so true only means that no exception was
        // thrown.
        try {
            planPayMapper.insertSelective(planPayModel);
        } catch (Exception e) {
            log.error("{}", e);
            return false;
        }
        return true;
    }

    /**
     * 修改付款计划单.
     *
     * @param planPayModel
     * @return
     */
    public boolean updateByPrimaryKeySelective(PlanPayModel planPayModel) {
        // True even when no row has the model's key, because the mapper's return value is ignored.
        try {
            planPayMapper.updateByPrimaryKeySelective(planPayModel);
        } catch (Exception e) {
            log.error("{}", e);
            return false;
        }
        return true;
    }


    /**
     * 查询付款计划单.
     *
     * @param planId
     * @param pkgId
     * @param payWay
     * @param sellerTaxNo
     * @param sellerNo
     * @return
     */
    public List<PlanPayModel> selectByPlanIdAndPkgIdANdPayWayAndSellerTaxNoAndSellerNo(Long planId, Long pkgId, Integer payWay, String sellerTaxNo,
                                                                                       String sellerNo) {
        // planId is wrapped in a one-element set, so planIds takes its equality branch. pkgId,
        // payWay, sellerTaxNo and sellerNo are each dropped when null or blank, which widens the
        // match instead of requiring empty columns. For example, a null payWay with sellerNo "S1"
        // filters on the plan, the seller number and any other given values.
        ConditionBuilder builder = new ConditionBuilder();
        builder.planIds(Sets.newHashSet(planId))
                .pkgId(pkgId)
                .payWay(payWay)
                .sellerTaxNo(sellerTaxNo)
                .sellerNo(sellerNo);
        try {
            return planPayMapper.selectByExample(builder.build());
        } catch (Exception e) {
            log.error("{}", e);
            // A failure yields an empty list, which callers cannot tell apart from no match.
            return Lists.newArrayList();
        }
    }

    /**
     * Fluent builder that ANDs optional conditions onto one Criteria of one PlanPayExample. Each
     * setter ignores absent input, so a builder with no filters applied matches every row.
     */
    protected static class ConditionBuilder {
        private PlanPayExample planPayExample = new PlanPayExample();
        /**
         * The criteria is created once together with the example, so every setter appends to the
         * same AND group.
         */
        private Criteria criteria = planPayExample.createCriteria();

        public ConditionBuilder() {

        }

        /**
         * One id becomes an equality test and two or more become an IN list; a null or empty set
         * adds nothing. For example, {7} gives id = 7 and {7, 9} gives id in (7, 9).
         */
        public ConditionBuilder primaryKeys(Set<Long> ids) {
            if (CollectionUtils.isNotEmpty(ids)) {
                if (ids.size() == 1) {
                    criteria.andIdEqualTo(ids.iterator().next());
                } else {
                    criteria.andIdIn(com.google.common.collect.Lists.newArrayList(ids));
                }
            }
            return this;
        }

        /**
         * Follows the same one-versus-many rule as primaryKeys.
         */
        public ConditionBuilder planIds(Set<Long> planIds) {
            if (CollectionUtils.isNotEmpty(planIds)) {
                if (planIds.size() == 1) {
                    criteria.andPlanIdEqualTo(planIds.iterator().next());
                } else {
                    criteria.andPlanIdIn(com.google.common.collect.Lists.newArrayList(planIds));
                }
            }
            return this;
        }

        public ConditionBuilder pkgId(Long pkgId) {
            if (null != pkgId) {
                criteria.andPkgIdEqualTo(pkgId);
            }
            return this;
        }

        /**
         * Null, empty or whitespace-only text counts as absent here, as it does in sellerTaxNo and
         * sellerNo.
         */
        public ConditionBuilder pkgNo(String pkgNo) {
            if (StringUtils.isNotBlank(pkgNo)) {
                criteria.andPkgNoEqualTo(pkgNo);
            }
            return this;
        }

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

        /**
         * Follows the same one-versus-many rule, with statuses in place of ids.
         */
        public ConditionBuilder statuses(Set<Integer> statuses) {
            if (CollectionUtils.isNotEmpty(statuses)) {
                if (statuses.size() == 1) {
                    criteria.andStatusEqualTo(statuses.iterator().next());
                } else {
                    criteria.andStatusIn(com.google.common.collect.Lists.newArrayList(statuses));
                }
            }
            return this;
        }

        /**
         * Returns the same example instance, not a copy, so setters called after build still
         * change it.
         */
        public PlanPayExample build() {
            return planPayExample;
        }
    }

    public List<UsualAmountVO> statisticsUsualAmountGroupByPlanIds(List<Long> planIds) {
        // planIds goes straight into an IN condition with no null or empty check, unlike
        // ConditionBuilder.planIds. The Ext mapper decides how the rows are grouped and summed.
        PlanPayExample planPayExample = new PlanPayExample();
        Criteria criteria = planPayExample.createCriteria();
        criteria.andPlanIdIn(planIds);
        try {
            List<UsualAmountVO> usualAmountVOS = planPayMapperExt.statisticsUsualAmountGroupByPlanId(planPayExample);
            return usualAmountVOS;
        } catch (Exception e) {
            log.error("{}", e);
            return Collections.emptyList();
        }
    }

    public List<UsualAmountVO> statisticsUsualAmountGroupByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(List<Long> planIds, String sellerTaxNo, String sellerNo, Integer payWay) {
        // All four conditions are always added, unlike the builder's optional filters. The example
        // includes a seller-number condition even though the Ext mapper method's name leaves it
        // out; the mapper receives the whole example.
        PlanPayExample planPayExample = new PlanPayExample();
        Criteria criteria = planPayExample.createCriteria();
        criteria.andPlanIdIn(planIds);
        criteria.andSellerTaxNoEqualTo(sellerTaxNo);
        criteria.andSellerNoEqualTo(sellerNo);
        criteria.andPayWayEqualTo(payWay);
        try {
            return planPayMapperExt.statisticsAmountGroupByPlanIdAndSellerTaxNoAndPayWay(planPayExample);
        } catch (Exception e) {
            log.error("{}", e);
            return Collections.emptyList();
        }
    }

    /**
     * 查詢付款附件數據.
     *
     * @param payId
     * @return
     */
    public List<PlanPayAttachmentModel> selectAttachmentByPayId(Long payId) {
        // Returns null rather than an empty list when the query fails, so callers must check for
        // null. selectAttachmentByPrimaryKeys behaves the same way.
        try {
            PlanPayAttachmentExample planPayAttachmentExample = new PlanPayAttachmentExample();
            PlanPayAttachmentExample.Criteria criteria = planPayAttachmentExample.createCriteria();
            criteria.andPayIdEqualTo(payId);
            return planPayAttachmentMapper.selectByExample(planPayAttachmentExample);
        } catch (Exception e) {
            log.error("{}", e);
            return null;
        }
    }

    /**
     * 查询付款附件数据.
     *
     * @param attachmentIds
     * @return
     */
    public List<PlanPayAttachmentModel> selectAttachmentByPrimaryKeys(List<Long> attachmentIds) {
        // attachmentIds is used as the IN list exactly as given.
        try {
            PlanPayAttachmentExample planPayAttachmentExample = new PlanPayAttachmentExample();
            PlanPayAttachmentExample.Criteria criteria = planPayAttachmentExample.createCriteria();
            criteria.andIdIn(attachmentIds);
            return planPayAttachmentMapper.selectByExample(planPayAttachmentExample);
        } catch (Exception e) {
            log.error("{}", e);
            return null;
        }
    }

    /**
     * 统计付款附件数据.
     *
     * @param payId
     * @return
     */
    public long countAttachmentByPayId(Long payId) {
        try {
            // Counts every attachment row linked to the payment id.
            PlanPayAttachmentExample planPayAttachmentExample = new PlanPayAttachmentExample();
            PlanPayAttachmentExample.Criteria criteria = planPayAttachmentExample.createCriteria();
            criteria.andPayIdEqualTo(payId);
            return planPayAttachmentMapper.countByExample(planPayAttachmentExample);
        } catch (Exception e) {
            log.error("{}", e);
            // On failure the exception is rethrown, so 0 always means no attachments.
            throw new RuntimeException(e);
        }
    }

    /**
     * 更新付款附件数据.
     *
     * @param planPayAttachmentModel
     * @return
     */
    public boolean updateAttachmentByPrimaryKey(PlanPayAttachmentModel planPayAttachmentModel) {
        // Selective update by the model's primary key; it returns true even when no row matched.
        try {
            planPayAttachmentMapper.updateByPrimaryKeySelective(planPayAttachmentModel);
        } catch (Exception e) {
            log.error("{}", e);
            return false;
        }
        return true;
    }

    /**
     * 删除付款附件.
     *
     * @param attachmentIds
     * @return
     */
    public boolean deleteAttachmentByPrimaryKeys(List<Long> attachmentIds) {
        // The criteria is built outside the try, so a null list throws NullPointerException to the
        // caller instead of returning false. A single id uses equality and more ids use IN; for
        // example, [5] deletes only id = 5.
        PlanPayAttachmentExample example = new PlanPayAttachmentExample();
        PlanPayAttachmentExample.Criteria criteria = example.createCriteria();
        if (attachmentIds.size() == 1) {
            criteria.andIdEqualTo(attachmentIds.get(0));
        } else {
            criteria.andIdIn(attachmentIds);
        }

        try {
            planPayAttachmentMapper.deleteByExample(example);
        } catch (Exception e) {
            log.error("{}", e);
            return false;
        }
        return true;
    }

    /**
     * 付款附件批量插入.
     *
     * @param planPayAttachmentModels
     * @return
     */
    public boolean batchInsertAttachmentSelective(List<PlanPayAttachmentModel> planPayAttachmentModels) {
        // The whole list goes to a single batchInsert call, and any exception turns into false.
        try {
            planPayAttachmentMapperExt.batchInsert(planPayAttachmentModels);

        } catch (Exception e) {
            log.error("{}", e);
            return false;
        }
        return true;
    }

    /**
     * 删除付款计划单关联的数据.
     *
     * @param planPayId
     * @return
     */
    public boolean deletePlanBillsByPlanPayId(Long planPayId) {
        // Deletes every bill row linked to the payment id; it is the counterpart of
        // batchInsertPlanPayBillSelective when bills are replaced.
        PlanPayBillExample example = new PlanPayBillExample();
        PlanPayBillExample.Criteria criteria = example.createCriteria();
        criteria.andPayIdEqualTo(planPayId);
        try {
            planPayBillMapper.deleteByExample(example);
        } catch (Exception e) {
            log.error("{}", e);
            return false;
        }
        return true;
    }

    /**
     * 查询付款计划单发票详情数据.
     *
     * @param planPayId
     * @return
     */
    public List<PlanPayInvoiceDetailsModel> selectPlanPayInvoiceDetailsByPlanPayId(Long planPayId) {
        // Returns an empty list on failure, whereas the attachment lookups return null.
        PlanPayInvoiceDetailsExample example = new PlanPayInvoiceDetailsExample();
        PlanPayInvoiceDetailsExample.Criteria criteria = example.createCriteria();
        criteria.andPayIdEqualTo(planPayId);
        try {
            return planPayInvoiceDetailsMapper.selectByExample(example);
        } catch (Exception e) {
            log.error("{}", e);
            return Collections.emptyList();
        }
    }

    /**
     * 删除计划单发票详情数据.
     *
     * @param planPayId
     * @return
     */
    public boolean deletePlanInvoiceDetailsByPlanPayId(Long planPayId) {
        // Deletes all invoice-detail rows for the payment; it is the counterpart of
        // batchInsertPlanInvoiceDetailsSelective.
        PlanPayInvoiceDetailsExample example = new PlanPayInvoiceDetailsExample();
        PlanPayInvoiceDetailsExample.Criteria criteria = example.createCriteria();
        criteria.andPayIdEqualTo(planPayId);
        try {
            planPayInvoiceDetailsMapper.deleteByExample(example);
        } catch (Exception e) {
            log.error("{}", e);
            return false;
        }
        return true;
    }

    /**
     * 计划单发票详情数据批量保存.
     *
     * @param planPayInvoiceDetailsModels
     * @return
     */
    public boolean batchInsertPlanInvoiceDetailsSelective(List<PlanPayInvoiceDetailsModel> planPayInvoiceDetailsModels) {
        // Sends the whole list in one batchInsert call; false on any exception.
        try {
            planPayInvoiceDetailsMapperExt.batchInsert(planPayInvoiceDetailsModels);
        } catch (Exception e) {
            log.error("{}", e);
            return false;
        }
        return true;
    }

    /**
     * 删除预收付款.
     *
     * @param planPayId
     * @return
     */
    public boolean deletePlanAdvanceDetailsByPlanPayId(Long planPayId) {
        // Deletes all advance-detail rows for the payment; it is the counterpart of
        // batchInsertPlanAdvanceDetailsSelective.
        PlanPayAdvanceDetailsExample example = new PlanPayAdvanceDetailsExample();
        PlanPayAdvanceDetailsExample.Criteria criteria = example.createCriteria();
        criteria.andPayIdEqualTo(planPayId);
        try {
            planPayAdvanceDetailsMapper.deleteByExample(example);
        } catch (Exception e) {
            log.error("{}", e);
            return false;
        }
        return true;
    }

    /**
     * 保存预收付款.
     *
     * @param planPayAdvanceDetailsModels
     * @return
     */
    public boolean batchInsertPlanAdvanceDetailsSelective(List<PlanPayAdvanceDetailsModel> planPayAdvanceDetailsModels) {
        // Sends the whole list in one batchInsert call; false on any exception.
        try {
            planPayAdvanceDetailsMapperExt.batchInsert(planPayAdvanceDetailsModels);
        } catch (Exception e) {
            log.error("{}", e);
            return false;
        }
        return true;
    }

    /**
     * 保存计划单相关的数据.
     *
     * @param planPayBillModels
     * @return
     */
    public boolean batchInsertPlanPayBillSelective(List<PlanPayBillModel> planPayBillModels) {
        // Inserts the bill rows in one call, usually after deletePlanBillsByPlanPayId has cleared
        // the old ones.
        try {
            planPayBillMapperExt.batchInsert(planPayBillModels);
        } catch (Exception e) {
            log.error("{}", e);
            return false;
        }
        return true;
    }

    public PlanPayModel selectOneByPrimaryKey(Long id) {
        // Null means either that no row has the id or that the query failed.
        try {
            return planPayMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
            log.error("{}", e);
            return null;
        }
    }

    public List<PlanPayModel> selectByPrimaryKeysAndStatus(Set<Long> ids, List<Integer> status, Long userId) {
        // new ArrayList<>(ids) runs before the try, so a null set throws to the caller. A row must
        // match all three conditions, so a plan whose executor is another user is left out even
        // when its id and status match.
        PlanPayExample planPayExample = new PlanPayExample();
        Criteria criteria = planPayExample.createCriteria();
        criteria.andIdIn(new ArrayList<>(ids));
        criteria.andStatusIn(status);
        criteria.andExecutorUserIdEqualTo(userId);

        try {
            List<PlanPayModel> planPayModels = planPayMapper.selectByExample(planPayExample);
            return planPayModels;
        } catch (Exception e) {
            log.error("{}", e);
            return Collections.emptyList();
        }
    }

    public PlanPayModel selectOneByPayNo(String payNo) {
        // Returns null both when nothing matches and when the query fails.
        PlanPayExample planPayExample = new PlanPayExample();
        Criteria criteria = planPayExample.createCriteria();
        criteria.andPayNoEqualTo(payNo);
        try {
            return planPayMapper.selectOneByExample(planPayExample);
        } catch (Exception e) {
            log.error("{}", e);
            return null;
        }
    }

    public Long countPayment(PaymentQueryRequest paymentQueryRequest, Long userId) {
        // On failure the exception is rethrown, so 0 always means a query that matched nothing.
        long total = 0L;
        // Builds the same filter object as selectPayment and statisticsPlanExecuted, so the count
        // uses the same filters as the listing.
        try {
            PlanPaymentVO planPaymentVO = new PlanPaymentVO();
            buildQueryCondition(planPaymentVO, paymentQueryRequest, userId);
            total = planPayMapperExt.countPayment(planPaymentVO);
        } catch (Exception e) {
            log.error("{}", e);
            throw new RuntimeException(e);
        }
        return total;
    }

    public List<PaymentDTO> selectPayment(PaymentQueryRequest paymentQueryRequest, Long userId) {
        // An exception part way through the loop is caught below, logged and rethrown, so a
        // failure never yields a partial or empty list.
        List<PaymentDTO> paymentDTOS = Lists.newArrayList();
        try {
            // The request is turned into a PlanPaymentVO by buildQueryCondition, and each returned
            // PaymentVO is copied into a new PaymentDTO in query order.
            PlanPaymentVO planPaymentVO = new PlanPaymentVO();
            buildQueryCondition(planPaymentVO, paymentQueryRequest, userId);
            List<PaymentVO> paymentVOS = planPayMapperExt.selectPayment(planPaymentVO);
            if (CollectionUtils.isNotEmpty(paymentVOS)) {
                for (PaymentVO paymentVO : paymentVOS) {
                    PaymentDTO paymentDTO = new PaymentDTO();
                    // A pkgId of 0 marks a plan-level payment, labelled "计划" (plan). Any other
                    // value labels it "预留包" (reserved package).
                    if (paymentVO.getPkgId() != 0) {
                        paymentDTO.setPayType("预留包");
                    } else {
                        paymentDTO.setPayType("计划");
                    }
                    paymentDTO.setPayWay(Integer.valueOf(paymentVO.getPayWay()));
                    paymentDTO.setPayWayReal(Integer.valueOf(paymentVO.getPayWayReal()));
                    paymentDTO.setStatus(Integer.valueOf(paymentVO.getStatus()));
                    // The stored bookkeeping code is mapped through
                    // PayPlanStatusAccountEnum.fromValue to its description, so the DTO carries a
                    // text label rather than the code.
                    paymentDTO.setBookkeepingResult(PayPlanStatusAccountEnum.fromValue(Integer.valueOf(paymentVO.getBookkeepingResult())).getDescription());
                    paymentDTO.setDepartment(paymentVO.getDepartment());
                    paymentDTO.setPayAmount(paymentVO.getPayAmount());
                    paymentDTO.setId(paymentVO.getId());
                    // The create date is converted with DateHelper.date2TimeStamp, the opposite
                    // direction from the timeStamp2Date calls used when filtering.
                    paymentDTO.setCreateDate(DateHelper.date2TimeStamp(paymentVO.getCreateDate()));
                    paymentDTO.setPayNo(paymentVO.getPayNo());
                    paymentDTO.setSellerCode(paymentVO.getSellerCode());
                    paymentDTO.setSellerName(paymentVO.getSellerName());
                    paymentDTO.setPayAmount(paymentVO.getPayAmount());
                    paymentDTO.setRemark(paymentVO.getRemark());
                    paymentDTOS.add(paymentDTO);
                }

            }
        } catch (Exception e) {
            log.error("{}", e);
            throw new RuntimeException(e);
        }
        return paymentDTOS;
    }

    public List<PlanSellerAmountVO> statisticsSellerPayAmount(PlanSellerAmountVO planSellerAmountVO) {
        try {
            // The parameter object is passed to the mapper unchanged; a failure gives an empty
            // list.
            return planPayMapperExt.statisticsSellerPayAmount(planSellerAmountVO);
        } catch (Exception e) {
            log.error("{}", e);
            return Collections.emptyList();
        }
    }

    public PaymentQueryCountDTO statisticsPlanExecuted(PaymentQueryRequest paymentQueryRequest, Long userId) {
        try {
            // Uses the same filters as countPayment and selectPayment. A failure returns null
            // rather than an empty DTO, so callers must check for null.
            PlanPaymentVO planPaymentVO = new PlanPaymentVO();
            buildQueryCondition(planPaymentVO, paymentQueryRequest, userId);
            PaymentQueryCountDTO paymentQueryCountDTO = planPayMapperExt.statisticsPayment(planPaymentVO);
            return paymentQueryCountDTO;
        } catch (Exception e) {
            log.error("{}", e);
            return null;
        }
    }

    private void buildQueryCondition(PlanPaymentVO planPaymentVO, PaymentQueryRequest paymentQueryRequest, Long userId) {
        // Fills the caller's VO in place and copies only the filters that are present. userId is
        // always set, even when it is null.
        planPaymentVO.setUserId(userId);
        if (CollectionUtils.isNotEmpty(paymentQueryRequest.getStatus())) {
            planPaymentVO.setStatusList(paymentQueryRequest.getStatus());
        }

        if (null != paymentQueryRequest.getDepartmentId()) {
            planPaymentVO.setDepartmentId(paymentQueryRequest.getDepartmentId());
        }
        if (StringUtils.isNotBlank(paymentQueryRequest.getSellerCode())) {
            // sellerCode is split on commas without trimming. For example, "A01,B02" gives ["A01",
            // "B02"], but "A01, B02" gives "A01" and " B02".
            List<String> sellNos = Arrays.asList(paymentQueryRequest.getSellerCode().split(","));
            planPaymentVO.setSellerNos(sellNos);
        }
        if (StringUtils.isNotBlank(paymentQueryRequest.getSellerName())) {
            planPaymentVO.setSellerName(paymentQueryRequest.getSellerName());
        }
        if (null != paymentQueryRequest.getBookResult()) {
            planPaymentVO.setBookResult(paymentQueryRequest.getBookResult());
        }
        if (null != paymentQueryRequest.getPayWay()) {
            planPaymentVO.setPayWay(paymentQueryRequest.getPayWay());
        }
        List<Long> createDateRegions = paymentQueryRequest.getCreateDate();
        // Exactly two timestamps set both a begin and an end. Any other non-empty count uses only
        // the first as the begin, so [t1] and [t1, t2, t3] both set begin = t1 and leave the end
        // unset.
        if (CollectionUtils.isNotEmpty(createDateRegions)) {
            int maxRegions = 2;
            if (createDateRegions.size() == maxRegions) {
                planPaymentVO.setCreateDateBegin(DateHelper.timeStamp2Date(createDateRegions.get(0)));
                planPaymentVO.setCreateDateEnd(DateHelper.timeStamp2Date(createDateRegions.get(1)));
            } else {
                planPaymentVO.setCreateDateBegin(DateHelper.timeStamp2Date(createDateRegions.get(0)));
            }
        }
        // 分页参数
        Integer pageNum = paymentQueryRequest.getPageNum();
        Integer pageSize = paymentQueryRequest.getPageSize();
        // Paging applies only when both values are present. For example, pageNum 2 with a null
        // pageSize leaves the offset and limit unset.
        if (Objects.nonNull(pageNum) && Objects.nonNull(pageSize)) {
            // The injected helper returns a PageHelper, and only its offset and limit are copied
            // into the VO.
            PageHelper pageHelper = pageHelperUtil.setPageHelper(pageNum, pageSize);
            planPaymentVO.setOffset(pageHelper.getOffset());
            planPaymentVO.setLimit(pageHelper.getLimit());
        }
    }

    public List<PlanPayModel> selectByUserIdAndPayIds(Long userId, Set<Long> payIds) {
        // CommonUtil.setToList turns payIds into the IN list, and every row must also have userId
        // as its executor.
        PlanPayExample planPayExample = new PlanPayExample();
        Criteria criteria = planPayExample.createCriteria();
        criteria.andExecutorUserIdEqualTo(userId);
        criteria.andIdIn(CommonUtil.setToList(payIds));
        try {
            List<PlanPayModel> payModels = planPayMapper.selectByExample(planPayExample);
            return payModels;
        } catch (Exception e) {
            log.error("{}", e);
            return Collections.emptyList();
        }
    }

    public List<PlanPayModel> selectByPlanIdAndPkgNoAndPayWay(Long planId, String pkgNo, List<Integer> payWays) {
        // planId is always applied. pkgNo is checked only against null, so a blank but non-null
        // pkgNo still becomes a condition, unlike ConditionBuilder.pkgNo. A null or empty payWays
        // allows any pay way.
        PlanPayExample example = new PlanPayExample();
        Criteria criteria = example.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        if (null != pkgNo) {
            criteria.andPkgNoEqualTo(pkgNo);
        }
        if (CollectionUtils.isNotEmpty(payWays)) {
            criteria.andPayWayIn(payWays);
        }
        try {
            return planPayMapper.selectByExample(example);
        } catch (Exception e) {
            log.error("{}", e);
            return Collections.emptyList();
        }
    }

    public List<PlanPayModel> selectByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(Long planId, String sellerTaxNo, String sellerNo, Integer payWay) {
        // All four equality conditions are always added, with no check for absent values.
        PlanPayExample example = new PlanPayExample();
        Criteria criteria = example.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        criteria.andSellerTaxNoEqualTo(sellerTaxNo);
        criteria.andSellerNoEqualTo(sellerNo);
        criteria.andPayWayEqualTo(payWay);
        try {
            return planPayMapper.selectByExample(example);
        } catch (Exception e) {
            log.error("{}", e);
            return Collections.emptyList();
        }
    }

    public UsualAmountVO statisticsAmountGroupByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(Long planId, Long pkgId,
                                                                                         String sellerTaxNo, String sellerNo,
                                                                                         Integer payWay) {
        // Passes a PlanPayModel as the parameter object instead of an Example, and includes pkgId
        // even though the method name leaves it out. There is no try/catch, so mapper exceptions
        // reach the caller.
        PlanPayModel model = new PlanPayModel();
        model.setPlanId(planId);
        model.setPkgId(pkgId);
        model.setSellerTaxNo(sellerTaxNo);
        model.setSellerNo(sellerNo);
        model.setPayWay(payWay);
        return planPayMapperExt.statisticsAmountGroupByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(model);
    }

    public PlanPayModel selectOneByPlanIdAndPkgId(Long planId, Long pkgId) {
        // A null pkgId is skipped by the builder, so the match is then by plan alone. There is no
        // try/catch, so exceptions propagate to the caller.
        ConditionBuilder builder = new ConditionBuilder();
        builder.planIds(Sets.newHashSet(planId)).pkgId(pkgId);
        return planPayMapper.selectOneByExample(builder.build());
    }
}
