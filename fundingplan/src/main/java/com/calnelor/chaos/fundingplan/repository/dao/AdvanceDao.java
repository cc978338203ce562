/*
 * Reads and writes advance records and their links to payment plans through generated
 * example/criteria mappers, with an extension mapper for sums and counts. Filters are built in two
 * ways. buildQueryCondition serves the AdvanceQueryRequest list, count and statistics methods, and
 * always applies tenant and departments. The inner ConditionBuilder chains optional filters for
 * the PayApplyAdvanceQueryRequest methods and contract lookups. Both can set offset and limit from
 * a page number and size through the shared pageHelperUtil. Most methods catch any mapper
 * exception, log it and return an empty list, null, zero or false, while those without a try let
 * exceptions reach the caller.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.google.common.collect.Lists;
import com.calnelor.chaos.fundingplan.client.model.AdvanceQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.PayApplyAdvanceQueryRequest;
import com.calnelor.chaos.fundingplan.common.enums.AdvanceStatusEnum;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.common.utils.PageHelper;
import com.calnelor.chaos.fundingplan.domain.vo.AdvanceCountVO;
import com.calnelor.chaos.fundingplan.domain.vo.AdvanceStatisticsAmountVO;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceAmountVO;
import com.calnelor.chaos.fundingplan.repository.mapper.AdvanceMapper;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanPayAdvanceDetailsMapper;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanPayMapper;
import com.calnelor.chaos.fundingplan.repository.mapperext.AdvanceMapperExt;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceExample;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAdvanceDetailsExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAdvanceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * 预付单数据操作类
 *
 */
@Repository
public class AdvanceDao {

    private static final Logger log = LoggerFactory.getLogger(AdvanceDao.class);

    @Resource
    private AdvanceMapper advanceMapper;
    /**
     * Shared by buildQueryCondition and ConditionBuilder.page to turn a page number and page size
     * into the offset and limit stored on an example.
     */
    @Resource
    private PageHelper pageHelperUtil;
    @Resource
    private AdvanceMapperExt advanceMapperExt;
    @Resource
    private PlanPayAdvanceDetailsMapper planPayAdvanceDetailsMapper;

    @Resource
    private PlanPayMapper planPayMapper;

    /**
     * 根据付款计划id及状态查询付款计划
     */
    public List<PlanPayModel> selectPayPlanByStatuss(List<Long> ids, List<Integer> statuss) {
        //条件构建
        PlanPayExample planPayExample = new PlanPayExample();
        PlanPayExample.Criteria planPayExampleCriteria = planPayExample.createCriteria();
        // Both lists become IN filters on one criteria, so a plan must match one of the ids and
        // also one of the statuses.
        planPayExampleCriteria.andIdIn(ids);
        planPayExampleCriteria.andStatusIn(statuss);
        //数据库操作
        try {
            // An exception is logged and answered with an empty list, which looks the same to the
            // caller as no matching plans.
            List<PlanPayModel> planPayModels = planPayMapper.selectByExample(planPayExample);
            return planPayModels;
        } catch (Exception e) {
            log.error("{}",e);
            return Collections.emptyList();
        }
    }

    /**
     * 获取预付单剩余付款金额
     * @param sellerTaxNo
     * @param payWay
     * @return
     */
    public BigDecimal statisticsAmountForSellerView(String sellerTaxNo,int payWay) {
        AdvanceExample advanceExample = new AdvanceExample();
        AdvanceExample.Criteria criteria = advanceExample.createCriteria();
        criteria.andSellerTaxNoEqualTo(sellerTaxNo);
        criteria.andPayWayEqualTo(payWay);
        // Only advances in PAID_WAIT_CANCEL status are summed. The sum itself is computed by the
        // extension mapper's statement, and since there is no try block a query failure propagates
        // to the caller.
        criteria.andStatusEqualTo(AdvanceStatusEnum.PAID_WAIT_CANCEL.value());
        return advanceMapperExt.statisticsAmountForSellerView(advanceExample);
    }

    /**
     * Returns the mapper's affected-row count, or 0 when the insert throws, so a caller has to
     * treat 0 as a failed insert.
     */
    public int insertSelective(AdvanceModel advanceModel) {
        try {
            return advanceMapper.insertSelective(advanceModel);

        } catch (Exception e) {
            log.error("{}",e);
            return 0;
        }
    }

