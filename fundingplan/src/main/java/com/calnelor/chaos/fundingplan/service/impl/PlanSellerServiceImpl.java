/*
 * Maintains the plan-seller rows of a funding plan, where each row is keyed by plan, seller tax
 * number, seller number, pay way and executor user, and rows of one seller share a planSellerNo.
 * Reads group those rows into PlanSellerEntity objects and merge pending change records while the
 * plan waits for commit. Writes create rows from plan invoice details, rewrite executors and
 * comments, advance the plan status and hand change snapshots to transactionalEventService.
 * Payable, remaining, prepaid and receive amounts are recomputed from DAO aggregates and the
 * sapApi receiveAmount call, made once per seller company name.
 */
package com.calnelor.chaos.fundingplan.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.unbiz.fluentvalidator.FluentValidator;
import com.baidu.unbiz.fluentvalidator.Result;
import com.baidu.unbiz.fluentvalidator.ResultCollectors;
import com.google.common.base.Splitter;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanSellerResponse;
import com.calnelor.chaos.fundingplan.client.model.ExecutorUserDTO;
import com.calnelor.chaos.fundingplan.client.model.PlanSellerDTO;
import com.calnelor.chaos.fundingplan.client.model.PlanSellerRequest;
import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.client.sap.constract.SapApi;
import com.calnelor.chaos.fundingplan.client.sap.model.SapReceiveAmountRequest;
import com.calnelor.chaos.fundingplan.client.sap.model.SapReceiveAmountResponse;
import com.calnelor.chaos.fundingplan.common.enums.BusinessEnum;
import com.calnelor.chaos.fundingplan.common.enums.CapitalPlanStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.FundPurposeEnum;
import com.calnelor.chaos.fundingplan.common.enums.PlanOperateLogEnum;
import com.calnelor.chaos.fundingplan.common.enums.RoleEnum;
import com.calnelor.chaos.fundingplan.common.enums.StepEnum;
import com.calnelor.chaos.fundingplan.common.exception.ApiFailedException;
import com.calnelor.chaos.fundingplan.common.exception.CallThirdAPIFailedException;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.common.transaction.TransactionalEventService;
import com.calnelor.chaos.fundingplan.common.utils.ApiResult;
import com.calnelor.chaos.fundingplan.common.utils.BeanExtUtil;
import com.calnelor.chaos.fundingplan.common.utils.BigDecimalUtil;
import com.calnelor.chaos.fundingplan.common.utils.CollectorUtil;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.common.utils.SpringContextUtil;
import com.calnelor.chaos.fundingplan.common.utils.UniqueIdGenerator;
import com.calnelor.chaos.fundingplan.common.validator.plan.CapitalPlanSellerValidator;
import com.calnelor.chaos.fundingplan.common.validator.plan.PlanInfoAuthorizeValidator;
import com.calnelor.chaos.fundingplan.domain.entity.DepartmentEntity;
import com.calnelor.chaos.fundingplan.domain.entity.PlanInvoiceDetailsChangeEntity;
import com.calnelor.chaos.fundingplan.domain.entity.PlanOperateLogEntity;
import com.calnelor.chaos.fundingplan.domain.entity.PlanSellerChangeEntity;
import com.calnelor.chaos.fundingplan.domain.entity.PlanSellerEntity;
import com.calnelor.chaos.fundingplan.domain.event.base.EventManager;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceAmountVO;
import com.calnelor.chaos.fundingplan.dto.PlanSellersRoleRequest;
import com.calnelor.chaos.fundingplan.dto.UpdatePlanSellerResponse;
import com.calnelor.chaos.fundingplan.repository.dao.AdvanceDao;
import com.calnelor.chaos.fundingplan.repository.dao.OrganizationDao;
import com.calnelor.chaos.fundingplan.repository.dao.PayInvoiceDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInfoDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInvoiceDetailsChangeDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInvoiceDetailsDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanSellerChangeDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanSellerDao;
import com.calnelor.chaos.fundingplan.repository.model.OrganizationInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsChangeModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerChangeModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerModel;
import com.calnelor.chaos.fundingplan.service.OaServiceApi;
import com.calnelor.chaos.fundingplan.service.OrgService;
import com.calnelor.chaos.fundingplan.service.PackageService;
import com.calnelor.chaos.fundingplan.service.PlanSellerService;
import com.calnelor.chaos.fundingplan.service.SapService;
import com.calnelor.chaos.fundingplan.service.UserService;
import com.calnelor.chaos.fundingplan.service.change.PlanInvoiceDetailsChangeService;
import com.calnelor.chaos.fundingplan.service.change.PlanSellerChangeService;
import com.calnelor.chaos.fundingplan.service.operatelog.OperateLogContext;
import com.calnelor.xplatdata.base.BaseEntity;

