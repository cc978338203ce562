/*
 * Reads and writes pay invoice rows through a generated MyBatis mapper and an extension mapper. It
 * turns request objects into PayInvoiceExample criteria in one of two ways: with private builder
 * methods, or with the inner ConditionBuilder, whose calls all AND into a single criteria. Most
 * methods catch any exception, log it and return a neutral value such as false, 0, an empty list
 * or null. The list-update overload instead throws ApiFailedException, and a few statistics and
 * cancel-recall queries let exceptions reach the caller. Single-invoice reads by id can go through
 * CacheService first, and paging becomes offset and limit through PageHelper.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.google.common.collect.Lists;
import com.calnelor.chaos.fundingplan.client.model.AddInvoiceListQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.AdvanceAwaitCancellationInvoiceQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.InvoiceQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.PayApplyInvoiceQueryRequest;
import com.calnelor.chaos.fundingplan.common.constant.RedissonConsts;
import com.calnelor.chaos.fundingplan.common.enums.PayInvoiceStatusEnum;
import com.calnelor.chaos.fundingplan.common.exception.ApiFailedException;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.common.utils.PageHelper;
import com.calnelor.chaos.fundingplan.domain.vo.FundingPlanInvoicesVO;
import com.calnelor.chaos.fundingplan.domain.vo.InvoiceCountVO;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceAmountVO;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceImportVO;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceStatisticsAmountVO;
import com.calnelor.chaos.fundingplan.repository.mapper.PayInvoiceMapper;
import com.calnelor.chaos.fundingplan.repository.mapperext.PayInvoiceMapperExt;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceModel;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceExample;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceModel;
import com.calnelor.chaos.fundingplan.service.CacheService;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * 预付单发票 Dao
 *
 */
@Repository
public class PayInvoiceDao {

    /**
     * Shared by every method that swallows an exception, so the log is the only trace left when a
     * neutral value comes back.
     */
    private static final Logger log = LoggerFactory.getLogger(PayInvoiceDao.class);

    /**
     * Generated mapper, used for inserts, selective updates, and example-based selects and counts.
     */
    @Resource
    private PayInvoiceMapper payInvoiceMapper;
    /**
     * Extension mapper, used for the statistics queries, the funding-plan invoice lookups, and the
     * wait-pay selects and counts below.
     */
    @Resource
    private PayInvoiceMapperExt payInvoiceMapperExt;
    /**
     * Used only by selectByInvoiceIdWithCache, for both the cache read and the cache fill.
     */
    @Resource
    private CacheService cacheService;
    /**
     * Turns a page number and size into the offset and limit set on an example; used by the
     * private builders and ConditionBuilder.page.
     */
    @Resource
    private PageHelper pageHelperUtil;
    /**
     * 插入发票
     * @param payInvoiceModel
     * @return
     */
    public boolean insert(PayInvoiceModel payInvoiceModel) {
        // The mapper's affected-row count is ignored, so true means only that no exception was
        // thrown.
        try {
            payInvoiceMapper.insert(payInvoiceModel);
            return true;
        } catch (Exception e) {
            log.error("{}", e);
            return false;
        }
    }

    /**
     * Rows go in one at a time, in list order. The first exception stops the loop and yields
     * false, and this method does not undo rows already inserted. An empty list returns true, and
     * a null list fails in the loop and returns false.
     */
    public boolean insert(List<PayInvoiceModel> payInvoiceModels) {
        try {
            for(PayInvoiceModel payInvoiceModel:payInvoiceModels){
                payInvoiceMapper.insert(payInvoiceModel);
            }
            return true;
        } catch (Exception e) {
            log.error("{}", e);
            return false;
        }
    }

    /**
     * The mapper's row count comes back as is, and an exception also gives 0, so a caller cannot
     * tell a failure from an insert that affected no rows.
     */
    public int insertSelective(PayInvoiceModel payInvoiceModel) {
        try {
            return payInvoiceMapper.insertSelective(payInvoiceModel);
        } catch (Exception e) {
            log.error("{}", e);
            return 0;
        }
    }

    /**
     * 按采购方企业、采购方公司、部门、收款方、付款时间、付款方式，
     * 查询符合条件的发票待计算冲抵金额。
     *
     * @param payInvoiceImportVO
     * @return
     */
    public List<PayInvoiceModel> selectByImportData(PayInvoiceImportVO payInvoiceImportVO) {
        // Each non-null import field adds one equality or bound. All of them are ANDed with the
        // fixed wait-cancel status, so an import with every field null still returns only
        // wait-cancel invoices.
        try {
            PayInvoiceExample example = new PayInvoiceExample();
            PayInvoiceExample.Criteria criteria = example.createCriteria();
            if (payInvoiceImportVO.getDepartmentId() != null) {
                criteria.andDepartmentIdEqualTo(payInvoiceImportVO.getDepartmentId());
            }
            // The pay date bound is applied only when a pay date is present.
            if (payInvoiceImportVO.getPayDate() != null) {
                // The import's timestamp is converted by DateHelper and used as an inclusive
                // bound, so an invoice due exactly on that date is included.
                criteria.andPayDateLessThanOrEqualTo(DateHelper.timeStamp2Date(payInvoiceImportVO.getPayDate()));
            }
            if (payInvoiceImportVO.getPayWay() != null) {
                criteria.andPayWayEqualTo(payInvoiceImportVO.getPayWay());
            }
            if (payInvoiceImportVO.getPurchaserCompanyId() != null) {
                criteria.andPurchaserCompanyIdEqualTo(payInvoiceImportVO.getPurchaserCompanyId());
            }
            // Tax numbers are checked with isNotEmpty rather than isNotBlank, so a whitespace-only
            // tax number still becomes an equality condition.
            if (StringUtils.isNotEmpty(payInvoiceImportVO.getPurchaserTaxNo())) {
                criteria.andPurchaserTaxNoEqualTo(payInvoiceImportVO.getPurchaserTaxNo());
            }
            if (payInvoiceImportVO.getSellerNo() != null) {
                criteria.andSellerNoEqualTo(payInvoiceImportVO.getSellerNo());
            }
            if (StringUtils.isNotEmpty(payInvoiceImportVO.getSellerTaxNo())) {
                criteria.andSellerTaxNoEqualTo(payInvoiceImportVO.getSellerTaxNo());
            }
            // Applied whatever the import holds; other statuses never reach the result.
            criteria.andStatusEqualTo(PayInvoiceStatusEnum.WAIT_CANCEL.value());
            // Earliest pay date first, then business number ascending, then larger amounts first.
            // Two invoices with the same date and business number and amounts 100 and 50 come back
            // as 100, then 50.
            example.setOrderByClause("pay_date ASC, business_no ASC ,amount_with_tax DESC");
            return payInvoiceMapper.selectByExample(example);
        } catch (Exception e) {
            log.error("{}", e);
            // An error and an empty match both give an empty list; only the log tells them apart.
            return Collections.emptyList();
        }
    }