    /**
     * Neither this lookup nor the for-update variant below catches exceptions, so database errors
     * reach the caller directly.
     */
    public AdvanceModel getByPrimaryKey(Long id) {
        return advanceMapper.selectByPrimaryKey(id);
    }

    public AdvanceModel getByPrimaryKeyForUpdate(Long id) {
        return advanceMapper.selectByPrimaryKeyForUpdate(id);
    }

    /**
     * The mapper's row count is discarded. True only means no exception was thrown, so an id that
     * matches no row still returns true.
     */
    public boolean updateByPrimaryKeySelective(AdvanceModel advanceModel) {
        try {
            advanceMapper.updateByPrimaryKeySelective(advanceModel);
            return true;
        } catch (Exception e) {
            log.error("{}",e);
            return false;
        }
    }


    /**
     * Runs a caller-built example as is, with no exception handling.
     */
    public List<AdvanceModel> selectByExample(AdvanceExample advanceExample) {
        return advanceMapper.selectByExample(advanceExample);
    }


    /**
     * 根据部门集合查询一条预付单
     * @param departmentIds
     * @return
     */
    public AdvanceModel selectOneByDepartmentIds(List<Long> departmentIds) {

        //条件构建
        AdvanceExample advanceExample = new AdvanceExample();
        AdvanceExample.Criteria advanceExampleCriteria = advanceExample.createCriteria();
        advanceExampleCriteria.andDepartmentIdIn(departmentIds);
        try {
            // Null here means either that no advance matched or that the query failed, because the
            // catch also returns null.
            AdvanceModel advanceModel = advanceMapper.selectOneByExample(advanceExample);
            return advanceModel;
        } catch (Exception e) {
            log.error("{}",e);
            return null;
        }
    }

    /**
     * 获取预付单信息（根据预付单ID）
     * @param departmentIds
     * @return
     */
    public AdvanceModel selectOneByPrimaryKeyAndDepartmentIds(Long id,List<Long> departmentIds){
        AdvanceExample advanceExample = new AdvanceExample();
        AdvanceExample.Criteria criteria = advanceExample.createCriteria();
        criteria.andDepartmentIdIn(departmentIds);
        // With the department filter next to the id, an advance that exists but lies outside the
        // given departments comes back as null, the same as a missing one.
        criteria.andIdEqualTo(id);
        try {
            AdvanceModel advanceModel = advanceMapper.selectOneByExample(advanceExample);
            return advanceModel;
        } catch (Exception e) {
            log.error("{}",e);
            return null;
        }
    }

    /**
     * 查询预付单付款计划关联表
     *
     * @param ids 预付单id
     * @return
     */
    public List<PlanPayAdvanceDetailsModel> selectPlanPayAdvanceDetailsByAdvanceId(List<Long> ids) {
        //条件构建
        PlanPayAdvanceDetailsExample planPayAdvanceDetailsExample = new PlanPayAdvanceDetailsExample();
        PlanPayAdvanceDetailsExample.Criteria planPayAdvanceCriteria = planPayAdvanceDetailsExample.createCriteria();
        planPayAdvanceCriteria.andAdvanceIdIn(ids);
        //数据库操作
        try {
            // A failed query yields an empty list, indistinguishable from advances that have no
            // linked payment plans.
            List<PlanPayAdvanceDetailsModel> planPayAdvanceDetailsModels = planPayAdvanceDetailsMapper.selectByExample(planPayAdvanceDetailsExample);
            return planPayAdvanceDetailsModels;
        } catch (Exception e) {
            log.error("{}",e);
            return Collections.emptyList();
        }
    }

    /**
     * 根据Ids、状态查询预付单集合
     * @param ids
     * @param advanceStateEnum
     * @return
     */
    public List<AdvanceModel> selectByPrimaryKeysAndStatusAndDepartmentIds(List<Long> ids , List<Long> departmentIds ,AdvanceStatusEnum advanceStateEnum) {
        AdvanceExample advanceExample = new AdvanceExample();
        AdvanceExample.Criteria criteria = advanceExample.createCriteria();
        // Checked before any department filter is used, so a null or empty department list returns
        // an empty list without querying at all.
        if (CollectionUtils.isEmpty(departmentIds)) {
            log.error("错误消息: {用户数据不全}");
            return Collections.emptyList();
        }
        criteria.andDepartmentIdIn(departmentIds);
        criteria.andIdIn(ids);
        criteria.andStatusEqualTo(advanceStateEnum.value());
        // Besides the requested status, only advances whose recorded pay amount equals zero are
        // returned.
        criteria.andPayAmountEqualTo(BigDecimal.ZERO);
        try {
            List<AdvanceModel> advanceModels = advanceMapper.selectByExample(advanceExample);
            return advanceModels;
        } catch (Exception e) {
            log.error("{}",e);
            return Collections.emptyList();
        }
    }