import feign.RetryableException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PlanSellerServiceImpl implements PlanSellerService {

  private static final Logger log = LoggerFactory.getLogger(PlanSellerServiceImpl.class);
  @Resource
  private CapitalPlanSellerValidator capitalPlanSellerValidator;
  @Resource
  private PlanInfoAuthorizeValidator planInfoAuthorizeValidator;
  @Resource
  private EventManager eventManager;

  /**
   * Used by getPlanSellersChange to overlay pending change records on the seller rows; the
   * separately injected sellerChangeService is the one updatePlanSellerInternal uses to submit
   * change snapshots.
   */
  @Resource
  private PlanSellerChangeService planSellerChangeService;

  /**
   * Supplies the last stored seller change records of a plan, read inside the callback of
   * updatePlanSellerInternal as the previous state of the snapshot.
   */
  @Autowired
  private PlanSellerChangeDao planSellerChangeDao;

  @Resource
  private PlanSellerDao planSellerDao;

  @Resource
  private PlanInvoiceDetailsChangeDao planInvoiceDetailsChangeDao;

  @Resource
  private PlanInvoiceDetailsDao planInvoiceDetailsDao;

  /**
   * Issues the planSellerNo of each row created by savePlanSeller; rows copied in
   * updatePlanSellerInternal keep the existing number instead.
   */
  @Resource
  private UniqueIdGenerator uniqueIdGenerator;

  @Resource
  private OrganizationDao organizationDao;

  @Resource
  private OrgService orgService;


  @Resource
  private PlanInfoDao planInfoDao;

  @Resource
  private PayInvoiceDao payInvoiceDao;

  /**
   * Source of prepaid amounts, per seller and pay way in the three-value methods and as one batch
   * per department in the five-value methods.
   */
  @Resource
  private AdvanceDao advanceDao;

  @Resource
  private UserService userService;


  /**
   * Called only from submitCapitalPlanSeller, after the status has moved to EXAMINE_ING.
   */
  @Resource
  private OaServiceApi oaServiceApi;


  @Resource
  private PlanSellerChangeService sellerChangeService;

  @Resource
  private PlanInvoiceDetailsChangeService planInvoiceDetailsChangeService;

  /**
   * Receives the change-snapshot callback of updatePlanSellerInternal through
   * callNewAsyncTxAfterCommit; the callback re-reads seller and detail rows by number and plan id
   * rather than using the in-memory models.
   */
  @Resource
  private TransactionalEventService transactionalEventService;

  @Resource
  private OperateLogContext operateLogContext;

  @Resource
  private PackageService packageService;

  /**
   * Answers receive-amount requests; a response code of "1" is the only one treated as success,
   * and the amount is then read for the plan month.
   */
  @Resource
  private SapApi sapApi;
  @Resource
  private SapService sapService;


  /**
   * After loading the plan, checks access to it with planInfoAuthorizeValidator; on failure the
   * still-empty response goes back through ApiResult.failedGeneric with the collected error texts.
   * Sellers come from getPlanSellersChange, so pending changes show only while the plan is
   * WAIT_COMMIT.
   */
  @Override
  public CapitalPlanSellerResponse listPlanSeller(long planId) {

    CapitalPlanSellerResponse response = new CapitalPlanSellerResponse();

    PlanInfoModel planInfoModel = planInfoDao.selectById(planId);
    Result checkResult =
            FluentValidator.checkAll()
                    .on(planInfoModel, planInfoAuthorizeValidator)
                    .doValidate()
                    .result(ResultCollectors.toSimple());
    if (!checkResult.isSuccess()) {
      return ApiResult.failedGeneric(response, checkResult.getErrors().toString());
    }
    //合并变更前合并主表和变更表内容
    List<PlanSellerEntity> planSellers = getPlanSellersChange(planId);
    List<PlanSellerDTO> planSellerDTOS = planSellers.stream().map(planSellerEntity -> {
      PlanSellerDTO dto = new PlanSellerDTO();
      BeanExtUtil.copyProperties(planSellerEntity,dto);
      // The purchaser tax number is not on the seller rows, so every DTO takes it from the plan's
      // company tax number.
      dto.setPurchaserTaxNo(planInfoModel.getCompanyTaxNo());
      // The base is what is still open: remaining payable minus prepaid minus receive amount.
      // Example: remaining 1000, prepaid 200 and receive 200 give 600, and a plan amount of 300
      // yields a pay percent of 300 / 600 = 0.5000.
      BigDecimal amount = dto.getPayRemainAmount().subtract(dto.getPrePayAmount()).subtract(dto.getReceiveAmount());
      BigDecimal payPercent;
      // compareTo rather than equals, so a base of 0 or 0.00 both take this branch and skip the
      // division by zero; the percent is then 0.00.
      if (amount.compareTo(BigDecimal.ZERO) == 0) {
        payPercent = BigDecimal.ZERO.setScale(2);
      } else {
        // Scale 4 with rounding constant 4, the legacy BigDecimal ROUND_HALF_UP; for example 100 /
        // 300 gives 0.3333.
        payPercent = dto.getPlanAmount().divide(amount, 4, 4);
      }
      dto.setPayPercent(payPercent);
      return dto;
    }).collect(Collectors.toList());
    response.setResult(planSellerDTOS);
    return response;

  }

  /**
   * Returns the stored rows only: with no change map, operation, initial and adjustment amounts
   * keep whatever the copied rows hold.
   */
  @Override
  public List<PlanSellerEntity> getPlanSellers(long planId) {
    List<PlanSellerModel> planSellerModels = planSellerDao.selectByCapitalPlanId(planId);
    PlanInfoModel planInfoModel = planInfoDao.selectOneByPrimaryKey(planId);
    Map<String, PlanSellerChangeModel> changeMap = null;
    return convertModelToEntity(planInfoModel, planSellerModels, changeMap);
  }

  /**
   * Pending change records are merged only while the plan status is WAIT_COMMIT; in every other
   * status the result equals getPlanSellers. The plan's status is read without a null check, so
   * the plan id must exist.
   */
  @Override
  public List<PlanSellerEntity> getPlanSellersChange(long planId) {
    List<PlanSellerModel> planSellerModels = planSellerDao.selectByCapitalPlanId(planId);
    PlanInfoModel planInfoModel = planInfoDao.selectOneByPrimaryKey(planId);
    Map<String, PlanSellerChangeModel> changeMap = null;
    if (CapitalPlanStatusEnum.WAIT_COMMIT.isValueEquals(planInfoModel.getStatus())) {
      changeMap = planSellerChangeService.mergeChangeToSeller(planId, planSellerModels);
    }
    return convertModelToEntity(planInfoModel, planSellerModels, changeMap);
  }


  /**
   * Overload that loads the plan by id, so the entities carry a plan model even when the caller
   * has only the id.
   */
  private List<PlanSellerEntity> convertModelToEntity(long planId, List<PlanSellerModel> planSellerModels, Map<String, PlanSellerChangeModel> changeMap) {
    PlanInfoModel planInfoModel = planInfoDao.selectOneByPrimaryKey(planId);
    return convertModelToEntity(planInfoModel, planSellerModels, changeMap);
  }

  /**
   * Collapses the rows of one seller into one entity: rows are grouped by planId, sellerNo and
   * payWay concatenated without a separator (plan 12, seller "S1", pay way 2 give "12S12"), the
   * first row of a group supplies the copied fields, and each row adds at most one executor.
   * ArrayListMultimap keys iterate in hash order, so the list need not follow the DAO order.
   */
  private List<PlanSellerEntity> convertModelToEntity(PlanInfoModel planInfoModel, List<PlanSellerModel> planSellerModels, Map<String, PlanSellerChangeModel> changeMap) {
    List<PlanSellerEntity> planSellerDTOS = Lists.newArrayList();
    Multimap<String, PlanSellerModel> sellerNoMap = ArrayListMultimap.create();
    planSellerModels.forEach(planSellerModel -> {
      String key = planSellerModel.getPlanId() + planSellerModel.getSellerNo() + planSellerModel.getPayWay();
      sellerNoMap.put(key, planSellerModel);
    });
    for (Map.Entry<String, Collection<PlanSellerModel>> entry : sellerNoMap.asMap()
            .entrySet()) {
      PlanSellerEntity planSellerDTO = new PlanSellerEntity();
      // All entities of one call share the same plan model instance, so a change made to it
      // through one entity shows in all of them.
      planSellerDTO.setPlanInfoModel(planInfoModel);
      planSellerDTOS.add(planSellerDTO);
      List<ExecutorUserDTO> executors = new ArrayList<>();
      planSellerDTO.setExecutorUsers(executors);
      int i = 0;
      for (PlanSellerModel planSellerModel : entry.getValue()) {
        // Only the first row of a group is copied and enriched; later rows of the group are read
        // only for their executor.
        if (i++ == 0) {
          BeanExtUtil.copyProperties(planSellerModel, planSellerDTO);

          // The change map exists only when getPlanSellersChange built it, and is looked up with
          // the same concatenated key as the grouping; a seller without a change record is
          // reported as operation 1 with zero initial and adjustment amounts.
          if (null != changeMap) {
            String key = planSellerModel.getPlanId() + planSellerModel.getSellerNo() + planSellerModel.getPayWay();

            PlanSellerChangeModel changeModel = changeMap.get(key);
            if (null != changeModel) {
              planSellerDTO.setOperation(changeModel.getOperation());
              planSellerDTO.setPlanInitAmount(changeModel.getPlanInitAmount());
              planSellerDTO.setAdjustAmount(changeModel.getAdjustAmount());
            } else {
              planSellerDTO.setOperation(1);
              planSellerDTO.setPlanInitAmount(BigDecimal.ZERO);
              planSellerDTO.setAdjustAmount(BigDecimal.ZERO);
            }
          }
          // Seller name is looked up per group by tax number and seller number; when no
          // organization is found the name is left as copied from the row.
          OrganizationInfoModel seller = organizationDao.getOrgBySellerTaxNo(planSellerModel.getSellerTaxNo(), planSellerModel.getSellerNo());
          if (seller != null) {
            planSellerDTO.setSellerName(seller.getCompanyName());
          }
          planSellerDTO.setSellerCode(planSellerModel.getSellerNo());
          // The department map is fetched again for each group; company and department codes are
          // set only when the plan's department is present in it.
          Map<Long, DepartmentEntity> departmentEntityMap = userService.getUserDepartmentMap();
          if (null != departmentEntityMap) {
            DepartmentEntity department = departmentEntityMap.get(planInfoModel.getDepartmentId());
            if (null != department) {
              planSellerDTO.setCompanyCode(department.getCompanyCode());
              planSellerDTO.setDepartmentCode(department.getDepartmentCode());
            }
          }

        }
        // Executor rule: a positive id gives an executor with id and name; otherwise only a
        // non-empty name gives a name-only executor. The placeholder row written by savePlanSeller
        // (id 0, empty name) therefore yields an empty executor list.
        Long executorUserId = planSellerModel.getExecutorUserId();
        if (executorUserId != null && executorUserId > 0L) {
          ExecutorUserDTO userDTO = new ExecutorUserDTO();
          userDTO.setExecutorUserId(executorUserId);
          userDTO.setExecutorUsername(planSellerModel.getExecutorUsername());
          executors.add(userDTO);
        } else {
          if (StringUtils.isNotEmpty(planSellerModel.getExecutorUsername())) {
            ExecutorUserDTO userDTO = new ExecutorUserDTO();
            userDTO.setExecutorUsername(planSellerModel.getExecutorUsername());
            executors.add(userDTO);
          }
        }
      }
    }
    return planSellerDTOS;
  }

  /**
   * Filters rows through selectPlanSeller with the tax number and merges no changes; the result
   * may hold several entities, one per seller number and pay way.
   */
  @Override
  public List<PlanSellerEntity> getPlanSellers(long planId, String sellerTaxNo) {
    List<PlanSellerModel> planSellerModels = planSellerDao.selectPlanSeller(planId, sellerTaxNo);
    return convertModelToEntity(planId, planSellerModels, null);
  }

  /**
   * Uses the same selectPlanSeller lookup with the given planSellerNo. Returns null after logging
   * when nothing matches, otherwise the first grouped entity, whose choice among several follows
   * the multimap key order.
   */
  @Override
  public PlanSellerEntity getSellersByPlanIdAndSellerNo(long planId, String planSellerNo) {
    List<PlanSellerModel> planSellerModels = planSellerDao.selectPlanSeller(planId, planSellerNo);
    List<PlanSellerEntity> planSellerEntities = convertModelToEntity(planId, planSellerModels, null);
    if (CollectionUtils.isEmpty(planSellerEntities)) {
      log.info("planId:{},planSellerNo:{} 没有planSeller记录", planId, planSellerNo);
      return null;
    }
    return planSellerEntities.get(0);
  }

  /**
   * Recomputes payable and remaining amounts of one seller row from invoice statistics, corrected
   * for details booked on a pay way other than their invoice's, reloads the prepaid amount, zeroes
   * the receive amount and writes the row. newPlanInvoiceDetailsModels are the freshly chosen
   * details; allPlanInvoiceDetailsModels must be the full detail set of this seller.
   */
  @Override
  public void updateViewThreeValue(PlanInfoModel planInfoModel, PlanSellerModel planSellerModel, String purchaserCompanyCode, List<PlanInvoiceDetailsModel> newPlanInvoiceDetailsModels, List<PlanInvoiceDetailsModel> allPlanInvoiceDetailsModels) {

    //累计重新分配的金额
    BigDecimal changeAmount = BigDecimal.ZERO;
    //ThreadLocalManager 防止重复查库
    Map<String, Object> threadMap = ThreadLocalManager.get();
    boolean threadMapFlag = false;
    Map<Long, PayInvoiceModel> payInvoiceModelMap = null;
    // When a caller has stored "payInvoiceModelMap" in the thread-local map, invoices are taken
    // from it instead of being queried one by one; that map must then hold every invoice id of the
    // new details, since a missing entry leaves payInvoiceModel null.
    if (threadMap != null && threadMap.containsKey("payInvoiceModelMap")) {
      payInvoiceModelMap = (Map<Long, PayInvoiceModel>) threadMap.get("payInvoiceModelMap");
      threadMapFlag = true;
    }
    //对应主体配置产生变化.View层应该减去的金额,所有Invocei明细得默认为开通本企业,重新分配的是进行分配的金额
    for (PlanInvoiceDetailsModel model : newPlanInvoiceDetailsModels) {
      PayInvoiceModel payInvoiceModel = null;
      if (threadMapFlag) {
        payInvoiceModel = payInvoiceModelMap.get(model.getInvoiceId());
      } else {
        payInvoiceModel = payInvoiceDao.selectOneByPrimaryKey(model.getInvoiceId().longValue());
      }
      // A detail kept on its invoice's own pay way adds nothing; only details whose pay way
      // differs from the invoice's add their plan amount. Example: new details of 100 and 40, only
      // the first moved from way 1 to way 2, give changeAmount 100.
      if (model.getPayWay().equals(payInvoiceModel.getPayWay())) {
        continue;
      }
      changeAmount = changeAmount.add(model.getPlanAmount());
    }

    //因为附加的是所选发票的金额.而省略的更新则是此供应商下所有的发票.保证每次调用方法时所有的参数都是此供应商下所有的拿出来的明细
    Map<Long, List<PlanInvoiceDetailsModel>> allParamsMap = allPlanInvoiceDetailsModels.stream().collect(Collectors.groupingBy(PlanInvoiceDetailsModel::getInvoiceId));
    //重新分配省略的金额
    List<PayInvoiceModel> payInvoiceModels = payInvoiceDao.selectByPrimaryKeys(allParamsMap.keySet(), planSellerModel.getPayWay());
    // Details are grouped by invoice id so each invoice returned for this seller's pay way can be
    // matched to all its details; groupingBy throws on a null invoice id.
    for (PayInvoiceModel model : payInvoiceModels) {

      List<PlanInvoiceDetailsModel> planInvoiceDetailsModels = allParamsMap.get(model.getId());

      for (PlanInvoiceDetailsModel invoiceDetail : planInvoiceDetailsModels) {
        // Each detail of such an invoice booked on another pay way is subtracted, because that
        // amount has left this way. Continuing the example, a 30 detail moved away brings
        // changeAmount to 70.
        if (!(invoiceDetail.getPayWay().equals(model.getPayWay()))) {

          changeAmount = changeAmount.subtract(invoiceDetail.getPlanAmount());
        }
      }
    }
    //获得应付金额和剩余待签收金额
    BigDecimal payEndAmount = payInvoiceDao.statisticsWaitCancelAmountForSellerView(planInfoModel.getDepartmentId(), planSellerModel.getSellerTaxNo(), planSellerModel.getPayWay(), planInfoModel.getPlanEndDay());
    // The same statistic is called once with the plan end day for the payable figure and once with
    // null for the remaining figure; both then receive the same change amount.
    BigDecimal payRemainAmount = payInvoiceDao.statisticsWaitCancelAmountForSellerView(planInfoModel.getDepartmentId(), planSellerModel.getSellerTaxNo(), planSellerModel.getPayWay(), null);
    //应付金额和剩余待签收金额更新
    payEndAmount = payEndAmount.add(changeAmount);
    // Example: statistics of 1000 and 1500 plus a change amount of 70 give a payable amount of
    // 1070 and a remaining amount of 1570.
    payRemainAmount = payRemainAmount.add(changeAmount);
    planSellerModel.setPayEndAmount(payEndAmount);
    planSellerModel.setPayRemainAmount(payRemainAmount);

    //获得预付金额
    BigDecimal prePayAmount = advanceDao.statisticsAmountForSellerView(planSellerModel.getSellerTaxNo(), planSellerModel.getPayWay());
    // A null prepaid sum is passed through BigDecimalUtil.getDecimal with a zero default.
    planSellerModel.setPrePayAmount(BigDecimalUtil.getDecimal(prePayAmount, BigDecimal.ZERO));
    //获得企业信息
    orgService.getOrgBySellerTaxNoCache(planSellerModel.getSellerTaxNo(), planSellerModel.getSellerNo());
    //待抵扣金额此处置零
    planSellerModel.setReceiveAmount(BigDecimal.ZERO);
    // Receive amount is zeroed and the id cleared before the update addressed by plan, seller tax
    // number, seller number and pay way; the five-value methods are where the receive amount is
    // filled from sapApi.
    planSellerModel.setId(null);
    //进行更新操作
    planSellerDao.updatePlanSellerSelectiveByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(planSellerModel);

  }

  /**
   * Fills an existing seller row by primary key: payable amounts are recomputed only when no row
   * matches the four-part key or one of its stored amounts is zero, prepaid is reloaded every
   * time, and the receive amount is requested from sapApi when a purchaser company code is given
   * and the seller organization is found.
   */
  @Deprecated
  @Override
  public void insertViewThreeValue(PlanInfoModel planInfoModel, PlanSellerModel planSellerModel, String purchaserCompanyCode) {
    //获得老的一些共同值,判断是否为空
    PlanSellerModel sellerModel = planSellerDao.selectOneByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(planInfoModel.getId(), planSellerModel.getSellerTaxNo(), planSellerModel.getSellerNo(), planSellerModel.getPayWay());
    // Short-circuit order matters: the amount checks run only once a stored row exists, and then
    // both its amounts must be non-null.
    if (Objects.isNull(sellerModel) ||
            sellerModel.getPayEndAmount().compareTo(BigDecimal.ZERO) == 0 ||
            sellerModel.getPayRemainAmount().compareTo(BigDecimal.ZERO) == 0) {
      //获得应付金额和剩余待签收金额
      BigDecimal payEndAmount = payInvoiceDao.statisticsWaitCancelAmountForSellerView(planInfoModel.getDepartmentId(), planSellerModel.getSellerTaxNo(), planSellerModel.getPayWay(), planInfoModel.getPlanEndDay());
      BigDecimal payRemainAmount = payInvoiceDao.statisticsWaitCancelAmountForSellerView(planInfoModel.getDepartmentId(), planSellerModel.getSellerTaxNo(), planSellerModel.getPayWay(), null);
      //剩余金额和应付金额的重新赋值
      planInvoiceDetailsDao.selectPlanAmountSumByPlanIdAndSellerTaxNoAndSellerNo(planInfoModel.getId(), planSellerModel.getSellerTaxNo(), planSellerModel.getSellerNo(), planSellerModel.getPayWay());
      // A zero statistic is replaced by the row's own plan amount, e.g. 0 with plan amount 500
      // becomes 500; a null statistic skips this and becomes zero through getDecimal below.
      if (payEndAmount != null && BigDecimal.ZERO.compareTo(payEndAmount) == 0) {
        payEndAmount = payEndAmount.add(planSellerModel.getPlanAmount());
      }
      if (payRemainAmount != null && BigDecimal.ZERO.compareTo(payRemainAmount) == 0) {
        payRemainAmount = payRemainAmount.add(planSellerModel.getPlanAmount());
      }
      planSellerModel.setPayEndAmount(BigDecimalUtil.getDecimal(payEndAmount, BigDecimal.ZERO));
      planSellerModel.setPayRemainAmount(BigDecimalUtil.getDecimal(payRemainAmount, BigDecimal.ZERO));
    }

    //获得预付金额
    BigDecimal prePayAmount = advanceDao.statisticsAmountForSellerView(planSellerModel.getSellerTaxNo(), planSellerModel.getPayWay());
    planSellerModel.setPrePayAmount(BigDecimalUtil.getDecimal(prePayAmount, BigDecimal.ZERO));

    //获得企业信息
    OrganizationInfoModel orgBySellerTaxNoCache = orgService.getOrgBySellerTaxNoCache(planSellerModel.getSellerTaxNo(), planSellerModel.getSellerNo());
    //计算待抵扣金额
    if (StringUtils.isNotBlank(purchaserCompanyCode) && orgBySellerTaxNoCache != null) {
      // planMonth is read as four year digits followed by the month, parsed separately, so a
      // trailing "07" gives month 7; a value of four characters or fewer throws before any call is
      // made.
      int planYear = Integer.parseInt(planInfoModel.getPlanMonth().substring(0, 4));
      int planMonth = Integer.parseInt(planInfoModel.getPlanMonth().substring(4));
      SapReceiveAmountRequest receiveAmountRequest = new SapReceiveAmountRequest();
      receiveAmountRequest.setCompanyCode(purchaserCompanyCode);
      receiveAmountRequest.setName(orgBySellerTaxNoCache.getCompanyName());
      receiveAmountRequest.setYear(planYear);
      try {
        long startTime = System.currentTimeMillis();
        log.info("SAP调用开始计时：{}", startTime);
        SapReceiveAmountResponse sapReceiveAmountResponse = sapApi.receiveAmount(receiveAmountRequest);
        // Only code "1" updates the receive amount, taken for the plan month; any other code is
        // logged and the row keeps its current receive amount.
        if ("1".equals(sapReceiveAmountResponse.getCode())) {
          BigDecimal receiveAmount = sapReceiveAmountResponse.amount().getReceiveAmount(planMonth);
          planSellerModel.setReceiveAmount(receiveAmount);
        } else {
          log.error("SAP应付余额接口调用失败,year:{},sellerName:{},response:{}", planYear, orgBySellerTaxNoCache.getCompanyName(), JSON.toJSONString(sapReceiveAmountResponse));
        }
        long endTime = System.currentTimeMillis();
        log.info("SAP调用结束计时：{}：耗时：{}", endTime, (endTime - startTime));
      } catch (RetryableException e) {
        log.error("SAP应付余额接口调用失败,year:{},sellerName:{}", planYear, orgBySellerTaxNoCache.getCompanyName(), e);
        throw new CallThirdAPIFailedException(300, "SAP应付余额接口调用失败, 连接拒绝或超时");
      } catch (Exception e) {
        log.error("SAP应付余额接口调用失败,year:{},sellerName:{}", planYear, orgBySellerTaxNoCache.getCompanyName(), e);
      }
    }
    //其他值更新
    planSellerDao.updatePlanSellerSelectiveByPrimaryKey(planSellerModel);
  }


  /**
   * Replaces the seller rows of one seller tax number and seller number with the amounts of the
   * given plan invoice details, grouped by pay way and seller number: matching rows are updated,
   * missing ones created, rows whose key no longer appears are deleted, and the plan total is
   * shifted by the difference between old and new amounts.
   */
  @Override
  public void updatePlanSellerInvoice(long planId, String sellerTaxNo, String sellerNo, List<PlanInvoiceDetailsModel> planInvoiceDetailsModels) {
    PlanInfoModel planInfoModel = planInfoDao.selectOnePlanInfoById(planId);
    List<PlanSellerModel> planSellers = planSellerDao.selectByPlanIdAndSellerTaxNoAndSellerNo(planId, sellerTaxNo, sellerNo);
    Map<String, List<PlanSellerModel>> sellerNoMap = planSellers.stream().collect(Collectors.groupingBy(PlanSellerModel::getPlanSellerNo));
    // The old total counts each planSellerNo once, because executor rows of one seller repeat its
    // plan amount. Example: two executor rows of 300 under one number and a 200 row under another
    // give 500, not 800.
    BigDecimal orientalTotalAmount = BigDecimal.ZERO;
    for (Map.Entry<String, List<PlanSellerModel>> entry : sellerNoMap.entrySet()) {
      orientalTotalAmount = orientalTotalAmount.add(entry.getValue().get(0).getPlanAmount());
    }

    // Keys read payWay-sellerNo, e.g. "2-S1"; the later split takes element 0 as the pay way,
    // which holds even when the seller number contains a dash.
    Map<String, List<PlanSellerModel>> planSellerMap = planSellers.stream().collect(Collectors.groupingBy(p -> (p.getPayWay() + "-" + p.getSellerNo())));
    // Starts with every existing key; keys found among the details are removed in the loop, and
    // whatever remains is deleted afterwards.
    List<String> needDelte = Lists.newArrayList(planSellerMap.keySet());
    Map<String, List<PlanInvoiceDetailsModel>> payWayInvoiceMap = planInvoiceDetailsModels.stream().collect(Collectors.groupingBy(p -> (p.getPayWay() + "-" + p.getSellerNo())));
    BigDecimal taxNoTotalAmount = BigDecimal.ZERO;
    for (Map.Entry<String, List<PlanInvoiceDetailsModel>> entry : payWayInvoiceMap.entrySet()) {
      List<PlanSellerModel> models = planSellerMap.get(entry.getKey());
      needDelte.remove(entry.getKey());
      BigDecimal sum = entry.getValue().stream().map(PlanInvoiceDetailsModel::getPlanAmount).reduce(BigDecimal.ZERO, (acc, element) -> acc.add(element));
      taxNoTotalAmount = taxNoTotalAmount.add(sum);
      // An existing group keeps its first row, which gets the new sum as plan amount before
      // updateViewThreeValue recomputes its payable amounts; that method already writes the row
      // with its id cleared, and the write below repeats it under the same key.
      if (CollectionUtils.isNotEmpty(models)) {
        PlanSellerModel psm = models.get(0);
        psm.setPlanAmount(sum);

        // The plan's department must be present in the user department map; its company code is
        // passed as purchaserCompanyCode. Only this group's details count as new, while all given
        // details feed the reassignment correction.
        updateViewThreeValue(planInfoModel, psm, userService.getUserDepartmentMap().get(planInfoModel.getDepartmentId()).getCompanyCode(), entry.getValue(), planInvoiceDetailsModels);

        planSellerDao.updatePlanSellerSelectiveByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(psm);
      } else {
        // A pay way with details but no row gets a new placeholder row through savePlanSeller,
        // with business taken from the first detail invoice that has one.
        String[] ps = entry.getKey().split("-");
        PlanSellerModel psm = savePlanSeller(planInfoModel, Integer.valueOf(ps[0]), sum, sellerTaxNo, sellerNo, getFisrtBusinessFromInvoices(entry.getValue()));

        updateViewThreeValue(planInfoModel, psm, userService.getUserDepartmentMap().get(planInfoModel.getDepartmentId()).getCompanyCode(), entry.getValue(), planInvoiceDetailsModels);
      }
    }
    for (String way : needDelte) {
      String s[] = way.split("-");
      planSellerDao.deletePlanSeller(planId, sellerTaxNo, sellerNo, Integer.parseInt(s[0]));
    }
    // Example: plan total 2000, old seller amount 500 and new detail sum 700 give 2200.
    planInfoModel.setTotalAmount(planInfoModel.getTotalAmount().subtract(orientalTotalAmount).add(taxNoTotalAmount));
    planInfoDao.updateByPrimaryKeySelective(planInfoModel);


  }


  /**
   * Creates one seller row per seller tax number, pay way and seller number found in the details,
   * with their summed plan amount, then runs updateViewThreeValue with an empty new-detail list,
   * so only amounts booked away from an invoice's pay way adjust the payable figures.
   */
  @Deprecated
  @Override
  public void savePlanSellerFirst(PlanInfoModel planInfoModel, List<PlanInvoiceDetailsModel> planInvoiceDetailsModels) {
    Multimap<String, PlanInvoiceDetailsModel> pi = ArrayListMultimap.create();
    planInvoiceDetailsModels.forEach(planInvoiceDetailsModel -> {
      String key = planInvoiceDetailsModel.getSellerTaxNo() + "_" + planInvoiceDetailsModel.getPayWay() + "_" + planInvoiceDetailsModel.getSellerNo();
      pi.put(key, planInvoiceDetailsModel);
    });
    Map<Long, DepartmentEntity> departmentEntityMap = userService.getUserDepartmentMap();
    for (Map.Entry<String, Collection<PlanInvoiceDetailsModel>> entry : pi.asMap().entrySet()) {
      BigDecimal planAmount = entry.getValue().stream().map(PlanInvoiceDetailsModel::getPlanAmount).reduce(BigDecimal.ZERO, (acc, element) -> acc.add(element));
      // Splitting the key on "_" yields tax number, pay way and seller number at positions 0, 1
      // and 2 as long as neither number contains an underscore.
      List<String> taxNoAndWay = Splitter.on("_").splitToList(entry.getKey());
      PlanSellerModel psm = savePlanSeller(planInfoModel, Integer.valueOf(taxNoAndWay.get(1)), planAmount, taxNoAndWay.get(0), taxNoAndWay.get(2), getFisrtBusinessFromInvoices(entry.getValue()));
      updateViewThreeValue(planInfoModel, psm, departmentEntityMap.get(planInfoModel.getDepartmentId()).getCompanyCode(), Lists.newArrayList(), planInvoiceDetailsModels);
    }

  }

  /**
   * Takes row amounts from getGroupAmountByPlanId rather than summing the given details, which
   * serve only to pick each row's business. No payable, prepaid or receive amounts are written
   * here; the five-value methods fill those when they run.
   */
  @Override
  public void savePlanSellerFirst2(PlanInfoModel planInfoModel, List<PlanInvoiceDetailsModel> planInvoiceDetailsModels) {
    Multimap<String, PlanInvoiceDetailsModel> pi = ArrayListMultimap.create();
    planInvoiceDetailsModels.forEach(planInvoiceDetailsModel -> {
      String key = planInvoiceDetailsModel.getSellerTaxNo() + "_" + planInvoiceDetailsModel.getPayWay() + "_" + planInvoiceDetailsModel.getSellerNo();
      pi.put(key, planInvoiceDetailsModel);
    });

    Long planId = planInfoModel.getId();
    List<PayInvoiceAmountVO> payInvoiceAmountVOList = planInvoiceDetailsDao.getGroupAmountByPlanId(planId);

    for (PayInvoiceAmountVO vo : payInvoiceAmountVOList) {
      Integer payWay = vo.getPayWay();
      BigDecimal amount = vo.getTotalPayableAmount();
      String sellerTaxNo = vo.getSellerTaxNo();
      String sellerNo = vo.getSellerNo();
      // Multimap.get returns an empty collection for an unknown key, so a group without matching
      // details falls back to business BA01 instead of failing.
      Collection<PlanInvoiceDetailsModel> temp = pi.get(sellerTaxNo + "_" + payWay + "_" + sellerNo);

      savePlanSeller(planInfoModel, payWay, amount, sellerTaxNo, sellerNo, getFisrtBusinessFromInvoices(temp));
    }


  }

  /**
   * Returns the business of the first detail whose invoice has a non-blank one, converted through
   * fromValueWithDefault; an empty collection or all-blank invoices give BA01. Each invoice is
   * fetched through selectByInvoiceIdWithCache and must exist.
   */
  private BusinessEnum getFisrtBusinessFromInvoices(Collection<PlanInvoiceDetailsModel> planInvoiceDetailsModels) {
    BusinessEnum result = BusinessEnum.BA01;
    for (PlanInvoiceDetailsModel planInvoiceDetailsModel : planInvoiceDetailsModels) {
      String business = payInvoiceDao.selectByInvoiceIdWithCache(planInvoiceDetailsModel.getInvoiceId()).getBusiness();
      if (StringUtils.isNotBlank(business)) {
        result = BusinessEnum.fromValueWithDefault(business);
        break;
      }
    }
    return result;
  }

  /**
   * Inserts a single row with a fresh planSellerNo, fund purpose CAILIAO, empty comments and the
   * executor placeholder of id 0 and empty name, which convertModelToEntity skips. Only the plan
   * amount is set among the amounts; the inserted model is returned so callers can pass it on to
   * the view-value methods.
   */
  public PlanSellerModel savePlanSeller(PlanInfoModel planInfoModel,
                                        Integer payWay, BigDecimal planAmount, String sellerTaxNo, String sellerNo, BusinessEnum businessEnum) {
    PlanSellerModel planSellerModel = new PlanSellerModel();
    planSellerModel.setPlanId(planInfoModel.getId());
    planSellerModel.setSellerTaxNo(sellerTaxNo);
    planSellerModel.setPlanSellerNo(uniqueIdGenerator.getPlanSellerNo());
    planSellerModel.setPayWay(payWay);
    planSellerModel.setSellerNo(sellerNo);
    planSellerModel.setCreateTime(DateHelper.now());
    planSellerModel.setUpdateTime(DateHelper.now());
    planSellerModel.setPlanAmount(planAmount);
    planSellerModel.setFundPurpose(FundPurposeEnum.CAILIAO.value());
    planSellerModel.setExecutorUserId(0L);
    planSellerModel.setExecutorUsername("");
    planSellerModel.setComments("");
    planSellerModel.setBusiness(businessEnum.value());
    planSellerDao.insertPlanSeller(planSellerModel);
    return planSellerModel;
  }

  /**
   * Validates with capitalPlanSellerValidator and, on success, rewrites sellers and plan status
   * through updatePlanSellerInternal without the one-step status advance that
   * submitCapitalPlanSeller adds; the internal result is dropped.
   */
  @Override
  public Response updatePlanSeller(PlanSellersRoleRequest planSellerRequest) {
    Result checkResult =
            FluentValidator.checkAll()
                    .on(planSellerRequest, capitalPlanSellerValidator)
                    .doValidate()
                    .result(ResultCollectors.toSimple());
    if (!checkResult.isSuccess()) {
      return ApiResult.failed(checkResult.getErrors().toString());
    }
    updatePlanSellerInternal(planSellerRequest);
    return ApiResult.ok();
  }

  /**
   * Rewrites each requested seller's rows, sets the plan total to the sum of those sellers' plan
   * amounts, chooses the status from role and step, and registers a callback storing change
   * snapshots. At least one seller must be requested and the first planSellerNo must have rows,
   * since its first row gives the plan id.
   */
  private UpdatePlanSellerResponse updatePlanSellerInternal(PlanSellersRoleRequest planSellersRoleRequest) {
    // update planSeller
    List<PlanSellerRequest> updateSellers = planSellersRoleRequest.getRequest().getSellers();
    List<PlanSellerModel> planSellerModels = planSellerDao.selectByCapitalPlanSellerNo(updateSellers.get(0).getPlanSellerNo());
    Long planId = planSellerModels.get(0).getPlanId();
    int index = 0;
    List<PlanSellerModel> results = Lists.newArrayList();
    for (PlanSellerRequest request : updateSellers) {
      // The first seller's rows were loaded above to find the plan, so only later sellers are
      // queried here.
      if (index > 0) {
        planSellerModels = planSellerDao.selectByCapitalPlanSellerNo(request.getPlanSellerNo());
      }
      // The first stored row is the template: comments, fund purpose and business from the request
      // overwrite it, with a null or empty comment stored as an empty string.
      PlanSellerModel planSellerModel = planSellerModels.get(0);
      planSellerModel.setComments(StringUtils.isEmpty(request.getComments()) ? "" : request.getComments());
      planSellerModel.setFundPurpose(request.getFundPurpose());
      planSellerModel.setBusiness(request.getBusiness());

      // One new row is inserted per executor, copying every field but the id; with no executors a
      // single row with executor id 0 and null name is inserted, which convertModelToEntity also
      // skips.
      if (CollectionUtils.isNotEmpty(request.getExecutorUsers())) {
        for (ExecutorUserDTO user : request.getExecutorUsers()) {
          PlanSellerModel newModel = new PlanSellerModel();
          BeanExtUtil.copyProperties(planSellerModel, newModel, "id");
          newModel.setExecutorUsername(user.getExecutorUsername());
          newModel.setExecutorUserId(user.getExecutorUserId());
          planSellerDao.insertPlanSeller(newModel);
          results.add(newModel);
        }
      } else {
        PlanSellerModel newModel = new PlanSellerModel();
        BeanExtUtil.copyProperties(planSellerModel, newModel, "id");
        newModel.setExecutorUserId(0L);
        newModel.setExecutorUsername(null);
        planSellerDao.insertPlanSeller(newModel);
        results.add(newModel);
      }
      // Old rows are deleted by the ids loaded before the inserts, so the new rows, which share
      // the same planSellerNo, are not touched.
      planSellerDao.deletePlanSeller(planSellerModels.stream().map(BaseEntity::getId).collect(Collectors.toList()));
      index++;
    }
    // Each planSellerNo counts once. Example: seller A with two executors and amount 300 plus
    // seller B with 200 give 500. Only sellers in this request contribute, and that sum replaces
    // the plan total.
    Map<String, List<PlanSellerModel>> listMap = results.stream().collect(Collectors.groupingBy(PlanSellerModel::getPlanSellerNo));
    BigDecimal sum = BigDecimal.ZERO;
    for (Map.Entry<String, List<PlanSellerModel>> entry : listMap.entrySet()) {
      sum = sum.add(entry.getValue().get(0).getPlanAmount());
    }
    PlanInfoModel planInfoModel = planInfoDao.selectOneByPrimaryKey(planId);
    // Role CAIXIAO moves the plan to WAIT_ADJUST; KUAIJI moves it to EDIT_ING at step ONE and to
    // WAIT_COMMIT at step THREE; any other combination keeps the current status.
    if (planSellersRoleRequest.getRoleEnum() == RoleEnum.CAIXIAO) {
      planInfoModel.setStatus(CapitalPlanStatusEnum.WAIT_ADJUST.value());
    }
    if (planSellersRoleRequest.getRoleEnum() == RoleEnum.KUAIJI) {
      if (planSellersRoleRequest.getStepEnum() == StepEnum.ONE) {
        planInfoModel.setStatus(CapitalPlanStatusEnum.EDIT_ING.value());
      } else if (planSellersRoleRequest.getStepEnum() == StepEnum.THREE) {
        planInfoModel.setStatus(CapitalPlanStatusEnum.WAIT_COMMIT.value());
      }
    }
    planInfoModel.setTotalAmount(sum);
    planInfoDao.updateByPrimaryKeySelective(planInfoModel);
    // 采销流程进行变更存储
    transactionalEventService.callNewAsyncTxAfterCommit(() -> {
      log.info("供应商金额调整 计划Id: {} 状态: {} ", planId, planInfoModel.getStatus());
      List<String> planSellerNos = updateSellers.stream().map(PlanSellerRequest::getPlanSellerNo).collect(Collectors.toList());
      // Rows are re-read by planSellerNo so the snapshot holds the newly inserted rows; the stored
      // seller and detail change records serve as the previous state.
      List<PlanSellerModel> sellerModels = planSellerDao.selectByPlanSellerNos(planSellerNos);
      List<PlanSellerChangeModel> lastSellerModels = planSellerChangeDao.selectByPlanId(planId);
      List<PlanInvoiceDetailsChangeModel> lastPlanInvoiceDetails = planInvoiceDetailsChangeDao.selectByPlanId(planId);
      List<PlanInvoiceDetailsModel> planInvoiceDetails = planInvoiceDetailsDao.selectByPlanId(planId);
      // The callback captures planInfoModel itself and reads its status when it runs;
      // submitCapitalPlanSeller advances that status after this method returns, so a callback
      // running later sees the advanced value. WAIT_ADJUST stores step ONE snapshots, WAIT_COMMIT
      // step TWO, other statuses store nothing.
      if (CapitalPlanStatusEnum.WAIT_ADJUST.isValueEquals(planInfoModel.getStatus())) {
        sellerChangeService.submitChange(new PlanSellerChangeEntity(planId, StepEnum.ONE, lastSellerModels, sellerModels));
        planInvoiceDetailsChangeService.submitChange(new PlanInvoiceDetailsChangeEntity(planId, StepEnum.ONE, lastPlanInvoiceDetails, planInvoiceDetails));
      }
      if (CapitalPlanStatusEnum.WAIT_COMMIT.isValueEquals(planInfoModel.getStatus())) {
        sellerChangeService.submitChange(new PlanSellerChangeEntity(planId, StepEnum.TWO, lastSellerModels, sellerModels));
        planInvoiceDetailsChangeService.submitChange(new PlanInvoiceDetailsChangeEntity(planId, StepEnum.TWO, lastPlanInvoiceDetails, planInvoiceDetails));

      }
    });
    return new UpdatePlanSellerResponse(results, planInfoModel);
  }

  /**
   * Runs updatePlanSellerInternal, then advances the plan by one status: EDIT_ING to WAIT_ADJUST,
   * WAIT_ADJUST to WAIT_COMMIT, WAIT_COMMIT to EXAMINE_ING; the else-if chain allows a single
   * step. Example: KUAIJI at step ONE leaves EDIT_ING, turned here into WAIT_ADJUST; at step THREE
   * it leaves WAIT_COMMIT, which becomes EXAMINE_ING and is sent through oaServiceApi.
   */
  @Override
  @Transactional(rollbackFor = RuntimeException.class)
  public Response submitCapitalPlanSeller(PlanSellersRoleRequest request) {
    Result checkResult =
            FluentValidator.checkAll()
                    .on(request, capitalPlanSellerValidator)
                    .doValidate()
                    .result(ResultCollectors.toSimple());
    if (!checkResult.isSuccess()) {
      return ApiResult.failed(checkResult.getErrors().toString());
    }
    UpdatePlanSellerResponse updatePlanSellerResponse = updatePlanSellerInternal(request);
    PlanInfoModel planInfoModel = updatePlanSellerResponse.getPlanInfoModel();
    long planId = planInfoModel.getId();
    PlanOperateLogEntity operateLog = new PlanOperateLogEntity();
    operateLog.planId(planId);
    // The reserved package amount is read once and added to the plan total only in the log texts;
    // %.2f rounds a BigDecimal half-up, so total 1000.455 and package 200 print 1200.46 and
    // 200.00.
    BigDecimal packageAmount = packageService.getPackageAmount(planInfoModel.getId());
    // The first two branches also notify packageService and create an operate log; the WAIT_COMMIT
    // branch logs only after a successful OA submission below.
    if (CapitalPlanStatusEnum.EDIT_ING.isValueEquals(planInfoModel.getStatus())) {
      planInfoModel.setStatus(CapitalPlanStatusEnum.WAIT_ADJUST.value());
      packageService.accountantUpdate(planId);
      operateLog.operateEnum(PlanOperateLogEnum.SUBMIT_FUSHENG).comments(String.format("%.2f,包含预留包额度:%.2f", planInfoModel.getTotalAmount().add(packageAmount), packageAmount));
      operateLogContext.choosePlan().createOperateLog(operateLog);
    } else if (CapitalPlanStatusEnum.WAIT_ADJUST.isValueEquals(planInfoModel.getStatus())) {
      planInfoModel.setStatus(CapitalPlanStatusEnum.WAIT_COMMIT.value());
      packageService.purchaserUpdate(planId);
      operateLog.operateEnum(PlanOperateLogEnum.SUBMIT_FUSHENG_FINISH).comments(String.format("%.2f,包含预留包额度:%.2f", planInfoModel.getTotalAmount().add(packageAmount), packageAmount));
      operateLogContext.choosePlan().createOperateLog(operateLog);

    } else if (CapitalPlanStatusEnum.WAIT_COMMIT.isValueEquals(planInfoModel.getStatus())) {
      planInfoModel.setStatus(CapitalPlanStatusEnum.EXAMINE_ING.value());
    }
    // Submit amount is set in every case but persisted only where the plan row is written below.
    planInfoModel.setSubmitAmount(planInfoModel.getTotalAmount());
    Response response = ApiResult.ok();
    // A failed OA submission returns a failure response without throwing, so the transaction
    // commits what updatePlanSellerInternal wrote, and the plan row keeps the status that method
    // saved instead of EXAMINE_ING.
    if (CapitalPlanStatusEnum.EXAMINE_ING.isValueEquals(planInfoModel.getStatus())) {
      Response oaResponse = oaServiceApi.submitPlanInfo(planId);
      boolean submitPlanInfo = ApiResult.OK.equals(oaResponse.getCode());
      if (submitPlanInfo) {
        operateLog.operateEnum(PlanOperateLogEnum.SUBMIT_OA).comments(String.format("总额度:%.2f,包含预留包额度:%.2f", planInfoModel.getTotalAmount().add(packageAmount), packageAmount));
        if (log.isInfoEnabled()) {
          log.info("计划提交审批成功,planId:{}", planId);
        }
        planInfoDao.updateByPrimaryKeySelective(planInfoModel);
        operateLogContext.choosePlan().createOperateLog(operateLog);
      } else {
        response = ApiResult.failed("OA提交失败，再重试," + oaResponse.getMessage());
      }
    } else {
      planInfoDao.updateByPrimaryKeySelective(planInfoModel);
    }
    return response;
  }

  /**
   * Removes whole plans: invoice details, their change records and seller rows of every given id,
   * in that order.
   */
  @Override
  public void deleteCapitalPlanSeller(Set<Long> planIds) {
    planInvoiceDetailsDao.deletePlanInvoiceDetails(Lists.newArrayList(planIds));
    planInvoiceDetailsChangeDao.deleteByPlanIds(Lists.newArrayList(planIds));
    planSellerDao.deletePlanSellerByPlanIds(Lists.newArrayList(planIds));
  }

  /**
   * For each distinct planSellerNo among the rows, subtracts its plan amount from the plan total,
   * returns detail amounts booked away from their invoice's pay way to the row of that original
   * pay way, then deletes details, detail change records and seller rows of that seller and pay
   * way.
   */
  @Deprecated
  @Override
  public void deleteCapitalPlanSeller(Long planId, List<String> planSellerNos) {
    List<PlanSellerModel> planSellerModels = planSellerDao.selectByPlanSellerNos(planSellerNos);

    Set<String> ids = Sets.newHashSet();
    for (PlanSellerModel planSellerModel : planSellerModels) {
      // Executor rows repeat a planSellerNo; the set handles each number once, so its amount is
      // subtracted once.
      if (ids.contains(planSellerModel.getPlanSellerNo())) {
        continue;
      }
      ids.add(planSellerModel.getPlanSellerNo());
      Integer payWay = planSellerModel.getPayWay();
      String sellerTaxNo = planSellerModel.getSellerTaxNo();
      String sellerNo = planSellerModel.getSellerNo();
      // sync update planInfo total amount
      PlanInfoModel planInfoModel = planInfoDao.selectOneByPrimaryKey(planId);
      // The plan is reloaded for each seller, so subtractions build on the total written before:
      // 1000 minus sellers of 300 and 200 ends at 500.
      if (Objects.nonNull(planInfoModel)) {
        planInfoDao.updatePlanInfoByPrimaryKey(planId, planInfoModel.getTotalAmount().subtract(planSellerModel.getPlanAmount()));
      }
      // reduce the pay info
      List<PlanInvoiceDetailsModel> models = planInvoiceDetailsDao.selectByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(planId, sellerTaxNo,
              sellerNo, payWay);
      // toMap throws IllegalStateException if two details of this seller and pay way share an
      // invoice id.
      Map<Long, PlanInvoiceDetailsModel> invoiceDetailsMap = models.stream().collect(Collectors.toMap(PlanInvoiceDetailsModel::getInvoiceId, p -> p));
      List<PayInvoiceModel> payInvoiceModels = payInvoiceDao.selectByPrimaryKeys(invoiceDetailsMap.keySet());

      for (PayInvoiceModel model : payInvoiceModels) {
        // A detail on its invoice's own pay way needs no correction; otherwise its amount goes
        // back to the payable and remaining amounts of the row for the invoice's pay way, if that
        // row exists. Example: a 100 detail moved from way 1 to way 2 adds 100 to both amounts of
        // the way-1 row.
        if (model.getPayWay().equals(payWay)) {
          continue;
        }
        PlanSellerModel sellerModel = planSellerDao.selectOneByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(planId, sellerTaxNo, sellerNo, model.getPayWay());
        if (Objects.isNull(sellerModel)) {
          continue;
        }
        PlanInvoiceDetailsModel detailsModel = invoiceDetailsMap.get(model.getId());
        sellerModel.setPayEndAmount(sellerModel.getPayEndAmount().add(detailsModel.getPlanAmount()));
        sellerModel.setPayRemainAmount(sellerModel.getPayRemainAmount().add(detailsModel.getPlanAmount()));
        planSellerDao.updatePlanSellerSelectiveByPrimaryKey(sellerModel);
      }
      planInvoiceDetailsDao.deletePlanInvoiceDetails(planId, payWay, sellerTaxNo, sellerNo);
      planInvoiceDetailsChangeDao.deleteByPlanIdAndSellerNoAndPayWay(planId, payWay, sellerTaxNo, sellerNo);
      planSellerDao.deletePlanSeller(planId, sellerTaxNo, sellerNo, payWay);
    }
  }

  /**
   * Deletes the chosen sellers, recomputes the remaining seller rows through
   * updateViewFiveValueByPlanDetail without its plan-total write, then shifts the stored total by
   * the change in summed detail amounts.
   */
  @Override
  public void deleteCapitalPlanSeller2(Long planId, List<String> planSellerNos) {
    List<PlanSellerModel> planSellerModels = planSellerDao.selectByPlanSellerNos(planSellerNos);

    Set<String> ids = Sets.newHashSet();

    PlanInfoModel planInfoModel = planInfoDao.selectOneByPrimaryKey(planId);

    List<PlanInvoiceDetailsModel> planOldInvoiceDetailsModelList = planInvoiceDetailsDao.selectByPlanId(planId);
    // The old detail total is taken before any deletion and rounded to two places half-up, like
    // the new total below.
    BigDecimal oldTotalAmount = planOldInvoiceDetailsModelList.stream().map(PlanInvoiceDetailsModel::getPlanAmount).reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2, RoundingMode.HALF_UP);
    for (PlanSellerModel planSellerModel : planSellerModels) {
      if (ids.contains(planSellerModel.getPlanSellerNo())) {
        continue;
      }
      ids.add(planSellerModel.getPlanSellerNo());
      Integer payWay = planSellerModel.getPayWay();
      String sellerTaxNo = planSellerModel.getSellerTaxNo();
      String sellerNo = planSellerModel.getSellerNo();
      planInvoiceDetailsDao.deletePlanInvoiceDetails(planId, payWay, sellerTaxNo, sellerNo);
      planInvoiceDetailsChangeDao.deleteByPlanIdAndSellerNoAndPayWay(planId, payWay, sellerTaxNo, sellerNo);
      planSellerDao.deletePlanSeller(planId, sellerTaxNo, sellerNo, payWay);
    }

    List<PlanInvoiceDetailsModel> planNewInvoiceDetailsModelList = planInvoiceDetailsDao.selectByPlanId(planId);
    List<PlanSellerModel> planNewSellerModelList = planSellerDao.selectByCapitalPlanId(planId);

    // With the flag false the recomputation writes the plan total only when no details or sellers
    // remain, setting it to zero; the write below runs afterwards and so decides the final total.
    updateViewFiveValueByPlanDetail(planNewInvoiceDetailsModelList, planNewSellerModelList, planInfoModel, false);

    BigDecimal newTotalAmount = planNewInvoiceDetailsModelList.stream().map(PlanInvoiceDetailsModel::getPlanAmount).reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2, RoundingMode.HALF_UP);
    // Example: details summing 1500.00 before and 1100.00 after give -400.00, so a stored total of
    // 1800.00 becomes 1400.00. If everything was removed and the stored total equalled the
    // details, the result is zero again.
    BigDecimal addTotalAMount = newTotalAmount.subtract(oldTotalAmount).setScale(2, RoundingMode.HALF_UP);

    planInfoDao.updatePlanInfoByPrimaryKey(planId, planInfoModel.getTotalAmount().add(addTotalAMount));

  }

  /**
   * Moves payable and remaining amounts between the pay-way rows of each seller when a current
   * detail's pay way differs from its invoice's. sellerIdMap must map each seller id to its
   * details as they were before the change; current details are re-read from the DAO.
   */
  @Override
  public void updateSellerAmount(List<PlanSellerModel> planSellerModels, Map<Long, List<PlanInvoiceDetailsModel>> sellerIdMap) {
    for (PlanSellerModel model : planSellerModels) {
      List<PlanInvoiceDetailsModel> invoiceDetailsModels = sellerIdMap.get(model.getId());
      // Both maps key by invoice id and throw on duplicates; every current invoice must also be
      // among the old details, since oldInvoiceDetail is dereferenced for the change amount.
      Map<Long, PlanInvoiceDetailsModel> oldInvoiceDetailMap = invoiceDetailsModels.stream().collect(Collectors.toMap(PlanInvoiceDetailsModel::getInvoiceId, p -> p));
      List<PlanInvoiceDetailsModel> detailsModels = planInvoiceDetailsDao.selectByPLanIdAndSellerTaxNoAndSellerNoAndPayWay(model.getPlanId(), model.getSellerTaxNo(), model.getSellerNo(), model.getPayWay());
      Map<Long, PlanInvoiceDetailsModel> newInvoiceDetailsMap = detailsModels.stream().collect(Collectors.toMap(PlanInvoiceDetailsModel::getInvoiceId, p -> p));
      List<PayInvoiceModel> payInvoiceModels = payInvoiceDao.selectByPrimaryKeys(newInvoiceDetailsMap.keySet());
      for (PayInvoiceModel invoiceModel : payInvoiceModels) {
        PlanInvoiceDetailsModel newInvoiceDetail = newInvoiceDetailsMap.get(invoiceModel.getId());
        PlanInvoiceDetailsModel oldInvoiceDetail = oldInvoiceDetailMap.get(invoiceModel.getId());
        if (invoiceModel.getPayWay().equals(newInvoiceDetail.getPayWay())) {
          continue;
        }
        // Example: invoice on way 1, detail now on way 2, old amount 100, new 150: the change of
        // 50 is subtracted from the way-1 row and added to the way-2 row, on both payable and
        // remaining amounts. A pay way without a row is skipped.
        BigDecimal changeAmount = newInvoiceDetail.getPlanAmount().subtract(oldInvoiceDetail.getPlanAmount());
        PlanSellerModel oldSellerModel = planSellerDao.selectOneByPlanIdAndPlanSellerNoAndPayWay(model.getPlanId(), model.getPlanSellerNo(), invoiceModel.getPayWay());
        if (Objects.nonNull(oldSellerModel)) {
          oldSellerModel.setPayEndAmount(oldSellerModel.getPayEndAmount().subtract(changeAmount));
          oldSellerModel.setPayRemainAmount(oldSellerModel.getPayRemainAmount().subtract(changeAmount));
          planSellerDao.updatePlanSellerSelectiveByPrimaryKey(oldSellerModel);
        }
        PlanSellerModel newSellerModel = planSellerDao.selectOneByPlanIdAndPlanSellerNoAndPayWay(model.getPlanId(), model.getPlanSellerNo(), newInvoiceDetail.getPayWay());
        if (Objects.nonNull(newSellerModel)) {
          newSellerModel.setPayEndAmount(newSellerModel.getPayEndAmount().add(changeAmount));
          newSellerModel.setPayRemainAmount(newSellerModel.getPayRemainAmount().add(changeAmount));
          planSellerDao.updatePlanSellerSelectiveByPrimaryKey(newSellerModel);
        }
      }
    }
  }

  /**
   * Sequential form of updateViewFiveValueByPlanDetail with the same figures, but each seller row
   * is written right after its sapApi answer, so a failure at a later company leaves earlier rows
   * written unless the caller's transaction rolls back. Any sapApi exception or non-"1" code
   * throws.
   */
  @Override
  public void updateViewFiveValueByPlanDetail2(List<PlanInvoiceDetailsModel> planNewInvoiceDetailsModelList, List<PlanSellerModel> planNewSellerModelList, PlanInfoModel planInfo, boolean updatePlanAmountFlag) {
    // Empty details or sellers set the plan total to zero and return, whatever
    // updatePlanAmountFlag says.
    if (CollectionUtils.isEmpty(planNewInvoiceDetailsModelList) || CollectionUtils.isEmpty(planNewSellerModelList)) {
      //变更后恰好计划都被删除
      planInfoDao.updatePlanInfoByPrimaryKey(planInfo.getId(), BigDecimal.ZERO);
      return;
    }

    //获取部门ID,供应商列表
    Long departMentId = planInfo.getDepartmentId();
    // Distinct seller tax numbers limit the three batch statistics to the sellers present in the
    // details.
    List<String> taxNoList = planNewInvoiceDetailsModelList.stream().map(PlanInvoiceDetailsModel::getSellerTaxNo).distinct().collect(Collectors.toList());
    BigDecimal planTotalAmount = planNewInvoiceDetailsModelList.stream().map(PlanInvoiceDetailsModel::getPlanAmount).reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2, RoundingMode.HALF_UP);

    // 应付总和分组
    List<PayInvoiceAmountVO> payInvoiceAmountVOList = payInvoiceDao.batchStatisticsWaitCancelAmountForSellerView(departMentId, taxNoList, planInfo.getPlanEndDay());
    // handlerMultiWayAmount changes the VOs of the list it is given and appends to it before
    // returning a filtered copy; payable and remaining lists are adjusted for moved details, the
    // prepaid list is not.
    List<PayInvoiceAmountVO> payInvoiceAmountVOList_new = this.handlerMultiWayAmount(payInvoiceAmountVOList, planNewInvoiceDetailsModelList);
    // 待签收总和分组
    List<PayInvoiceAmountVO> totalPayInvoiceAmountVOList = payInvoiceDao.batchStatisticsWaitCancelAmountForSellerView(departMentId, taxNoList, null);
    List<PayInvoiceAmountVO> totalPayInvoiceAmountVOList_new = this.handlerMultiWayAmount(totalPayInvoiceAmountVOList, planNewInvoiceDetailsModelList);
    // 预付总和分组
    List<PayInvoiceAmountVO> advanceAmountVOList = advanceDao.batchStatisticsAmountForSellerView(departMentId, taxNoList);

    //计划总和分组
    Map<String, BigDecimal> groupSellerPlanAmountMap = getGroupSellerPlanAmount(planNewInvoiceDetailsModelList);
    //获取公司的企业代码
    Map<Long, DepartmentEntity> departmentEntityMap = userService.getUserDepartmentMap();
    // The plan's department must be present in the user department map, or getCompanyCode is
    // called on null.
    String companyCode = departmentEntityMap.get(planInfo.getDepartmentId()).getCompanyCode();


    List<PlanSellerModel> planSellerModelGroupByPlanSellerNoList = new ArrayList<>();

    Map<String, PlanSellerModel> planSellerModelGroupByPlanSellerNoMap = new HashMap<>();
    //需要更新的planSeller去重
    for (PlanSellerModel planSellerModel : planNewSellerModelList) {
      // Keeps the first row per tax number, pay way and seller number, so executor rows of one
      // seller lead to a single update. This key puts pay way before seller number, while
      // getGroupSellerPlanAmount puts seller number before pay way; the lookups below use the
      // latter order.
      String key = planSellerModel.getSellerTaxNo() + "_" + planSellerModel.getPayWay() + "_" + planSellerModel.getSellerNo();
      if (!planSellerModelGroupByPlanSellerNoMap.containsKey(key)) {
        planSellerModelGroupByPlanSellerNoList.add(planSellerModel);
      }
      planSellerModelGroupByPlanSellerNoMap.putIfAbsent(key, planSellerModel);
    }

    Map<String, BigDecimal> sapResultMap = new HashMap<>(); //保存第一次调用SAP的结果
    int planYear = Integer.parseInt(planInfo.getPlanMonth().substring(0, 4));
    int planMonth = Integer.parseInt(planInfo.getPlanMonth().substring(4));
    for (PlanSellerModel loadPlanSellerModel : planSellerModelGroupByPlanSellerNoList) {
      // A fresh model is filled with just the amounts and the four key fields rather than copied
      // from the loaded row.
      PlanSellerModel planSellerModel = new PlanSellerModel();
      String sellerTaxNo = loadPlanSellerModel.getSellerTaxNo();
      String sellerNo = loadPlanSellerModel.getSellerNo();
      Integer payWay = loadPlanSellerModel.getPayWay();
      //拿出计划金额进行更新
      BigDecimal planAmount = groupSellerPlanAmountMap.getOrDefault(sellerTaxNo + "_" + sellerNo + "_" + payWay, BigDecimal.ZERO);
      BigDecimal payEndAmount = findAmountFromGroupList(sellerTaxNo, sellerNo, payWay, departMentId, payInvoiceAmountVOList_new);
      BigDecimal payRemainAmount = findAmountFromGroupList(sellerTaxNo, sellerNo, payWay, departMentId, totalPayInvoiceAmountVOList_new);
      BigDecimal prePayAmount = findAmountFromGroupList(sellerTaxNo, sellerNo, payWay, departMentId, advanceAmountVOList);
      planSellerModel.setPlanAmount(planAmount);
      planSellerModel.setPayEndAmount(payEndAmount);
      planSellerModel.setPayRemainAmount(payRemainAmount);
      planSellerModel.setPrePayAmount(prePayAmount);
      //补充信息确定唯一
      planSellerModel.setPayWay(payWay);
      planSellerModel.setSellerNo(sellerNo);
      planSellerModel.setSellerTaxNo(sellerTaxNo);
      planSellerModel.setPlanId(loadPlanSellerModel.getPlanId());
      //获取待抵扣金额

      OrganizationInfoModel orgBySellerTaxNoCache = orgService.getOrgBySellerTaxNoCache(sellerTaxNo, sellerNo);
      // sapResultMap caches the receive amount by company name, so sellers of one company share
      // one call; only successful answers are cached, since every failure throws. The organization
      // must exist for each seller.
      BigDecimal sapReceiveAmount = sapResultMap.get(orgBySellerTaxNoCache.getCompanyName());
      if (null == sapReceiveAmount) {
        SapReceiveAmountRequest request = new SapReceiveAmountRequest();
        request.setCompanyCode(companyCode);
        request.setName(orgBySellerTaxNoCache.getCompanyName());
        request.setYear(planYear);
        SapReceiveAmountResponse response;
        try {
          long startTime = System.currentTimeMillis();
          log.info("SAP调用开始计时：{} ,请求参数 {}", startTime, JSONObject.toJSONString(request));
          response = sapApi.receiveAmount(request);
          long endTime = System.currentTimeMillis();
          log.info("SAP调用结束计时：{} ,返回结果 {}", endTime, JSONObject.toJSONString(response));
        } catch (RetryableException e) {
          log.error("SAP应付余额接口调用失败,year:{},sellerName:{}", planYear, orgBySellerTaxNoCache.getCompanyName(), e);
          throw new CallThirdAPIFailedException(300, "SAP应付余额接口调用失败, 连接拒绝或超时，信息：" + e.getMessage());
        } catch (Exception e) {
          log.error("SAP应付余额接口调用失败,year:{},sellerName:{}", planYear, orgBySellerTaxNoCache.getCompanyName(), e);
          throw new ApiFailedException("调用SAP接口失败,信息:" + e.getMessage());
        }


        if ("1".equals(response.getCode())) {
          BigDecimal receiveAmount = response.amount().getReceiveAmount(planMonth);
          planSellerModel.setReceiveAmount(receiveAmount);
          sapResultMap.put(orgBySellerTaxNoCache.getCompanyName(), receiveAmount);
        } else {
          log.error("SAP应付余额接口调用失败,请求信息:{},返回信息:{}", JSONObject.toJSONString(request), JSON.toJSONString(response));
          throw new CallThirdAPIFailedException(300, "调用SAP接口失败,返回信息:：" + response.getMsg());
        }
      } else {
        planSellerModel.setReceiveAmount(sapReceiveAmount);
      }

      // 供应商调用更新方法
      planSellerDao.updatePlanSellerSelectiveByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(planSellerModel);

    }
    if (updatePlanAmountFlag) {
      //计划更新
      planInfoDao.updatePlanInfoByPrimaryKey(planInfo.getId(), planTotalAmount);
    }


  }

  /**
   * Recomputes plan amount, payable, remaining, prepaid and receive amounts of each distinct
   * seller row from the given details: statistics come from three batch queries, receive amounts
   * from sapApi calls started concurrently, one per company name, on the asyncExecutor bean. Rows
   * are written only after all answers pass their checks; the plan total is written last when
   * updatePlanAmountFlag is set.
   */
  @Override
  public void updateViewFiveValueByPlanDetail(List<PlanInvoiceDetailsModel> planNewInvoiceDetailsModelList, List<PlanSellerModel> planNewSellerModelList, PlanInfoModel planInfo, boolean updatePlanAmountFlag) {
    if (CollectionUtils.isEmpty(planNewInvoiceDetailsModelList) || CollectionUtils.isEmpty(planNewSellerModelList)) {
      //变更后恰好计划都被删除
      planInfoDao.updatePlanInfoByPrimaryKey(planInfo.getId(), BigDecimal.ZERO);
      return;
    }
    //获取部门ID,供应商列表
    Long departMentId = planInfo.getDepartmentId();
    List<String> taxNoList = planNewInvoiceDetailsModelList.stream().map(PlanInvoiceDetailsModel::getSellerTaxNo).distinct().collect(Collectors.toList());
    // The plan total is summed from the details and rounded to two places half-up, e.g. 100.005
    // and 50 give 150.01.
    BigDecimal planTotalAmount = planNewInvoiceDetailsModelList.stream().map(PlanInvoiceDetailsModel::getPlanAmount).reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2, RoundingMode.HALF_UP);

    // 应付总和分组
    List<PayInvoiceAmountVO> payInvoiceAmountVOList = payInvoiceDao.batchStatisticsWaitCancelAmountForSellerView(departMentId, taxNoList, planInfo.getPlanEndDay());
    List<PayInvoiceAmountVO> payInvoiceAmountVOList_new = this.handlerMultiWayAmount(payInvoiceAmountVOList, planNewInvoiceDetailsModelList);
    // 待签收总和分组
    List<PayInvoiceAmountVO> totalPayInvoiceAmountVOList = payInvoiceDao.batchStatisticsWaitCancelAmountForSellerView(departMentId, taxNoList, null);
    List<PayInvoiceAmountVO> totalPayInvoiceAmountVOList_new = this.handlerMultiWayAmount(totalPayInvoiceAmountVOList, planNewInvoiceDetailsModelList);
    // 预付总和分组
    List<PayInvoiceAmountVO> advanceAmountVOList = advanceDao.batchStatisticsAmountForSellerView(departMentId, taxNoList);

    //计划总和分组
    Map<String, BigDecimal> groupSellerPlanAmountMap = getGroupSellerPlanAmount(planNewInvoiceDetailsModelList);

    List<PlanSellerModel> planSellerModelList = new ArrayList<>();
    // Both maps are keyed by seller company name: sapResultMap holds the one future per name,
    // sapRequestMap the request that started it, used only for the error log.
    Map<String, SapReceiveAmountRequest> sapRequestMap = new HashMap<>(); //保存SAP请求参数
    Map<String, CompletableFuture<SapReceiveAmountResponse>> sapResultMap = new HashMap<>(); //保存第一次调用SAP的结果

    //获取公司的企业代码
    Map<Long, DepartmentEntity> departmentEntityMap = userService.getUserDepartmentMap();
    String companyCode = departmentEntityMap.get(planInfo.getDepartmentId()).getCompanyCode();


    List<PlanSellerModel> planSellerModelGroupByPlanSellerNoList = new ArrayList<>();

    Map<String, PlanSellerModel> planSellerModelGroupByPlanSellerNoMap = new HashMap<>();
    //需要更新的planSeller去重
    for (PlanSellerModel planSellerModel : planNewSellerModelList) {
      String key = planSellerModel.getSellerTaxNo() + "_" + planSellerModel.getPayWay() + "_" + planSellerModel.getSellerNo();
      if (!planSellerModelGroupByPlanSellerNoMap.containsKey(key)) {
        planSellerModelGroupByPlanSellerNoList.add(planSellerModel);
      }
      planSellerModelGroupByPlanSellerNoMap.putIfAbsent(key, planSellerModel);
    }

    int planYear = Integer.parseInt(planInfo.getPlanMonth().substring(0, 4));
    int planMonth = Integer.parseInt(planInfo.getPlanMonth().substring(4));

    // The executor is looked up by bean name on every call; supplyAsync runs the sapApi calls
    // there rather than in the common pool.
    Executor asyncExecutor = SpringContextUtil.getBean("asyncExecutor", Executor.class);
    //SAP调用按企业名称并发执行
    for (PlanSellerModel loadPlanSellerModel : planSellerModelGroupByPlanSellerNoList) {
      PlanSellerModel planSellerModel = new PlanSellerModel();
      String sellerTaxNo = loadPlanSellerModel.getSellerTaxNo();
      String sellerNo = loadPlanSellerModel.getSellerNo();
      Integer payWay = loadPlanSellerModel.getPayWay();
      //拿出计划金额进行更新
      BigDecimal sellerPlanAmount = groupSellerPlanAmountMap.getOrDefault(sellerTaxNo + "_" + sellerNo + "_" + payWay, BigDecimal.ZERO);
      BigDecimal payEndAmount = findAmountFromGroupList(sellerTaxNo, sellerNo, payWay, departMentId, payInvoiceAmountVOList_new);
      BigDecimal payRemainAmount = findAmountFromGroupList(sellerTaxNo, sellerNo, payWay, departMentId, totalPayInvoiceAmountVOList_new);
      BigDecimal prePayAmount = findAmountFromGroupList(sellerTaxNo, sellerNo, payWay, departMentId, advanceAmountVOList);
      planSellerModel.setPayEndAmount(payEndAmount);
      planSellerModel.setPayRemainAmount(payRemainAmount);
      planSellerModel.setPrePayAmount(prePayAmount);
      planSellerModel.setPlanAmount(sellerPlanAmount); // 计划金额从 plan_invoice_detail中聚合获得
      //补充信息确定唯一
      planSellerModel.setPayWay(payWay);
      planSellerModel.setSellerNo(sellerNo);
      planSellerModel.setSellerTaxNo(sellerTaxNo);
      planSellerModel.setPlanId(loadPlanSellerModel.getPlanId());
      //获取待抵扣金额


      SapReceiveAmountRequest request = new SapReceiveAmountRequest();
      request.setCompanyCode(companyCode);
      request.setYear(planYear);
      // Each seller's organization must exist, since its company name keys both maps and is sent
      // as the request name.
      OrganizationInfoModel orgBySellerTaxNoCache = orgService.getOrgBySellerTaxNoCache(sellerTaxNo, sellerNo);
      request.setName(orgBySellerTaxNoCache.getCompanyName());
      String requestKey = orgBySellerTaxNoCache.getCompanyName();

      // Only the first seller of a company name starts a call; later sellers of that name reuse
      // its future and their own request is discarded.
      if (null == sapResultMap.get(requestKey)) {
        CompletableFuture<SapReceiveAmountResponse> sapResult = CompletableFuture.supplyAsync(() -> {
          long startTime = System.currentTimeMillis();
          log.info("SAP调用开始计时：{} ,请求参数 {}", startTime, JSONObject.toJSONString(request));
          SapReceiveAmountResponse response = sapApi.receiveAmount(request);
          long endTime = System.currentTimeMillis();
          log.info("SAP调用结束计时：{} ,返回结果 {}", endTime, JSONObject.toJSONString(response));
          return response;
        }, asyncExecutor);
        sapResultMap.put(requestKey, sapResult);
        sapRequestMap.put(requestKey, request);
      }
      // Each deduplicated seller is collected whether or not it started a call, so every one of
      // them gets a receive amount below.
      planSellerModelList.add(planSellerModel);
    }
    Collection<CompletableFuture<SapReceiveAmountResponse>> values = sapResultMap.values();
    // allOf takes an array, so the futures are copied into a raw CompletableFuture array of
    // matching size. Joining waits for all of them; its CompletionException is swallowed so that
    // each failure surfaces through its own future below.
    CompletableFuture[] array = new CompletableFuture[values.size()];
    CompletableFuture<Void> allFuture = CompletableFuture.allOf(values.toArray(array));
    try {
      allFuture.join();
    } catch (CompletionException e) {
      // Failures are reported per future by the get() calls below.
    }
    for (PlanSellerModel model : planSellerModelList) {
      OrganizationInfoModel orgBySellerTaxNoCache = orgService.getOrgBySellerTaxNoCache(model.getSellerTaxNo(), model.getSellerNo());
      String requestKey = orgBySellerTaxNoCache.getCompanyName();
      // The future is already complete after the join, so get returns without blocking; an
      // exception from the sapApi call arrives wrapped in ExecutionException and becomes
      // CallThirdAPIFailedException with code 300 whatever its cause.
      Future<SapReceiveAmountResponse> future = sapResultMap.get(requestKey);
      SapReceiveAmountResponse response;
      try {
        response = future.get();

      } catch (InterruptedException e) {
        log.error("调用SAP接口失败", e);
        throw new ApiFailedException("多线程调用SAP应付余额接口失败:," + "信息:" + e.getMessage());
      } catch (ExecutionException e) {
        log.error("调用SAP接口失败", e);
        throw new CallThirdAPIFailedException(300, "SAP应付余额接口调用失败, 连接拒绝或超时，信息：" + e.getMessage());
      }

      // A non-"1" code throws before any seller row is written; the logged request is the one that
      // started this company's call.
      if ("1".equals(response.getCode())) {
        BigDecimal receiveAmount = response.amount().getReceiveAmount(planMonth);
        model.setReceiveAmount(receiveAmount);
      } else {
        SapReceiveAmountRequest currentReq = sapRequestMap.get(requestKey);
        log.error("SAP应付余额接口调用失败,请求信息:{},返回信息:{}", JSONObject.toJSONString(currentReq), JSON.toJSONString(response));
        throw new CallThirdAPIFailedException(300, "调用SAP接口失败,返回信息:：" + response.getMsg());
      }
    }

    // Writes start only after every response has been checked, so no seller row is updated when
    // any call failed.
    for (PlanSellerModel model : planSellerModelList) {
      // 供应商调用更新方法
      planSellerDao.updatePlanSellerSelectiveByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(model);
    }


    if (updatePlanAmountFlag) {
      //计划更新
      planInfoDao.updatePlanInfoByPrimaryKey(planInfo.getId(), planTotalAmount);
    }
  }

  /**
   * @param payInvoiceAmountVOList:  待处理数据源
   * @param planNewInvoiceDetail:    需要处理的计划发票明细
   * @return 过滤掉金额不大于零的分组金额列表
   */
  private List<PayInvoiceAmountVO> handlerMultiWayAmount(List<PayInvoiceAmountVO> payInvoiceAmountVOList, List<PlanInvoiceDetailsModel> planNewInvoiceDetail) {
    // For each detail, groups of the same seller tax number and seller number are adjusted: the
    // group on the detail's current pay way gains its amount when that differs from the original
    // pay way, and the group on the original pay way loses it when the detail moved away. Example:
    // a 100 detail moved from way 1 to way 2 turns groups of 800 and 300 into 700 and 400.
    for (PlanInvoiceDetailsModel o : planNewInvoiceDetail) {
      boolean insertFlag = true;
      for (PayInvoiceAmountVO p : payInvoiceAmountVOList) {
        if (p.getSellerTaxNo().equals(o.getSellerTaxNo()) && p.getSellerNo().equals(o.getSellerNo()) && p.getPayWay().equals(o.getPayWay()) && !p.getPayWay().equals(o.getOriginalPayWay())) {
          //存在修改情况为当前支付方式 但满足原途径不同的情况.增加多支付方式金额
          p.setTotalPayableAmount(p.getTotalPayableAmount().add(o.getPlanAmount()).setScale(2, RoundingMode.HALF_UP));
        } else if (p.getSellerTaxNo().equals(o.getSellerTaxNo()) && p.getSellerNo().equals(o.getSellerNo()) && !p.getPayWay().equals(o.getPayWay()) && p.getPayWay().equals(o.getOriginalPayWay())) {
          //存在修改情况在原途径中有传递,但是被修改为了另外的方式
          p.setTotalPayableAmount(p.getTotalPayableAmount().subtract(o.getPlanAmount()).setScale(2, RoundingMode.HALF_UP));
        } else if (p.getSellerTaxNo().equals(o.getSellerTaxNo()) && p.getSellerNo().equals(o.getSellerNo()) && p.getPayWay().equals(o.getPayWay()) && p.getPayWay().equals(o.getOriginalPayWay())) {
          //存在未更改情况为本身支付方式 且满足原途径相同的情况,且本支付方式相同.此时不需要更改金额,数量
        }
      }

      //不存在情况.直接插入,继续接下一个
      for (PayInvoiceAmountVO p : payInvoiceAmountVOList) {
        // The insertion check runs after the adjustments, so a group appended for one detail is
        // not adjusted again by it, but later details of the same seller and pay way find and
        // adjust it. An appended group starts at the detail's full amount whether the detail moved
        // or not.
        if (p.getSellerTaxNo().equals(o.getSellerTaxNo()) && p.getSellerNo().equals(o.getSellerNo()) && p.getPayWay().equals(o.getPayWay())) {
          insertFlag = false;
          break;
        }
      }
      // A detail whose current pay way has no group gets a new entry copied from the first
      // element, with the detail's seller tax number, seller number, amount and pay way. The other
      // fields, department included, come from that first element. The list must therefore be
      // non-empty whenever such a detail exists, or get(0) throws.
      if (insertFlag) {
        PayInvoiceAmountVO addPayInvoiceAmountVO = new PayInvoiceAmountVO();
        BeanUtils.copyProperties(payInvoiceAmountVOList.get(0), addPayInvoiceAmountVO);
        addPayInvoiceAmountVO.setSellerTaxNo(o.getSellerTaxNo());
        addPayInvoiceAmountVO.setSellerNo(o.getSellerNo());
        addPayInvoiceAmountVO.setTotalPayableAmount(o.getPlanAmount());
        addPayInvoiceAmountVO.setPayWay(o.getPayWay());
        payInvoiceAmountVOList.add(addPayInvoiceAmountVO);
      }
    }
    // Groups at or below zero are dropped, e.g. a way-1 group of exactly 100 that lost a moved 100
    // detail, so findAmountFromGroupList returns its zero default for them.
    List<PayInvoiceAmountVO> filterZeroList = payInvoiceAmountVOList.stream().filter(o1 -> o1.getTotalPayableAmount().compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toList());

    return filterZeroList;
  }

  /**
   * Returns the amount of the first group matching pay way, seller number, seller tax number and
   * department, or zero. payWay is compared as an int, so a group with a null pay way throws on
   * unboxing; appended groups carry the department of the list's first element and match only when
   * it equals departMentId.
   */
  private BigDecimal findAmountFromGroupList(String sellerTaxNo, String sellerNo, int payWay, Long departMentId, List<PayInvoiceAmountVO> groupAmountVOList) {
    BigDecimal returnAmount = BigDecimal.ZERO;
    for (PayInvoiceAmountVO totalPayInvoiceAmountVO : groupAmountVOList) {
      if (payWay == totalPayInvoiceAmountVO.getPayWay() && sellerNo.equals(totalPayInvoiceAmountVO.getSellerNo()) &&
              sellerTaxNo.equals(totalPayInvoiceAmountVO.getSellerTaxNo()) &&
              departMentId.equals(totalPayInvoiceAmountVO.getDepartmentId())) {
        returnAmount = totalPayInvoiceAmountVO.getTotalPayableAmount();
        break;
      }
    }
    return returnAmount;
  }

  /**
   * Sums detail plan amounts per seller tax number, seller number and pay way joined by "_"
   * through CollectorUtil.summingBigDecimal, e.g. details of 100 and 50 under "T1_S1_2" give 150;
   * the five-value methods build lookup keys in the same order.
   */
  private Map<String, BigDecimal> getGroupSellerPlanAmount(List<PlanInvoiceDetailsModel> planNewInvoiceDetailsModelList) {
    Map<String, BigDecimal> sellerPlanAmountMap = planNewInvoiceDetailsModelList.stream().collect(Collectors.groupingBy(o -> o.
                    getSellerTaxNo() + "_" + o.getSellerNo() + "_" + o.getPayWay(),
            CollectorUtil.summingBigDecimal(PlanInvoiceDetailsModel::getPlanAmount)));
    return sellerPlanAmountMap;
  }
}
