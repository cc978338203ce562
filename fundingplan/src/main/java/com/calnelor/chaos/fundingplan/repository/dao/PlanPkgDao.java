/*
 * Reads and writes plan package rows for funding plans. Most methods build a PlanPkgExample, whose
 * criteria are AND-combined, and pass it to the generated PlanPkgMapper; two extended mappers
 * serve the wait-pay list and the progress list. Paging fields from requests are turned into an
 * offset and limit by the injected PageHelper before querying. Error handling differs by method:
 * some log and return an empty list, zero, null or false, the plan-id deletes wrap the failure in
 * RuntimeException, and several lookups let exceptions propagate. listProgressPackage and
 * countProgressPackage both change the request they receive, so call the list method before
 * counting with the same request.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.baidu.unbiz.fluentvalidator.util.CollectionUtil;
import com.google.common.collect.Lists;
import com.calnelor.chaos.fundingplan.client.model.ProgressQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.WaitPayPlanDTO;
import com.calnelor.chaos.fundingplan.client.model.WaitPayPlanQueryRequest;
import com.calnelor.chaos.fundingplan.common.utils.BeanExtUtil;
import com.calnelor.chaos.fundingplan.common.utils.PageHelper;
import com.calnelor.chaos.fundingplan.domain.vo.ProgressDetailsVO;
import com.calnelor.chaos.fundingplan.domain.vo.WaitPayPlanVO;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanPkgMapper;
import com.calnelor.chaos.fundingplan.repository.mapperext.PlanPkgMapperExt;
import com.calnelor.chaos.fundingplan.repository.mapperext.PlanProgressMapperExt;
import com.calnelor.chaos.fundingplan.repository.model.PlanPkgExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPkgModel;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class PlanPkgDao {

    private static final Logger log = LoggerFactory.getLogger(PlanPkgDao.class);

    @Resource
    private PlanPkgMapper planPkgMapper;

    /**
     * Each paged method asks this helper for a PageHelper that carries the offset and limit for
     * the requested page number and size.
     */
    @Resource
    private PageHelper pageHelperUtil;
    @Resource
    private PlanPkgMapperExt planPkgMapperExt;
    @Resource
    private PlanProgressMapperExt planProgressMapperExt;

    /**
     * 列表查询资金计划中预留包
     * @param request
     * @return
     */
    public List<WaitPayPlanDTO> selectWaitPayByQueryRequest(WaitPayPlanQueryRequest request, Long userId){
        // The request's properties are copied into the VO, and the user id is set separately
        // because it comes from the caller, not the request.
        WaitPayPlanVO vo = new WaitPayPlanVO();
        BeanExtUtil.copyProperties(request, vo);
        vo.setUserId(userId);
        Integer pageNum = request.getPageNum();
        Integer pageSize = request.getPageSize();
        // Paging is applied only when both page number and size are present; if either is null,
        // offset and limit stay unset on the VO.
        if (Objects.nonNull(pageNum) && Objects.nonNull(pageSize)) {
            PageHelper pageHelper = pageHelperUtil.setPageHelper(pageNum,pageSize);
            vo.setOffset(pageHelper.getOffset());
            vo.setLimit(pageHelper.getLimit());
        }
        try {
            return planPkgMapperExt.selectWaitPayByQueryRequest(vo);
        } catch (Exception e){
            // On any mapper failure the caller gets an empty list instead of an exception.
            log.error("{}", e);
            return Lists.newArrayList();
        }
    }

    /**
     * 列表查询资金计划中预留包小计
     * @param request
     * @return
     */
    public long countWaitPayByQueryRequest(WaitPayPlanQueryRequest request, Long userId){
        // Builds the same filter VO as selectWaitPayByQueryRequest, including offset and limit
        // when both paging fields are set, and hands that VO to the count mapper.
        WaitPayPlanVO vo = new WaitPayPlanVO();
        BeanExtUtil.copyProperties(request, vo);
        vo.setUserId(userId);
        Integer pageNum = request.getPageNum();
        Integer pageSize = request.getPageSize();
        if (Objects.nonNull(pageNum) && Objects.nonNull(pageSize)) {
            PageHelper pageHelper = pageHelperUtil.setPageHelper(pageNum,pageSize);
            vo.setOffset(pageHelper.getOffset());
            vo.setLimit(pageHelper.getLimit());
        }
        try {
            long count = planPkgMapperExt.countWaitPayByQueryRequest(vo);
            return count;
        } catch (Exception e){
            log.error("{}", e);
            // A failed count reports zero rather than throwing.
            return 0;
        }
    }

    /**
     * 计算计划下预留包的数量
     *
     * @param planId 计划id
     * @return 预留包数量
     */
    public long countByPlanId(long planId){
        // There is no try block here, so a mapper failure reaches the caller.
        PlanPkgExample planPkgExample = new PlanPkgExample();
        PlanPkgExample.Criteria criteria = planPkgExample.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        return planPkgMapper.countByExample(planPkgExample);
    }

    /**
     * 查询资金计划预留包的列表信息
     * @param planId
     * @return
     */
    public List<PlanPkgModel> selectCapitalPlanPackagesByPlanId( Long planId){
        try {
            PlanPkgExample planPkgExample = new PlanPkgExample();
            PlanPkgExample.Criteria criteria = planPkgExample.createCriteria();
            criteria.andPlanIdEqualTo(planId);
            //升序排序列
            planPkgExample.setOrderByClause("create_time asc");
            return planPkgMapper.selectByExample(planPkgExample);
        } catch (Exception e){
            log.error("资金计划预留包列表问题 {} 消息: {}", e);
            // Failure returns null, not an empty list, so callers must check for null before
            // iterating.
            return null;
        }
    }

    /**
     * 查询资金计划预留包详情
     * @param planId
     * @param pkgNo
     * @return
     */
    public List<PlanPkgModel> selectCapitalPlanPackagesByPlanIdAndPkgNo( Long planId,String pkgNo){
        try {
            PlanPkgExample planPkgExample = new PlanPkgExample();
            PlanPkgExample.Criteria criteria = planPkgExample.createCriteria();
            // Both conditions are AND-combined, and the returned list holds every row that matches
            // both the plan id and the package number.
            criteria.andPkgNoEqualTo(pkgNo);
            criteria.andPlanIdEqualTo(planId);
            return planPkgMapper.selectByExample(planPkgExample);
        } catch (Exception e){
            log.error("资金计划预留包详情问题 {} 消息: {}", e);
            return null;
        }
    }

    /**
     * 删除资金计划预留包
     * @param planId
     * @param pkgNo
     * @return
     */
    public boolean deletePackageByPlanIdAndPkgNo( Long planId,String pkgNo){
        try {
            PlanPkgExample planPkgExample = new PlanPkgExample();
            PlanPkgExample.Criteria criteria = planPkgExample.createCriteria();
            criteria.andPlanIdEqualTo(planId);
            criteria.andPkgNoEqualTo(pkgNo);
            // Returns true even when no row matched, so true means the delete ran without error,
            // not that a package was removed.
            planPkgMapper.deleteByExample(planPkgExample);
            return true;
        } catch (Exception e){
            log.error("删除资金计划预留包问题 {} 消息: {}", e);
            return false;
        }
    }

    public void deletePackageByPlanId(Long planId) {
        try {
            PlanPkgExample planPkgExample = new PlanPkgExample();
            PlanPkgExample.Criteria criteria = planPkgExample.createCriteria();
            criteria.andPlanIdEqualTo(planId);
            // Failures are logged and rethrown to the caller.
            planPkgMapper.deleteByExample(planPkgExample);
        } catch (Exception e){
            log.error("删除资金计划预留包问题 {} 消息: {}", e);
            throw new RuntimeException(e);
        }
    }

    public void deletePackageByPlanId(Set<Long> planIds) {
        // A null or empty set returns before any SQL runs, so no IN condition is built without
        // values.
        if (CollectionUtils.isEmpty(planIds)) {
            return;
        }
        try {
            PlanPkgExample planPkgExample = new PlanPkgExample();
            PlanPkgExample.Criteria criteria = planPkgExample.createCriteria();
            // The set is copied into a list because the generated IN criterion takes a List.
            criteria.andPlanIdIn(Lists.newArrayList(planIds));
            planPkgMapper.deleteByExample(planPkgExample);
        } catch (Exception e){
            log.error("删除资金计划预留包问题 {} 消息: {}", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * 新增预留包信息
     * @param planPkgModel
     * @return
     */
    public boolean insertPackage(PlanPkgModel planPkgModel){
        try {
            // insertSelective writes only the model's non-null fields.
            planPkgMapper.insertSelective(planPkgModel);
            return true;
        } catch (Exception e){
            log.error("添加预留包信息问题 {} 消息: {}", e);
        }
        return false;
    }

    /**
     * 根据pkg_id 查询一条
     * @param pkgId
     * @return
     */
    public PlanPkgModel selectOneByPrimaryKey(Long pkgId){
        // Looks up by primary key alone, with no plan filter; exceptions propagate.
        return planPkgMapper.selectByPrimaryKey(pkgId);
    }

    /**
     * 根据计划id pkg_id查询一条包数据
     * @param plan
     * @param pkgId
     * @return
     */
    public PlanPkgModel selectOneByPlanIdAndPkgId( Long plan, Long pkgId){
        PlanPkgExample planPkgExample = new PlanPkgExample();
        PlanPkgExample.Criteria criteria = planPkgExample.createCriteria();
        // Each null argument drops its condition, so with both null the example has no criteria
        // and the query is unfiltered.
        if (null != pkgId) {
            criteria.andIdEqualTo(pkgId);
        }
        if (null != plan) {
            criteria.andPlanIdEqualTo(plan);
        }
        try {
            return planPkgMapper.selectOneByExample(planPkgExample);
        } catch (Exception e){
            log.error("{}", e);
        }
        // Reached only after a logged failure.
        return null;
    }


    /**
     * 查询资金计划预留包的一条信息
     * @param pkgNo
     * @return
     */
    public PlanPkgModel selectOneCapitalPlanPackagesPlanIdAndByPkgNo( Long planId, String pkgNo){
        try {
            PlanPkgExample planPkgExample = new PlanPkgExample();
            PlanPkgExample.Criteria criteria = planPkgExample.createCriteria();
            criteria.andPlanIdEqualTo(planId);
            criteria.andPkgNoEqualTo(pkgNo);
            return planPkgMapper.selectOneByExample(planPkgExample);
        } catch (Exception e){
            log.error("查询预留包信息问题 {} 消息: {}", e);
            return null;
        }
    }

    /**
     * 根据计划的 id 查询包
     * @param planId
     * @return
     */
    public List<PlanPkgModel> selectPlanPkgModelByPlanId(Long planId){
        PlanPkgExample planPkgExample = new PlanPkgExample();
        PlanPkgExample.Criteria criteria = planPkgExample.createCriteria();
        // A null planId leaves the criteria empty and selects every package row; exceptions are
        // not caught.
        if (null != planId) {
            criteria.andPlanIdEqualTo(planId);
        }

        return planPkgMapper.selectByExample(planPkgExample);
    }

    /**
     * 查询进度表 执行进度按供应商
     * @param queryRequest
     * @return
     */
    public List<ProgressDetailsVO> listProgressPackage(ProgressQueryRequest queryRequest){

        // Paging rewrites the caller's request in place, with pageNum replaced by the offset and
        // pageSize by the limit. A request should pass through here only once, because a second
        // pass would convert the offset again.
        Integer pageNum = queryRequest.getPageNum();
        Integer pageSize = queryRequest.getPageSize();
        if (Objects.nonNull(pageNum) && Objects.nonNull(pageSize)) {
            PageHelper pageHelper =  pageHelperUtil.setPageHelper(pageNum,pageSize);
            queryRequest.setPageNum(pageHelper.getOffset());
            queryRequest.setPageSize(pageHelper.getLimit());
        }

        // The mapper is queried only when a package id and at least one pay id are given;
        // otherwise an empty list returns without touching the database.
        if(null != queryRequest.getPkgId() && !CollectionUtils.isEmpty(queryRequest.getPayIds())){
            return planProgressMapperExt.selectProgressPackagesByProgressQueryRequest(queryRequest);
        }

        return CollectionUtil.createArrayList();

    }

    /**
     * 执行进度按供应商 查询小计条数
     */
    public Long countProgressPackage(ProgressQueryRequest request){
        // Clearing both paging fields makes listProgressPackage skip the offset conversion and
        // fetch every matching row, which are then counted in memory. The request keeps null
        // paging afterwards.
        request.setPageNum(null);
        request.setPageSize(null);
        try {
            List<ProgressDetailsVO> list = this.listProgressPackage(request);
            // The size is turned into a string and parsed back; for example, 7 rows give "7" and
            // then 7L.
            return Long.valueOf(list.size() + "");
        }catch (Exception e){
            log.error("执行进度供应商明细 预留包下的发票和预付单查询total失败{}",e.getMessage());
            return 0L;
        }
    }




}