    /**
     * 批量查询
     * @param ids
     * @return
     */
    public List<AdvanceModel> selectByPrimaryKeys(Set<Long> ids){
        AdvanceExample advanceExample = new AdvanceExample();
        AdvanceExample.Criteria criteria = advanceExample.createCriteria();
        // The criteria takes a List, so the set is copied into an ArrayList. Set order does not
        // matter for the IN filter.
        criteria.andIdIn(new ArrayList<>(ids));
        try {
            List<AdvanceModel> advanceModels = advanceMapper.selectByExample(advanceExample);
            return advanceModels;
        } catch (Exception e) {
            log.error("{}",e);
            return Collections.emptyList();
        }
    }

    /**
     * 根据过滤条件获取预付单信息
     *
     * @param advanceQueryRequest 预付单查询请求
     * @return 预付单列表
     */
    public List<AdvanceModel> selectByAdvanceQueryRequest(AdvanceQueryRequest advanceQueryRequest, List<Long> departmentIds, Long tenantId) {
        AdvanceExample advanceExample = new AdvanceExample();
        //条件构建
        buildQueryCondition(advanceExample, advanceQueryRequest, departmentIds, tenantId);
        // Passed as a literal order-by fragment, so rows come back earliest pay date first, within
        // the page that buildQueryCondition may have set.
        advanceExample.setOrderByClause(" pay_Date asc");
        try {
            List<AdvanceModel> advanceModels = advanceMapper.selectByExample(advanceExample);
            return advanceModels;
        } catch (Exception e) {
            log.error("{}",e);
            return Collections.emptyList();
        }
    }

    /**
     * 查询符合条件的预付单总数量
     *
     * @param advanceQueryRequest 预付单查询请求
     * @return 预付单总数量
     */
    public long countByAdvanceQueryRequest(AdvanceQueryRequest advanceQueryRequest, List<Long> departmentIds, Long tenantId) {

        AdvanceExample advanceExample = new AdvanceExample();

        // Uses the same filters as the list query so the total describes the same rows.
        // buildQueryCondition also sets offset and limit here when paging values are present.
        buildQueryCondition(advanceExample, advanceQueryRequest, departmentIds, tenantId);
        try {
            long count = advanceMapper.countByExample(advanceExample);
            return count;
        } catch (Exception e) {
            log.error("{}",e);
            return 0;
        }
    }

    /**
     * 预付单可核销金额总和
     *
     * @param advanceQueryRequest
     * @param departmentIds
     * @param tenantId
     * @return
     */
    public AdvanceStatisticsAmountVO statisticsAmountByAdvanceQueryRequest(AdvanceQueryRequest advanceQueryRequest, List<Long> departmentIds, Long tenantId) {
        AdvanceExample advanceExample = new AdvanceExample();

        buildQueryCondition(advanceExample, advanceQueryRequest, departmentIds, tenantId);
        try {
            AdvanceStatisticsAmountVO advanceStatisticsAmountVO = new AdvanceStatisticsAmountVO();
            // A request status equal to CANCEL switches to the extension mapper's cancel-amount
            // statement; any other status uses the general amount statement.
            if (AdvanceStatusEnum.CANCEL.value() == advanceQueryRequest.getStatus()){
                advanceStatisticsAmountVO= advanceMapperExt.statisticsCancelAmountByExample(advanceExample);
            }else{
                advanceStatisticsAmountVO= advanceMapperExt.statisticsAmountByExample(advanceExample);
            }

            return advanceStatisticsAmountVO;
        } catch (Exception e) {
            // Failures return null rather than an empty VO, so callers must null-check the result.
            log.error("{}",e);
            return null;
        }
    }

    /**
     * Same filters as the list query. The extension mapper returns the counts as one
     * AdvanceCountVO, and a failure returns null.
     */
    public AdvanceCountVO statisticsCountByAdvanceQueryRequest(AdvanceQueryRequest advanceQueryRequest, List<Long> departmentIds, Long tenantId) {

        AdvanceExample advanceExample = new AdvanceExample();
        buildQueryCondition(advanceExample, advanceQueryRequest, departmentIds, tenantId);
        try {
            AdvanceCountVO advanceCountVO = advanceMapperExt.statisticsCountByExample(advanceExample);
            return advanceCountVO;
        } catch (Exception e) {
            log.error("{}",e);
            return null;
        }

    }

