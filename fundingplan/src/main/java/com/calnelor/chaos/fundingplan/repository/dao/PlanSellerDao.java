/*
 * Reads and writes plan seller rows, each tied to a plan by plan id. There is also a paged and
 * counted query for plans waiting for payment. Most methods build a PlanSellerExample, add
 * conditions to a single Criteria, and hand it to the generated mapper. The wait-pay methods
 * instead copy the request onto a WaitPayPlanVO, add the user id and paging, and call the
 * extension mapper. Guarded reads log failures and return an empty list, zero or null, so callers
 * cannot tell an error from "no rows". Deletes, updates, the insert and several reads have no
 * guard, so database exceptions reach the caller.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.google.common.collect.Lists;
import com.calnelor.chaos.fundingplan.client.model.WaitPayPlanDTO;
import com.calnelor.chaos.fundingplan.client.model.WaitPayPlanQueryRequest;
import com.calnelor.chaos.fundingplan.common.utils.BeanExtUtil;
import com.calnelor.chaos.fundingplan.common.utils.PageHelper;
import com.calnelor.chaos.fundingplan.domain.vo.WaitPayPlanVO;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanSellerMapper;
import com.calnelor.chaos.fundingplan.repository.mapperext.PlanSellerMapperExt;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerModel;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * @description: planSellerDao
 **/
@Repository
public class PlanSellerDao {

    private static final Logger log = LoggerFactory.getLogger(PlanSellerDao.class);

    /**
     * Generated mapper behind every example-based select, delete, update and insert here.
     */
    @Resource
    private PlanSellerMapper planSellerMapper;

    /**
     * Used as a factory: setPageHelper(pageNum, pageSize) returns a PageHelper whose offset and
     * limit are passed into the wait-pay query.
     */
    @Resource
    private PageHelper pageHelperUtil;

    /**
     * Extension mapper that serves only the two wait-pay queries, both taking a WaitPayPlanVO.
     */
    @Resource
    private PlanSellerMapperExt planSellerMapperExt;

    /**
    *  查询待打款计划
    */
    public List<WaitPayPlanDTO> selectWaitPayByQueryRequest(WaitPayPlanQueryRequest waitPayPlanQueryRequest,Long userId){
        WaitPayPlanVO waitPayCapitalPlanVO = new WaitPayPlanVO();
        // The bean copy runs before setUserId, so the caller's userId is what the query sees even
        // if the request carried a value under the same property.
        BeanExtUtil.copyProperties(waitPayPlanQueryRequest, waitPayCapitalPlanVO);
        waitPayCapitalPlanVO.setUserId(userId);
        // 分页参数
        Integer pageNum = waitPayPlanQueryRequest.getPageNum();
        Integer pageSize = waitPayPlanQueryRequest.getPageSize();
        // Paging is applied only when both pageNum and pageSize are present; if either is null,
        // the VO keeps whatever paging values the copy left in it.
        if(Objects.nonNull(pageNum) && Objects.nonNull(pageSize)){
            PageHelper pageHelper = pageHelperUtil.setPageHelper(pageNum, pageSize);
            waitPayCapitalPlanVO.setOffset(pageHelper.getOffset());
            waitPayCapitalPlanVO.setLimit(pageHelper.getLimit());
        }
        try {
            // Any exception is logged and turned into a new empty list, so an empty result can
            // mean either no matches or a failed query.
            return planSellerMapperExt.selectWaitPayByQueryRequest(waitPayCapitalPlanVO);
        } catch (Exception e){
            log.error("{}",e);
            return Lists.newArrayList();
        }
    }

    /**
    *  统计待打款计划
    */
    public long countWaitPayByQueryRequest(WaitPayPlanQueryRequest waitPayPlanQueryRequest,Long userId){
        WaitPayPlanVO waitPayCapitalPlanVO = new WaitPayPlanVO();
        BeanExtUtil.copyProperties(waitPayPlanQueryRequest, waitPayCapitalPlanVO);
        // The userId set after the copy scopes the count the same way it scopes the list query.
        waitPayCapitalPlanVO.setUserId(userId);
        // 分页参数
        Integer pageNum = waitPayPlanQueryRequest.getPageNum();
        Integer pageSize = waitPayPlanQueryRequest.getPageSize();
        if(Objects.nonNull(pageNum) && Objects.nonNull(pageSize)){
            PageHelper pageHelper = pageHelperUtil.setPageHelper(pageNum, pageSize);
            waitPayCapitalPlanVO.setPageNum(pageHelper.getOffset());
            waitPayCapitalPlanVO.setPageSize(pageHelper.getLimit());
        }
        try {
            // On failure the count is logged and reported as 0, the same value as a genuine empty
            // result.
            return planSellerMapperExt.countWaitPayByQueryRequest(waitPayCapitalPlanVO);
        } catch (Exception e){
            log.error("{}",e);
            return 0L;
        }
    }