    /**
     * 动态更新
     * @param payInvoiceModel
     * @return
     */
    public boolean updateByPrimaryKeySelective(PayInvoiceModel payInvoiceModel) {
        try {
            // Selective update, so only the model's non-null fields are written; true is returned
            // whether or not a row matched the key.
            payInvoiceMapper.updateByPrimaryKeySelective(payInvoiceModel);
            return true;
        } catch (Exception e) {
            log.error("{}", e);
            return false;
        }
    }

    /**
     * 批量更新
     * @param payInvoiceModels
     * @return
     */
    public boolean updateByPrimaryKeySelective(List<PayInvoiceModel> payInvoiceModels) {
        try {
            // Each element goes through the single-model overload, which catches and logs its own
            // exceptions and returns false. Those results are combined into the return value, and
            // only an exception raised outside that overload reaches the catch below and becomes
            // ApiFailedException. A null list is one such case.
            boolean allUpdated = true;
            // The non-short-circuit &= calls every update even after a false. With three models
            // where the second fails, the first and third are still updated and the result is
            // false.
            for (PayInvoiceModel payInvoiceModel : payInvoiceModels) {
                allUpdated &= updateByPrimaryKeySelective(payInvoiceModel);
            }
            return allUpdated;
        } catch (Exception e) {
            log.error("更新预付单发票信息失败：{}", e);
            throw new ApiFailedException("更新预付单发票信息失败");
        }
    }

    /**
     * 按发票代码、发票号码，查询单条发票数据，不存在返回null。
     * @param invoiceCode
     * @param invoiceNo
     * @return
     */
    public PayInvoiceModel selectOneByInvoiceCodeAndInvoiceNo(String invoiceCode, String invoiceNo) {
        // The builder skips a blank code or number, so a blank argument leaves that column
        // unfiltered and the match rests on the other value alone.
        ConditionBuilder conditionBuilder = new ConditionBuilder()
                .invoiceNo(invoiceNo)
                .invoiceCode(invoiceCode);
        try {
            PayInvoiceModel payInvoiceModel = payInvoiceMapper.selectOneByExample(conditionBuilder.build());
            return payInvoiceModel;
        } catch (Exception e) {
            log.error("{}", e);
            return null;
        }
    }

    /**
     * 按发票ID、采购企业ID，查询单条发票数据，不存在返回null。
     * @param id
     * @param tenantId
     * @return
     */
    public PayInvoiceModel selectOneByPrimaryKey(long id, Long tenantId) {
        // Scoping by purchaser tenant means an id that belongs to another tenant returns null,
        // just as a missing id does.
        PayInvoiceExample invoiceExample = new PayInvoiceExample();
        PayInvoiceExample.Criteria criteria = invoiceExample.createCriteria();
        criteria.andIdEqualTo(id);
        criteria.andPurchaserTenantIdEqualTo(tenantId);
        try {
            return payInvoiceMapper.selectOneByExample(invoiceExample);
        } catch (Exception e) {
            log.error("{}", e);
            return null;
        }
    }

    /**
     * 根据发票ID查询单条发票数据
     *
     * @param id
     * @return
     */
    public PayInvoiceModel selectOneByPrimaryKey(long id) {
        try {
            // Plain key lookup with no tenant scope; gives null both when the row is missing and
            // on error.
            return payInvoiceMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
            log.error("{}", e);
            return null;
        }
    }

    /**
     * 按发票id查询
     *
     * @param id
     * @return
     */
    public PayInvoiceModel selectByInvoiceIdWithCache(long id) {
        PayInvoiceModel payInvoiceModel = null;
        // 查缓存
        try {
            // Any failure on the cache read is logged and falls through to the database, including
            // a cached value that is not a PayInvoiceModel and fails the cast.
            payInvoiceModel = (PayInvoiceModel) cacheService.getCacheObject(RedissonConsts.getInvoiceKey(id));
            if (payInvoiceModel != null) {
                return payInvoiceModel;
            }
        } catch (Exception e) {
            log.error("get from cache error", e);
        }

        try {
            // A database error returns null and leaves the cache untouched.
            payInvoiceModel = payInvoiceMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
            log.error("{}", e);
            return null;
        }

        // 放缓存
        if (payInvoiceModel != null) {
            // Only found rows are cached, so a missing id goes to the database on every call.
            // putIfAbsent keeps an entry already stored under the key and sets a one-day lifetime.
            // None of the insert or update methods here touch this key, so within that day the
            // cached copy can differ from the row.
            cacheService.putIfAbsent(RedissonConsts.getInvoiceKey(id), payInvoiceModel, 1L, TimeUnit.DAYS);
        }
        return payInvoiceModel;
    }

