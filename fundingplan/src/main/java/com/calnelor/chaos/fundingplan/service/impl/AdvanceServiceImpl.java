/*
 * Implements the advance (预付单) service: create, edit, void, list, count, export and detail
 * queries, plus manual write-off of advances against invoices and reversal of those write-offs.
 * Write operations first run a FluentValidator validator. The void, write-off and reversal paths
 * then read the records they change from ThreadLocalManager's context by fixed keys, and clear
 * that context in finally. Write-off and reversal lock the affected invoice ids through
 * LockService and do their database writes inside ServiceInvoker.callNewTx, re-reading the advance
 * row with getByPrimaryKeyForUpdate. Queries are scoped to the departments returned by
 * UserService.getAuthorityDepartment, and state changes append an operation record through
 * operateLogContext.chooseAdvance().
 */
package com.calnelor.chaos.fundingplan.service.impl;

import com.alibaba.excel.support.ExcelTypeEnum;
import com.baidu.unbiz.fluentvalidator.FluentValidator;
import com.baidu.unbiz.fluentvalidator.Result;
import com.baidu.unbiz.fluentvalidator.ResultCollectors;
import com.google.common.collect.Lists;
import com.calnelor.chaos.fundingplan.client.model.AdvanceAwaitCancellationInvoiceQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.AdvanceAwaitCancellationInvoiceResponse;
import com.calnelor.chaos.fundingplan.client.model.AdvanceAwaitCancellationInvoiceResult;
import com.calnelor.chaos.fundingplan.client.model.AdvanceCancelDTO;
import com.calnelor.chaos.fundingplan.client.model.AdvanceCancellationInvoiceResponse;
import com.calnelor.chaos.fundingplan.client.model.AdvanceCancellationInvoiceResult;
import com.calnelor.chaos.fundingplan.client.model.AdvanceCountResponse;
import com.calnelor.chaos.fundingplan.client.model.AdvanceCountResult;
import com.calnelor.chaos.fundingplan.client.model.AdvanceDTO;
import com.calnelor.chaos.fundingplan.client.model.AdvanceDetailResponse;
import com.calnelor.chaos.fundingplan.client.model.AdvanceDetailResult;
import com.calnelor.chaos.fundingplan.client.model.AdvanceInvoiceCancelRequest;
import com.calnelor.chaos.fundingplan.client.model.AdvanceInvoiceDetailsDTO;
import com.calnelor.chaos.fundingplan.client.model.AdvanceOperateLogDTO;
import com.calnelor.chaos.fundingplan.client.model.AdvanceOperateLogResponse;
import com.calnelor.chaos.fundingplan.client.model.AdvanceOperateLogResult;
import com.calnelor.chaos.fundingplan.client.model.AdvanceQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.AdvanceResponse;
import com.calnelor.chaos.fundingplan.client.model.AdvanceResult;
import com.calnelor.chaos.fundingplan.client.model.CancelRecallAdvanceRequest;
import com.calnelor.chaos.fundingplan.client.model.InvoiceDTO;
import com.calnelor.chaos.fundingplan.client.model.PayApplyAdvanceQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.PayApplyAdvanceResponse;
import com.calnelor.chaos.fundingplan.client.model.PayApplyAdvanceResult;
import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.common.enums.AdvanceOperateLogEnum;
import com.calnelor.chaos.fundingplan.common.enums.AdvanceStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.CancelWayEnum;
import com.calnelor.chaos.fundingplan.common.enums.PayInvoiceStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.TipMessageEnum;
import com.calnelor.chaos.fundingplan.common.excel.ExcelService;
import com.calnelor.chaos.fundingplan.common.excel.SheetBuilder;
import com.calnelor.chaos.fundingplan.common.exception.ApiFailedException;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.common.transaction.ServiceInvoker;
import com.calnelor.chaos.fundingplan.common.utils.ApiResult;
import com.calnelor.chaos.fundingplan.common.utils.BeanExtUtil;
import com.calnelor.chaos.fundingplan.common.utils.CollectorUtil;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.common.utils.UniqueIdGenerator;
import com.calnelor.chaos.fundingplan.common.validator.advance.AdvanceCancelValidator;
import com.calnelor.chaos.fundingplan.common.validator.advance.AdvanceDeadValidator;
import com.calnelor.chaos.fundingplan.common.validator.advance.AdvanceInsertValidator;
import com.calnelor.chaos.fundingplan.common.validator.advance.AdvanceUpdateValidator;
import com.calnelor.chaos.fundingplan.common.validator.advance.CancelRecallAdvanceValidator;
import com.calnelor.chaos.fundingplan.domain.entity.AdvanceOperateLogEntity;
import com.calnelor.chaos.fundingplan.domain.entity.DepartmentEntity;
import com.calnelor.chaos.fundingplan.domain.vo.AdvanceCountVO;
import com.calnelor.chaos.fundingplan.domain.vo.AdvanceStatisticsAmountVO;
import com.calnelor.chaos.fundingplan.domain.vo.ExportAdvanceModel;
import com.calnelor.chaos.fundingplan.dto.LockResponse;
import com.calnelor.chaos.fundingplan.repository.dao.AdvanceDao;
import com.calnelor.chaos.fundingplan.repository.dao.AdvanceInvoiceDetailsDao;
import com.calnelor.chaos.fundingplan.repository.dao.AdvanceOperateLogDao;
import com.calnelor.chaos.fundingplan.repository.dao.PayInvoiceDao;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceModel;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceOperateLogModel;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceModel;
import com.calnelor.chaos.fundingplan.service.AdvanceService;
import com.calnelor.chaos.fundingplan.service.InvoiceService;
import com.calnelor.chaos.fundingplan.service.LockService;
import com.calnelor.chaos.fundingplan.service.OrgService;
import com.calnelor.chaos.fundingplan.service.UserService;
import com.calnelor.chaos.fundingplan.service.operatelog.OperateLogContext;
import com.calnelor.tenantsecurity.domain.IAuthorizedUser;
import com.calnelor.tenantsecurity.domain.UserInfoHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 预付单 service
 *
 */
@Service
public class AdvanceServiceImpl implements AdvanceService {

    private static final Logger log = LoggerFactory.getLogger(AdvanceServiceImpl.class);

    /**
     * Supplies the advance number that insertAdvances stamps on a new request before validation.
     */
    @Autowired
    private UniqueIdGenerator advanceIdGenerator;

    @Resource
    private AdvanceDao advanceDao;

    /**
     * chooseAdvance() on this context gives the writer used for every advance operation record
     * created here (create, update, void, write-off, reversal).
     */
    @Resource
    private OperateLogContext operateLogContext;

    @Resource
    private AdvanceOperateLogDao advanceOperateLogDao;

    @Resource
    private AdvanceInvoiceDetailsDao advanceInvoiceDetailsDao;

