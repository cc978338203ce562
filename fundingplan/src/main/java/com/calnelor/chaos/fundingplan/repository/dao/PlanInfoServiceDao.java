/*
 * Builds a query over plan records that is limited to the caller's department ids and to the
 * approved status, adds optional filters, ordering and paging, and runs it through the mapper. The
 * count method clears the paging fields on the caller's request and then reruns the same query.
 * Those cleared fields stay null after it returns, so a caller that needs both a page and a total
 * should fetch the page before asking for the count.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.google.common.collect.Lists;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanQueryRequest;
import com.calnelor.chaos.fundingplan.common.enums.CapitalPlanStatusEnum;
import com.calnelor.chaos.fundingplan.common.utils.PageHelper;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanInfoMapper;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class PlanInfoServiceDao {

  private static final Logger log = LoggerFactory.getLogger(PlanInfoServiceDao.class);

  @Resource
  private PlanInfoMapper planInfoMapper;
  @Resource
  private PageHelper pageHelperUtil;

  /**
   * A null or empty departmentIds returns a new empty list before any query runs, so an empty
   * permission set never becomes a query with no department restriction.
   */
  public List<PlanInfoModel> selectPlanInfoByCapitalPlanQueryRequest(CapitalPlanQueryRequest request, List<Long> departmentIds) {
    if (CollectionUtils.isEmpty(departmentIds)){
      return Lists.newArrayList();
    }
    PlanInfoExample planInfoExample = new PlanInfoExample();
    PlanInfoExample.Criteria criteria = planInfoExample.createCriteria();
    //权限
    criteria.andDepartmentIdIn(departmentIds);
    //部门
    if (null != request.getDepartmentId()) {
      // This equality is ANDed with the permission IN list above, so asking for a department
      // outside departmentIds matches no rows.
      criteria.andDepartmentIdEqualTo(request.getDepartmentId());
    }
    //企业
    if (StringUtils.isNotBlank(request.getCompanyName())) {
      criteria.andCompanyNameEqualTo(request.getCompanyName());
    }
    //类型
    if (null != request.getType()){
      criteria.andTypeEqualTo(request.getType());
    }

    if (null != request.getCompanyId()) {
      criteria.andCompanyIdEqualTo(request.getCompanyId());
    }
    if (null != request.getTenantId()) {
      criteria.andTenantIdEqualTo(request.getTenantId());
    }
    if (null != request.getCompanyOrgId()) {
      criteria.andCompanyOrgIdEqualTo(request.getCompanyOrgId());
    }

    // Only rows in the approved status are returned, whatever the request's other filters say.
    criteria.andStatusEqualTo(CapitalPlanStatusEnum.EXAMINE_PASS.value());

    //月账期
    List<String> planMonthRegions = request.getPlanMonthRegion();
    // The month filter applies only when the list has exactly two entries. For [A, B] with A
    // different from B, it becomes plan_month BETWEEN A AND B. For [A, A], it becomes plan_month =
    // A. A list of one entry, or of three or more, adds no month filter at all.
    if (CollectionUtils.isNotEmpty(planMonthRegions)) {
      int maxRegions = 2;
      if (planMonthRegions.size() == maxRegions) {
        if (!planMonthRegions.get(0).equals(planMonthRegions.get(1))) {
          criteria.andPlanMonthBetween(planMonthRegions.get(0),
              planMonthRegions.get(1));
        } else {
          criteria.andPlanMonthEqualTo(planMonthRegions.get(0));
        }
      }
    }

    Integer pageNum = request.getPageNum();
    Integer pageSize = request.getPageSize();

    // Paging is applied only when both pageNum and pageSize are non-null. If either is missing,
    // every matching row is returned, which is how the count method gets its full result set.
    if (Objects.nonNull(pageNum) && Objects.nonNull(pageSize)) {
      PageHelper pageHelper = pageHelperUtil.setPageHelper(pageNum, pageSize);
      planInfoExample.setOffset(pageHelper.getOffset());
      planInfoExample.setLimit(pageHelper.getLimit());
    }
    planInfoExample.setOrderByClause("plan_month desc, create_time desc");
    List<PlanInfoModel> planInfoModels = planInfoMapper.selectByExample(planInfoExample);
    return planInfoModels;
  }

  /**
   * The total is the size of the full unpaged result list, so every matching row is loaded to
   * count it. Any exception is logged and reported as 0, so a failure looks the same as an empty
   * result.
   */
  public Long countPlanInfoByCapitalPlanQueryRequest(CapitalPlanQueryRequest request, List<Long> departmentIds) {
    // 重置分页条件
    request.setPageNum(null);
    request.setPageSize(null);
    try {
      List<PlanInfoModel> planInfoModels = selectPlanInfoByCapitalPlanQueryRequest(request,departmentIds);
      return (long) planInfoModels.size();
    } catch (Exception e) {
      log.error("查询资金计划执行进度查询total失败{}", e);
      return 0L;
    }
  }
}