    /**
     * 查询预付单上指定的发票的发票信息、预付金额、抵扣金额
     *
     * @param id
     * @return
     */
    public List<FundingPlanInvoicesVO> selectPlanInvoicesAdvanceByInvoiceId(Long id) {
        try {
            // Passes the id straight to the extension mapper; an error becomes an empty list.
            return payInvoiceMapperExt.fundingPlanInvoicesAdvanceByInvoiceId(id);
        } catch (Exception e) {
            log.error("{}", e);
            return Collections.emptyList();
        }
    }

    /**
     * 查询付款单上指定的发票的发票信息、付款金额
     *
     * @param id
     * @return
     */
        public List<FundingPlanInvoicesVO> selectPlanInvoicesPayPlanByInvoiceId(Long id) {
        try {
            // Same pattern as the advance lookup above, against the pay-plan query.
            return payInvoiceMapperExt.fundingPlanInvoicesPayPlanByInvoiceId(id);
        } catch (Exception e) {
            log.error("{}", e);
            return Collections.emptyList();
        }
    }

    public List<PayInvoiceModel> selectByPrimaryKeys(Set<Long> ids) {
        // A null or empty set makes primaryKeys add nothing, so the select then has no id
        // condition at all.
        ConditionBuilder conditionBuilder = new ConditionBuilder()
                .primaryKeys(ids);
        try {
            return payInvoiceMapper.selectByExample(conditionBuilder.build());
        } catch (Exception e) {
            log.error("{}", e);
            return Collections.emptyList();
        }
    }

    public List<PayInvoiceModel> selectByPrimaryKeys(Set<Long> ids, Integer payWay) {
        // A null payWay is skipped, which makes this behave like the single-argument overload.
        ConditionBuilder conditionBuilder = new ConditionBuilder()
                .primaryKeys(ids)
                .payWay(payWay);
        try {
            return payInvoiceMapper.selectByExample(conditionBuilder.build());
        } catch (Exception e) {
            log.error("{}", e);
            return Collections.emptyList();
        }
    }

    public Long selectByPrimaryKeysAndGtPayDate(List<Long> ids, Date payEndDate) {
        // Counts the listed invoices whose pay date is strictly after payEndDate. For ids {1,2,3}
        // due on the 29th, 30th and 31st, with payEndDate the 30th, the count is 1. The HashSet
        // drops duplicate ids, and a null list fails here, before the try. A null date adds no
        // bound, so every listed id is counted. An error gives null rather than 0, so callers can
        // tell failure from an empty count.
        ConditionBuilder conditionBuilder = new ConditionBuilder().primaryKeys(new HashSet<>(ids)).gtPayDate(payEndDate);
        try {
            return payInvoiceMapper.countByExample(conditionBuilder.build());
        } catch (Exception e) {
            log.error("查询发票列表[{}]大于[{}]付款到期日的数量，异常：{}", ids, payEndDate, e);
            return null;
        }
    }

    public List<PayInvoiceModel> selectByPrimaryKeysOrderByPayDateAsc(Set<Long> ids) {
        ConditionBuilder conditionBuilder = new ConditionBuilder()
                .primaryKeys(ids);
        PayInvoiceExample example = conditionBuilder.build();
        try {
            // The order clause is set on the example that build returned, which the builder holds
            // directly, so it adds to the same query.
            example.setOrderByClause("pay_date asc");
            return payInvoiceMapper.selectByExample(example);
        } catch (Exception e) {
            log.error("{}", e);
            return Collections.emptyList();
        }
    }

    /**
     * 按条件，查询符合条件的发票数据
     *
     * @param invoiceQueryRequest
     * @param tenantId
     * @return
     */
    public List<PayInvoiceModel> selectByInvoiceQueryRequest(InvoiceQueryRequest invoiceQueryRequest, Long tenantId) {
        PayInvoiceExample invoiceExample = new PayInvoiceExample();
        // Filters and paging both come from buildQueryCondition; a null tenantId leaves the query
        // unscoped by tenant.
        buildQueryCondition(invoiceExample, invoiceQueryRequest, tenantId);
        try {
            return payInvoiceMapper.selectByExample(invoiceExample);
        } catch (Exception e) {
            log.error("{}", e);
            return Collections.emptyList();
        }
    }

    /**
     * 按条件，查询符合条件的发票数据
     *
     * @param invoiceQueryRequest
     * @param tenantId
     * @return
     */
    public List<PayInvoiceModel> selectByAddInvoiceQueryRequest(AddInvoiceListQueryRequest invoiceQueryRequest, Long tenantId) {
        PayInvoiceExample invoiceExample = new PayInvoiceExample();
        buildAddInvoiceQueryCondition(invoiceExample, invoiceQueryRequest, tenantId);
        try {
            // Goes through the extension mapper's wait-pay select rather than the base mapper,
            // with filters from buildAddInvoiceQueryCondition.
            return payInvoiceMapperExt.selectWaitPayGreaterThanZeroByExample(invoiceExample);
        } catch (Exception e) {
            log.error("{}", e);
            return Collections.emptyList();
        }
    }