    /**
     * 获取planseller
     *
     * @param planSellerId
     * @return
     */
    public PlanSellerModel selectOneByPlanSellerId(Long planSellerId) {
        PlanSellerExample planSellerExample = new PlanSellerExample();
        PlanSellerExample.Criteria criteria = planSellerExample.createCriteria();
        // Matches on the primary key; the result is null both when no row has that id and when the
        // query throws.
        criteria.andIdEqualTo(planSellerId);
        try {
            PlanSellerModel planSellerModel = planSellerMapper.selectOneByExample(planSellerExample);
            return planSellerModel;
        } catch (Exception e) {
            log.error("{}",e);
            return null;
        }
    }

    /**
     * 根据主键集合，批量查询结算比例
     *
     * @param ids planSeller主键集合
     * @return
     */
    public List<PlanSellerModel> selectByPrimaryKeys(List<Long> ids) {
        PlanSellerExample planSellerExample = new PlanSellerExample();
        PlanSellerExample.Criteria criteria = planSellerExample.createCriteria();
        // All ids go into one IN condition, so ids with no row are silently absent from the result
        // rather than reported.
        criteria.andIdIn(ids);
        try {
            return planSellerMapper.selectByExample(planSellerExample);
        } catch (Exception e) {
            log.error("{}",e);
            // Collections.emptyList() is immutable, so a caller that adds to the returned list
            // after a failure gets an UnsupportedOperationException.
            return Collections.emptyList();
        }

    }

    /**
     * 根据结算比例编码集合，批量查询结算比例
     *
     * @param planSellerNos 结算比例编码集合
     * @return
     */
    public List<PlanSellerModel> selectByPlanSellerNos(List<String> planSellerNos) {
        PlanSellerExample planSellerExample = new PlanSellerExample();
        PlanSellerExample.Criteria criteria = planSellerExample.createCriteria();
        // Same IN lookup as selectByPrimaryKeys but keyed on plan seller numbers; result order is
        // not fixed because no order clause is set.
        criteria.andPlanSellerNoIn(planSellerNos);
        try {
            return planSellerMapper.selectByExample(planSellerExample);
        } catch (Exception e) {
            log.error("{}",e);
            return Collections.emptyList();
        }

    }

    /**
     * 根据计划ID查询计划卖方，按卖方编号、计划金额升序
     *
     * @param capitalPlanId
     * @return
     */
    public List<PlanSellerModel> selectByCapitalPlanId(Long capitalPlanId) {
        PlanSellerExample planSellerExample = new PlanSellerExample();
        PlanSellerExample.Criteria criteria = planSellerExample.createCriteria();
        criteria.andPlanIdEqualTo(capitalPlanId);
        // Raw SQL ordering: rows sort by seller_no first and plan_amount second. For example, two
        // rows for the same seller with amounts 50 and 20 come back as 20 then 50.
        planSellerExample.setOrderByClause("seller_no asc,plan_amount asc");
        try {
            List<PlanSellerModel> planSellerModels = planSellerMapper.selectByExample(planSellerExample);
            return planSellerModels;
        } catch (Exception e) {
            log.error("{}",e);
            return Collections.emptyList();
        }
    }

    /**
     * Overload for several plans: the Set is copied into a list for the IN condition, and with no
     * order clause the row order is whatever the database returns.
     */
    public List<PlanSellerModel> selectByCapitalPlanId(Set<Long>  capitalPlanIds) {
        PlanSellerExample planSellerExample = new PlanSellerExample();
        PlanSellerExample.Criteria criteria = planSellerExample.createCriteria();
        criteria.andPlanIdIn(Lists.newArrayList(capitalPlanIds));
        try {
            return planSellerMapper.selectByExample(planSellerExample);
        } catch (Exception e) {
            log.error("{}",e);
            return Collections.emptyList();
        }
    }