    /**
     * 根据预付单号与部门集合查询是否存在当前预付单
     * @param advanceNo
     * @param departmentIds
     * @return
     */
    public long countByAdvanceNoAndDepartmentIds(String advanceNo , List<Long> departmentIds,Long tenantId){
        // A count above zero means the advance number already exists for this tenant within these
        // departments. A failed query throws instead of returning a count.
        AdvanceExample advanceExample = new AdvanceExample();
        AdvanceExample.Criteria criteria = advanceExample.createCriteria();
        criteria.andAdvanceNoEqualTo(advanceNo);
        criteria.andTenantIdEqualTo(tenantId);
        criteria.andDepartmentIdIn(departmentIds);
        try {
            long total = advanceMapper.countByExample(advanceExample);
            return total;
        } catch (Exception e) {
            log.error("{}",e);
            throw new IllegalStateException("查询预付单号是否存在失败", e);
        }
    }

    /**
     * 构建条件方法
     *
     * @param advanceExample      查询条件DO
     * @param advanceQueryRequest 查询条件
     * @param departmentIds       部门集合
     * @param tenantId            租户id
     */
    private void buildQueryCondition(AdvanceExample advanceExample, AdvanceQueryRequest advanceQueryRequest, List<Long> departmentIds, Long tenantId) {
        AdvanceExample.Criteria criteria = advanceExample.createCriteria();

        // Department and tenant filters are always added whatever the request holds. The filters
        // below apply only when the request field is non-null or non-blank.
        criteria.andDepartmentIdIn(departmentIds);
        criteria.andTenantIdEqualTo(tenantId);
        if (null != advanceQueryRequest.getStatus()) {
            criteria.andStatusEqualTo(advanceQueryRequest.getStatus());
        }
        if (StringUtils.isNotBlank(advanceQueryRequest.getAdvanceNo())) {
            criteria.andAdvanceNoEqualTo(advanceQueryRequest.getAdvanceNo());
        }
        if (StringUtils.isNotBlank(advanceQueryRequest.getContractNo())) {
            criteria.andContractNoEqualTo(advanceQueryRequest.getContractNo());
        }
        if (StringUtils.isNotBlank(advanceQueryRequest.getSellerName())) {
            // Seller name is a substring match: "abc" becomes LIKE "%abc%".
            criteria.andSellerNameLike("%" + advanceQueryRequest.getSellerName() + "%");
        }
        if (StringUtils.isNotBlank(advanceQueryRequest.getSellerNo())) {
            // A comma-separated seller number string becomes an IN filter, e.g. "S1,S2" gives [S1,
            // S2]. Parts are not trimmed, so "S1, S2" yields " S2".
            List<String> sellNos = Arrays.asList(advanceQueryRequest.getSellerNo().split(","));
            criteria.andSellerNoIn(sellNos);
        }
        List<Long> payDateRegions = advanceQueryRequest.getPayDateRegion();
        if (CollectionUtils.isNotEmpty(payDateRegions)) {

            int maxRegions = 2;
            // Exactly two timestamps give an inclusive BETWEEN range from the first to the second.
            // Any other non-empty size uses only the first as a lower bound, e.g. [t1] means pay
            // date >= t1, and [t1, t2, t3] ignores t2 and t3.
            if (payDateRegions.size() == maxRegions) {
                criteria.andPayDateBetween(DateHelper.timeStamp2Date(payDateRegions.get(0)), DateHelper.timeStamp2Date(payDateRegions.get(1)));
            } else {
                criteria.andPayDateGreaterThanOrEqualTo(DateHelper.timeStamp2Date(payDateRegions.get(0)));
            }
        }

        Integer pageNum = advanceQueryRequest.getPageNum();
        Integer pageSize = advanceQueryRequest.getPageSize();
        // Paging applies only when both page number and page size are given; otherwise the query
        // returns every matching row.
        if (Objects.nonNull(pageNum) && Objects.nonNull(pageSize)) {
            PageHelper pageHelper = pageHelperUtil.setPageHelper(pageNum, pageSize);
            advanceExample.setOffset(pageHelper.getOffset());
            advanceExample.setLimit(pageHelper.getLimit());
        }
    }