    /**
     * 按条件，统计符合筛选条件的发票数量
     * @param invoiceQueryRequest
     * @param tenantId
     * @return
     */
    public long countByInvoiceQueryRequest(InvoiceQueryRequest invoiceQueryRequest, Long tenantId) {
        PayInvoiceExample invoiceExample = new PayInvoiceExample();
        // Uses the same builder as selectByInvoiceQueryRequest, so the total is taken under the
        // same filters as the list; an error gives 0, the same as no match.
        buildQueryCondition(invoiceExample, invoiceQueryRequest, tenantId);
        try {
            long total = payInvoiceMapper.countByExample(invoiceExample);
            return total;
        } catch (Exception e) {
            log.error("{}", e);
            return 0L;
        }
    }

    /**
     * 按条件，统计符合筛选条件的发票数量
     * @param invoiceQueryRequest
     * @param tenantId
     * @return
     */
    public long countByAddInvoiceQueryRequest(AddInvoiceListQueryRequest invoiceQueryRequest, Long tenantId) {
        PayInvoiceExample invoiceExample = new PayInvoiceExample();
        // Counterpart of selectByAddInvoiceQueryRequest, with the same builder and the matching
        // extension count.
        buildAddInvoiceQueryCondition(invoiceExample, invoiceQueryRequest, tenantId);
        try {
            long total = payInvoiceMapperExt.countWaitPayGreaterThanZeroByExample(invoiceExample);
            return total;
        } catch (Exception e) {
            log.error("{}", e);
            return 0L;
        }
    }

    /**
     * 按条件，统计符合筛选条件的发票的数量
     *
     * @param invoiceQueryRequest
     * @return
     */
    public InvoiceCountVO statisticsCountByInvoiceQueryRequest(InvoiceQueryRequest invoiceQueryRequest, Long tenantId) {
        PayInvoiceExample payInvoiceExample = new PayInvoiceExample();
        buildQueryCondition(payInvoiceExample, invoiceQueryRequest, tenantId);
        try {
            // Same filters as the list query; null on error, so callers must check before reading
            // counts.
            InvoiceCountVO invoiceCountVO = payInvoiceMapperExt.statisticsCountByExample(payInvoiceExample);
            return invoiceCountVO;
        } catch (Exception e) {
            log.error("{}", e);
            return null;
        }
    }

    /**
     * 按条件，统计符合筛选条件的发票的金额
     *
     * @param invoiceQueryRequest
     * @return
     */
    public PayInvoiceStatisticsAmountVO statisticsByInvoiceQueryRequest(InvoiceQueryRequest invoiceQueryRequest, Long tenantId) {
        PayInvoiceExample invoiceExample = new PayInvoiceExample();
        buildQueryCondition(invoiceExample, invoiceQueryRequest, tenantId);
        try {
            // Same filters as the list query; null on error.
            PayInvoiceStatisticsAmountVO payInvoiceStatisticsAmountVO = payInvoiceMapperExt.statisticsAmountByExample(invoiceExample);
            return payInvoiceStatisticsAmountVO;
        } catch (Exception e) {
            log.error("{}", e);
            return null;
        }
    }

    public BigDecimal statisticsWaitCancelAmountForSellerView(Long departmentId, String sellerTaxNo, Integer payWay, Date planEndDay) {

        PayInvoiceExample example = new PayInvoiceExample();
        PayInvoiceExample.Criteria criteria = example.createCriteria();
        // No try here, so mapper exceptions reach the caller. The filters are department, seller
        // tax number, pay way and the optional pay date only.
        criteria.andDepartmentIdEqualTo(departmentId);
        criteria.andSellerTaxNoEqualTo(sellerTaxNo);
        criteria.andPayWayEqualTo(payWay);
        // 发票的付款到期日早于计划付款日期的，计入待冲抵总金额
        if (Objects.nonNull(planEndDay)) {
            // Strictly before: with planEndDay on the 10th, an invoice due on the 9th is counted
            // and one due on the 10th is not.
            criteria.andPayDateLessThan(planEndDay);
        }

        return payInvoiceMapperExt.statisticsWaitCancelAmountForSellerView(example);
    }
    /**
     * 构建查询关联发票的查询条件
     *
     * @param invoiceExample
     * @param invoiceQueryRequest
     * @param tenantId
     */
    private void buildQueryCondition(PayInvoiceExample invoiceExample, InvoiceQueryRequest invoiceQueryRequest, Long tenantId) {
        // 查询条件
        PayInvoiceExample.Criteria criteria = invoiceExample.createCriteria();
        if (StringUtils.isNotBlank(invoiceQueryRequest.getDepartment())) {
            // Wrapped in % on both sides, so any department containing the text matches; % or _
            // typed in the input also act as SQL wildcards.
            criteria.andDepartmentLike("%" + invoiceQueryRequest.getDepartment() + "%");
        }
        // With no tenant, the query covers every purchaser tenant.
        if (null != tenantId) {
            criteria.andPurchaserTenantIdEqualTo(tenantId);
        }
        if (null != invoiceQueryRequest.getStatus()) {
            criteria.andStatusEqualTo(invoiceQueryRequest.getStatus());
        }
        if (null != invoiceQueryRequest.getPayWay()) {
            criteria.andPayWayEqualTo(invoiceQueryRequest.getPayWay());
        }
        if (StringUtils.isNotBlank(invoiceQueryRequest.getBusiness())) {
            criteria.andBusinessEqualTo(invoiceQueryRequest.getBusiness());
        }
        if (StringUtils.isNotBlank(invoiceQueryRequest.getSellerName())) {
            criteria.andSellerNameLike("%" + invoiceQueryRequest.getSellerName() + "%");
        }
        if (StringUtils.isNotBlank(invoiceQueryRequest.getSellerNo())) {
            // Split on commas without trimming. "A,B" becomes IN ('A','B'). String.split drops
            // trailing empty parts, so "A,B," gives the same list, while ",A" gives "" and "A".
            List<String> sellNos = Arrays.asList(invoiceQueryRequest.getSellerNo().split(","));
            criteria.andSellerNoIn(sellNos);
        }
        if (StringUtils.isNotBlank(invoiceQueryRequest.getInvoiceCode())) {
            criteria.andInvoiceCodeEqualTo(invoiceQueryRequest.getInvoiceCode());
        }
        if (StringUtils.isNotBlank(invoiceQueryRequest.getInvoiceNo())) {
            criteria.andInvoiceNoEqualTo(invoiceQueryRequest.getInvoiceNo());
        }
        if (StringUtils.isNotBlank(invoiceQueryRequest.getPurchaserName())) {
            criteria.andPurchaserNameLike("%" + invoiceQueryRequest.getPurchaserName() + "%");
        }
        if (StringUtils.isNotBlank(invoiceQueryRequest.getBusinessNo())) {
            List<String> businessNos = Arrays.asList(invoiceQueryRequest.getBusinessNo().split(","));
            criteria.andBusinessNoIn(businessNos);
        }
        if (StringUtils.isNotBlank(invoiceQueryRequest.getSapVoucher())) {
            List<String> sapVouchers = Arrays.asList(invoiceQueryRequest.getSapVoucher().split(","));
            criteria.andSapVoucherIn(sapVouchers);
        }
        // Exactly two entries give an inclusive BETWEEN first and second. Any other non-empty size
        // uses only the first entry, as a lower bound, so [t1] means pay date >= t1, and in a
        // three-entry list only the first entry counts.
        List<Long> payDateRegions = invoiceQueryRequest.getPayDateRegion();
        if (CollectionUtils.isNotEmpty(payDateRegions)) {
            int maxRegions = 2;
            if (payDateRegions.size() == maxRegions) {
                criteria.andPayDateBetween(DateHelper.timeStamp2Date(payDateRegions.get(0)),
                        DateHelper.timeStamp2Date(payDateRegions.get(1)));
            } else {
                criteria.andPayDateGreaterThanOrEqualTo(DateHelper.timeStamp2Date(payDateRegions.get(0)));
            }
        }
        // Fixed order, so successive pages come from one stable sort by pay date, then business
        // number.
        invoiceExample.setOrderByClause("pay_date asc, business_no asc");
        // 分页
        Integer pageNum = invoiceQueryRequest.getPageNum();
        Integer pageSize = invoiceQueryRequest.getPageSize();
        // Paging applies only when both values are present; otherwise every match is returned.
        if (Objects.nonNull(pageNum) && Objects.nonNull(pageSize)) {
            PageHelper pageHelper = pageHelperUtil.setPageHelper(pageNum, pageSize);
            invoiceExample.setOffset(pageHelper.getOffset());
            invoiceExample.setLimit(pageHelper.getLimit());
        }
    }

