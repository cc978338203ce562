/*
 * Deletes, updates, inserts and selects plan invoice change rows by combinations of plan id,
 * invoice ids, seller numbers, seller tax number and pay way. Each filter is built through the
 * nested ConditionBuilder, which ANDs every condition onto one criteria. Most methods catch
 * exceptions, log them, and return false or an empty list, so callers cannot tell a failure from a
 * no-op or a query with no rows. Batch inserts go through the extended mapper, and all other
 * statements go through the generated mapper.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.google.api.client.util.Sets;
import com.google.common.collect.Lists;
import com.calnelor.chaos.fundingplan.common.utils.PageHelper;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanInvoiceDetailsChangeMapper;
import com.calnelor.chaos.fundingplan.repository.mapperext.PlanInvoiceDetailsChangeMapperExt;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsChangeExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsChangeModel;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class PlanInvoiceDetailsChangeDao {

  private static final Logger log = LoggerFactory.getLogger(PlanInvoiceDetailsChangeDao.class);

  @Resource
  private PlanInvoiceDetailsChangeMapper planInvoiceDetailsChangeMapper;
  @Resource
  private PageHelper pageHelperUtil;
  @Resource
  private PlanInvoiceDetailsChangeMapperExt planInvoiceDetailsChangeMapperExt;

  /**
   * Unlike the methods below, this has no try/catch, so a mapper exception reaches the caller. The
   * return value is the deleted row count.
   */
  public int deleteByPlanIds(List<Long> planIds) {
    PlanInvoiceDetailsChangeExample example = new PlanInvoiceDetailsChangeExample();
    PlanInvoiceDetailsChangeExample.Criteria criteria = example.createCriteria();
    criteria.andPlanIdIn(planIds);
    return planInvoiceDetailsChangeMapper.deleteByExample(example);
  }

  /**
   * An empty or null invoiceIds adds no invoice condition, as ConditionBuilder.invoiceIds shows.
   * The delete then removes every row for the plan that matches the given seller numbers and pay
   * ways, across all invoices.
   */
  public boolean deleteByPlanIdAndInvoiceIdsAndSellerNosAndPayWays(Long planId, Set<Long> invoiceIds,
      Set<String> sellerNos, Set<Integer> payWays) {
    try {
      ConditionBuilder conditionBuilder = new ConditionBuilder().planId(planId)
          .invoiceIds(invoiceIds)
          .sellerNos(Lists.newArrayList(sellerNos))
          .payWays(payWays);
      planInvoiceDetailsChangeMapper.deleteByExample(conditionBuilder.build());
      return true;
    } catch (Exception e) {
      log.error("{}", e);
      return false;
    }
  }

  /**
   * All four arguments are ANDed as equality conditions, so a row must match the seller tax number
   * as well as the seller number and the pay way.
   */
  public boolean deleteByPlanIdAndSellerNoAndPayWay(Long planId, Integer payWay, String sellerTaxNo, String sellerNo) {
    try {
      ConditionBuilder conditionBuilder = new ConditionBuilder().planId(planId)
          .sellerNo(sellerNo)
          .sellerTaxNo(sellerTaxNo)
          .payWay(payWay);
      planInvoiceDetailsChangeMapper.deleteByExample(conditionBuilder.build());
      return true;
    } catch (Exception e) {
      log.error("{}", e);
      return false;
    }
  }

  /**
   * The match keys are read from the same model that supplies the new values. The selective update
   * writes every non-null field, which includes those key fields, written back unchanged.
   */
  public boolean updateByPlanIdInvoiceIdSellerNoPayWaySelective(PlanInvoiceDetailsChangeModel planInvoiceDetailsChangeModel) {
    try {
      ConditionBuilder conditionBuilder = new ConditionBuilder().planId(planInvoiceDetailsChangeModel.getPlanId())
          .invoiceId(planInvoiceDetailsChangeModel.getInvoiceId())
          .sellerNo(planInvoiceDetailsChangeModel.getSellerNo())
          .payWay(planInvoiceDetailsChangeModel.getPayWay());
      planInvoiceDetailsChangeMapper.updateByExampleSelective(planInvoiceDetailsChangeModel, conditionBuilder.build());
      return true;
    } catch (Exception e) {
      log.error("{}", e);
      return false;
    }
  }

  /**
   * A null or empty list returns true without calling the mapper. False comes back only when the
   * insert throws.
   */
  public boolean batchInsert(List<PlanInvoiceDetailsChangeModel> planInvoiceDetailsChangeModels) {
    try {
      if (CollectionUtils.isNotEmpty(planInvoiceDetailsChangeModels)){
          planInvoiceDetailsChangeMapperExt.batchInsert(planInvoiceDetailsChangeModels);
      }
      return true;
    } catch (Exception e) {
      log.error("{}", e);
    }
    return false;
  }

  public List<PlanInvoiceDetailsChangeModel> selectByPlanId(Long planId) {
    ConditionBuilder conditionBuilder = new ConditionBuilder().planId(planId);
    List<PlanInvoiceDetailsChangeModel> planInvoiceDetailsChangeModels = null;
    try {
      planInvoiceDetailsChangeModels =
          planInvoiceDetailsChangeMapper.selectByExample(conditionBuilder.build());
    } catch (Exception e) {
      log.error("{}", e);
      return Collections.emptyList();
    }
    return planInvoiceDetailsChangeModels;
  }

  public List<PlanInvoiceDetailsChangeModel> selectByPlanIdAndInvoiceIdsAndSellerNoAndPayWay(Long planId, Set<Long> invoiceIds,
      Set<String> sellerNos, Set<Integer> payWays, String orderBy) {
    // The builder is created outside the try block, so an exception while building the conditions
    // propagates to the caller instead of producing an empty list.
    ConditionBuilder conditionBuilder = new ConditionBuilder().planId(planId)
        .invoiceIds(invoiceIds)
        .sellerNos(Lists.newArrayList(sellerNos))
        .payWays(payWays);
    PlanInvoiceDetailsChangeExample invoiceChangeExample = conditionBuilder.build();
    // A null orderBy leaves the example without an ORDER BY clause, and any non-null string is
    // passed to the mapper as given.
    if (null != orderBy) {
      invoiceChangeExample.setOrderByClause(orderBy);
    }
    List<PlanInvoiceDetailsChangeModel> planInvoiceDetailsChangeModels = null;
    try {
      planInvoiceDetailsChangeModels =
          planInvoiceDetailsChangeMapper.selectByExample(invoiceChangeExample);
    } catch (Exception e) {
      log.error("{}", e);
      return Collections.emptyList();
    }
    return planInvoiceDetailsChangeModels;
  }

  public List<PlanInvoiceDetailsChangeModel> selectByPLanIdAndSellerNosAndPayWays(Long planId,
      Set<String> sellerNos, Set<Integer> payWays) {
    // The pay ways are copied into a fresh set before the builder converts them into a list for
    // the IN condition.
    Set<Integer> payWaySet = Sets.newHashSet();
    payWaySet.addAll(payWays);
    ConditionBuilder conditionBuilder = new ConditionBuilder();
    conditionBuilder.planId(planId).sellerNos(Lists.newArrayList(sellerNos)).payWays(payWaySet);
    List<PlanInvoiceDetailsChangeModel> planInvoiceDetailsChangeModels = null;
    try {
      planInvoiceDetailsChangeModels =
          planInvoiceDetailsChangeMapper.selectByExample(conditionBuilder.build());
    } catch (Exception e) {
      log.error("{}", e);
      return Collections.emptyList();
    }
    return planInvoiceDetailsChangeModels;
  }

  public List<PlanInvoiceDetailsChangeModel> selectByPlanIdSellerNoPayWay(Long planId,
      String sellerNo, Integer payWay, Integer pageNum, Integer pageSize) {
    ConditionBuilder conditionBuilder = new ConditionBuilder().planId(planId).sellerNo(sellerNo)
        .payWay(payWay);
    List<PlanInvoiceDetailsChangeModel> planInvoiceDetailsChangeModels = null;
    PlanInvoiceDetailsChangeExample invoiceChangeExample = conditionBuilder.build();
    // Paging is applied only when both pageNum and pageSize are non-null. Otherwise every row
    // matching plan, seller number and pay way is returned.
    if (Objects.nonNull(pageNum) && Objects.nonNull(pageSize)) {
      PageHelper pageHelper = pageHelperUtil.setPageHelper(pageNum, pageSize);
      invoiceChangeExample.setOffset(pageHelper.getOffset());
      invoiceChangeExample.setLimit(pageHelper.getLimit());
    }
    try {
      planInvoiceDetailsChangeModels =
          planInvoiceDetailsChangeMapper.selectByExample(invoiceChangeExample);
    } catch (Exception e) {
      log.error("{}", e);
      return Collections.emptyList();
    }
    return planInvoiceDetailsChangeModels;
  }

  /**
   * Each method ANDs one condition onto a single criteria and returns this so calls can be
   * chained. build() returns the same example instance rather than a copy, so a builder serves one
   * query, and any call made after build() changes the example already handed out.
   */
  protected static class ConditionBuilder {

    private PlanInvoiceDetailsChangeExample planInvoiceDetailsChangeExample = new PlanInvoiceDetailsChangeExample();
    private PlanInvoiceDetailsChangeExample.Criteria criteria = planInvoiceDetailsChangeExample.createCriteria();

    public ConditionBuilder() {
    }

    public ConditionBuilder planId(Long planId) {
      criteria.andPlanIdEqualTo(planId);
      return this;
    }

    public ConditionBuilder payWays(Set<Integer> payWays) {
      criteria.andPayWayIn(Lists.newArrayList(payWays));
      return this;
    }

    public ConditionBuilder sellerNos(List<String> sellerNos) {
      criteria.andSellerNoIn(sellerNos);
      return this;
    }

    public ConditionBuilder sellerTaxNos(List<String> sellerTaxNos) {
      criteria.andSellerTaxNoIn(sellerTaxNos);
      return this;
    }
    public ConditionBuilder sellerTaxNo(String sellerTaxNo) {
      criteria.andSellerTaxNoEqualTo(sellerTaxNo);
      return this;
    }

    /**
     * A null or empty set adds no condition, which widens the match instead of narrowing it. A set
     * of one id uses equality, and two or more ids use IN.
     */
    public ConditionBuilder invoiceIds(Set<Long> invoiceIds) {
      if (CollectionUtils.isNotEmpty(invoiceIds)){
        if (invoiceIds.size() == 1) {
          criteria.andInvoiceIdEqualTo(invoiceIds.iterator().next());
        } else {
          criteria.andInvoiceIdIn(Lists.newArrayList(invoiceIds));
        }
      }
      return this;
    }

    public ConditionBuilder invoiceId(Long invoiceId) {
      criteria.andInvoiceIdEqualTo(invoiceId);
      return this;
    }

    public ConditionBuilder sellerNo(String sellerNo) {
      criteria.andSellerNoEqualTo(sellerNo);
      return this;
    }

    public ConditionBuilder payWay(Integer payWay) {
      criteria.andPayWayEqualTo(payWay);
      return this;
    }

    /**
     * Works like invoiceIds but on the primary key: an empty set adds no condition, one id uses
     * equality, and more than one uses IN.
     */
    public ConditionBuilder primaryKeys(Set<Long> ids) {
      if (CollectionUtils.isNotEmpty(ids)){
        if (ids.size() == 1) {
          criteria.andIdEqualTo(ids.iterator().next());
        } else {
          criteria.andIdIn(Lists.newArrayList(ids));
        }
      }
      return this;
    }

    public PlanInvoiceDetailsChangeExample build() {
      return planInvoiceDetailsChangeExample;
    }
  }
}
