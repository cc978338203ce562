/*
 * Keeps payment plans that pay sellers against invoices and advances. It saves and edits in-plan
 * and reserved-package payment applications, submits plans to OA approval, cancels plans and works
 * out how much of each invoice can still be paid. The four public save and update methods share
 * one shape: lock the request's invoices through tryLock, run a FluentValidator over the request
 * wrapped by warpPayApplyRequest, hand one of the private submit methods to
 * serviceInvoker.callNewTx, then log and send file events asynchronously. Their finally blocks
 * release the lock and clear ThreadLocalManager. The submit methods read the validator's results
 * from that thread-local context, adjust invoice freeze amounts and advance pay amounts, write the
 * plan row with its detail, bill and attachment rows, and can submit to OA. Freeze amounts are
 * added on save and subtracted through fallBackInvoiceFrozenAmount on update or cancel, so an
 * update first undoes what the plan held before.
 */
package com.calnelor.chaos.fundingplan.domain.service;

import com.baidu.unbiz.fluentvalidator.FluentValidator;
import com.baidu.unbiz.fluentvalidator.Result;
import com.baidu.unbiz.fluentvalidator.ResultCollectors;
import com.google.api.client.util.Lists;
import com.google.api.client.util.Sets;
import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.client.model.PayApplyRequest;
import com.calnelor.chaos.fundingplan.client.model.PaymentAdvanceDTO;
import com.calnelor.chaos.fundingplan.client.model.PaymentInvoiceDTO;
import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.common.constant.RedissonConsts;
import com.calnelor.chaos.fundingplan.common.enums.AdvanceStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.FundPurposeEnum;
import com.calnelor.chaos.fundingplan.common.enums.PayWayEnum;
import com.calnelor.chaos.fundingplan.common.enums.PayWayRealEnum;
import com.calnelor.chaos.fundingplan.common.enums.PlanPayOperateLogEnum;
import com.calnelor.chaos.fundingplan.common.enums.PlanPayStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.StatusAccountEnum;
import com.calnelor.chaos.fundingplan.common.exception.ApiFailedException;
import com.calnelor.chaos.fundingplan.common.exception.LockException;
import com.calnelor.chaos.fundingplan.common.thread.ContextRunnable;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.common.thread.UserHolder;
import com.calnelor.chaos.fundingplan.common.transaction.ServiceInvoker;
import com.calnelor.chaos.fundingplan.common.transaction.ServiceLockInvoker;
import com.calnelor.chaos.fundingplan.common.utils.ApiResult;
import com.calnelor.chaos.fundingplan.common.utils.CommonUtil;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.common.utils.UniqueIdGenerator;
import com.calnelor.chaos.fundingplan.common.validator.payment.PlanPayBatchExamineValidator;
import com.calnelor.chaos.fundingplan.common.validator.payment.PlanPayFormulateValidator;
import com.calnelor.chaos.fundingplan.common.validator.payment.PlanPayPackageValidator;
import com.calnelor.chaos.fundingplan.domain.aggregates.PlanPayAggregateRoots;
import com.calnelor.chaos.fundingplan.domain.entity.PlanPayEntity;
import com.calnelor.chaos.fundingplan.domain.entity.PlanPayOperateLogEntity;
import com.calnelor.chaos.fundingplan.domain.event.base.EventManager;
import com.calnelor.chaos.fundingplan.domain.event.enums.DomainEventEnum;
import com.calnelor.chaos.fundingplan.domain.vo.PlanPayInvoiceDetailsVO;
import com.calnelor.chaos.fundingplan.domain.vo.UsualAmountVO;
import com.calnelor.chaos.fundingplan.dto.LockResponse;
import com.calnelor.chaos.fundingplan.repository.dao.AdvanceDao;
import com.calnelor.chaos.fundingplan.repository.dao.PayInvoiceDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayAdvanceDetailsDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayBillDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayInvoiceDetailsDao;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceModel;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAdvanceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAttachmentModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPkgModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerModel;
import com.calnelor.chaos.fundingplan.service.LockService;
import com.calnelor.chaos.fundingplan.service.OaServiceApi;
import com.calnelor.chaos.fundingplan.service.operatelog.OperateLogContext;
import com.calnelor.tenantsecurity.domain.IAuthorizedUser;
import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.redisson.api.RLock;
import org.redisson.api.RedissonClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class PlanPayService {

    private final static Logger log = LoggerFactory.getLogger(PlanPayService.class);

    @Autowired
    private PayInvoiceDao payInvoiceDao;

    @Autowired
    private PlanPayDao planPayDao;

    @Autowired
    private PlanPayBillDao planPayBillDao;

    /**
     * Validates the package insert and update requests. The two in-plan paths use
     * planPayFormulateValidator instead, and batch submission uses planPayBatchExamineValidator.
     */
    @Autowired
    private PlanPayPackageValidator planPayPackageValidator;

    @Autowired
    private ServiceInvoker serviceInvoker;

    @Autowired
    private ServiceLockInvoker serviceLockInvoker;

    /**
     * In the code shown here this is used only by batchSubmitExamine for its per-user lock. The
     * save and update paths lock invoice ids through lockService instead.
     */
    @Autowired
    private RedissonClient redissonClient;

    @Autowired
    private AdvanceDao advanceDao;

    @Autowired
    private PlanPayFormulateValidator planPayFormulateValidator;

    @Autowired
    private OperateLogContext operateLogContext;

    /**
     * Supplies the payNo for newly inserted plans. The update paths pass null for payNo, so a plan
     * keeps the number it got at insert.
     */
    @Autowired
    private UniqueIdGenerator uniqueIdGenerator;

    /**
     * Receives the FILE_UPLOAD and FILE_DELETE events sent from the asynchronous tasks once a
     * plan's rows have been written.
     */
    @Autowired
    private EventManager eventManager;

    /**
     * Called in two ways: with a list of plan models plus their ids for batch submission, and with
     * a single plan id from inside the submit methods.
     */
    @Autowired
    private OaServiceApi oaServiceApi;

    /**
     * Locks the set of invoice ids in tryLock. It is also called to unlock in the finally block of
     * each of the four save and update methods.
     */
    @Autowired
    private LockService lockService;

    /**
     * Reads the plan-to-advance links in stopPlanPay and fallBackAdvancePayAmount. The links
     * themselves are inserted and deleted through planPayDao.
     */
    @Autowired
    private PlanPayAdvanceDetailsDao planPayAdvanceDetailsDao;

    /**
     * Used here only for the grouped execution statistics. The plan-to-invoice detail rows are
     * read, inserted and deleted through planPayDao.
     */
    @Autowired
    private PlanPayInvoiceDetailsDao planPayInvoiceDetailsDao;

    @Autowired
    private PlanPayBatchExamineValidator planPayBatchExamineValidator;


    /**
     * 计算发票可用金额（最小化）
     * 1.发票金额(含税) - 作废 - 冻结 = 可用金额
     * 2.计划金额 - 付款中金额 - 已付款金额 = 可用金额
     * 3.取 1、2的最小值
     * @param planSellerModel
     * @param checkedInvoices
     * @param validPlanInvoiceDetails
     * @return
     */
    public Map<Long, BigDecimal> getInvoiceWaitPay(PlanSellerModel planSellerModel,
                                                    List<PayInvoiceModel> checkedInvoices,
                                                    List<PlanInvoiceDetailsModel> validPlanInvoiceDetails) {

        // 获取该计划关联的发票
        Set<Long> invoiceIds = checkedInvoices.stream().map(BaseEntity::getId).collect(Collectors.toSet());

        // 获取该经销商已執行金額信息
        List<UsualAmountVO> statisticsResult = this.statisticsExecuteAmount(invoiceIds
                , planSellerModel.getPlanId(), planSellerModel.getPayWay()
                , planSellerModel.getSellerTaxNo(), planSellerModel.getSellerNo(), false);
        // toMap throws IllegalStateException on a repeated invoiceId, so the query must return at
        // most one row per invoice.
        Map<Long, UsualAmountVO> invoiceStatisticsMap =
                CollectionUtils.isEmpty(statisticsResult) ? Maps.newHashMap()
                        : statisticsResult.stream().collect(Collectors.toMap(p -> p.getInvoiceId(), p -> p));

        // 计划发票明细
        Map<Long, PlanInvoiceDetailsModel> planInvoiceDetailsMap = validPlanInvoiceDetails.stream().collect(Collectors.toMap(p -> p.getInvoiceId(), p -> p));

        // 计算剩余可付款
        Map<Long, BigDecimal> remainWaitPayMap = checkedInvoices.stream().collect(
                Collectors.toMap(p -> p.getId(), invoice -> {
                    // 1.发票金额(含税) - 作废金额 - 冻结金额
                    BigDecimal invoiceRemainAmount = invoice.getAmountWithTax()
                            .subtract(invoice.getCancelAmount())
                            .subtract(invoice.getFreezeAmount());

                    // This stays null when nothing has been executed against the invoice yet.
                    BigDecimal invoiceExecuteRemainAmount = null;
                    // 2.计划金额 - 付款中金额 - 已付款金额
                    UsualAmountVO executeAmount = invoiceStatisticsMap.get(invoice.getId());
                    // Any invoice that has a statistics row must also be in
                    // validPlanInvoiceDetails, because its plan amount is looked up by invoice id.
                    // Example: plan amount 1000, paying 300 and paid 200 give 500. An invoice of
                    // 1000 with 100 cancelled and 100 frozen leaves 800, so the result is min(800,
                    // 500) = 500.
                    if (null != executeAmount) {

                        // 计划付款明细.金额 - 执行中 - 已付款 = 计划中可执行(可用)金额
                        invoiceExecuteRemainAmount =
                                planInvoiceDetailsMap.get(invoice.getId()).getPlanAmount()
                                        // 付款中金额
                                        .subtract(executeAmount.getPayingAmount())
                                        // 已付款金额
                                        .subtract(executeAmount.getPayedAmount());
                    }

                    // The value stays null when the invoice has no statistics row. In that case
                    // only the invoice remainder applies.
                    if (invoiceExecuteRemainAmount == null) {
                        // 执行金额信息为空时候，无需处理 直接返回发票剩余可用
                        return invoiceRemainAmount;
                    }
                    // 3.取 1、2的最小值
                    return invoiceRemainAmount.min(invoiceExecuteRemainAmount);

                })
        );

        // The keys are the ids of checkedInvoices, so a repeated invoice in that list makes toMap
        // throw. Nothing clamps the values at zero: frozen and cancelled amounts above the invoice
        // total give a negative remainder.
        return remainWaitPayMap;
    }

    /**
     * 統計發票已執行金額
     *
     * @param isPkg     是否是付款包计算
     * @param invoiceSet 需要统计的发票
     */
    public List<UsualAmountVO> statisticsExecuteAmount(Set<Long> invoiceSet, Long planId,
                                                       Integer payWay, String sellerTaxNo,
                                                       String sellerNo, boolean isPkg) {

        // The query object carries the invoice ids and the plan, pay way and seller filters. The
        // isPkg flag is sent as 1 or 0, and getInvoiceWaitPay passes false.
        PlanPayInvoiceDetailsVO planPayInvoiceDetailsVO = new PlanPayInvoiceDetailsVO();
        // The set is turned into a list for the DAO, so the order of ids in the query is the set's
        // iteration order.
        planPayInvoiceDetailsVO.setInvoiceIds(CommonUtil.setToList(invoiceSet));
        // 付款包标识
        planPayInvoiceDetailsVO.setPkgFlag(isPkg ? 1 : 0);

        planPayInvoiceDetailsVO.setPayWay(payWay);
        planPayInvoiceDetailsVO.setPlanId(planId);
        planPayInvoiceDetailsVO.setSellerTaxNo(sellerTaxNo);
        planPayInvoiceDetailsVO.setSellerNo(sellerNo);

        // Rows are grouped per invoice by the DAO. getInvoiceWaitPay reads the invoiceId,
        // payingAmount and payedAmount of each row.
        return planPayInvoiceDetailsDao.statisticsPayAmountGroupByInvoiceId(planPayInvoiceDetailsVO);
    }

    /**
     * 作废付款计划
     *
     * @param planPayModels
     */
    public void stopPlanPay(List<PlanPayModel> planPayModels, String userName, String comments) {
        // Each plan is marked EXAMINE_STOP, its invoice freeze amounts are rolled back and a
        // DELETE log is written, one plan at a time.
        for (PlanPayModel planPayModel: planPayModels) {
            // 1.更改付款计划状态
            planPayModel.setStatus(PlanPayStatusEnum.EXAMINE_STOP.value());
            planPayModel.setUpdateTime(DateHelper.now());
            // The caller's model is written back with every non-null field it holds, not only the
            // status and time set just above.
            planPayDao.updateByPrimaryKeySelective(planPayModel);

            // 2.回退发票冻结金额
            fallBackInvoiceFrozenAmount(planPayModel.getId());

            // 3.计划作废日志
            PlanPayOperateLogEntity operateLog = new PlanPayOperateLogEntity();
            // With no user name given, the log entity keeps whatever default it has.
            if (null != userName) {
                operateLog.setUserName(userName);
            }
            operateLog.payId(planPayModel.getId())
                    .operateEnum(PlanPayOperateLogEnum.DELETE)
                    .comments(comments);
            // Each cancelled plan gets its own DELETE entry through the plan-pay log strategy that
            // operateLogContext selects.
            operateLogContext.choosePlanPay()
                    .createOperateLog(operateLog);
        }

        // 4.重置已经执行预付单的状态和金额
        List<PlanPayAdvanceDetailsModel> advanceDetails =
                planPayAdvanceDetailsDao.selectByPayIds(planPayModels.stream().map(BaseEntity::getId).collect(Collectors.toSet()));
        // Only advances linked to the given plans are looked at.
        if (CollectionUtils.isNotEmpty(advanceDetails)) {
            // Advances are fetched once for all the plans. An advance linked to several of the
            // given plans is reset once, because its id was collected into a set.
            List<AdvanceModel> advanceModels =
                    advanceDao.selectByPrimaryKeys(advanceDetails.stream()
                            .map(PlanPayAdvanceDetailsModel::getAdvanceId)
                            .collect(Collectors.toSet()));

            for (AdvanceModel advanceModel : advanceModels) {
                // 检查预付单是否被占用
                if (AdvanceStatusEnum.PAY_ING.isValueEquals(advanceModel.getStatus())) {
                    // 重置预付单
                    AdvanceModel updateAdvance = new AdvanceModel();
                    // Only id, status, pay amount and time are set, so the selective update leaves
                    // the advance's other columns as they are. Example: a PAY_ING advance with pay
                    // amount 300 goes back to INIT with 0.
                    updateAdvance.setId(advanceModel.getId());
                    updateAdvance.setStatus(AdvanceStatusEnum.INIT.value());
                    updateAdvance.setPayAmount(BigDecimal.ZERO);
                    updateAdvance.setUpdateTime(DateHelper.now());
                    advanceDao.updateByPrimaryKeySelective(updateAdvance);
                } else {
                    // An advance that is no longer PAY_ING is left unchanged. Only its number and
                    // status are logged.
                    log.error("付款计划作废 预付单: {} 状态: {} 不是付款中", advanceModel.getAdvanceNo(), advanceModel.getStatus());
                }
            }

        }
    }

    /**
     * 查询付款计划聚合根
     *
     * @param payNo
     * @return
     */
    public PlanPayAggregateRoots getPlanPayRootByPayNo(String payNo) {
        PlanPayModel planPayModel = planPayDao.selectOneByPayNo(payNo);
        // An unknown payNo returns null rather than an empty aggregate.
        if (null == planPayModel) {
            return null;
        }
        // 构建聚合根
        PlanPayAggregateRoots aggregateRoots = new PlanPayAggregateRoots();
        aggregateRoots.setPlanPayModel(planPayModel);
        // Bills are loaded by the plan's primary id rather than by payNo. The aggregate holds only
        // the plan row and its bills.
        aggregateRoots.setPlanPayBillModels(planPayBillDao.selectByPayId(planPayModel.getId()));
        return aggregateRoots;
    }

    /**
     * 批量提交OA 审批
     *
     * @param payIds
     */
    public Response batchSubmitExamine(Set<Long> payIds) {
        // The lock key is per user, so only concurrent batch submissions by the same user are
        // rejected. Different users are not serialized against each other.
        IAuthorizedUser authorizedUser = UserHolder.get();
        RLock lock = redissonClient.getLock("lock:task:" + authorizedUser.getId());
        try {
            // The lease lets Redis drop the lock on its own if this thread never reaches unlock.
            boolean lockFlag =
                lock.tryLock(RedissonConsts.LOCK_NORMAL_WAIT_TIME_SECOND.intValue(),
                    RedissonConsts.LOCK_LEASE_TIME_SECOND.intValue(),
                    TimeUnit.SECONDS);
            // tryLock waits up to the normal wait time before giving up. A second submission by
            // the same user while the first still holds the lock ends here.
            if (!lockFlag) {
                // This is thrown inside the try block, so the catch below wraps it in
                // ApiFailedException.
                throw new LockException("不能重复提交");
            }

            // 校验入参
            Result checkResult = FluentValidator.checkAll()
                    .on(payIds, planPayBatchExamineValidator)
                    .doValidate()
                    .result(ResultCollectors.toSimple());
            // The early return still passes through finally, so the lock is released and the
            // context cleared.
            if (!checkResult.isSuccess()) {
                // Validation errors come back as a failed response with the error list as text.
                // Nothing has been sent to OA at this point.
                return ApiResult.failed(checkResult.getErrors().toString());
            }

            // 获取校验结果
            Map<String, Object> contextMap = ThreadLocalManager.get();
            // The key is read from the thread-local context filled during validation on this
            // thread. It is only usable between the validation above and the clearContext in
            // finally.
            List<PlanPayModel> planPayModels = (List<PlanPayModel>) contextMap.get("planPayModels");

            // Only the OA call is timed, so the logged interval leaves out locking and validation.
            long start = System.currentTimeMillis();
            // One OA call covers the whole batch. It receives both the plan models loaded by the
            // validator and the ids the caller sent.
            Response response = oaServiceApi.submitPlanPay(planPayModels, payIds);
            long interval = System.currentTimeMillis() - start;
            log.info("批量提交OA审批 用户Id: {} 耗时: {} 毫秒。 返回: {} ",
                    authorizedUser.getId(),
                    interval,
                    response.toString());
            // Statuses change only after OA answers OK. On any other code the plans keep their
            // current status.
            if (ApiResult.OK.equals(response.getCode())) {
                // 成功后更新为已提交
                for (PlanPayModel planPayModel : planPayModels) {
                    // A fresh model with only id, status and updateTime set, so the selective
                    // update writes just those columns.
                    PlanPayModel updatePayModel = new PlanPayModel();
                    // Each plan is updated on its own after the single OA call. The rows get
                    // EXAMINE_ING only on this OK branch.
                    updatePayModel.setId(planPayModel.getId());
                    updatePayModel.setStatus(PlanPayStatusEnum.EXAMINE_ING.value());
                    updatePayModel.setUpdateTime(DateHelper.now());
                    planPayDao.updateByPrimaryKeySelective(updatePayModel);
                }
                return ApiResult.ok("提交审批成功");
            } else {
                // OA's own message is passed back to the caller. The plan statuses are not touched
                // on this branch.
                return ApiResult.failed(response.getMessage());
            }
        } catch (Exception e) {
            // Every exception in the block reaches the caller as ApiFailedException wrapping the
            // original exception, including the LockException thrown above.
            throw new ApiFailedException(e);
        } finally {
            // 只释放本线程持有的锁
            if (lock.isHeldByCurrentThread()) {
                // The check keeps unlock from running when tryLock returned false or the lease has
                // already run out. Redisson throws if a thread unlocks a lock it does not hold.
                lock.unlock();
            }
            // This runs on every exit path, including validation failure and exceptions, so
            // context entries do not stay on a reused thread.
            ThreadLocalManager.clearContext();
        }
    }


    /**
     * 保存付款计-计划内
     *
     * @param planSellerId
     * @param payApplyRequest
     * @param examineFlag
     */
    public Response insertPayApplyFormulate(Long planSellerId, PayApplyRequest payApplyRequest, boolean examineFlag) {

        // Starts as null so that the finally block has a value to hand to lockService.unLock even
        // when tryLock throws before a lock is assigned.
        Lock lock = null;
        try {
            // Set before validation so the validator sees the seller id through the wrapped
            // request.
            payApplyRequest.setPlanSellerPkgId(planSellerId);

            // 尝试获取锁
            LockResponse lockResponse = tryLock(payApplyRequest.getInvoices());
            // The lock is taken before validation, so the validator's checks and the transactional
            // save both run under the same invoice lock.
            lock = lockResponse.getLock();

            // 验证
            Result checkResult = FluentValidator.checkAll()
                    .on(warpPayApplyRequest(payApplyRequest, examineFlag), this.planPayFormulateValidator)
                    .doValidate()
                    .result(ResultCollectors.toSimple());
            if (!checkResult.isSuccess()) {
                // A failed validation returns before anything is written. The finally block still
                // unlocks and clears the thread-local context.
                return ApiResult.failed(checkResult.getErrors().toString());
            }

            // The user is read on the request thread so that the log line after the save can name
            // them.
            IAuthorizedUser authorizedUser = UserHolder.get();

            // 事务内处理, 冻结发票金额、保存计划数据
            // 提交审批成功后更新已提交状态
            PlanPayEntity planPayEntity = this.serviceInvoker.callNewTx(
                    lock, TimeUnit.SECONDS.toMillis(lockResponse.getLockLeaseSeconds()),
                    this::submitInsertPayApplyFormulate, payApplyRequest, examineFlag);

            // planPayEntity is the one returned by submitInsertPayApplyFormulate, so its id is the
            // primary key generated by the insert.
            log.info("发起付款申请-计划内明细 用户: {} {} {} 供应商资金计划Id: {} 付款计划Id: {} ",
                    authorizedUser.getId(),
                    authorizedUser.getUsername(),
                    examineFlag?"保存":"提交审核",
                    planPayEntity.getPlanId(),
                    planPayEntity.getId());

            // 异步记录日志、上传文件
            this.serviceInvoker.callNewAsync(new ContextRunnable() {
                @Override
                public void runWithContext() {
                    // CREATE is the default log type. A plan that was also submitted is logged as
                    // EXAMINE_ING, with the OA outcome written into the comment text.
                    PlanPayOperateLogEnum operateLogEnum = PlanPayOperateLogEnum.CREATE;
                    try {
                        log.info("发起付款申请-计划内明细-异步文件上传或提交审批 {}", examineFlag);
                        String comments;
                        // getSubmitFlag was set by the submit method from the OA response code. It
                        // is only read when examineFlag is true, the only case in which it was
                        // set.
                        if (examineFlag) {
                            comments = String.format("计划付款申请审批提交%s",
                                    planPayEntity.getSubmitFlag() ? "成功" : "失败");
                            operateLogEnum = PlanPayOperateLogEnum.EXAMINE_ING;
                        }else {
                            comments = "保存计划内付款申请";
                        }
                        // 创建日志
                        createOperateLog(planPayEntity.getId(),
                                operateLogEnum,
                                comments
                        );
                        // 文件上传
                        eventManager.select(DomainEventEnum.FILE_UPLOAD)
                                .send(planPayEntity.getFileUploadEvent());

                    } catch (Exception e) {
                        // Failures in logging or file upload are caught and logged here. They
                        // never reach the response, which has already been returned.
                        log.error("发起付款申请-计划内明细-异步文件上传或提交审批 异常: {}", e);
                    }
                }
            });

            // The success response is returned without waiting for the asynchronous log and upload
            // task.
            return ApiResult.ok("提交成功");
        } catch (Exception e) {
            // Only the message is carried into the new ApiFailedException, not the original
            // exception as its cause.
            throw new ApiFailedException(e.getMessage());
        } finally {
            // 尝试释放锁
            lockService.unLock(lock);
            // The anonymous task captures planPayEntity and examineFlag directly. It does not read
            // the thread-local entries cleared here.
            ThreadLocalManager.clearContext();
        }
    }

    /**
     * 修改付款计划-计划内
     * @param payApplyRequest
     * @param examineFlag
     * @return
     */
    public Response updatePayApplyFormulate(PayApplyRequest payApplyRequest, boolean examineFlag) {
        // No planSellerPkgId is set on this path. The plan being edited and its seller come from
        // the entries the validator puts in the thread-local context.
        Lock lock = null;
        try {

            // 尝试获取锁
            LockResponse lockResponse = tryLock(payApplyRequest.getInvoices());
            // As on insert, the invoice lock covers validation and the save. Invoices added or
            // removed by the edit are only locked if they appear in the request's invoice list.
            lock = lockResponse.getLock();

            // 验证
            Result checkResult = FluentValidator.checkAll()
                    .on(warpPayApplyRequest(payApplyRequest, examineFlag), this.planPayFormulateValidator)
                    .doValidate()
                    .result(ResultCollectors.toSimple());
            if (!checkResult.isSuccess()) {
                // Nothing is changed when validation fails, and the finally block still releases
                // the lock.
                return ApiResult.failed(checkResult.getErrors().toString());
            }

            // 修改计划数据与计划关联信息
            IAuthorizedUser authorizedUser = UserHolder.get();
            // submitUpdatePayApplyFormulate rolls back the plan's old freeze amounts before
            // applying the new ones. All of this happens inside the call that is given the lock
            // and its lease in milliseconds.
            PlanPayEntity planPayEntity = this.serviceInvoker.callNewTx(
                    lock, TimeUnit.SECONDS.toMillis(lockResponse.getLockLeaseSeconds()),
                    this::submitUpdatePayApplyFormulate, payApplyRequest, examineFlag);

            log.info("发起付款申请-计划内明细-修改 用户: {} {} {} 供应商资金计划Id: {} 付款计划Id: {} ",
                    authorizedUser.getId(),
                    authorizedUser.getUsername(),
                    examineFlag?"保存":"提交审核",
                    planPayEntity.getPlanId(),
                    planPayEntity.getId());

            // 异步记录日志、上传删除文件
            this.serviceInvoker.callNewAsyncWithContext(new ContextRunnable() {
                @Override
                public void runWithContext() {
                    // ADJUST is the default log type for edits. It becomes EXAMINE_ING when the
                    // edit also submits the plan.
                    PlanPayOperateLogEnum operateLogEnum = PlanPayOperateLogEnum.ADJUST;
                    try {
                        log.info("发起付款申请-计划内明细-修改-异步文件上传或提交审批");
                        String comments;
                        if (examineFlag) {
                            comments = String.format("计划付款申请审批提交%s",
                                    planPayEntity.getSubmitFlag() ? "成功" : "失败");
                            operateLogEnum = PlanPayOperateLogEnum.EXAMINE_ING;
                        }else {
                            comments = "保存计划内付款申请";
                        }
                        // 创建日志
                        createOperateLog(planPayEntity.getId(),
                                operateLogEnum,
                                comments
                        );
                        // 上传、删除文件
                        if (CollectionUtils.isNotEmpty(planPayEntity.getAttachments())) {
                            // The upload is sent only when new files were attached. The delete is
                            // sent only when the submit method collected file ids from removed
                            // attachment rows.
                            eventManager.select(DomainEventEnum.FILE_UPLOAD)
                                    .send(planPayEntity.getFileUploadEvent());
                        }
                        if (CollectionUtils.isNotEmpty(planPayEntity.getDelAttachmentFileIds())) {
                            eventManager.select(DomainEventEnum.FILE_DELETE)
                                    .send(planPayEntity.getFileDeleteEvent(
                                            planPayEntity.getDelAttachmentFileIds()));
                        }
                    } catch (Exception e) {
                        log.error("发起付款申请-计划内明细-修改-异步文件上传或提交审批 异常: {}", e);
                    }
                }
            });

            // The response is sent as soon as the asynchronous task has been handed over.
            return ApiResult.ok("保存成功");
        } catch (Exception e) {
            throw new ApiFailedException(e.getMessage());
        } finally {
            // 尝试释放锁
            lockService.unLock(lock);
            ThreadLocalManager.clearContext();
        }
    }

    /**
     * 保存付款计划-预留包
     *
     * @param planPkgId
     * @param payApplyRequest
     * @param examineFlag
     * @return
     */
    public Response insertPayApplyPackage(Long planPkgId, PayApplyRequest payApplyRequest, boolean examineFlag) {

        Lock lock = null;
        try {
            // planPkgId travels in the request's planSellerPkgId field.
            // submitInsertPayApplyPackage later copies it into the plan's pkgId.
            payApplyRequest.setPlanSellerPkgId(planPkgId);

            // 尝试获取锁
            LockResponse lockResponse = tryLock(payApplyRequest.getInvoices());
            // Package and in-plan saves share tryLock. Only invoice ids are locked, and the
            // request's advances are not.
            lock = lockResponse.getLock();

            // 验证
            Result checkResult = FluentValidator.checkAll()
                    .on(warpPayApplyRequest(payApplyRequest, examineFlag), this.planPayPackageValidator)
                    .doValidate()
                    .result(ResultCollectors.toSimple());
            if (!checkResult.isSuccess()) {
                // The package validator's errors are returned as text, and no amounts or rows have
                // been written.
                return ApiResult.failed(checkResult.getErrors().toString());
            }

            IAuthorizedUser authorizedUser = UserHolder.get();
            // Package saves also raise advance pay amounts. The in-plan saves only touch invoice
            // freeze amounts.
            PlanPayEntity planPayEntity = this.serviceInvoker.callNewTx(
                    lock, TimeUnit.SECONDS.toMillis(lockResponse.getLockLeaseSeconds()),
                    this::submitInsertPayApplyPackage, payApplyRequest, examineFlag);

            log.info("发起付款申请-预留包 用户: {} {} {} 供应商资金计划Id: {} 付款计划Id: {} ",
                    authorizedUser.getId(),
                    authorizedUser.getUsername(),
                    examineFlag?"保存":"提交审核",
                    planPayEntity.getPlanId(),
                    planPayEntity.getId());

            // 异步记录日志、上传文件
            this.serviceInvoker.callNewAsyncWithContext(new ContextRunnable() {
                @Override
                public void runWithContext() {
                    // CREATE is the default type, replaced by EXAMINE_ING with the OA outcome when
                    // the new package plan was submitted.
                    PlanPayOperateLogEnum operateLogEnum = PlanPayOperateLogEnum.CREATE;
                    log.info("发起付款申请-预留包-异步文件上传或提交审批");
                    try {

                        String comments;
                        if (examineFlag) {
                            comments = String.format("预留包付款申请审批提交%s",
                                    planPayEntity.getSubmitFlag() ? "成功" : "失败");
                            operateLogEnum = PlanPayOperateLogEnum.EXAMINE_ING;
                        }else {
                            comments = "保存预留包付款申请";
                        }
                        // 创建日志
                        createOperateLog(planPayEntity.getId(),
                                    operateLogEnum,
                                    comments
                        );
                        // Unlike the two update paths, the upload event is sent here even when no
                        // attachments were given.
                        eventManager.select(DomainEventEnum.FILE_UPLOAD)
                                .send(planPayEntity.getFileUploadEvent());
                    } catch (Exception e) {
                        log.error("发起付款申请-预留包-异步文件上传或提交审批 异常: {}", e);
                    }
                }
            });

            return ApiResult.ok("提交成功");
        } catch (Exception e) {
            // This path logs the exception before rethrowing it. The other save and update paths
            // only rethrow.
            log.error("{}", e);
            throw new ApiFailedException(e.getMessage());
        } finally {
            // 尝试释放锁
            lockService.unLock(lock);
            ThreadLocalManager.clearContext();
        }

    }


    /**
     * 修改付款申请明细
     * @param payApplyRequest
     * @param examineFlag
     * @return
     */
    public Response updatePayApplyPackage(PayApplyRequest payApplyRequest, boolean examineFlag) {
        Lock lock = null;

        try {
            // 尝试获取锁
            LockResponse lockResponse = tryLock(payApplyRequest.getInvoices());
            // The lease returned with the lock is what callNewTx receives below, converted from
            // seconds to milliseconds.
            lock = lockResponse.getLock();

            // 验证
            Result checkResult = FluentValidator.checkAll()
                    .on(warpPayApplyRequest(payApplyRequest, examineFlag), this.planPayPackageValidator)
                    .doValidate()
                    .result(ResultCollectors.toSimple());
            if (!checkResult.isSuccess()) {
                // A failed validation leaves the stored plan, its links and the amounts unchanged.
                return ApiResult.failed(checkResult.getErrors().toString());
            }

            IAuthorizedUser authorizedUser = UserHolder.get();

            // 修改计划数据与计划关联信息
            PlanPayEntity planPayEntity = this.serviceInvoker.callNewTx(
                    lock, TimeUnit.SECONDS.toMillis(lockResponse.getLockLeaseSeconds()),
                    this::submitUpdatePayApplyPackage, payApplyRequest, examineFlag);

            // planPayEntity carries the id of the edited plan, set from the stored plan inside
            // submitUpdatePayApplyPackage.
            log.info("发起付款申请-预留包-修改 用户: {} {} {} 供应商资金计划Id: {} 付款计划Id: {} ",
                    authorizedUser.getId(),
                    authorizedUser.getUsername(),
                    examineFlag?"保存":"提交审核",
                    planPayEntity.getPlanId(),
                    planPayEntity.getId());

            // 异步记录日志、上传删除文件
            this.serviceInvoker.callNewAsyncWithContext(new ContextRunnable() {
                @Override
                public void runWithContext() {
                    // Edits are logged as ADJUST unless they were also submitted, in which case
                    // the type is EXAMINE_ING.
                    PlanPayOperateLogEnum operateLogEnum = PlanPayOperateLogEnum.ADJUST;
                    try {
                        log.info("发起付款申请-预留包-修改-异步文件上传或提交审批");
                        String comments;
                        if (examineFlag) {
                            comments = String.format("预留包付款申请审批提交%s",
                                    planPayEntity.getSubmitFlag() ? "成功" : "失败");
                            operateLogEnum = PlanPayOperateLogEnum.EXAMINE_ING;
                        }else {
                            comments = "保存预留包付款申请";
                        }
                        // 创建日志
                        createOperateLog(planPayEntity.getId(),
                                operateLogEnum,
                                comments
                        );
                        // 上传、删除文件
                        if (CollectionUtils.isNotEmpty(planPayEntity.getAttachments())) {
                            // The upload event is sent only when the request brought new files.
                            eventManager.select(DomainEventEnum.FILE_UPLOAD)
                                    .send(planPayEntity.getFileUploadEvent());
                        }
                        if (CollectionUtils.isNotEmpty(planPayEntity.getDelAttachmentFileIds())) {
                            // The file ids come from attachment rows that delAttachAndGetFiledIds
                            // found and deleted during the save.
                            eventManager.select(DomainEventEnum.FILE_DELETE)
                                    .send(planPayEntity.getFileDeleteEvent(
                                            planPayEntity.getDelAttachmentFileIds()));
                        }
                    } catch (Exception e) {
                        log.error("发起付款申请-计划内明细-修改-异步文件上传或提交审批 异常: {}", e);
                    }
                }
            });
            // The response does not depend on the asynchronous upload or delete.
            return ApiResult.ok("提交成功");
        } catch (Exception e) {
            throw new ApiFailedException(e.getMessage());
        } finally {
            // 尝试释放锁
            lockService.unLock(lock);
            ThreadLocalManager.clearContext();
        }
    }

    /**
     * 保存计划信息-预留包
     * @param payApplyRequest
     * @param examineFlag
     * @return
     */
    private PlanPayEntity submitInsertPayApplyPackage(PayApplyRequest payApplyRequest, boolean examineFlag) {

        // 获取校验结果
        Map<String, Object> contextMap = ThreadLocalManager.get();
        // attachments must be a non-null array, because its length is read further down. An empty
        // array skips the attachment insert.
        MultipartFile[] attachments = (MultipartFile[]) contextMap.get("attachments");
        // planPkg supplies the plan id, package number and executor. The seller numbers come from
        // the request instead.
        PlanPkgModel planPkgModel = (PlanPkgModel) contextMap.get("planPkg");

        // The package insert takes the pay way from the request. The package update reads it from
        // the package, and the in-plan paths read it from the seller or the existing plan.
        PayWayEnum payWayEnum = PayWayEnum.fromValue(payApplyRequest.getPayWay());

        // A missing payWayReal is looked up as 0. Fund purpose comes from the request, and the
        // status is EXAMINE_ING when submitting and WAIT_PAY when only saving.
        PlanPayEntity planPayEntity = new PlanPayEntity(this.uniqueIdGenerator.getPayNo(),
                payWayEnum,
                PayWayRealEnum.fromValue(Objects.nonNull(payApplyRequest.getPayWayReal()) ? payApplyRequest.getPayWayReal() : 0),
                examineFlag? PlanPayStatusEnum.EXAMINE_ING : PlanPayStatusEnum.WAIT_PAY,
                StatusAccountEnum.NO_ACCOUNTING,
                FundPurposeEnum.fromValue(payApplyRequest.getFundPurpose()))
                .planId(planPkgModel.getPlanId())
                .pkgId(payApplyRequest.getPlanSellerPkgId())
                .pkgNo(planPkgModel.getPkgNo())
                .sellerTaxNo(payApplyRequest.getPkgSellerTaxNo())
                .sellerNo(payApplyRequest.getPkgSellerNo())
                .splitAmounts(payApplyRequest.getSplitAmounts())
                .planPayInvoiceDetails(payApplyRequest.getInvoices())
                .planPayAdvanceDetails(payApplyRequest.getAdvances())
                .attachments(attachments)
                .comments(payApplyRequest.getComments())
                .executorUserId(planPkgModel.getExecutorUserId())
                .executorUsername(planPkgModel.getExecutorUsername());


        // 预付单更新
        updatePayAdvancePayAmount(null, payApplyRequest.getAdvances());

        // 更新增加发票冻结金额
        updatePayInvoiceFreezeAmount(null, payApplyRequest.getInvoices());

        // 保存计划数据
        PlanPayModel planPayModel = planPayEntity.covertToModel();
        // The advance and freeze amounts are changed before the plan row is inserted. Passing null
        // as the plan id skips the rollback, since a new plan has nothing to undo.
        CommonUtil.checkArgumentIfFalseRetApiFailed(
                planPayDao.insertSelective(planPayModel),
                "保存付款计划失败"
        );
        // The generated id is read from the model after the insert. It is set on the entity before
        // the detail, bill and attachment rows are built from it below.
        planPayEntity.setId(planPayModel.getId());

        // 保存计划与预付单关联信息
        if (CollectionUtils.isNotEmpty(payApplyRequest.getAdvances())) {
            // Advance links are inserted only when the request lists advances, so a package plan
            // can have none.
            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayDao.batchInsertPlanAdvanceDetailsSelective(planPayEntity.covertToPlanPayAdvanceDetailsModels()),
                    "保存计划和预付单信息关联失败");
        }

        // 保存计划与发票关联信息
        if (CollectionUtils.isNotEmpty(payApplyRequest.getInvoices())) {
            // Invoice links are inserted only when the request lists invoices. In that case
            // tryLock also took no lock.
            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayDao.batchInsertPlanInvoiceDetailsSelective(planPayEntity.covertToPlanPayInvoiceDetailsModels()),
                    "保存计划和发票关联信息失败");
        }

        // 保存票据信息
        if (payWayEnum.isNeedSplit()) {
            // Bills are written only for pay ways that need splitting, built by the entity from
            // the request's splitAmounts.
            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayDao.batchInsertPlanPayBillSelective(planPayEntity.covertToPlanPayBillModels()),
                    "保存票据信息失败");
        }

        // 保存附件信息
        if (attachments.length > 0) {
            // Attachment rows are built from the uploaded files and the new plan id.
            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayDao.batchInsertAttachmentSelective(planPayEntity.covertToPlanPayAttachmentModels()),
                    "保存附件信息失败");
        }

        // 提交审批
        if (examineFlag) {
            // OA submission comes after every row above has been written. A non-OK code makes the
            // helper fail with OA's message appended.
            Response response = oaServiceApi.submitPlanPay(planPayEntity.getId());
            planPayEntity.setSubmitFlag(ApiResult.OK.equals(response.getCode()));

            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayEntity.getSubmitFlag(),
                    "提交OA审批失败! 请稍后重试!" + response.getMessage());
        }
        // The caller logs this entity's plan id and id, and hands it to the asynchronous log and
        // upload task.
        return planPayEntity;
    }

    /**
     * 修改计划数据与计划关联信息
     * @param payApplyRequest
     * @param examineFlag
     * @return
     */
    private PlanPayEntity submitUpdatePayApplyPackage(PayApplyRequest payApplyRequest, boolean examineFlag) {
        // 获取校验结果
        Map<String, Object> contextMap = ThreadLocalManager.get();
        // Same attachment rule as on insert: the array must be present, and only a non-empty one
        // adds rows.
        MultipartFile[] attachments = (MultipartFile[]) contextMap.get("attachments");
        // planPay is the stored plan that the validator loaded. Only its id and pkgId are reused,
        // and the other fields are rebuilt from the request and the package.
        PlanPayModel planPayModel = (PlanPayModel) contextMap.get("planPay");
        PlanPkgModel planPkgModel = (PlanPkgModel) contextMap.get("planPkg");

        Long planPayId = planPayModel.getId();
        // The pay way comes from the package, not from the request. It decides whether bills are
        // cleared and rewritten further down.
        PayWayEnum payWayEnum = PayWayEnum.fromValue(planPkgModel.getPayWay());

        // Fields left null are not written by the selective update, so payNo, pay way and
        // accounting status keep their stored values. When examineFlag is false the status also
        // stays as it is.
        PlanPayEntity planPayEntity = new PlanPayEntity(null,
                null,
                PayWayRealEnum.fromValue(Objects.nonNull(payApplyRequest.getPayWayReal()) ? payApplyRequest.getPayWayReal() : 0),
                examineFlag? PlanPayStatusEnum.EXAMINE_ING : null,
                null,
                FundPurposeEnum.fromValue(payApplyRequest.getFundPurpose()))
                .pkgId(planPayModel.getPkgId())
                .pkgNo(null)
                .planId(planPkgModel.getPlanId())
                .accountTime(null)
                .sellerTaxNo(payApplyRequest.getPkgSellerTaxNo())
                .sellerNo(payApplyRequest.getPkgSellerNo())
                .splitAmounts(payApplyRequest.getSplitAmounts())
                .planPayInvoiceDetails(payApplyRequest.getInvoices())
                .planPayAdvanceDetails(payApplyRequest.getAdvances())
                .attachments(attachments)
                .comments(payApplyRequest.getComments());
        // The existing plan id is kept so the update and the detail rebuild below target the same
        // row.
        planPayEntity.setId(planPayId);

        // 预付单更新
        updatePayAdvancePayAmount(planPayId, payApplyRequest.getAdvances());

        // 更新增加发票冻结金额
        updatePayInvoiceFreezeAmount(planPayId, payApplyRequest.getInvoices());

        // 保存基础计划信息
        planPayModel = planPayEntity.covertToModel();
        // The rollbacks above read the plan's old advance and invoice links. They must therefore
        // run before the delete calls below clear those links, or the old amounts would never be
        // undone.
        CommonUtil.checkArgumentIfFalseRetApiFailed(
                planPayDao.updateByPrimaryKeySelective(planPayModel),
                "保存付款计划失败"
        );

        // 清空计划与预付单关联信息
        CommonUtil.checkArgumentIfFalseRetApiFailed(
                planPayDao.deletePlanAdvanceDetailsByPlanPayId(planPayId),
                "清空预付单和付款计划失败");

        // 保存计划与预付单关联信息
        if (CollectionUtils.isNotEmpty(payApplyRequest.getAdvances())) {
            // The old links are deleted before the new ones are inserted. Reversing these steps
            // would also remove the fresh rows, because the delete matches on the plan id.
            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayDao.batchInsertPlanAdvanceDetailsSelective(planPayEntity.covertToPlanPayAdvanceDetailsModels()),
                    "保存计划和预付单信息关联失败");
        }

        // 清空计划与发票关联信息
        CommonUtil.checkArgumentIfFalseRetApiFailed(
                planPayDao.deletePlanInvoiceDetailsByPlanPayId(planPayId),
                "清空计划和发票关联信息失败");

        // 保存计划与发票关联信息
        if (CollectionUtils.isNotEmpty(payApplyRequest.getInvoices())) {
            // As with advances, an empty invoice list leaves the plan with no invoice links after
            // the delete above.
            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayDao.batchInsertPlanInvoiceDetailsSelective(planPayEntity.covertToPlanPayInvoiceDetailsModels()),
                    "保存计划和发票关联信息失败");
        }

        // 保存票据信息
        if (payWayEnum.isNeedSplit()) {
            // Old bills are cleared and rewritten only for pay ways that need splitting.
            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayDao.deletePlanBillsByPlanPayId(planPayId),
                    "清空票据信息失败");

            // The bills are rebuilt from the request's splitAmounts under the same plan id.
            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayDao.batchInsertPlanPayBillSelective(planPayEntity.covertToPlanPayBillModels()),
                    "保存票据信息失败");
        }

        // 保存附件信息
        // 删除的附件
        planPayEntity.delAttachmentFileIds(delAttachAndGetFiledIds(payApplyRequest.getDelAttachments()));

        // 新增的附件
        if (attachments.length > 0){
            // Removed attachments are deleted first and their file ids are stored on the entity
            // for the asynchronous FILE_DELETE event. New files are added after that.
            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayDao.batchInsertAttachmentSelective(planPayEntity.covertToPlanPayAttachmentModels()),
                    "保存附件信息失败");
        }

        // 提交审批
        if (examineFlag) {
            // OA is only called after every row above has been rewritten. A non-OK code fails the
            // helper with OA's message.
            Response response = oaServiceApi.submitPlanPay(planPayEntity.getId());
            planPayEntity.setSubmitFlag(ApiResult.OK.equals(response.getCode()));

            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayEntity.getSubmitFlag(),
                    "提交OA审批失败! 请稍后重试!" + response.getMessage());
        }

        // The returned entity carries the attachments and deleted file ids that the caller's
        // asynchronous task inspects.
        return planPayEntity;
    }

    /**
     * 修改付款申请-计划内
     *
     * @param payApplyRequest
     * @param examineFlag
     * @return
     */
    private PlanPayEntity submitUpdatePayApplyFormulate(PayApplyRequest payApplyRequest, boolean examineFlag) {

        // 获取校验结果
        Map<String, Object> contextMap = ThreadLocalManager.get();
        // attachments must be a non-null array here too, because its length decides whether new
        // attachment rows are inserted.
        MultipartFile[] attachments = (MultipartFile[]) contextMap.get("attachments");
        // planSeller supplies the seller tax number and seller number, so an in-plan edit keeps
        // the seller of the validated plan.
        PlanSellerModel planSellerModel = (PlanSellerModel) contextMap.get("planSeller");
        PlanPayModel planPayModel = (PlanPayModel) contextMap.get("planPay");

        // The id of the stored plan is reused for the update, the rollback and the rebuilt links.
        Long planPayId = planPayModel.getId();
        // The in-plan update reuses the pay way stored on the plan, not one from the request.
        PayWayEnum payWayEnum = PayWayEnum.fromValue(planPayModel.getPayWay());

        // pkgId 0 matches what submitInsertPayApplyFormulate writes. Fund purpose, payNo, pay way
        // and accounting status are left null and so are not updated.
        PlanPayEntity planPayEntity = new PlanPayEntity(null,
                null,
                PayWayRealEnum.fromValue(Objects.nonNull(payApplyRequest.getPayWayReal()) ? payApplyRequest.getPayWayReal() : 0),
                examineFlag ? PlanPayStatusEnum.EXAMINE_ING : null,
                null,
                null)
                .pkgId(0L)
                .pkgNo(null)
                .planId(planPayModel.getPlanId())
                .accountTime(null)
                .sellerTaxNo(planSellerModel.getSellerTaxNo())
                .sellerNo(planSellerModel.getSellerNo())
                .splitAmounts(payApplyRequest.getSplitAmounts())
                .planPayInvoiceDetails(payApplyRequest.getInvoices())
                .attachments(attachments)
                .comments(payApplyRequest.getComments());
        // Setting the id before building the model and detail rows ties them all to the existing
        // plan.
        planPayEntity.setId(planPayId);

        // 更新增加发票冻结金额
        updatePayInvoiceFreezeAmount(planPayId, payApplyRequest.getInvoices());

        // 保存基础计划信息
        planPayModel = planPayEntity.covertToModel();
        // Only invoice freeze amounts are rolled back and applied again here. In-plan edits do not
        // touch advance links or advance amounts.
        CommonUtil.checkArgumentIfFalseRetApiFailed(
                planPayDao.updateByPrimaryKeySelective(planPayModel),
                "保存付款计划失败"
        );

        // 清空计划与发票关联信息
        CommonUtil.checkArgumentIfFalseRetApiFailed(
                planPayDao.deletePlanInvoiceDetailsByPlanPayId(planPayId),
                "清空计划和发票关联信息失败");

        // 保存计划与发票关联信息
        if (CollectionUtils.isNotEmpty(payApplyRequest.getInvoices())) {
            // After the delete above, an empty invoice list leaves this plan with no invoice
            // links.
            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayDao.batchInsertPlanInvoiceDetailsSelective(planPayEntity.covertToPlanPayInvoiceDetailsModels()),
                    "保存计划和发票关联信息失败");
        }

        // 保存票据信息
        if (payWayEnum.isNeedSplit()) {
            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayDao.deletePlanBillsByPlanPayId(planPayId),
                    "清空票据信息失败");

            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayDao.batchInsertPlanPayBillSelective(planPayEntity.covertToPlanPayBillModels()),
                    "保存票据信息失败");
        }

        // 保存附件信息
        // 删除的附件
        planPayEntity.delAttachmentFileIds(delAttachAndGetFiledIds(payApplyRequest.getDelAttachments()));

        // 新增的附件
        if (attachments.length > 0){
            // New attachment rows are added after the removed ones were deleted and their file ids
            // collected.
            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayDao.batchInsertAttachmentSelective(planPayEntity.covertToPlanPayAttachmentModels()),
                    "保存附件信息失败");
        }

        // 提交审批
        if (examineFlag) {
            // A non-OK code from OA makes the helper fail with OA's message appended.
            Response response = oaServiceApi.submitPlanPay(planPayEntity.getId());
            planPayEntity.setSubmitFlag(ApiResult.OK.equals(response.getCode()));

            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayEntity.getSubmitFlag(),
                    "提交OA审批失败! 请稍后重试!" + response.getMessage());
        }

        // The entity goes back to updatePayApplyFormulate, which logs it and queues the file
        // events.
        return planPayEntity;
    }

    /**
     * 保存计划信息-计划内
     * @param payApplyRequest
     * @param examineFlag
     * @return
     */
    private PlanPayEntity submitInsertPayApplyFormulate(PayApplyRequest payApplyRequest, boolean examineFlag) {

        // 获取校验结果
        Map<String, Object> contextMap = ThreadLocalManager.get();
        // The in-plan insert reads the validated attachments and seller from the thread-local
        // context, filled before this method runs.
        MultipartFile[] attachments = (MultipartFile[]) contextMap.get("attachments");
        PlanSellerModel planSellerModel = (PlanSellerModel) contextMap.get("planSeller");

        // The pay way is the seller's, so the request cannot choose it on this path.
        PayWayEnum payWayEnum = PayWayEnum.fromValue(planSellerModel.getPayWay());

        // pkgId 0 and an empty pkgNo are written for in-plan plans, and fund purpose is null. The
        // status follows examineFlag as in the package insert.
        PlanPayEntity planPayEntity = new PlanPayEntity(this.uniqueIdGenerator.getPayNo(),
                payWayEnum,
                PayWayRealEnum.fromValue(Objects.nonNull(payApplyRequest.getPayWayReal()) ? payApplyRequest.getPayWayReal() : 0),
                examineFlag? PlanPayStatusEnum.EXAMINE_ING : PlanPayStatusEnum.WAIT_PAY,
                StatusAccountEnum.NO_ACCOUNTING,
                null)
                .pkgId(0L)
                .pkgNo("")
                .planId(planSellerModel.getPlanId())
                .sellerTaxNo(planSellerModel.getSellerTaxNo())
                .sellerNo(planSellerModel.getSellerNo())
                .splitAmounts(payApplyRequest.getSplitAmounts())
                .planPayInvoiceDetails(payApplyRequest.getInvoices())
                .attachments(attachments)
                .comments(payApplyRequest.getComments())
                .executorUserId(planSellerModel.getExecutorUserId())
                .executorUsername(planSellerModel.getExecutorUsername());


        // 更新增加发票冻结金额
        updatePayInvoiceFreezeAmount(null, payApplyRequest.getInvoices());

        // 保存计划数据
        PlanPayModel planPayModel = planPayEntity.covertToModel();
        // Freeze amounts were raised just above, before this insert. A null plan id meant there
        // was nothing to roll back first.
        CommonUtil.checkArgumentIfFalseRetApiFailed(
                planPayDao.insertSelective(planPayModel),
                "保存付款计划失败"
        );
        // The invoice links below are inserted whatever the list's size. The package insert skips
        // an empty invoice list instead.
        planPayEntity.setId(planPayModel.getId());

        // 保存计划与发票关联信息
        CommonUtil.checkArgumentIfFalseRetApiFailed(
                planPayDao.batchInsertPlanInvoiceDetailsSelective(planPayEntity.covertToPlanPayInvoiceDetailsModels()),
                "保存计划和发票关联信息失败");

        // 保存票据信息
        if (payWayEnum.isNeedSplit()) {
            // Bills are written only for pay ways whose enum reports that splitting is needed.
            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayDao.batchInsertPlanPayBillSelective(planPayEntity.covertToPlanPayBillModels()),
                    "保存票据信息失败");
        }

        // 保存附件信息
        if (attachments.length > 0) {
            // Attachment rows are linked through the generated plan id set on the entity above.
            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayDao.batchInsertAttachmentSelective(planPayEntity.covertToPlanPayAttachmentModels()),
                    "保存附件信息失败");
        }

        // 提交审批
        if (examineFlag) {
            // Submission to OA happens last, so every row of the plan is written before OA is
            // called.
            Response response = oaServiceApi.submitPlanPay(planPayEntity.getId());
            planPayEntity.setSubmitFlag(ApiResult.OK.equals(response.getCode()));

            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    planPayEntity.getSubmitFlag(),
                    "提交OA审批失败! 请稍后重试!" + response.getMessage());
        }

        // The caller logs this entity's ids and passes it to the asynchronous log and upload task.
        return planPayEntity;
    }

    /**
     * 创建付款日志
     * @param planPayId
     */
    private void createOperateLog(Long planPayId, PlanPayOperateLogEnum planPayOperateLogEnum, String comments) {
        // No user name is set on this log entity, unlike the cancel log in stopPlanPay, which sets
        // one when given.
        operateLogContext.choosePlanPay()
                .createOperateLog(new PlanPayOperateLogEntity()
                        .payId(planPayId)
                        .operateEnum(planPayOperateLogEnum)
                        .comments(comments));
    }

    /**
     * 删除附件并返回FiledIds
     * @param delAttachmentIds
     * @return
     */
    private List<Long> delAttachAndGetFiledIds(List<Long> delAttachmentIds) {
        // The returned list holds the stored file ids of the deleted attachment rows, not the
        // attachment ids passed in.
        List<Long> delAttachmentFileIds = Lists.newArrayList();
        // A null or empty list returns an empty list without touching the database.
        if (CollectionUtils.isNotEmpty(delAttachmentIds)) {

            // 查询出需要删除的附件File
            List<PlanPayAttachmentModel> deleteAttachmentModels =
                    planPayDao.selectAttachmentByPrimaryKeys(delAttachmentIds);
            // Rows are deleted only when at least one requested attachment exists. The delete uses
            // the requested ids.
            if (CollectionUtils.isNotEmpty(deleteAttachmentModels)) {
                // Example: for ids 5 and 6 where only 5 exists, only 5's file id is returned,
                // while the delete is still issued for both ids.
                delAttachmentFileIds.addAll(
                        deleteAttachmentModels.stream()
                                .map(PlanPayAttachmentModel::getFileId)
                                .collect(Collectors.toList()));

                // 删除数据库中的附件信息
                CommonUtil.checkArgumentIfFalseRetApiFailed(
                        planPayDao.deleteAttachmentByPrimaryKeys(delAttachmentIds),
                        "删除附件信息失败"
                );
            }
        }

        // The update paths store this list on the entity for the FILE_DELETE event.
        return delAttachmentFileIds;
    }


    /**
     * The validators read the request under "payApply" and the submit flag under "examine".
     */
    private Map warpPayApplyRequest(PayApplyRequest payApplyRequest, boolean examineFlag) {
        // A raw HashMap is used, so the validators receive the two entries as plain objects under
        // these keys.
        Map map = Maps.newHashMap();
        map.put("payApply", payApplyRequest);
        map.put("examine", examineFlag);
        return map;
    }

    /**
     * 增加预付单付款金额
     * @param checkedAdvances
     */
    private void updatePayAdvancePayAmount(Long planPayId, List<PaymentAdvanceDTO> checkedAdvances) {
        // The set is filled from the request's advances and used only for the advance query below.
        Set<Long> checkedAdvanceIds = Sets.newHashSet();

        // A plan being updated has its previously linked advances reset before the new amounts are
        // applied.
        if (null != planPayId) {
            // The rollback runs first, so an advance this plan held before is read below as zero.
            // Example: held at 100, reset to 0, then a new 50 writes 50.
            fallBackAdvancePayAmount(planPayId);
        }
        if (CollectionUtils.isNotEmpty(checkedAdvances)) {
            // Stays empty when the query finds no advances, so every requested advance is then
            // treated as starting from zero.
            Map<Long, BigDecimal> payAmountMap = Maps.newHashMap();
            checkedAdvanceIds = checkedAdvances.stream()
                    .map(PaymentAdvanceDTO::getAdvanceId)
                    .collect(Collectors.toSet());

            // 查询预付单
            List<AdvanceModel> advanceModels = advanceDao.selectByPrimaryKeys(checkedAdvanceIds);
            if (CollectionUtils.isNotEmpty(advanceModels)) {
                // Every advance's payAmount must be non-null, because Collectors.toMap rejects
                // null values.
                payAmountMap = advanceModels.stream()
                        .collect(Collectors.toMap(BaseEntity::getId, AdvanceModel::getPayAmount));
            }

            // 更新预付单
            for (PaymentAdvanceDTO checkAdvance : checkedAdvances) {
                // An advance the query did not return counts as zero before the requested amount
                // is added.
                BigDecimal curPayAmount = payAmountMap.get(checkAdvance.getAdvanceId());
                BigDecimal payAmount = (curPayAmount == null ? BigDecimal.ZERO : curPayAmount );
                AdvanceModel updateAdvance = new AdvanceModel();
                updateAdvance.setId(checkAdvance.getAdvanceId());
                updateAdvance.setStatus(AdvanceStatusEnum.PAY_ING.value());
                // Example: current pay amount 100 plus 50 writes 150 and marks the advance
                // PAY_ING.
                updateAdvance.setPayAmount(payAmount.add(checkAdvance.getPayAmount()));
                // Each requested line is written separately. Two lines for the same advance both
                // read the same starting amount from the map.
                CommonUtil.checkArgumentIfFalseRetApiFailed(
                        advanceDao.updateByPrimaryKeySelective(updateAdvance),
                        "更新增加发票冻结金额失败");
            }
        }
    }

    /**
     * 更新增加发票冻结金额
     * @param checkedInvoices
     */
    private void updatePayInvoiceFreezeAmount(Long planPayId, List<PaymentInvoiceDTO> checkedInvoices) {
        // The id set is filled from the request's invoices and used only for the invoice query.
        Set<Long> checkedInvoiceIds = Sets.newHashSet();
        Map<Long, BigDecimal> freezeAmountMap = Maps.newHashMap();

        // A plan being updated has its old frozen amounts subtracted before the new ones are
        // added.
        if (null != planPayId) {
            // Example: an invoice frozen at 500 with 200 from this plan drops to 300 in the
            // rollback. The query below then reads 300, and a new 250 brings it to 550.
            fallBackInvoiceFrozenAmount(planPayId);
        }
        if (CollectionUtils.isNotEmpty(checkedInvoices)) {

            // Ids are deduplicated for the query, while the loop below still walks every request
            // line.
            checkedInvoiceIds = checkedInvoices.stream()
                    .map(PaymentInvoiceDTO::getInvoiceId)
                    .collect(Collectors.toSet());

            // 查询发票
            List<PayInvoiceModel> payInvoiceModels = payInvoiceDao.selectByPrimaryKeys(checkedInvoiceIds);
            if (CollectionUtils.isNotEmpty(payInvoiceModels)) {
                // Every invoice's freeze amount must be non-null, because Collectors.toMap rejects
                // null values with a NullPointerException. Duplicate ids cannot occur since the
                // ids come from a Set.
                freezeAmountMap = payInvoiceModels.stream()
                        .collect(Collectors.toMap(BaseEntity::getId, PayInvoiceModel::getFreezeAmount));
            }

            // 增加发票冻结金额
            for (PaymentInvoiceDTO checkInvoice : checkedInvoices) {

                // The map holds the stored freeze amount at first, and later the total written by
                // an earlier line for the same invoice.
                BigDecimal curFreezeAmount = freezeAmountMap.get(checkInvoice.getInvoiceId());
                BigDecimal freezeAmount = (curFreezeAmount == null ? BigDecimal.ZERO : curFreezeAmount );

                PayInvoiceModel updateInvoice = new PayInvoiceModel();
                updateInvoice.setId(checkInvoice.getInvoiceId());
                // Example: current freeze 200 plus pay amount 300 writes 500. An invoice missing
                // from the query counts as 0.
                updateInvoice.setFreezeAmount(freezeAmount.add(checkInvoice.getPayAmount()));
                freezeAmountMap.put(checkInvoice.getInvoiceId(), updateInvoice.getFreezeAmount());
                CommonUtil.checkArgumentIfFalseRetApiFailed(
                        payInvoiceDao.updateByPrimaryKeySelective(updateInvoice),
                        "更新增加发票冻结金额失败");
            }
        }
    }

    // 回退预付单金额回退
    public void fallBackAdvancePayAmount(Long planPayId) {
        // 回退已移除的预付单金额
        List<PlanPayAdvanceDetailsModel> lastAdvanceDetails
                = planPayAdvanceDetailsDao.selectByPayId(planPayId);
        // This is a full reset to INIT and zero, not a subtraction of this plan's share. Any
        // amount on the advance is cleared.
        if (CollectionUtils.isNotEmpty(lastAdvanceDetails)) {
            // The detail rows are only read here. The update path deletes them after this reset.
            Set<Long> lastAdvanceIds = lastAdvanceDetails.stream()
                    .map(PlanPayAdvanceDetailsModel::getAdvanceId)
                    .collect(Collectors.toSet());
            // Each advance is reset once, even when several detail rows point to it, because the
            // ids were collected into a set.
            for (Long advanceId : lastAdvanceIds) {
                AdvanceModel updateAdvance = new AdvanceModel();
                updateAdvance.setId(advanceId);
                // No update time is set, unlike the reset of PAY_ING advances in stopPlanPay.
                updateAdvance.setStatus(AdvanceStatusEnum.INIT.value());
                updateAdvance.setPayAmount(BigDecimal.ZERO);
                // A failed update stops the rollback with the given message. Advances already
                // reset in earlier rounds of this loop stay reset.
                CommonUtil.checkArgumentIfFalseRetApiFailed(
                        advanceDao.updateByPrimaryKeySelective(updateAdvance),
                        "回退已移除的预付单失败");
            }
        }
    }

    // 回退发票冻结金额
    public void fallBackInvoiceFrozenAmount(Long planPayId) {
        // 回退已移除的发票冻结金额
        List<PlanPayInvoiceDetailsModel> planPayInvoiceDetails =
                planPayDao.selectPlanPayInvoiceDetailsByPlanPayId(planPayId);
        // A plan with no invoice links has nothing to roll back.
        if (CollectionUtils.isEmpty(planPayInvoiceDetails)) {
            // The early return leaves every invoice untouched when the plan has no links.
            return;
        }

        // Called from stopPlanPay and from updatePayInvoiceFreezeAmount. The detail rows are left
        // in place, so the update paths delete and insert them again afterwards.
        Set<Long> invoiceIds = planPayInvoiceDetails.stream()
                .map(PlanPayInvoiceDetailsModel::getInvoiceId).collect(Collectors.toSet());
        // One query loads every linked invoice's current freeze amount before any of them is
        // changed.
        List<PayInvoiceModel> payInvoiceModels = payInvoiceDao.selectByPrimaryKeys(invoiceIds);

        Map<Long, BigDecimal> freezeAmountMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(payInvoiceModels)) {
            freezeAmountMap = payInvoiceModels.stream()
                    .collect(Collectors.toMap(BaseEntity::getId, PayInvoiceModel::getFreezeAmount));
        }

        // The freeze amounts are read once before the loop and kept current as each row is
        // written, so two detail rows sharing an invoice both subtract.
        // Example: freeze 500, details 100 and 200 give 200.
        for (PlanPayInvoiceDetailsModel invoiceDetail : planPayInvoiceDetails) {
            // Every invoice linked to the plan must still be returned by selectByPrimaryKeys.
            // Otherwise this is null and the subtract below throws a NullPointerException.
            BigDecimal curFreezeAmount = freezeAmountMap.get(invoiceDetail.getInvoiceId());
            // This is the amount this plan froze on the invoice when the link was saved, so
            // subtracting it undoes exactly that share.
            BigDecimal payAmount = invoiceDetail.getPayAmount();
            PayInvoiceModel updateInvoice = new PayInvoiceModel();
            updateInvoice.setId(invoiceDetail.getInvoiceId());
            // Example: freeze 500 minus this plan's 200 writes 300.
            updateInvoice.setFreezeAmount(curFreezeAmount.subtract(payAmount));
            freezeAmountMap.put(invoiceDetail.getInvoiceId(), updateInvoice.getFreezeAmount());
            CommonUtil.checkArgumentIfFalseRetApiFailed(
                    payInvoiceDao.updateByPrimaryKeySelective(updateInvoice),
                    "更新回退发票冻结金额失败");
        }
    }

    /**
     * 尝试获取锁
     * @param invoices
     */
    private LockResponse tryLock(List<PaymentInvoiceDTO> invoices) {
        // A request with no invoices takes no lock and does not throw. Callers go on with a null
        // lock and a 1-second lease, passed on as 1000 ms.
        if (CollectionUtils.isEmpty(invoices)) {
            // Only lockService.tryLockInvoice hands out a real lock. This response is built
            // locally for the no-invoice case.
            LockResponse response = new LockResponse();
            response.setLock(null);
            response.setLockSuccess(false);
            response.setLockLeaseSeconds(1L);
            return response;
        }

        // Ids are deduplicated before locking, so repeated invoices lock once.
        Set<Long> invoiceIdSet = invoices.stream()
                .map(PaymentInvoiceDTO::getInvoiceId).collect(Collectors.toSet());
        // The response carries the lock and its lease in seconds. Callers pass the lease on to
        // callNewTx in milliseconds.
        LockResponse response = lockService.tryLockInvoice(invoiceIdSet);
        boolean lockFlag = response.isLockSuccess();
        if (!lockFlag) {
            // Callers catch this in their generic catch block and rethrow it as ApiFailedException
            // carrying this message.
            throw new LockException("保存付款申请失败 原因:获取锁失败！请重试!");
        }
        // A successful response is returned as is, so the caller's finally block later unlocks the
        // lock it holds.
        return response;
    }
}