    private void buildAddInvoiceQueryCondition(PayInvoiceExample invoiceExample, AddInvoiceListQueryRequest invoiceQueryRequest, Long tenantId) {
        // 查询条件
        PayInvoiceExample.Criteria criteria = invoiceExample.createCriteria();
        if(null != invoiceQueryRequest.getCompanyId()) {
            criteria.andPurchaserCompanyIdEqualTo(invoiceQueryRequest.getCompanyId());
        }
        if(null != invoiceQueryRequest.getCompanyOrgId()) {
            criteria.andPurchaserOrgIdEqualTo(invoiceQueryRequest.getCompanyOrgId());
        }
        if(null != invoiceQueryRequest.getDepartmentId()) {
            criteria.andDepartmentIdEqualTo(invoiceQueryRequest.getDepartmentId());
        }
        // A request status is ANDed with the fixed wait-cancel status added below, so any other
        // status value matches no rows.
        if(null != invoiceQueryRequest.getStatus()) {
            criteria.andStatusEqualTo(invoiceQueryRequest.getStatus());
        }
        if(StringUtils.isNotBlank(invoiceQueryRequest.getSellerName())) {
            criteria.andSellerNameLike("%" + invoiceQueryRequest.getSellerName() + "%");
        }
        if(StringUtils.isNotBlank(invoiceQueryRequest.getSellerTaxNo())) {
            criteria.andSellerTaxNoEqualTo(invoiceQueryRequest.getSellerTaxNo());
        }
        // With a single argument isNoneBlank acts like isNotBlank; the value is then split on
        // commas as in buildQueryCondition.
        if(StringUtils.isNoneBlank(invoiceQueryRequest.getSellerNo())) {
            List<String> sellerNos = Arrays.asList(invoiceQueryRequest.getSellerNo().split(","));
            criteria.andSellerNoIn(sellerNos);
        }
        if(StringUtils.isNotBlank(invoiceQueryRequest.getInvoiceCode())) {
            criteria.andInvoiceCodeEqualTo(invoiceQueryRequest.getInvoiceCode());
        }
        if(StringUtils.isNotBlank(invoiceQueryRequest.getInvoiceNo())) {
            criteria.andInvoiceNoEqualTo(invoiceQueryRequest.getInvoiceNo());
        }
        if(StringUtils.isNotBlank(invoiceQueryRequest.getPurchaserTaxNo())) {
            criteria.andPurchaserTaxNoEqualTo(invoiceQueryRequest.getPurchaserTaxNo());
        }
        if (StringUtils.isNotBlank(invoiceQueryRequest.getBusinessNo())) {
            List<String> businessNos = Arrays.asList(invoiceQueryRequest.getBusinessNo().split(","));
            criteria.andBusinessNoIn(businessNos);
        }
        if (StringUtils.isNotBlank(invoiceQueryRequest.getSapVoucher())) {
            List<String> sapVouchers = Arrays.asList(invoiceQueryRequest.getSapVoucher().split(","));
            criteria.andSapVoucherIn(sapVouchers);
        }
        //待冲销
        criteria.andStatusEqualTo(PayInvoiceStatusEnum.WAIT_CANCEL.value());

        List<Long> payDateRegions = invoiceQueryRequest.getPayDateRegion();
        if(CollectionUtils.isNotEmpty(payDateRegions)) {
            int maxRegions = 2;
            if(payDateRegions.size() == maxRegions) {
                criteria.andPayDateBetween(DateHelper.timeStamp2Date(payDateRegions.get(0)),
                        DateHelper.timeStamp2Date(payDateRegions.get(1)));
            } else {
                // Unlike buildQueryCondition, a single entry here is an upper bound: [t1] means
                // pay date <= t1.
                criteria.andPayDateLessThanOrEqualTo(DateHelper.timeStamp2Date(payDateRegions.get(0)));
            }
        }
        // Business numbers sort descending within a pay date here, the reverse of
        // buildQueryCondition.
        invoiceExample.setOrderByClause("pay_date asc, business_no desc");
        // 分页
        Integer pageNum = invoiceQueryRequest.getPageNum();
        Integer pageSize = invoiceQueryRequest.getPageSize();
        if(null != pageNum && null != pageSize) {
            PageHelper pageHelper = pageHelperUtil.setPageHelper(pageNum, pageSize);
            invoiceExample.setOffset(pageHelper.getOffset());
            invoiceExample.setLimit(pageHelper.getLimit());
        }
    }