    @Resource
    private PayInvoiceDao payInvoiceDao;

    @Resource
    private InvoiceService invoiceService;

    @Autowired
    private AdvanceCancelValidator advanceCancelValidator;

    @Autowired
    private CancelRecallAdvanceValidator cancelRecallAdvanceValidator;

    @Autowired
    private AdvanceInsertValidator advanceInsertValidator;

    @Autowired
    private AdvanceUpdateValidator advanceUpdateValidator;

    @Autowired
    private AdvanceDeadValidator advanceDeadValidator;

    /**
     * Hands out invoice-set locks; callers keep the returned Lock and release it in finally,
     * whether or not acquisition succeeded.
     */
    @Autowired
    private LockService lockService;

    /**
     * callNewTx runs a block under a given lock and lease time in a new transaction, separate from
     * any transaction of the calling method.
     */
    @Autowired
    private ServiceInvoker serviceInvoker;

    /**
     * Source of the current user's authority department ids and department records, which scope
     * nearly every query in this class.
     */
    @Autowired
    private UserService userService;

    @Autowired
    private OrgService orgService;

    @Autowired
    private ExcelService excelService;

    /**
     * 作废 预付单
     *
     * @param advanceCancelRequest 预付单作废 参数
     * @return 是否成功
     */
    @Override
    @Transactional(rollbackFor = ApiFailedException.class)
    public Response cancelAdvances(AdvanceCancelDTO advanceCancelRequest) {
        // Voids a batch of advances in one transaction; all-errors validation with
        // advanceDeadValidator runs first, and a failure returns a failed response without
        // throwing, so nothing is written or rolled back.
        Result checkResult = FluentValidator.checkAll().on(advanceCancelRequest, advanceDeadValidator).doValidate()
                .result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            return ApiResult.failed(checkResult.getErrors().toString());
        }
        try {
            IAuthorizedUser authorizedUser = UserInfoHolder.get();
            Map<String, Object> contextMap = ThreadLocalManager.get();
            // The advances to void come from the thread-local context under the key "advances"
            // rather than from the request ids; the loop relies on this entry being present, and a
            // missing entry ends in the catch below.
            List<AdvanceModel> advanceEntities = (List<AdvanceModel>) contextMap.get("advances");

            for (AdvanceModel advanceModel : advanceEntities) {
                // Each advance gets status CANCEL, the acting user id and a fresh update time
                // before its own update call, so the rows are written one by one.
                advanceModel.setStatus(AdvanceStatusEnum.CANCEL.value());
                advanceModel.setUserId(authorizedUser.getId());
                advanceModel.setUpdateTime(DateHelper.now());
                advanceDao.updateByPrimaryKeySelective(advanceModel);

                // 写预付单操作记录
                AdvanceOperateLogEntity operateLog = new AdvanceOperateLogEntity();
                // One DELETE-type operation record is written per advance, each carrying the
                // request's comments.
                operateLog.advanceId(advanceModel.getId()).operateEnum(AdvanceOperateLogEnum.DELETE)
                        .comments(advanceCancelRequest.getComments());
                operateLogContext.chooseAdvance().createOperateLog(operateLog);
            }
            return ApiResult.ok(TipMessageEnum.ADVANCE_INVALID_SUCCESS.getMessage());
        } catch (Exception e) {
            log.error("作废预付单失败 Id: {} 异常: {}", advanceCancelRequest.getIds().toString(), e);
            // Rethrowing as ApiFailedException matches the method's rollbackFor, so updates and
            // records already written for earlier advances in the loop are rolled back together.
            throw new ApiFailedException(e.getMessage());
        } finally {
            // Clearing in finally keeps the entries left by validation from reaching later work on
            // the same thread, on success and on failure alike.
            ThreadLocalManager.clearContext();
        }
    }

    /**
     * 手工核销预付单
     *
     * @param advanceInvoiceCancelRequest 预付单手工核销 对象
     * @return 是否成功
     */
    @Override
    public Response cancelAdvanceInvoice(AdvanceInvoiceCancelRequest advanceInvoiceCancelRequest) {

        // Manual write-off: validation with advanceCancelValidator must pass before any lock is
        // taken or any row is read.
        Result checkResult = FluentValidator.checkAll().on(advanceInvoiceCancelRequest, advanceCancelValidator)
                .doValidate().result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            return ApiResult.failed(checkResult.getErrors().toString());
        }
        Lock lock = null;
        try {
            IAuthorizedUser authorizedUser = UserInfoHolder.get();
            final Map<String, Object> contextMap = ThreadLocalManager.get();
            // Maps each selected invoice id to the amount written off against it in this request;
            // its key set is also the set of invoices locked below.
            Map<Long, BigDecimal> checkedInvoiceMap = (Map<Long, BigDecimal>) contextMap.get("checkedInvoiceMap");
            AdvanceModel advance = (AdvanceModel) contextMap.get("advance");
            List<PayInvoiceModel> payInvoices = (List<PayInvoiceModel>) contextMap.get("payInvoice");
            // Locks all selected invoice ids as one set; the lease is converted from seconds to
            // milliseconds for callNewTx, for example 30 seconds becomes 30000 ms.
            LockResponse response = lockService.tryLockInvoice(checkedInvoiceMap.keySet());
            lock = response.getLock();
            long lockTime = TimeUnit.SECONDS.toMillis(response.getLockLeaseSeconds());
            boolean lockFlag = response.isLockSuccess();
            // When the lock is refused, the method returns a failure before touching the database;
            // finally still releases any lock object that was returned.
            if (!lockFlag) {
                return ApiResult.failed(
                        TipMessageEnum.ADVANCE_CANCEL_FAIL.value(),TipMessageEnum.ADVANCE_CANCEL_FAIL.getMessage());
            }
            // This method carries no @Transactional, so every write below is committed or rolled
            // back as one unit by the new transaction that callNewTx opens.
            serviceInvoker.callNewTx(lock, lockTime, () -> {
                // Total write-off for this request is the sum of the map values, starting from
                // zero; for invoice amounts 200 and 100 it is 300.
                BigDecimal checkedInvoiceCancelAmount = checkedInvoiceMap.values().stream()
                        .reduce(BigDecimal.ZERO, BigDecimal::add);
                // 预付单表变更——累计核销金额与状态变更(锁定预付单行,在最新的已核销金额上累加)
                AdvanceModel lockedAdvance = advanceDao.getByPrimaryKeyForUpdate(advance.getId());
                // The new cumulative amount builds on the locked, current value; for example 300
                // already written off plus 200 now gives 500.
                BigDecimal advanceCancelSumAmount = lockedAdvance.getCancelAmount().add(checkedInvoiceCancelAmount);
                // A fresh model holding only the id, cancel amount, status and update time keeps
                // the update from writing any other column of the advance.
                AdvanceModel advanceModel = new AdvanceModel();
                advanceModel.setId(advanceInvoiceCancelRequest.getAdvanceId());

                advanceModel.setCancelAmount(advanceCancelSumAmount);
                // The advance closes only when the cumulative amount equals payAmount exactly;
                // with payAmount 500, a cumulative of 500 gives CANCELLED and 400 gives
                // PAID_WAIT_CANCEL. compareTo ignores scale, so 500 and 500.00 match.
                if (advanceCancelSumAmount.compareTo(lockedAdvance.getPayAmount()) == 0) {
                    advanceModel.setStatus(AdvanceStatusEnum.CANCELLED.value());
                } else {
                    advanceModel.setStatus(AdvanceStatusEnum.PAID_WAIT_CANCEL.value());
                }
                advanceModel.setUpdateTime(DateHelper.now());
                advanceDao.updateByPrimaryKeySelective(advanceModel);

                // 发票表变更——累计核销金额与状态变更
                for (PayInvoiceModel payInvoice : payInvoices) {
                    // The amount chosen for this invoice in the request; the cumulative figures
                    // below are built from it.
                    BigDecimal checkedInvoiceAmount = checkedInvoiceMap.get(payInvoice.getId());
                    // 发票已加锁,读取最新的已核销金额
                    payInvoice.setCancelAmount(payInvoiceDao.selectOneByPrimaryKey(payInvoice.getId()).getCancelAmount());
                    // New cumulative for the invoice, for example 600 already written off plus 400
                    // now gives 1000.
                    BigDecimal invoiceCancelAmount = checkedInvoiceAmount.add(payInvoice.getCancelAmount());

                    PayInvoiceModel payInvoiceModel = new PayInvoiceModel();
                    payInvoiceModel.setId(payInvoice.getId());

                    BigDecimal invoiceCancelSumAmount = checkedInvoiceAmount.add(payInvoice.getCancelAmount());
                    // An invoice closes when its tax-inclusive amount equals the new cumulative;
                    // with 1000 including tax, 600 plus 400 gives CANCELLED, while 600 plus 300
                    // leaves WAIT_CANCEL.
                    if (payInvoice.getAmountWithTax().compareTo(invoiceCancelSumAmount) == 0) {
                        payInvoiceModel.setStatus(PayInvoiceStatusEnum.CANCELLED.value());
                    } else {
                        payInvoiceModel.setStatus(PayInvoiceStatusEnum.WAIT_CANCEL.value());
                    }

                    payInvoiceModel.setCancelAmount(invoiceCancelAmount);
                    payInvoiceModel.setUpdateTime(DateHelper.now());
                    payInvoiceDao.updateByPrimaryKeySelective(payInvoiceModel);
                }

                // 拆分表——预付单核销明细批量入库
                List<AdvanceInvoiceDetailsModel> advanceInvoiceDetailsModels = checkedInvoiceMap.entrySet().stream()
                        .map(item -> {
                            // Builds one detail row per invoice, recording amount, MANUAL way and
                            // acting user; cancelRecallAdvance and listCancelRecallAdvance later
                            // read these rows to reverse or show the write-off.
                            AdvanceInvoiceDetailsModel advanceInvoiceDetailsEntity = new AdvanceInvoiceDetailsModel();
                            advanceInvoiceDetailsEntity.setAdvanceId(advanceInvoiceCancelRequest.getAdvanceId());
                            advanceInvoiceDetailsEntity.setInvoiceId(item.getKey());
                            advanceInvoiceDetailsEntity.setCancelAmount(item.getValue());
                            advanceInvoiceDetailsEntity.setCancelWay(CancelWayEnum.MANUAL.value());
                            advanceInvoiceDetailsEntity.setUserId(authorizedUser.getId());
                            advanceInvoiceDetailsEntity.setUserName(authorizedUser.getUsername());
                            advanceInvoiceDetailsEntity.setUpdateTime(DateHelper.now());
                            advanceInvoiceDetailsEntity.setCreateTime(DateHelper.now());
                            return advanceInvoiceDetailsEntity;
                        }).collect(Collectors.toList());
                // The detail rows are inserted in one batch inside the same new transaction as the
                // advance and invoice updates.
                advanceInvoiceDetailsDao.batchInsert(advanceInvoiceDetailsModels);

                //操作记录
                AdvanceOperateLogEntity operateLog = new AdvanceOperateLogEntity();
                // The operation record is keyed by the request's advance id, the only id set on
                // advanceModel.
                operateLog.advanceId(advanceModel.getId()).operateEnum(AdvanceOperateLogEnum.CANCEL)
                        .comments(TipMessageEnum.CANCEL_INVOICE.getMessage());
                operateLogContext.chooseAdvance().createOperateLog(operateLog);
            });
            return ApiResult.ok(TipMessageEnum.SUCCESS.getMessage());
        } catch (Exception e) {
            log.error("手工核销预付单失败 消息: {}", e);
            // Any failure, including one raised inside the new transaction, reaches the caller as
            // the fixed ADVANCE_CANCEL_FAIL code and message; the cause is only logged.
            throw new ApiFailedException(
                    TipMessageEnum.ADVANCE_CANCEL_FAIL.value(),TipMessageEnum.ADVANCE_CANCEL_FAIL.getMessage());
        } finally {
            // The lock is null only when the exception came before lockService returned, so
            // release happens only when a lock object exists.
            if(null != lock) {
                lockService.unLock(lock);
            }
            ThreadLocalManager.clearContext();
        }
    }


    /**
     * Exports advances as an XLSX file written straight to the servlet response, reusing
     * listAdvances so rows follow the same query, department and tenant scoping.
     */
    @Override
    public Response exportAdvances(HttpServletResponse response, AdvanceQueryRequest advanceQueryRequest) {
        List<ExportAdvanceModel> rows = listAdvances(advanceQueryRequest).getResult().getAdvances().stream().map(advance -> {
            ExportAdvanceModel row = new ExportAdvanceModel();
            BeanUtils.copyProperties(advance, row);
            // The department id becomes a string, and a null id stays null rather than becoming
            // the text "null".
            row.setDepartmentId(Objects.toString(advance.getDepartmentId(), null));
            row.setSellerCode(advance.getSellerNo());
            // Cancel date arrives as a timestamp and is rendered with FORMAT_YEAR_MONTH_DAY_SPLIT;
            // a null timestamp leaves the cell empty.
            row.setCancelDate(advance.getCancelDate() == null ? null : DateHelper.formatDateToString(
                    DateHelper.timeStamp2Date(advance.getCancelDate()), DateHelper.FORMAT_YEAR_MONTH_DAY_SPLIT));
            return row;
        }).collect(Collectors.toList());
        // The file name is the current epoch milliseconds, and the sheet layout comes from
        // ExportAdvanceModel's class.
        excelService.export("" + new Date().getTime(), ExcelTypeEnum.XLSX, rows,
                new SheetBuilder(1, 0).target(ExportAdvanceModel.class), response);
        // Null is returned because the workbook has already been written to the response.
        return null;
    }

    /**
     * Returns one advance in a response object; both a user without authority departments and any
     * exception give the GET_DETAILS_DATA_FAIL code and message instead of throwing.
     */
    @Override
    public AdvanceDetailResponse getAdvance(Long id) {
        AdvanceDetailResponse detailResponse = new AdvanceDetailResponse();
        try{
            List<Long> departmentIds = userService.getAuthorityDepartment();
            if (CollectionUtils.isEmpty(departmentIds)) {
                log.error("预付单 获取详情数据失败 消息: {用户数据不全}");
                detailResponse.setCode(TipMessageEnum.GET_DETAILS_DATA_FAIL.value());
                detailResponse.setMessage(TipMessageEnum.GET_DETAILS_DATA_FAIL.getMessage());
                return detailResponse;
            }
            // An advance outside the user's departments is not an error here: getAdvanceDto
            // returns an empty DTO and the response still reports success.
            AdvanceDTO advanceDTO = getAdvanceDto(id);
            AdvanceDetailResult detailResult = new AdvanceDetailResult();
            detailResult.setAdvance(advanceDTO);
            detailResponse.setCode(TipMessageEnum.SUCCESS.value());
            detailResponse.setMessage(TipMessageEnum.SUCCESS.getMessage());
            detailResponse.setResult(detailResult);
            return detailResponse;
        }catch (Exception e){
            log.error("预付单 获取详情数据失败 消息: {}", e);
            detailResponse.setCode(TipMessageEnum.GET_DETAILS_DATA_FAIL.value());
            detailResponse.setMessage(TipMessageEnum.GET_DETAILS_DATA_FAIL.getMessage());
            return detailResponse;
        }
    }

    /**
     * Creates an advance in one transaction, rolling back on ApiFailedException.
     */
    @Transactional(rollbackFor = ApiFailedException.class)
    @Override
    public Response insertAdvances(@Nonnull AdvanceDTO advanceRequest) {

        String advanceNo = advanceIdGenerator.getAdvanceNo();
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        // The generated number is set before validation, so the insert validator and the duplicate
        // check both see the final number.
        advanceRequest.setAdvanceNo(advanceNo);
        Result checkResult = FluentValidator.checkAll().on(advanceRequest, advanceInsertValidator).doValidate()
                .result(ResultCollectors.toSimple());
        if (checkResult.isSuccess()) {
            // Rejects a number that already exists for the same department in the current tenant.
            boolean onlyFlag = existAdvancesDepartmentIdOnly(advanceRequest, authorizedUser.getTenantId());
            if(onlyFlag){
                return ApiResult.failed(TipMessageEnum.ADVANCE_EXIST.value(),TipMessageEnum.ADVANCE_EXIST.getMessage());
            }
            AdvanceModel advanceModel = new AdvanceModel();
            copyInsertAdvance(advanceModel, advanceRequest, authorizedUser);
            try {
                // The operation record below reads the id from advanceModel after the insert, so
                // it depends on the insert filling that id.
                int ret = advanceDao.insertSelective(advanceModel);
                if (ret > 0) {
                    AdvanceOperateLogEntity operateLog = new AdvanceOperateLogEntity();
                    operateLog.advanceId(advanceModel.getId()).operateEnum(AdvanceOperateLogEnum.CREATE).comments("");
                    operateLogContext.chooseAdvance().createOperateLog(operateLog);
                    return ApiResult.ok(TipMessageEnum.SUCCESS.getMessage());
                }
                // Zero affected rows returns a plain failure without throwing, so the transaction
                // is not rolled back on this path.
                return ApiResult.failed(TipMessageEnum.FAIL.getMessage());
            } catch (Exception e) {
                log.error("预付单 新建失败 {} 消息: {}", advanceRequest.getAdvanceNo(), e);
                // Exceptions become ApiFailedException with the INSERT_ADVANCE_FAIL code, which
                // triggers rollback of the insert and its operation record.
                throw new ApiFailedException(TipMessageEnum.INSERT_ADVANCE_FAIL.value(),TipMessageEnum.INSERT_ADVANCE_FAIL.getMessage());
            }
        }
        // Validation failures return the collected error list as the message.
        return ApiResult.failed(checkResult.getErrors().toString());
    }

    /**
     * Fills the model to insert from the request: matching properties are copied, timestamps
     * become dates, company ids come from the user's departments, and ownership, status and times
     * are stamped.
     */
    private void copyInsertAdvance(AdvanceModel advanceModel, AdvanceDTO advanceRequest, IAuthorizedUser authorizedUser)
             {
        BeanUtils.copyProperties(advanceRequest, advanceModel);
        // Finish-pay time is converted only when present, unlike the cancel and pay dates below,
        // which are always passed to timeStamp2Date.
        if (advanceRequest.getFinishPayTime()!=null){
            advanceModel.setFinishPayTime(DateHelper.timeStamp2Date(advanceRequest.getFinishPayTime()));
        }
        List<DepartmentEntity> departments = userService.getUserDepartments();
        for (DepartmentEntity department : departments) {
            if (authorizedUser.getTenantId() == department.getTenantId()) {
                // The first user department in the same tenant whose org id equals the request's
                // department id supplies the company ids; with no match, those fields keep
                // whatever the property copy set.
                if (advanceRequest.getDepartmentId().longValue() == department.getDepartmentOrgId()) {
                    advanceModel.setCompanyId(department.getCompanyId());
                    advanceModel.setCompanyOrgId(department.getCompanyOrgId());
                    break;
                }
            }
        }
        advanceModel.setUserId(authorizedUser.getId());
        advanceModel.setTenantId(authorizedUser.getTenantId());
        // New advances always start as INIT, whatever status the request carries.
        advanceModel.setStatus(AdvanceStatusEnum.INIT.value());
        advanceModel.setCancelDate(DateHelper.timeStamp2Date(advanceRequest.getCancelDate()));
        advanceModel.setPayDate(DateHelper.timeStamp2Date(advanceRequest.getPayDate()));
        advanceModel.setCreateTime(DateHelper.now());
        advanceModel.setUpdateTime(DateHelper.now());
    }

    /**
     * Lists advances matching the query within the user's authority departments and tenant, with a
     * total count and amount sums.
     */
    @Override
    public AdvanceResponse listAdvances(AdvanceQueryRequest advanceQueryRequest) {

        AdvanceResponse advanceResponse = new AdvanceResponse();
        AdvanceResult advanceResult = new AdvanceResult();
        List<AdvanceDTO> advances = Lists.newArrayList();
        List<Long> departmentIds = userService.getAuthorityDepartment();
        long total = 0;
        // Without authority departments the result is an empty list with total 0 and no amount
        // fields, and no query runs.
        if (CollectionUtils.isEmpty(departmentIds)) {
            advanceResult.setTotal(total);
            advanceResult.setAdvances(advances);
            advanceResponse.setResult(advanceResult);
            return advanceResponse;
        }
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        long tenantId = authorizedUser.getTenantId();
        try {
            // Three queries share the same filter, department list and tenant: one for the rows,
            // one for the total, one for the amount sums.
            List<AdvanceModel> advanceEntities = advanceDao.selectByAdvanceQueryRequest(advanceQueryRequest,
                    departmentIds, tenantId);
            total = advanceDao.countByAdvanceQueryRequest(advanceQueryRequest, departmentIds, tenantId);
            AdvanceStatisticsAmountVO advanceStatisticsVO = advanceDao
                    .statisticsAmountByAdvanceQueryRequest(advanceQueryRequest, departmentIds, tenantId);
            if (CollectionUtils.isNotEmpty(advanceEntities)) {
                advances = BeanExtUtil.copyProperties(advanceEntities, AdvanceDTO.class);
            }
            // Amount sums are set only when a statistics row comes back; otherwise they stay unset
            // on the result.
            if (null != advanceStatisticsVO) {
                advanceResult.setPayAmount(advanceStatisticsVO.getPayAmount());
                advanceResult.setAwaitPayAmount(advanceStatisticsVO.getAwaitPayAmount());
                advanceResult.setCancelledAmount(advanceStatisticsVO.getCancelledAmount());
                advanceResult.setAwaitCancelledAmount(advanceStatisticsVO.getAwaitCancelledAmount());
            }
            advanceResult.setTotal(total);
            advanceResult.setAdvances(advances);
        } catch (Exception e) {
            log.error("预付单 查询列表失败 条件: {} 异常: {}", advanceQueryRequest.toString(), e);
            // Failures are rethrown with the cause's message appended, unlike the detail and count
            // methods, which swallow them.
            throw new ApiFailedException("预付单 查询列表失败 消息：" + e.getMessage());
        }
        advanceResponse.setResult(advanceResult);
        return advanceResponse;
    }

    /**
     * Edits an advance in one transaction, rolling back on ApiFailedException.
     */
    @Transactional(rollbackFor = ApiFailedException.class)
    @Override
    public Response updateAdvances(AdvanceDTO advanceRequest) {
        Result checkResult = FluentValidator.checkAll().on(advanceRequest, advanceUpdateValidator).doValidate()
                .result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            return ApiResult.failed(checkResult.getErrors().toString());
        }
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        AdvanceModel advanceModel = new AdvanceModel();
        BeanUtils.copyProperties(advanceRequest, advanceModel);
        // Clearing number and status before the selective update means an edit cannot change
        // either one; status moves only through the state-change methods in this class.
        advanceModel.setAdvanceNo(null);
        advanceModel.setStatus(null);
        // All three timestamp fields are converted unconditionally from the request.
        advanceModel.setCancelDate(DateHelper.timeStamp2Date(advanceRequest.getCancelDate()));
        advanceModel.setPayDate(DateHelper.timeStamp2Date(advanceRequest.getPayDate()));
        advanceModel.setFinishPayTime(DateHelper.timeStamp2Date(advanceRequest.getFinishPayTime()));
        advanceModel.setUserId(authorizedUser.getId());
        advanceModel.setUpdateTime(DateHelper.now());

        try {
            // The UPDATE record is written only when the DAO reports a change, yet success is
            // returned either way.
            boolean executeFlag = advanceDao.updateByPrimaryKeySelective(advanceModel);
            if (executeFlag) {
                AdvanceOperateLogEntity operateLog = new AdvanceOperateLogEntity();
                operateLog.advanceId(advanceModel.getId()).operateEnum(AdvanceOperateLogEnum.UPDATE).comments("");
                operateLogContext.chooseAdvance().createOperateLog(operateLog);
            }
            return ApiResult.ok(TipMessageEnum.SUCCESS.getMessage());
        } catch (Exception e) {
            log.error("预付单 修改失败 {} 消息: {}", advanceRequest.getId(), e);
            throw new ApiFailedException(TipMessageEnum.UPDATE_ADVANCE_FAIL.getMessage());
        }
    }

    /**
     * Reports whether an advance with the request's number already exists in its single department
     * for the given tenant.
     */
    @Override
    public boolean existAdvancesDepartmentIdOnly(AdvanceDTO advanceRequest, Long tenantId) {
        boolean existFlag;
        // A blank number or a missing department cannot be checked, so the answer is false and no
        // query runs.
        if (StringUtils.isBlank(advanceRequest.getAdvanceNo()) || Objects.isNull(advanceRequest.getDepartmentId())) {
            existFlag = false;
        } else {
            List<Long> departmentIds = Lists.newArrayList(advanceRequest.getDepartmentId());
            long total = advanceDao.countByAdvanceNoAndDepartmentIds(advanceRequest.getAdvanceNo(),
                    departmentIds, tenantId);
            // Any non-zero count, including more than one match, means the number is taken.
            existFlag = total != 0;
        }
        return existFlag;
    }

    /**
     * 预付单 统计数据问题
     *
     * @param advanceQueryRequest 预付单 查询条件
     * @return 统计数据
     */
    @Override
    public AdvanceCountResponse countAdvance(AdvanceQueryRequest advanceQueryRequest) {
        // Counts advances per status for the query within the user's authority departments and
        // tenant.
        AdvanceCountResponse response = new AdvanceCountResponse();
        AdvanceCountResult result = new AdvanceCountResult();
        List<Long> departmentIds = userService.getAuthorityDepartment();

        // Without authority departments, zero counts are returned and no query runs.
        if (CollectionUtils.isEmpty(departmentIds)) {
            result.setAwaitPayCount(0);
            result.setCancelCount(0);
            result.setCancelledCount(0);
            result.setPayCount(0);
            result.setTotalCount(0);
            response.setResult(result);
            return response;
        }

        try {
            IAuthorizedUser authorizedUser = UserInfoHolder.get();
            AdvanceCountVO advanceCountVO = advanceDao.statisticsCountByAdvanceQueryRequest(advanceQueryRequest,
                    departmentIds, authorizedUser.getTenantId());
            if (Objects.nonNull(advanceCountVO)) {
                // Counts are copied by matching property names from the statistics row.
                BeanUtils.copyProperties(advanceCountVO, result);
            } else {
                result.setAwaitPayCount(0);
                result.setPayingCount(0);
                result.setCancelCount(0);
                result.setCancelledCount(0);
                result.setPayCount(0);
                result.setTotalCount(0);
            }
        } catch (Exception e) {
            log.error("预付单 统计数据问题 {} 消息: {}", e);
            response.setResult(result);
            return response;
        }
        response.setResult(result);
        return response;
    }

    /**
     * True only for a non-null id, a non-empty department list, and an advance found within those
     * departments.
     */
    private boolean isAdvanceInAuthorityDepartments(Long advanceId) {
        List<Long> departmentIds = userService.getAuthorityDepartment();
        return advanceId != null && CollectionUtils.isNotEmpty(departmentIds)
                && advanceDao.selectOneByPrimaryKeyAndDepartmentIds(advanceId, departmentIds) != null;
    }

    /**
     * Loads an advance within the user's authority departments and converts its dates to
     * timestamps; when none is found, the returned DTO has no fields from a row.
     */
    private AdvanceDTO getAdvanceDto(long advanceId) {
        List<Long> departmentIds = userService.getAuthorityDepartment();
        AdvanceModel advanceModel = advanceDao.selectOneByPrimaryKeyAndDepartmentIds(advanceId, departmentIds);
        AdvanceDTO advanceDTO = new AdvanceDTO();
        if (Objects.nonNull(advanceModel)) {
            BeanUtils.copyProperties(advanceModel, advanceDTO);
            advanceDTO.setCancelDate(DateHelper.date2TimeStamp(advanceModel.getCancelDate()));
            advanceDTO.setPayDate(DateHelper.date2TimeStamp(advanceModel.getPayDate()));
            if (Objects.nonNull(advanceModel.getFinishPayTime())) {
                advanceDTO.setFinishPayTime(DateHelper.date2TimeStamp(advanceModel.getFinishPayTime()));
            }
        }
        // Outstanding amount is payAmount minus cancelAmount when payAmount is above zero, for
        // example 500 minus 300 gives 200; a zero, negative or null payAmount gives zero, since
        // ObjectUtils.compare ranks null lower.
        if (ObjectUtils.compare(advanceDTO.getPayAmount(), BigDecimal.ZERO) == 1) {
            advanceDTO.setWaitPayAmount(advanceDTO.getPayAmount().subtract(advanceDTO.getCancelAmount()));
        } else {
            advanceDTO.setWaitPayAmount(BigDecimal.ZERO);
        }
        return advanceDTO;
    }

    /**
     * Returns the write-off history of one advance, refusing with "没有权限" when the advance is
     * outside the user's departments.
     */
    @Override
    public AdvanceCancellationInvoiceResponse listAdvanceCancellationInvoice(Long id) {
        AdvanceCancellationInvoiceResponse response = new AdvanceCancellationInvoiceResponse();
        AdvanceCancellationInvoiceResult result = new AdvanceCancellationInvoiceResult();
        if (!isAdvanceInAuthorityDepartments(id)) {
            return ApiResult.failedGeneric(response, "没有权限");
        }
        AdvanceDTO advanceDTO = getAdvanceDto(id);
        // The amount still to write off is the outstanding amount computed by getAdvanceDto.
        result.setWaitCancelAmount(advanceDTO.getWaitPayAmount());
        List<AdvanceInvoiceDetailsModel> detailsDtoList = advanceInvoiceDetailsDao.selectByAdvanceId(id);
        List<AdvanceInvoiceDetailsDTO> invoiceDetailsDtoList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(detailsDtoList)) {
            for (AdvanceInvoiceDetailsModel invoiceDetailsEntity : detailsDtoList) {
                AdvanceInvoiceDetailsDTO invoiceDetailsDTO = new AdvanceInvoiceDetailsDTO();
                BeanUtils.copyProperties(invoiceDetailsEntity, invoiceDetailsDTO);
                // Each detail row triggers its own invoice lookup to add the invoice code, number
                // and business number.
                PayInvoiceModel payInvoiceModel = payInvoiceDao
                        .selectOneByPrimaryKey(invoiceDetailsEntity.getInvoiceId());
                invoiceDetailsDTO.setInvoiceCode(payInvoiceModel.getInvoiceCode());
                invoiceDetailsDTO.setInvoiceNo(payInvoiceModel.getInvoiceNo());
                invoiceDetailsDTO.setBusinessNo(payInvoiceModel.getBusinessNo());
                invoiceDetailsDTO.setCreateTime(DateHelper.date2TimeStamp(invoiceDetailsEntity.getCreateTime()));
                invoiceDetailsDtoList.add(invoiceDetailsDTO);
            }
        }
        result.setInvoiceDetail(invoiceDetailsDtoList);
        response.setResult(result);
        return response;
    }

    /**
     * Returns the operation records of one advance after the same department check, with create
     * and update times converted to timestamps.
     */
    @Override
    public AdvanceOperateLogResponse listAdvanceOperateLogs(Long id) {
        AdvanceOperateLogResponse response = new AdvanceOperateLogResponse();
        AdvanceOperateLogResult result = new AdvanceOperateLogResult();
        if (!isAdvanceInAuthorityDepartments(id)) {
            return ApiResult.failedGeneric(response, "没有权限");
        }
        List<AdvanceOperateLogModel> operateLogModelList = advanceOperateLogDao.selectByAdvanceId(id);
        List<AdvanceOperateLogDTO> operateLogDtoList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(operateLogModelList)) {
            for (AdvanceOperateLogModel operateLogModel : operateLogModelList) {
                AdvanceOperateLogDTO operateLogDTO = new AdvanceOperateLogDTO();
                BeanUtils.copyProperties(operateLogModel, operateLogDTO);
                operateLogDTO.setCreateTime(DateHelper.date2TimeStamp(operateLogModel.getCreateTime()));
                operateLogDTO.setUpdateTime(DateHelper.date2TimeStamp(operateLogModel.getUpdateTime()));
                operateLogDtoList.add(operateLogDTO);
            }
        }
        result.setOperateLog(operateLogDtoList);
        response.setResult(result);
        return response;
    }

    /**
     * Lists invoices that can still be written off against an advance, found through the advance
     * and the user's departments.
     */
    @Override
    public AdvanceAwaitCancellationInvoiceResponse listAdvanceAwaitCancellationInvoice(Long id,
            AdvanceAwaitCancellationInvoiceQueryRequest invoiceQueryRequest) {
        AdvanceAwaitCancellationInvoiceResponse response = new AdvanceAwaitCancellationInvoiceResponse();
        AdvanceAwaitCancellationInvoiceResult result = new AdvanceAwaitCancellationInvoiceResult();
        List<InvoiceDTO> invoiceDtoList = new ArrayList<>();
        long total = 0L;
        List<Long> departmentIds = userService.getAuthorityDepartment();
        // Without authority departments, an empty list with total 0 is returned.
        if (CollectionUtils.isEmpty(departmentIds)) {
            result.setInvoices(invoiceDtoList);
            result.setTotal(total);
            response.setResult(result);
            return response;
        }
        AdvanceModel advanceModel = advanceDao.selectOneByPrimaryKeyAndDepartmentIds(id,departmentIds);
        // An advance outside the user's departments gives a failed response rather than an empty
        // list.
        if (advanceModel == null) {
            return ApiResult.failedGeneric(response,"没有权限");
        }
        // An advance lacking seller name, purchaser name or department gets an empty list, and no
        // invoice query runs.
        if (StringUtils.isBlank(advanceModel.getSellerName()) || StringUtils.isBlank(advanceModel.getPurchaserName())
                || advanceModel.getDepartmentId() == null) {
            result.setInvoices(invoiceDtoList);
            result.setTotal(total);
            response.setResult(result);
            return response;
        }

        List<PayInvoiceModel> payInvoiceEntities = payInvoiceDao
                .selectByInvoiceQueryRequestAdvanceModel(invoiceQueryRequest, advanceModel, departmentIds);
        if (CollectionUtils.isNotEmpty(payInvoiceEntities)) {
            // The total is queried only when the page has rows; an empty page keeps total 0.
            total = payInvoiceDao.countByInvoiceQueryRequestAdvanceModel(invoiceQueryRequest, advanceModel,
                    departmentIds);

            for (PayInvoiceModel payInvoiceEntity : payInvoiceEntities) {
                InvoiceDTO invoiceDTO = invoiceService.buildInvoiceDTO(payInvoiceEntity);
                BigDecimal waitPayAmount = invoiceDTO.getWaitPayAmount();
                // Invoices with no positive outstanding amount, including a null one, are dropped
                // and the total drops by one each; with total 12 and two such invoices on the
                // page, 10 is returned.
                if(ObjectUtils.compare(waitPayAmount, BigDecimal.ZERO) <= 0){
                  total = total - 1;
                }else{
                    invoiceDtoList.add(invoiceDTO);
                }
            }
        }

        result.setInvoices(invoiceDtoList);
        result.setTotal(total);
        response.setResult(result);
        return response;
    }

    /**
     * Lists INIT-status advances in the request's single department and the current tenant, for
     * choosing advances in a payment application.
     */
    @Override
    public PayApplyAdvanceResponse listPayApplyAdvance(Long planId,
                                                       PayApplyAdvanceQueryRequest advanceQueryRequest) {

        PayApplyAdvanceResponse response = new PayApplyAdvanceResponse();
        PayApplyAdvanceResult result = new PayApplyAdvanceResult();
        List<AdvanceDTO> advances = Lists.newArrayList();
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        long tenantId = authorizedUser.getTenantId();

        // The status filter is forced to INIT on the caller's request object, overriding any
        // status it carried.
        advanceQueryRequest.setStatus(AdvanceStatusEnum.INIT.value());
        try {
            long total = advanceDao.countByPlanIdRequest(advanceQueryRequest,
                    Lists.newArrayList(advanceQueryRequest.getDepartmentId()), tenantId);
            // Rows are queried only when the count is positive, so a zero count skips the second
            // query.
            if (total > 0) {
                List<AdvanceModel> advanceEntities = advanceDao.selectByPlanIdRequest(advanceQueryRequest,
                        Lists.newArrayList(advanceQueryRequest.getDepartmentId()), tenantId);
                if (CollectionUtils.isNotEmpty(advanceEntities)) {
                    for (AdvanceModel advanceModel : advanceEntities) {
                        AdvanceDTO advance = new AdvanceDTO();
                        BeanUtils.copyProperties(advanceModel, advance);
                        advance.setPayDate(DateHelper.date2TimeStamp(advanceModel.getPayDate()));
                        // The amount still payable is taken to be the full advance amount.
                        advance.setWaitPayAmount(advanceModel.getAdvanceAmount());
                        advances.add(advance);
                    }
                }
            }
            result.setTotal(total);
            result.setAdvances(advances);
        } catch (Exception e) {
            log.error("预付单 查询列表失败 条件: {} 异常: {}", advanceQueryRequest.toString(), e);
        }
        response.setResult(result);
        return response;
    }

    /**
     *
     * @param request 取消核销请求
     * @return 响应结果
     */
    @Override
    public Response cancelRecallAdvance(CancelRecallAdvanceRequest request) {

        //校验
        Result checkResult = FluentValidator.checkAll().on(request, cancelRecallAdvanceValidator).doValidate()
                .result(ResultCollectors.toSimple());
        // Reversal of a write-off: validation with cancelRecallAdvanceValidator must pass before
        // the context is read.
        if (!checkResult.isSuccess()) {
            return ApiResult.failed(checkResult.getErrors().toString());
        }
        // The detail rows to reverse and the advance come from the thread-local context under the
        // keys "advanceInvoiceDetailList" and "advanceModel".
        Map contextMap = ThreadLocalManager.get();
        List<AdvanceInvoiceDetailsModel> advanceInvoiceDetailList = (List<AdvanceInvoiceDetailsModel>) contextMap.get("advanceInvoiceDetailList");
        AdvanceModel advanceModel = (AdvanceModel) contextMap.get("advanceModel");
        Lock lock = null;
        try{
            // Sums the reversed amounts per invoice; two rows of 100 and 50 for the same invoice
            // become one entry of 150.
            Map<Long, BigDecimal> invoiceMap = advanceInvoiceDetailList.stream().collect(
                    Collectors.groupingBy(AdvanceInvoiceDetailsModel::getInvoiceId, CollectorUtil.summingBigDecimal(AdvanceInvoiceDetailsModel::getCancelAmount)));
            // Total reversal across all rows, for example 150 plus 80 gives 230; the lock and all
            // writes come after this check.
            BigDecimal cancelAmountSum = advanceInvoiceDetailList.stream().collect(CollectorUtil.summingBigDecimal(AdvanceInvoiceDetailsModel::getCancelAmount));

            // 不允许负数
            if (advanceModel.getCancelAmount().compareTo(cancelAmountSum)<0) {
                // Returning here happens before any lock, and finally still clears the context.
                return ApiResult.failed("预付单取消核销失败 原因：预付单取消核销金额大于已核销金额");
            }
            // A fully written-off advance goes back to PAID_WAIT_CANCEL; any other status is left
            // as it is.
            if (Objects.equals(AdvanceStatusEnum.CANCELLED.value(), advanceModel.getStatus())) {
                advanceModel.setStatus(AdvanceStatusEnum.PAID_WAIT_CANCEL.value());
            }
            // 减去总的核销金额
            BigDecimal cancelAmountNow = advanceModel.getCancelAmount().subtract(cancelAmountSum);
            advanceModel.setCancelAmount(cancelAmountNow);

            // 查询发票并扣减其已核销金额
           List<PayInvoiceModel> payInvoiceModels = payInvoiceDao.selectByPrimaryKeys(new HashSet<>(request.getInvoiceIds()));
            // Each invoice must hold at least the amount being reversed from it; otherwise an
            // ApiFailedException is thrown and rethrown below with its message.
            payInvoiceModels.stream().iterator().forEachRemaining(model -> {
                BigDecimal invoiceCancelAmount = invoiceMap.get(model.getId());
                if (model.getCancelAmount().compareTo(invoiceCancelAmount)<0) {
                    throw new ApiFailedException("预付单取消核销失败 原因：发票取消核销金额大于已核销金额");
                }

                // 修改状态
                if (PayInvoiceStatusEnum.CANCELLED.value().equals(model.getStatus())) {
                    model.setStatus(PayInvoiceStatusEnum.WAIT_CANCEL.value());
                }

                BigDecimal invoiceCancelAmountNow = model.getCancelAmount().subtract(invoiceCancelAmount);
                model.setCancelAmount(invoiceCancelAmountNow);
            });

            // 锁定发票后在新事务中落库
            LockResponse lockResponse = lockService.tryLockInvoice(new HashSet<>(request.getInvoiceIds()));
            lock = lockResponse.getLock();
            long lockTime = TimeUnit.SECONDS.toMillis(lockResponse.getLockLeaseSeconds());
            boolean lockFlag = lockResponse.isLockSuccess();
            if (!lockFlag) {
                return ApiResult.failed("预付单取消核销失败 原因:数据被其他人操作！请重试!");
            }
            serviceInvoker.callNewTx(lock, lockTime, ()->{
                // 更新预付单(锁定预付单行,从最新的已核销金额中扣减)
                advanceModel.setCancelAmount(advanceDao.getByPrimaryKeyForUpdate(advanceModel.getId()).getCancelAmount().subtract(cancelAmountSum));
                // The write uses the context model, so the status adjusted above is saved together
                // with the new amount.
                advanceDao.updateByPrimaryKeySelective(advanceModel);
                // 更新发票
                payInvoiceDao.updateByPrimaryKeySelective(payInvoiceModels);
                // 删除中间表数据
                // 根据预付单id & 发票id
                advanceInvoiceDetailsDao.deleteByAdvanceIdAndInvoiceIds(request.getAdvanceId(),request.getInvoiceIds());
                // 操作记录
                AdvanceOperateLogEntity operateLog = new AdvanceOperateLogEntity();
                // The record's comment states the total reversed amount.
                operateLog.advanceId(request.getAdvanceId()).operateEnum(AdvanceOperateLogEnum.CANCEL_RECALL)
                        .comments("取消核销：" + cancelAmountSum.toString() + "元");
                operateLogContext.chooseAdvance().createOperateLog(operateLog);

            });
            return ApiResult.ok("取消核销预付单成功");
        } catch (Exception e) {
            log.error("取消核销预付单失败 消息: {}", e);
            // Any failure, including one inside the new transaction, is rethrown as
            // ApiFailedException with the cause's message; the database writes all happen within
            // callNewTx.
            throw new ApiFailedException("取消核销预付单失败 消息：" + e.getMessage());
        } finally {
            if (null != lock) {
                lockService.unLock(lock); }
            // Context is cleared on every exit path after validation, including early returns.
            ThreadLocalManager.clearContext();
        }
    }

    /**
     *
     * @param advanceId 预付单id
     * @param invoiceQueryRequest 查询对象
     * @return 响应
     */
    @Override
    public AdvanceAwaitCancellationInvoiceResponse listCancelRecallAdvance(Long advanceId,
            AdvanceAwaitCancellationInvoiceQueryRequest invoiceQueryRequest) {

        // Lists the invoices written off against an advance, each showing the amount it received
        // from this advance.
        AdvanceAwaitCancellationInvoiceResponse response = new AdvanceAwaitCancellationInvoiceResponse();
        AdvanceAwaitCancellationInvoiceResult result = new AdvanceAwaitCancellationInvoiceResult();
        // 预付单拆分信息
        List<AdvanceInvoiceDetailsModel> advanceInvoiceDetailsModels = advanceInvoiceDetailsDao.selectByAdvanceId(advanceId);
        // With no detail rows, an empty list with total 0 is returned without any invoice query.
        if (CollectionUtils.isEmpty(advanceInvoiceDetailsModels)) {
            result.setInvoices(Lists.newArrayList());
            result.setTotal(0L);
            response.setResult(result);
            return response;
        }
        // Invoice id to the sum of its detail rows, for example rows of 100 and 50 for one invoice
        // give 150.
        Map<Long, BigDecimal> invoiceIdCancelAmountMap = advanceInvoiceDetailsModels
                .stream().collect(Collectors.groupingBy(AdvanceInvoiceDetailsModel::getInvoiceId,
                        CollectorUtil.summingBigDecimal(AdvanceInvoiceDetailsModel::getCancelAmount)));

        // The department list goes straight to the invoice queries, without the empty-list
        // shortcut used by the other listing methods.
        List<Long> departments = userService.getAuthorityDepartment();
        // 拆分表所有id、查询对象、data权限。
        List<PayInvoiceModel> payInvoiceModels =
                payInvoiceDao.selectByPrimaryKeysAndCancelRecallAdvanceQueryRequestAndDepartments(
                        invoiceIdCancelAmountMap.keySet(),invoiceQueryRequest,departments);
        // total
        Long total = payInvoiceDao.selectCountByPrimaryKeysAndCancelRecallAdvanceQueryRequestAndDepartments(
                invoiceIdCancelAmountMap.keySet(),invoiceQueryRequest,departments);

        List<InvoiceDTO> invoices = BeanExtUtil.copyProperties(payInvoiceModels, InvoiceDTO.class);
        // 循环 map 中的发票id 和 cancelAmount
        invoices.stream().iterator().forEachRemaining(model -> {
            // The cancel amount shown is the sum written off from this advance, not the invoice's
            // own cumulative figure; an invoice at 800 overall with 150 from this advance shows
            // 150.
            BigDecimal cancelAmount = invoiceIdCancelAmountMap.get(model.getId());
            model.setCancelAmount(cancelAmount);
        });

        result.setInvoices(invoices);
        result.setTotal(total);
        response.setResult(result);
        return response;
    }

    /**
     *
     * @param contractNo 预付单 合同号
     * @param advanceId 预付单id
     * @return 同合同号 预付单总金额
     */
    @Override
    public BigDecimal advanceAmountSameContract(String contractNo, Long advanceId) {
        // Sums the advance amounts of the advances the DAO returns for the contract number and
        // advance id; an empty list gives zero, and amounts of 100 and 250 give 350.
        List<AdvanceModel> advanceModels =  advanceDao.selectByContractNo(contractNo, advanceId);
        // 合同号金额累加
        BigDecimal sumAmount = BigDecimal.ZERO;
        for (AdvanceModel advanceModel : advanceModels) {
            sumAmount = sumAmount.add(advanceModel.getAdvanceAmount());
        }
        return sumAmount;
    }

}