    /**
     * 根据计划卖方编号查询
     *
     * @param planSellerNo
     * @return
     */
    public List<PlanSellerModel> selectByCapitalPlanSellerNo(String planSellerNo) {
        PlanSellerExample planSellerExample = new PlanSellerExample();
        PlanSellerExample.Criteria criteria = planSellerExample.createCriteria();
        // Equality match on plan seller number across all plans; a list is returned because the
        // criteria do not restrict the result to one row.
        criteria.andPlanSellerNoEqualTo(planSellerNo);
        try {
            List<PlanSellerModel> planSellerModels = planSellerMapper.selectByExample(planSellerExample);
            return planSellerModels;
        } catch (Exception e) {
            log.error("{}",e);
            return Collections.emptyList();
        }
    }

    /**
     * Unguarded: a database error propagates to the caller. The return value is the mapper's
     * deleted-row count.
     */
    public int deletePlanSeller(List<Long> ids) {
        PlanSellerExample planSellerExample = new PlanSellerExample();
        PlanSellerExample.Criteria criteria = planSellerExample.createCriteria();
        criteria.andIdIn(ids);
        return planSellerMapper.deleteByExample(planSellerExample);
    }

    /**
     * The primitive long parameter means a null plan id cannot reach the criteria; every seller
     * row of that plan is deleted.
     */
    public int deletePlanSellerByPlanId(long planId) {
        PlanSellerExample planSellerExample = new PlanSellerExample();
        PlanSellerExample.Criteria criteria = planSellerExample.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        return planSellerMapper.deleteByExample(planSellerExample);
    }

    /**
     * Deletes the seller rows of every listed plan in one statement through an IN condition on
     * plan id.
     */
    public int deletePlanSellerByPlanIds(List<Long> planIds) {
        PlanSellerExample planSellerExample = new PlanSellerExample();
        PlanSellerExample.Criteria criteria = planSellerExample.createCriteria();
        criteria.andPlanIdIn(planIds);
        return planSellerMapper.deleteByExample(planSellerExample);
    }

    public int deletePlanSeller(long planId, String sellerTaxNo, String sellerNo, int payWay) {
        PlanSellerExample planSellerExample = new PlanSellerExample();
        PlanSellerExample.Criteria criteria = planSellerExample.createCriteria();
        // The four conditions share one Criteria and are ANDed. A row matching plan, tax number
        // and seller number but with a different payWay is kept.
        criteria.andPlanIdEqualTo(planId);
        criteria.andSellerTaxNoEqualTo(sellerTaxNo);
        criteria.andSellerNoEqualTo(sellerNo);
        criteria.andPayWayEqualTo(payWay);
        return planSellerMapper.deleteByExample(planSellerExample);
    }


    public int updatePlanSellerSelectiveByPrimaryKey(PlanSellerModel planSellerModel) {
        // Selective update by primary key, so only the model's non-null fields are written.
        return planSellerMapper.updateByPrimaryKeySelective(planSellerModel);
    }

    public int updatePlanSellerSelectiveByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(PlanSellerModel planSellerModel) {
        PlanSellerExample example = new PlanSellerExample();
        PlanSellerExample.Criteria criteria = example.createCriteria();
        // The same model supplies both the match keys and the new values, so the four key fields
        // are also written back with the values they were matched on.
        criteria.andPlanIdEqualTo(planSellerModel.getPlanId());
        criteria.andSellerNoEqualTo(planSellerModel.getSellerNo());
        criteria.andSellerTaxNoEqualTo(planSellerModel.getSellerTaxNo());
        criteria.andPayWayEqualTo(planSellerModel.getPayWay());
        return planSellerMapper.updateByExampleSelective(planSellerModel,example);
    }

    /**
     * Unguarded lookup by plan id and plan seller number; exceptions go to the caller.
     */
    public List<PlanSellerModel> selectPlanSeller(Long planId, String planSellerNo) {
        PlanSellerExample example = new PlanSellerExample();
        PlanSellerExample.Criteria criteria = example.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        criteria.andPlanSellerNoEqualTo(planSellerNo);
        return planSellerMapper.selectByExample(example);
    }