    /**
     * 构建查询关联发票的查询条件
     *
     * @param payInvoiceExample
     * @param invoiceQueryRequest
     */
    private void buildQueryInvoiceCondition(PayInvoiceExample payInvoiceExample, AdvanceAwaitCancellationInvoiceQueryRequest invoiceQueryRequest, AdvanceModel advanceModel,List<Long> departmentIds) {
        // 查询条件
        PayInvoiceExample.Criteria criteria = payInvoiceExample.createCriteria();
        // Tax numbers and department come from the advance, and the invoice filters come from the
        // request, so results are limited to invoices matching that advance's parties.
        if (StringUtils.isNotBlank(advanceModel.getSellerTaxNo())) {
            criteria.andSellerTaxNoEqualTo(advanceModel.getSellerTaxNo());
        }
        if (StringUtils.isNotBlank(advanceModel.getPurchaserTaxNo())) {
            criteria.andPurchaserTaxNoEqualTo(advanceModel.getPurchaserTaxNo());
        }
        if (advanceModel.getDepartmentId() != null) {
            criteria.andDepartmentIdEqualTo(advanceModel.getDepartmentId());
        }
        // Fixed to wait-cancel; the request has no way to widen it.
        criteria.andStatusEqualTo(PayInvoiceStatusEnum.WAIT_CANCEL.value());
        if (StringUtils.isNotBlank(invoiceQueryRequest.getInvoiceCode())) {
            criteria.andInvoiceCodeEqualTo(invoiceQueryRequest.getInvoiceCode());
        }
        if (StringUtils.isNotBlank(invoiceQueryRequest.getInvoiceNo())) {
            criteria.andInvoiceNoEqualTo(invoiceQueryRequest.getInvoiceNo());
        }
        if (StringUtils.isNotBlank(invoiceQueryRequest.getBusinessNo())) {
            List<String> businessNos = Arrays.asList(invoiceQueryRequest.getBusinessNo().split(","));
            criteria.andBusinessNoIn(businessNos);
        }
        if (StringUtils.isNotBlank(invoiceQueryRequest.getSapVoucher())) {
            List<String> sapVouchers = Arrays.asList(invoiceQueryRequest.getSapVoucher().split(","));
            criteria.andSapVoucherIn(sapVouchers);
        }
        List<Long> payDateRegions = invoiceQueryRequest.getPayDateRegion();
        if (CollectionUtils.isNotEmpty(payDateRegions)) {
            int maxRegions = 2;
            if (payDateRegions.size() == maxRegions) {
                criteria.andPayDateBetween(DateHelper.timeStamp2Date(payDateRegions.get(0)),
                        DateHelper.timeStamp2Date(payDateRegions.get(1)));
            } else {
                // A single pay-date entry is a lower bound here, as in buildQueryCondition. This
                // builder sets no order clause.
                criteria.andPayDateGreaterThanOrEqualTo(DateHelper.timeStamp2Date(payDateRegions.get(0)));
            }
        }
        // 分页
        Integer pageNum = invoiceQueryRequest.getPageNum();
        Integer pageSize = invoiceQueryRequest.getPageSize();
        if (Objects.nonNull(pageNum) && Objects.nonNull(pageSize)) {
            PageHelper pageHelper = pageHelperUtil.setPageHelper(pageNum, pageSize);
            payInvoiceExample.setOffset(pageHelper.getOffset());
            payInvoiceExample.setLimit(pageHelper.getLimit());
        }
    }

    public List<PayInvoiceModel> selectByInvoiceQueryRequestAdvanceModel(AdvanceAwaitCancellationInvoiceQueryRequest invoiceQueryRequest, AdvanceModel advanceModel,List<Long> departmentIds) {
        PayInvoiceExample payInvoiceExample = new PayInvoiceExample();
        buildQueryInvoiceCondition(payInvoiceExample, invoiceQueryRequest, advanceModel,departmentIds);
        try {
            // Unlike most list methods here, an error gives null rather than an empty list, so
            // callers must null-check.
            List<PayInvoiceModel> payInvoiceModels = payInvoiceMapperExt.selectWaitPayGreaterThanZeroByExample(payInvoiceExample);
            return payInvoiceModels;
        } catch (Exception e) {
            log.error("{}", e);
            return null;
        }
    }