    /**
     * Filters come from ConditionBuilder, which skips every null or blank input, so here a null
     * tenant or empty department list adds no restriction for that column.
     */
    public Long countByPlanIdRequest(PayApplyAdvanceQueryRequest advanceQueryRequest,
                                     List<Long> departmentIds, Long tenantId){
        ConditionBuilder conditionBuilder = new ConditionBuilder().
                tenantId(tenantId).
                departmentIds(departmentIds).
                sellerName(advanceQueryRequest.getSellerName()).
                status(advanceQueryRequest.getStatus()).
                contractNo(advanceQueryRequest.getContractNo()).
                advanceNo(advanceQueryRequest.getAdvanceNo()).
                payWay(advanceQueryRequest.getPayWay()).
                payDateRegions(advanceQueryRequest.getPayDateRegion()).
                page(advanceQueryRequest.getPageNum(),advanceQueryRequest.getPageSize());
        try {
            return advanceMapper.countByExample(conditionBuilder.build());
        } catch (Exception e) {
            log.error("{}",e);
        }
        // Reached only after a logged exception, so a failure reports a total of zero.
        return 0L;
    }

    /**
     * Uses the same filter chain as countByPlanIdRequest, so the page and the total are drawn from
     * the same rows. An exception yields an empty list.
     */
    public List<AdvanceModel> selectByPlanIdRequest(PayApplyAdvanceQueryRequest advanceQueryRequest, List<Long> departmentIds, Long tenantId){
        ConditionBuilder conditionBuilder = new ConditionBuilder().
                tenantId(tenantId).
                departmentIds(departmentIds).
                sellerName(advanceQueryRequest.getSellerName()).
                status(advanceQueryRequest.getStatus()).
                contractNo(advanceQueryRequest.getContractNo()).
                advanceNo(advanceQueryRequest.getAdvanceNo()).
                payWay(advanceQueryRequest.getPayWay()).
                payDateRegions(advanceQueryRequest.getPayDateRegion()).
                page(advanceQueryRequest.getPageNum(),advanceQueryRequest.getPageSize());
        try {
            return advanceMapper.selectByExample(conditionBuilder.build());
        } catch (Exception e) {
            log.error("{}",e);
        }
        return Collections.emptyList();
    }

    /**
     * Finds non-cancelled advances sharing a contract number, leaving out advanceId when one is
     * given. A blank contract number adds no contract filter, so every non-cancelled advance other
     * than advanceId matches. Errors are not caught.
     */
    public List<AdvanceModel> selectByContractNo(String contractNo,Long advanceId) {
        AdvanceExample example = new ConditionBuilder().
                contractNo(contractNo).
                primaryKeyExclude(advanceId).
            statusExclude(AdvanceStatusEnum.CANCEL.value())
                .build();
        return advanceMapper.selectByExample(example);
    }

    /**
     * Non-static so that page() can reach the outer pageHelperUtil. Each instance owns one example
     * with a single criteria, so every call ANDs another condition onto it. build returns that
     * same instance, not a copy, so calls made after build still change it.
     */
    protected class ConditionBuilder{
        private AdvanceExample advanceExample = new AdvanceExample();
        private AdvanceExample.Criteria  criteria = advanceExample.createCriteria();

        public ConditionBuilder(){}

        /**
         * A null or empty set adds nothing. One id uses an equality test, and several use IN with
         * a copied list.
         */
        public ConditionBuilder primaryKeys(Set<Long> ids) {
            if(CollectionUtils.isNotEmpty(ids)){
                if(ids.size() == 1){
                    this.criteria.andIdEqualTo(ids.iterator().next());
                }else{
                    this.criteria.andIdIn(Lists.newArrayList(ids));
                }

            }
            return this;
        }

        /**
         * Null is skipped here and in the other single-value filters, which leaves that column
         * unrestricted.
         */
        public ConditionBuilder tenantId(Long tenantId){
            if(null != tenantId){
                this.criteria.andTenantIdEqualTo(tenantId);
            }
            return this;
        }
        public ConditionBuilder sellerTaxNo(String sellerTaxNo) {
            if(null != sellerTaxNo){
                this.criteria.andSellerTaxNoEqualTo(sellerTaxNo);
            }
            return this;
        }

        public ConditionBuilder payWay(Integer payWay) {
            if(null != payWay){
                this.criteria.andPayWayEqualTo(payWay);
            }
            return this;
        }