    public void insertPlanSeller(PlanSellerModel planSellerModel) {
        // The insert count returned by the mapper is discarded, so callers learn of failure only
        // through an exception.
        planSellerMapper.insertSelective(planSellerModel);
    }

    public PlanSellerModel selectOneByPlanIdAndPlanSellerNoAndPayWay(Long planId, String planSellerNo, Integer payWay) {
        PlanSellerExample example = new PlanSellerExample();
        PlanSellerExample.Criteria criteria = example.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        criteria.andPlanSellerNoEqualTo(planSellerNo);
        criteria.andPayWayEqualTo(payWay);
        try {
            // Guarded single-row lookup: null means either no matching row or a logged error.
            return planSellerMapper.selectOneByExample(example);
        } catch (Exception e) {
            log.error("{}",e);
            return null;
        }
    }

    public List<PlanSellerModel> selectByPlanIdAndPlanSellerNoAndPayWay(Long planId, String planSellerNo, List<Integer> payWays) {
        PlanSellerExample example = new PlanSellerExample();
        PlanSellerExample.Criteria criteria = example.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        criteria.andPlanSellerNoEqualTo(planSellerNo);
        criteria.andPayWayIn(payWays);
        try {
            // Unlike the other guarded list reads, this one returns null on failure, so callers
            // must null-check before iterating.
            return planSellerMapper.selectByExample(example);
        } catch (Exception e) {
            log.error("{}",e);
            return null;
        }
    }

    public PlanSellerModel selectOneByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(Long planId, String sellerTaxNo, String sellerNo, Integer payWay) {
        PlanSellerExample example = new PlanSellerExample();
        PlanSellerExample.Criteria criteria = example.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        criteria.andSellerTaxNoEqualTo(sellerTaxNo);
        criteria.andSellerNoEqualTo(sellerNo);
        criteria.andPayWayEqualTo(payWay);

        // Unguarded: errors from the mapper propagate instead of becoming null.
        return planSellerMapper.selectOneByExample(example);
    }

    public List<PlanSellerModel> selectByPlanIdAndSellerTaxNoAndSellerNo(Long planId, String sellerTaxNo, String sellerNo) {
        PlanSellerExample example = new PlanSellerExample();
        PlanSellerExample.Criteria criteria = example.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        criteria.andSellerTaxNoEqualTo(sellerTaxNo);
        criteria.andSellerNoEqualTo(sellerNo);

        // No payWay condition, so rows for every pay way of that plan, tax number and seller
        // number are returned.
        return planSellerMapper.selectByExample(example);
    }

    /**
     * 根据导入的实体类查询一条计划
     * planId、sellerTaxNo、sellerNo、payWay、executorUserId
     * @return planSellerModel
     */

    public PlanSellerModel selectOneByImportExcel(PlanSellerModel planSellerModel) {
        // The criteria are built inside the try. A null model makes getPlanId throw, and that
        // failure is also logged and turned into null.
        try {
            PlanSellerExample example = new PlanSellerExample();
            PlanSellerExample.Criteria criteria = example.createCriteria();
            criteria.andPlanIdEqualTo(planSellerModel.getPlanId());
            criteria.andSellerTaxNoEqualTo(planSellerModel.getSellerTaxNo());
            criteria.andSellerNoEqualTo(planSellerModel.getSellerNo());
            criteria.andPayWayEqualTo(planSellerModel.getPayWay());
            // executorUserId is a fifth ANDed condition, so a row that matches the other four but
            // has a different executor is not found.
            criteria.andExecutorUserIdEqualTo(planSellerModel.getExecutorUserId());

            return planSellerMapper.selectOneByExample(example);
        } catch (Exception e) {
            log.error("{}",e);
            return null;
        }
    }

    public PlanSellerModel selectOneByPlanSellerNo(String planSellerNo) {
        try {
            PlanSellerExample example = new PlanSellerExample();
            PlanSellerExample.Criteria criteria = example.createCriteria();
            // The given value is matched against the plan seller number column.
            criteria.andPlanSellerNoEqualTo(planSellerNo);
            return planSellerMapper.selectOneByExample(example);
        } catch (Exception e) {
            // Logs a fixed message with the exception as the throwable argument, and null is
            // returned as in the other guarded single-row reads.
            log.error("selectOneByPlanSellerNo查询数据库错误：->",e);
            return null;
        }
    }
}