    /**
     * 按预付单条件，统计符合条件的发票数量
     *
     * @param advanceModel
     * @return
     */
    public long countByInvoiceQueryRequestAdvanceModel(AdvanceAwaitCancellationInvoiceQueryRequest invoiceQueryRequest, AdvanceModel advanceModel,List<Long> departmentIds) {
        PayInvoiceExample payInvoiceExample = new PayInvoiceExample();
        buildQueryInvoiceCondition(payInvoiceExample, invoiceQueryRequest, advanceModel,departmentIds);
        try {
            // Same conditions as the list query, including the offset and limit when page values
            // are present.
            long total = payInvoiceMapperExt.countWaitPayGreaterThanZeroByExample(payInvoiceExample);
            return total;
        } catch (Exception e) {
            log.error("{}", e);
            return 0L;
        }
    }

    public List<PayInvoiceModel> selectByPrimaryKeysAndPayApplyQueryRequest(PayApplyInvoiceQueryRequest queryRequest) {

        // Every filter is optional and skipped when null or blank. No tenant or status condition
        // is added, and a single pay-date entry acts as an upper bound, as
        // ConditionBuilder.payDateRegions defines.
        ConditionBuilder conditionBuilder = new ConditionBuilder().departmentId(queryRequest.getDepartmentId())
                .sellerNo(queryRequest.getSellerNo())
                .invoiceCode(queryRequest.getInvoiceCode())
                .invoiceNo(queryRequest.getInvoiceNo())
                .businessNo(queryRequest.getBusinessNo())
                .sapVoucher(queryRequest.getSapVoucher())
                .payWay(queryRequest.getPayWay())
                .payDateRegions(queryRequest.getPayDateRegion())
                .page(queryRequest.getPageNum(), queryRequest.getPageSize());
        try {
            return payInvoiceMapperExt.selectWaitPayGreaterThanZeroByExample(conditionBuilder.build());
        } catch (Exception e) {
            log.error("{}", e);
            return Collections.emptyList();
        }
    }

    public Long countByPrimaryKeysAndPayApplyQueryRequest(PayApplyInvoiceQueryRequest queryRequest) {

        // Same chain as the list query but without page, so the count covers all pages.
        ConditionBuilder conditionBuilder = new ConditionBuilder().departmentId(queryRequest.getDepartmentId())
                .sellerNo(queryRequest.getSellerNo())
                .invoiceCode(queryRequest.getInvoiceCode())
                .invoiceNo(queryRequest.getInvoiceNo())
                .businessNo(queryRequest.getBusinessNo())
                .sapVoucher(queryRequest.getSapVoucher())
                .payWay(queryRequest.getPayWay())
                .payDateRegions(queryRequest.getPayDateRegion());
        try {
            return payInvoiceMapperExt.countWaitPayGreaterThanZeroByExample(conditionBuilder.build());
        } catch (Exception e) {
            log.error("{}", e);
            return 0L;
        }
    }

    /**
     * Non-static so that page can reach the DAO's pageHelperUtil. Each instance owns one example
     * and one criteria, and every call ANDs another condition and returns this. Calling a method
     * twice adds two conditions, so payWay(1).payWay(2) matches nothing.
     */
    protected class ConditionBuilder {
        private PayInvoiceExample payInvoiceExample;

        /**
         * Created once in the constructor; every condition lands in it, so the builder can express
         * no OR.
         */
        private PayInvoiceExample.Criteria criteria;

        public ConditionBuilder() {
            this.payInvoiceExample = new PayInvoiceExample();
            this.criteria = payInvoiceExample.createCriteria();
        }

        /**
         * Strictly after; a null date adds nothing.
         */
        public ConditionBuilder gtPayDate(Date payDate) {
            if (Objects.nonNull(payDate)) {
                criteria.andPayDateGreaterThan(payDate);
            }
            return this;
        }

        /**
         * One id becomes an equality and several become IN, with Lists.newArrayList copying the
         * set into the list the criteria takes; a null or empty set adds nothing.
         */
        public ConditionBuilder primaryKeys(Set<Long> ids) {
            if (CollectionUtils.isNotEmpty(ids)) {
                if (ids.size() == 1) {
                    criteria.andIdEqualTo(ids.iterator().next());
                } else {
                    criteria.andIdIn(Lists.newArrayList(ids));
                }
            }
            return this;
        }

        /**
         * A null or empty list leaves the department unrestricted rather than matching none.
         */
        public ConditionBuilder departments(List<Long> ids) {
            if (CollectionUtils.isNotEmpty(ids)) {
                criteria.andDepartmentIdIn(ids);
            }
            return this;
        }

        public ConditionBuilder cancelAmountNotZero() {
            // Added without conditions, so every caller of this method excludes invoices whose
            // cancel amount equals zero.
            criteria.andCancelAmountNotEqualTo(BigDecimal.ZERO);
            return this;
        }

        public ConditionBuilder invoiceCode(String invoiceCode) {
            // Blank values, not only null, are skipped.
            if (StringUtils.isNotBlank(invoiceCode)) {
                criteria.andInvoiceCodeEqualTo(invoiceCode);
            }
            return this;
        }


        public ConditionBuilder invoiceNo(String invoiceNo) {
            if (StringUtils.isNotBlank(invoiceNo)) {
                criteria.andInvoiceNoEqualTo(invoiceNo);
            }
            return this;
        }


        public ConditionBuilder payWay(Integer payWay) {
            // A null pay way adds no condition.
            if (null != payWay) {
                criteria.andPayWayEqualTo(payWay);
            }
            return this;
        }


