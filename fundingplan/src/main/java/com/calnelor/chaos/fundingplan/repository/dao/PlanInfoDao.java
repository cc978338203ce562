/*
 * Reads and writes plan records through a generated mapper, plus batch invoice-detail inserts
 * through an extension mapper. Two private builders turn request objects into a PlanInfoExample:
 * one for the wait-to-pay list and one shared by the capital plan count and list queries, so those
 * two apply the same filters. Both builders add paging only when the request carries both page
 * number and page size, taking offset and limit from the injected PageHelper. Error handling
 * differs by method: some log and rethrow, some return 0, null or an empty list, and the rest let
 * exceptions propagate.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.google.common.collect.Lists;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.WaitPayPlanQueryRequest;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.common.utils.PageHelper;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanInfoMapper;
import com.calnelor.chaos.fundingplan.repository.mapperext.PlanInvoiceDetailsMapperExt;
import com.calnelor.chaos.fundingplan.repository.mapperext.PlanProgressMapperExt;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsModel;

import java.math.BigDecimal;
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

@Repository
public class PlanInfoDao {

    private static final Logger log = LoggerFactory.getLogger(PlanInfoDao.class);

    @Resource
    private PlanInfoMapper planInfoMapper;

    @Resource
    private PageHelper pageHelperUtil;

    @Resource
    private PlanInvoiceDetailsMapperExt planInvoiceDetailsExtMapper;

    @Resource
    private PlanProgressMapperExt planProgressMapperExt;

    /***
     * 待付款资金计划列表查询
     */
    public List<PlanInfoModel> selectPlanInfoByAwaitPaymentQueryRequest(WaitPayPlanQueryRequest awaitPaymentCapitalPlanQueryRequest, List<Long> departmentIds) {
        // Builds one criteria set from the request and departmentIds and runs it; mapper
        // exceptions are logged and then rethrown rather than swallowed.
        PlanInfoExample planInfoExample = new PlanInfoExample();
        //构建查询条件
        buildQueryPlanInfoCondition(planInfoExample,awaitPaymentCapitalPlanQueryRequest,departmentIds);

        List<PlanInfoModel> planInfoModels;
        try {
            planInfoModels = planInfoMapper.selectByExample(planInfoExample);
        }catch (Exception e) {
            log.error("{}", e);
            throw e;
        }

        return planInfoModels;

    }


    /**
     * All conditions land in a single Criteria and are ANDed, so when departmentIds is non-empty
     * and the request also names a department, a row must satisfy both. No order clause is set, so
     * row order within a page is left to the database.
     */
    private void buildQueryPlanInfoCondition(PlanInfoExample planInfoExample,
            WaitPayPlanQueryRequest awaitPaymentCapitalPlanQueryRequest, List<Long> departmentIds) {
            PlanInfoExample.Criteria criteria = planInfoExample.createCriteria();
            if (CollectionUtils.isNotEmpty(departmentIds)) {
                criteria.andDepartmentIdIn(departmentIds);
            }

            if (null != awaitPaymentCapitalPlanQueryRequest.getDepartmentId()){
                criteria.andDepartmentIdEqualTo(awaitPaymentCapitalPlanQueryRequest.getDepartmentId());
            }
            if(StringUtils.isNotBlank(awaitPaymentCapitalPlanQueryRequest.getCompanyName())) {
                criteria.andCompanyNameEqualTo(awaitPaymentCapitalPlanQueryRequest.getCompanyName());
            }
            // 分页
            Integer pageNum = awaitPaymentCapitalPlanQueryRequest.getPageNum();
            Integer pageSize = awaitPaymentCapitalPlanQueryRequest.getPageSize();
            // Paging applies only when both values are present; with either missing, the whole
            // filtered result is returned.
            if (Objects.nonNull(pageNum) && Objects.nonNull(pageSize)) {
                PageHelper pageHelper = pageHelperUtil.setPageHelper(pageNum, pageSize);
                planInfoExample.setOffset(pageHelper.getOffset());
                planInfoExample.setLimit(pageHelper.getLimit());
            }

    }

    public PlanInfoModel selectOnePlanInfoById(Long planId) {
        return planInfoMapper.selectByPrimaryKey(planId);
    }

    /***
     * 按条件查询单个资金计划
     */
    public PlanInfoModel selectOnePlanInfo(PlanInfoExample criteria) {
        return planInfoMapper.selectOneByExample(criteria);
    }

    /***
     * 插入资金计划
     */
    public int insert(PlanInfoModel record) {
        return planInfoMapper.insert(record);
    }


    /**
     * Inserts all given detail rows in one batch mapper call and returns the mapper's result.
     */
    public int insertPlanInvoiceDetails(List<PlanInvoiceDetailsModel> planInvoiceDetailsEntities) {
        return planInvoiceDetailsExtMapper.batchInsertSelective(planInvoiceDetailsEntities);
    }

    /**
     * Applies the same filters as selectPlanInfoModels through buildQueryCondition; a failure logs
     * the request and returns 0.
     */
    public long countPlanInfoModels(CapitalPlanQueryRequest capitalPlanQueryRequest, List<Long> departmentIds) {

        try {
            PlanInfoExample planExample = new PlanInfoExample();
            //构建查询条件
            buildQueryCondition(planExample, capitalPlanQueryRequest, departmentIds);
            return planInfoMapper.countByExample(planExample);
        } catch (Exception e) {
            log.error("资金计划 查询列表失败 条件: {} 异常: {}", capitalPlanQueryRequest.toString(), e);
            return 0l;
        }
    }

    /**
     * Returns an empty list on failure, so an error looks the same as a query with no matches.
     */
    public List<PlanInfoModel> selectPlanInfoModels(CapitalPlanQueryRequest capitalPlanQueryRequest, List<Long> departmentIds) {

        try {
            PlanInfoExample planExample = new PlanInfoExample();
            //构建查询条件
            buildQueryCondition(planExample, capitalPlanQueryRequest, departmentIds);
            return planInfoMapper.selectByExample(planExample);
        } catch (Exception e) {
            log.error("资金计划 查询列表失败 条件: {} 异常: {}", capitalPlanQueryRequest.toString(), e);

            return Collections.emptyList();
        }
    }

    public void updateByPrimaryKeySelective(PlanInfoModel planEntity) {
        planInfoMapper.updateByPrimaryKeySelective(planEntity);
    }

    public PlanInfoModel selectOneByPlanNo(String planNo) {
        PlanInfoExample planInfoExample = new PlanInfoExample();
        PlanInfoExample.Criteria criteria = planInfoExample.createCriteria();
        criteria.andPlanNoEqualTo(planNo);
        return planInfoMapper.selectOneByExample(planInfoExample);
    }

    /**
     * Matches the id only inside the given departments, returning null when the plan lies outside
     * them or when the query fails.
     */
    public PlanInfoModel selectOneByPrimaryKeyAndDepartmentIds(Long id, List<Long> departmentIds) {
        PlanInfoExample planInfoExample = new PlanInfoExample();
        PlanInfoExample.Criteria criteria = planInfoExample.createCriteria();
        criteria.andIdEqualTo(id);
        criteria.andDepartmentIdIn(departmentIds);
        try {
            return planInfoMapper.selectOneByExample(planInfoExample);
        }catch (Exception e) {
            log.error("{}", e);
            return null;
        }
    }

    public PlanInfoModel selectOneByExample(PlanInfoExample planInfoExample) {
        return planInfoMapper.selectOneByExample(planInfoExample);
    }

    public PlanInfoModel selectOneByPrimaryKey(Long planId) {
        return planInfoMapper.selectByPrimaryKey(planId);
    }

    /**
     * Filters on department scope plus whichever of type, status, company org id and plan month
     * the request supplies, then sorts by plan month descending, department ascending and creation
     * time descending.
     */
    private void buildQueryCondition(PlanInfoExample planInfoExample, CapitalPlanQueryRequest capitalPlanQueryRequest, List<Long> departmentIds) {
        PlanInfoExample.Criteria criteria = planInfoExample.createCriteria();
        // An explicit department in the request replaces the departmentIds scope instead of
        // narrowing it, so that department is used even if it is not in departmentIds.
        if (null != capitalPlanQueryRequest.getDepartmentId()){
            criteria.andDepartmentIdEqualTo(capitalPlanQueryRequest.getDepartmentId());
        }else {
            criteria.andDepartmentIdIn(departmentIds);
        }

        if (null != capitalPlanQueryRequest.getType()){
            criteria.andTypeEqualTo(capitalPlanQueryRequest.getType());
        }

        if (null != capitalPlanQueryRequest.getStatus()){
            criteria.andStatusEqualTo(capitalPlanQueryRequest.getStatus());
        }
        if (null != capitalPlanQueryRequest.getCompanyOrgId()){
            criteria.andCompanyOrgIdEqualTo(capitalPlanQueryRequest.getCompanyOrgId());
        }
        List<String> payMonthRegions = capitalPlanQueryRequest.getPlanMonthRegion();
        // Exactly two entries [a, b] become an inclusive BETWEEN a AND b on plan month; any other
        // non-empty size uses only the first entry as an equality test, so [a] and [a, b, c] both
        // match plan month a.
        if (CollectionUtils.isNotEmpty(payMonthRegions)) {
            int maxRegions = 2;
            if (payMonthRegions.size() == maxRegions) {
                criteria.andPlanMonthBetween(payMonthRegions.get(0),payMonthRegions.get(1));
            } else {
                criteria.andPlanMonthEqualTo(payMonthRegions.get(0));
            }
        }
        // 排序
        planInfoExample.setOrderByClause("plan_month desc,department_id asc,create_time desc");
        // 分页
        Integer pageNum = capitalPlanQueryRequest.getPageNum();
        Integer pageSize = capitalPlanQueryRequest.getPageSize();
        // Same paging rule as the wait-to-pay builder: both values must be present.
        if (Objects.nonNull(pageNum) && Objects.nonNull(pageSize)) {
            PageHelper pageHelper = pageHelperUtil.setPageHelper(pageNum, pageSize);
            planInfoExample.setOffset(pageHelper.getOffset());
            planInfoExample.setLimit(pageHelper.getLimit());
        }
    }

    public List<PlanInfoModel> selectByExample(PlanInfoExample planInfoExample) {
        return planInfoMapper.selectByExample(planInfoExample);
    }

    /**
     * Same lookup as selectOneByPrimaryKey and selectOnePlanInfoById, except that failures are
     * logged before being rethrown.
     */
    public PlanInfoModel selectById(Long planId) {
        try {
            return planInfoMapper.selectByPrimaryKey(planId);
        }catch(Exception e) {
            log.error("{}", e);
            throw e;
        }
    }

    /**
     * Returns one row per matching id, and ids with no row are simply absent; failures are logged
     * and rethrown.
     */
    public List<PlanInfoModel> selectByPrimaryKeys(List<Long> ids) {
        PlanInfoExample planInfoExample = new PlanInfoExample();
        PlanInfoExample.Criteria criteria = planInfoExample.createCriteria();
        criteria.andIdIn(ids);
        List<PlanInfoModel> models;
        try {
            models = planInfoMapper.selectByExample(planInfoExample);
        }catch(Exception e) {
            log.error("{}", e);
            throw e;
        }
        return models;
    }

    /**
     * Deletes every plan whose id is in ids in a single statement; the set is copied to a list
     * because the criteria method takes a list.
     */
    public void deletePlanInfoByPrimaryKeys(Set<Long> ids) {
        PlanInfoExample planInfoExample = new PlanInfoExample();
        PlanInfoExample.Criteria criteria = planInfoExample.createCriteria();
        criteria.andIdIn(Lists.newArrayList(ids));
        planInfoMapper.deleteByExample(planInfoExample);
    }

    /**
     * A selective update writes only the non-null fields set here, so only total amount and update
     * time change and every other column keeps its stored value.
     */
    public void updatePlanInfoByPrimaryKey(Long id, BigDecimal totalAmount) {
        PlanInfoModel model = new PlanInfoModel();
        model.setId(id);
        model.setTotalAmount(totalAmount);
        model.setUpdateTime(DateHelper.now());
        planInfoMapper.updateByPrimaryKeySelective(model);
    }
}