        public ConditionBuilder sellerNo(String sellerNo) {

            return this;
        }

        public ConditionBuilder departmentId(Long departmentId){
            if(null != departmentId){
                this.criteria.andDepartmentIdEqualTo(departmentId);
            }
            return this;
        }

        /**
         * Follows the same rule as primaryKeys: null or empty adds no department filter, one id
         * uses equality, and several use IN.
         */
        public ConditionBuilder departmentIds(List<Long> departmentIds){
            if(CollectionUtils.isNotEmpty(departmentIds)){
                if(departmentIds.size() == 1){
                    this.criteria.andDepartmentIdEqualTo(departmentIds.iterator().next());
                }else{
                    this.criteria.andDepartmentIdIn(Lists.newArrayList(departmentIds));
                }

            }
            return this;
        }

        public ConditionBuilder status(Integer status){
            if(null != status){
                this.criteria.andStatusEqualTo(status);
            }
            return this;
        }

        /**
         * Adds a not-equal test. selectByContractNo uses it to leave out cancelled advances.
         */
        public ConditionBuilder statusExclude(Integer status) {
          if(null != status){
            this.criteria.andStatusNotEqualTo(status);
          }
          return this;
        }

        /**
         * Only null is skipped. An empty string produces LIKE "%%", which matches every non-null
         * seller name.
         */
        public ConditionBuilder sellerName(String sellerName){
            if(null != sellerName){
                this.criteria.andSellerNameLike("%"+sellerName+"%");
            }
            return this;
        }

        /**
         * Blank values are skipped as well as null, so "" or "  " adds no advance number filter.
         */
        public ConditionBuilder advanceNo(String advanceNo){
            if(StringUtils.isNotBlank(advanceNo)){
                this.criteria.andAdvanceNoEqualTo(advanceNo);
            }
            return this;
        }

        public ConditionBuilder primaryKeyExclude(Long advanceId){
            if(null != advanceId){
                this.criteria.andIdNotEqualTo(advanceId);
            }
            return this;
        }

        public ConditionBuilder contractNo(String contractNo){
            if(StringUtils.isNotBlank(contractNo)){
                this.criteria.andContractNoEqualTo(contractNo);
            }
            return this;
        }
        /**
         * Two timestamps give an inclusive BETWEEN range. Any other non-empty size uses only the
         * first as an upper bound, e.g. [t1] means pay date <= t1.
         */
        public ConditionBuilder payDateRegions(List<Long> payDateRegions){
            if (CollectionUtils.isNotEmpty(payDateRegions)) {

                int maxRegions = 2;
                if(payDateRegions.size() == maxRegions){
                    this.criteria.andPayDateBetween(DateHelper.timeStamp2Date(payDateRegions.get(0)), DateHelper.timeStamp2Date(payDateRegions.get(1)));
                } else{
                    this.criteria.andPayDateLessThanOrEqualTo(DateHelper.timeStamp2Date(payDateRegions.get(0)));
                }
            }
            return this;
        }

        /**
         * Both values are needed before offset and limit are set; if either is null the example
         * stays unpaged.
         */
        public ConditionBuilder page(Integer pageNum,Integer pageSize){
            if (Objects.nonNull(pageNum) && Objects.nonNull(pageSize)) {
                PageHelper pageHelper = pageHelperUtil.setPageHelper(pageNum, pageSize);
                advanceExample.setOffset(pageHelper.getOffset());
                advanceExample.setLimit(pageHelper.getLimit());
            }
            return this;
        }

        public AdvanceExample build(){
            return advanceExample;
        }

    }

    /**
     * 预付款金额
     */
    public List<PayInvoiceAmountVO> batchStatisticsAmountForSellerView(Long departmentId, List sellerTaxNoList) {
        // Sums amounts per seller tax number within one department, again only for advances in
        // PAID_WAIT_CANCEL. The untyped list goes straight into the IN filter, and errors are not
        // caught.
        AdvanceExample example = new AdvanceExample();
        AdvanceExample.Criteria criteria = example.createCriteria();
        criteria.andDepartmentIdEqualTo(departmentId);
        criteria.andSellerTaxNoIn(sellerTaxNoList);
        criteria.andStatusEqualTo(AdvanceStatusEnum.PAID_WAIT_CANCEL.value());
        return advanceMapperExt.batchStatisticsAmountForSellerView(example);
    }

}