        public ConditionBuilder sellerName(String sellerName) {
            // Only null is skipped; an empty string becomes LIKE '%%', which matches any non-null
            // seller name.
            if (null != sellerName) {
                criteria.andSellerNameLike("%" + sellerName + "%");
            }
            return this;
        }


        /**
         * Null and blank values are skipped. The value is split on commas without
         * trimming, so "a, b" looks for "a" and " b".
         */
        public ConditionBuilder sellerNo(String sellerNo) {
            if (StringUtils.isNotBlank(sellerNo)) {
                List<String> sellerNos = Arrays.asList(sellerNo.split(","));
                criteria.andSellerNoIn(sellerNos);
            }
            return this;
        }



        /**
         * Two entries give an inclusive BETWEEN; any other non-empty size uses the first entry as
         * an upper bound (<=), as in buildAddInvoiceQueryCondition.
         */
        public ConditionBuilder payDateRegions(List<Long> payDateRegions) {
            if (!CollectionUtils.isEmpty(payDateRegions)) {
                int maxRegions = 2;
                if (payDateRegions.size() == maxRegions) {
                    criteria.andPayDateBetween(DateHelper.timeStamp2Date(payDateRegions.get(0)),
                            DateHelper.timeStamp2Date(payDateRegions.get(1)));
                } else {
                    criteria.andPayDateLessThanOrEqualTo(DateHelper.timeStamp2Date(payDateRegions.get(0)));
                }
            }
            return this;
        }



        public ConditionBuilder businessNo(String businessNo) {
            // Split on commas without trimming, as in sellerNo.
            if (StringUtils.isNotBlank(businessNo)) {
                List<String> businessNos = Arrays.asList(businessNo.split(","));
                criteria.andBusinessNoIn(businessNos);
            }
            return this;
        }


        public ConditionBuilder sapVoucher(String sapVoucher) {
            // Split on commas without trimming, as in sellerNo.
            if (StringUtils.isNotBlank(sapVoucher)) {
                List<String> sapVouchers = Arrays.asList(sapVoucher.split(","));
                criteria.andSapVoucherIn(sapVouchers);
            }
            return this;
        }


        public ConditionBuilder departmentId(Long departmentId) {
            // A null department adds no condition; departments(List) is the IN form.
            if (null != departmentId) {
                criteria.andDepartmentIdEqualTo(departmentId);
            }
            return this;
        }


        public ConditionBuilder page(Integer pageNum, Integer pageSize) {
            // Both values are needed; with either null, no offset or limit is set and all rows
            // come back.
            if (Objects.nonNull(pageNum) && Objects.nonNull(pageSize)) {
                PageHelper pageHelper = pageHelperUtil.setPageHelper(pageNum, pageSize);
                payInvoiceExample.setOffset(pageHelper.getOffset());
                payInvoiceExample.setLimit(pageHelper.getLimit());
            }
            return this;
        }

        public PayInvoiceExample build() {
            // Returns the builder's own example, so conditions added after build still change it.
            return payInvoiceExample;
        }

    }

    public List<PayInvoiceModel> selectByPrimaryKeysAndCancelRecallAdvanceQueryRequestAndDepartments(Set<Long> invoiceIds, AdvanceAwaitCancellationInvoiceQueryRequest request, List<Long> departments) {
        // No try, so mapper exceptions reach the caller. A null or empty id set drops the id
        // condition, and the cancel-amount condition is always added.
        PayInvoiceExample example = new ConditionBuilder().primaryKeys(invoiceIds)
                .invoiceCode(request.getInvoiceCode())
                .invoiceNo(request.getInvoiceNo())
                .businessNo(request.getBusinessNo())
                .sapVoucher(request.getSapVoucher())
                .payDateRegions(request.getPayDateRegion())
                .page(request.getPageNum(), request.getPageSize())
                .departments(departments).cancelAmountNotZero().build();
        return payInvoiceMapper.selectByExample(example);
    }

    public Long selectCountByPrimaryKeysAndCancelRecallAdvanceQueryRequestAndDepartments(Set<Long> invoiceIds, AdvanceAwaitCancellationInvoiceQueryRequest request, List<Long> departments) {
        // Same chain as the list query minus page, so the result is the total across pages.
        PayInvoiceExample example =  new ConditionBuilder().primaryKeys(invoiceIds)
                .invoiceCode(request.getInvoiceCode())
                .invoiceNo(request.getInvoiceNo())
                .businessNo(request.getBusinessNo())
                .sapVoucher(request.getSapVoucher())
                .payDateRegions(request.getPayDateRegion())
                .departments(departments).cancelAmountNotZero().build();
        return payInvoiceMapper.countByExample(example);
    }

    /**
     * 根据部门、销方查询某月份的待冲抵金额
     * @param departmentId
     * @param sellerTaxNoList
     * @param payDate
     * @return
     */
    public List<PayInvoiceAmountVO> batchStatisticsWaitCancelAmountForSellerView(Long departmentId, List sellerTaxNoList, Date payDate) {
        // No try, so mapper exceptions reach the caller. The seller tax numbers go into one IN
        // condition, and the status literal is fixed at 0.
        PayInvoiceExample example = new PayInvoiceExample();
        PayInvoiceExample.Criteria criteria = example.createCriteria();
        criteria.andDepartmentIdEqualTo(departmentId);
        criteria.andSellerTaxNoIn(sellerTaxNoList);
        criteria.andStatusEqualTo(0);
        // 发票的付款到期日早于计划付款日期的，计入待冲抵总金额
        if (Objects.nonNull(payDate)) {
            // Strictly before, as in the single-seller version: an invoice due on payDate itself
            // is not counted.
            criteria.andPayDateLessThan(payDate);
        }

        return payInvoiceMapperExt.batchWaitCancelAmountForSellerView(example);

    }
}
