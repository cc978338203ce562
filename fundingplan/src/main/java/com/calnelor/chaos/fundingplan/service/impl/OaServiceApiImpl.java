/*
 * Connects the funding-plan service to the OA approval system in both directions. The submit
 * methods build one JSON row for each plan seller and each reserve package of a plan, or for each
 * payment request or each of its bills. They then either call OaApi directly or publish a queue
 * message, chosen by oaSetting.isSync(). The callback methods first run a FluentValidator, then
 * read the loaded payment models from ThreadLocalManager under fixed keys, so validation must come
 * first. They then update plan, payment, bill, invoice and advance rows and write operate logs,
 * and clear the thread context in finally on every path. The examine and account callbacks do
 * their database writes through serviceLockInvoker under a Redisson lock named by payNo.
 */
package com.calnelor.chaos.fundingplan.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.unbiz.fluentvalidator.FluentValidator;
import com.baidu.unbiz.fluentvalidator.Result;
import com.baidu.unbiz.fluentvalidator.ResultCollectors;
import com.google.api.client.util.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calnelor.chaos.fundingplan.client.model.ExecutorUserDTO;
import com.calnelor.chaos.fundingplan.client.model.OaBill;
import com.calnelor.chaos.fundingplan.client.model.OaPayResultRequest;
import com.calnelor.chaos.fundingplan.client.model.OaPlanInfoExamineRequest;
import com.calnelor.chaos.fundingplan.client.model.OaPlanPayAccountRequest;
import com.calnelor.chaos.fundingplan.client.model.OaPlanPayExamineRequest;
import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.client.oa.constract.OaApi;
import com.calnelor.chaos.fundingplan.client.oa.model.OaResponse;
import com.calnelor.chaos.fundingplan.common.enums.AdvanceStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.CapitalPlanStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.CapitalPlanTypeEnum;
import com.calnelor.chaos.fundingplan.common.enums.CooperationPayTypeEnum;
import com.calnelor.chaos.fundingplan.common.enums.FundPurposeEnum;
import com.calnelor.chaos.fundingplan.common.enums.PayInvoiceStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.PayWayEnum;
import com.calnelor.chaos.fundingplan.common.enums.PayWayRealEnum;
import com.calnelor.chaos.fundingplan.common.enums.PlanOperateLogEnum;
import com.calnelor.chaos.fundingplan.common.enums.PlanPayOperateLogEnum;
import com.calnelor.chaos.fundingplan.common.enums.PlanPayStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.StatusAccountEnum;
import com.calnelor.chaos.fundingplan.common.exception.ApiFailedException;
import com.calnelor.chaos.fundingplan.common.exception.CallThirdAPIFailedException;
import com.calnelor.chaos.fundingplan.common.thread.ContextRunnable;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.common.transaction.ServiceInvoker;
import com.calnelor.chaos.fundingplan.common.transaction.ServiceLockInvoker;
import com.calnelor.chaos.fundingplan.common.utils.ApiResult;
import com.calnelor.chaos.fundingplan.common.utils.BigDecimalUtil;
import com.calnelor.chaos.fundingplan.common.utils.CommonUtil;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.common.validator.payment.OaPayInstructCallBackValidator;
import com.calnelor.chaos.fundingplan.common.validator.payment.OaPlanPayAccountCallBackValidator;
import com.calnelor.chaos.fundingplan.common.validator.payment.OaPlanPayExamineCallBackValidator;
import com.calnelor.chaos.fundingplan.config.properties.OaSetting;
import com.calnelor.chaos.fundingplan.config.properties.SapSetting;
import com.calnelor.chaos.fundingplan.domain.aggregates.PlanPayAggregateRoots;
import com.calnelor.chaos.fundingplan.domain.entity.CapitalPlanPackageEntity;
import com.calnelor.chaos.fundingplan.domain.entity.PlanOperateLogEntity;
import com.calnelor.chaos.fundingplan.domain.entity.PlanPayOaExamineEntity;
import com.calnelor.chaos.fundingplan.domain.entity.PlanPayOperateLogEntity;
import com.calnelor.chaos.fundingplan.domain.entity.PlanSellerEntity;
import com.calnelor.chaos.fundingplan.domain.service.PlanPayService;
import com.calnelor.chaos.fundingplan.domain.vo.InvoiceCooperationVo;
import com.calnelor.chaos.fundingplan.queue.SqsMessageService;
import com.calnelor.chaos.fundingplan.repository.dao.AdvanceDao;
import com.calnelor.chaos.fundingplan.repository.dao.OrganizationDao;
import com.calnelor.chaos.fundingplan.repository.dao.PayInvoiceDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInfoDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayAdvanceDetailsDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayBillDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayInvoiceDetailsDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPkgDao;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceModel;
import com.calnelor.chaos.fundingplan.repository.model.OrganizationInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAdvanceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayBillModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPkgModel;
import com.calnelor.chaos.fundingplan.service.OaServiceApi;
import com.calnelor.chaos.fundingplan.service.PackageService;
import com.calnelor.chaos.fundingplan.service.PlanSellerService;
import com.calnelor.chaos.fundingplan.service.UserService;
import com.calnelor.chaos.fundingplan.service.operatelog.OperateLogContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.redisson.api.RLock;
import org.redisson.api.RedissonClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean behind OaServiceApi; it holds no mutable state of its own, and per-request
 * data passes through ThreadLocalManager or local variables.
 */
@Service
public class OaServiceApiImpl implements OaServiceApi {

    private static final Logger log = LoggerFactory.getLogger(OaServiceApiImpl.class);

    /**
     * Checks examine callbacks; right after it runs, callBackPlanPayExamine reads the "planPay"
     * entry from the thread-local context.
     */
    @Autowired
    private OaPlanPayExamineCallBackValidator oaPlanPayExamineCallBackValidator;

    /**
     * Checks accounting callbacks; callBackPlanPayAccount then reads the "planPayAggregateRoots"
     * entry from the thread-local context.
     */
    @Autowired
    private OaPlanPayAccountCallBackValidator oaPlanPayAccountCallBackValidator;

    /**
     * Checks pay-instruction callbacks; callBackPayInstruct reads the same "planPayAggregateRoots"
     * context entry afterwards.
     */
    @Autowired
    private OaPayInstructCallBackValidator oaPayInstructCallBackValidator;

    /**
     * Carries the asynchronous OA submissions when sync mode is off, and the invoice write-off
     * message sent after accounting.
     */
    @Resource
    private SqsMessageService sqsMessageService;

    /**
     * Supplies the tenant user map that turns executor and owner user ids into the user codes OA
     * receives.
     */
    @Resource
    private UserService userService;

    /**
     * isSync() decides, in each of the three submit paths, between calling OaApi directly and
     * publishing a queue message.
     */
    @Autowired
    private OaSetting oaSetting;

    @Autowired
    private SapSetting sapSetting;

    /**
     * Synchronous OA client; its OaResponse code is compared as a string with ApiResult.OK to
     * decide success.
     */
    @Autowired
    private OaApi oaApi;

    /**
     * Returns the seller rows of a plan, each carrying its PlanInfoModel, used for plan submission
     * and for matching payment requests to sellers.
     */
    @Resource
    private PlanSellerService planSellerService;

    /**
     * Lists the reserve packages of a plan, which are sent to OA as extra rows after the seller
     * rows.
     */
    @Autowired
    private PackageService packageService;
    @Resource
    private PayInvoiceDao payInvoiceDao;
    @Resource
    private PlanInfoDao planInfoDao;
    @Resource
    private PlanPayDao planPayDao;
    @Resource
    private PlanPkgDao planPkgDao;
    @Resource
    private AdvanceDao advanceDao;
    @Resource
    private OrganizationDao organizationDao;
    /**
     * choosePlan() and choosePlanPay() select the writer for plan-level and payment-level operate
     * logs respectively.
     */
    @Resource
    private OperateLogContext operateLogContext;
    /**
     * stopPlanPay is used when OA terminates a payment request during examination.
     */
    @Resource
    private PlanPayService planPayService;
    @Resource
    private PlanPayInvoiceDetailsDao planPayInvoiceDetailsDao;
    @Resource
    private PlanPayAdvanceDetailsDao planPayAdvanceDetailsDao;
    /**
     * Bills split one payment request into parts; when any exist, the bill-aware submitPlanPay
     * sends one OA row per bill.
     */
    @Resource
    private PlanPayBillDao planPayBillDao;

    /**
     * Runs the post-accounting work (write-off message and log) asynchronously while carrying the
     * current thread context.
     */
    @Autowired
    private ServiceInvoker serviceInvoker;
    /**
     * Takes a per-payNo Redisson lock together with the block that performs the callback's
     * database writes.
     */
    @Autowired
    private ServiceLockInvoker serviceLockInvoker;
    /**
     * Provides the locks named "oa:examine:" or "oa:account:" followed by the pay number, so
     * callbacks for the same payment do not interleave.
     */
    @Autowired
    private RedissonClient redissonClient;

    /**
     * Sends a whole capital plan to OA as one array of rows, seller rows first and package rows
     * after. Returns a failed response when OA answers with a non-OK code or the queue send
     * reports false, and throws CallThirdAPIFailedException if the synchronous call throws.
     */
    @Override
    public Response submitPlanInfo(long planId) {
        // The plan header for every row is taken from the first seller, so a plan with no sellers
        // makes get(0) throw before anything is sent.
        List<PlanSellerEntity> planSellers = planSellerService.getPlanSellers(planId);
        JSONArray jsonArray = new JSONArray();
        final PlanInfoModel planInfoModel = planSellers.get(0).getPlanInfoModel();
        final String planNo = planInfoModel.getPlanNo();

        // Loaded once and shared by both row builders; every executor id and the plan owner's id
        // must be present, because the looked-up users are dereferenced without a null check.
        Map<Long, ExecutorUserDTO> executorUserMap = userService.getTenantUsersMap();
        List<JSONObject> planSellerJsons = planSellers.stream().map(planSellerEntity -> {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("planNo", planSellerEntity.getPlanInfoModel().getPlanNo());
            // Department is always built from the plan header as company name, a dash and
            // department name, not from the individual seller.
            jsonObject.put("departmentCode", planInfoModel.getCompanyName() + "-" + planInfoModel.getDepartment());
            // Standard plans are sent as "in" and every other plan type as "out".
            jsonObject.put("type", CapitalPlanTypeEnum.STANDARD.isValueEquals(planSellerEntity.getPlanInfoModel().getType()) ? "in" : "out");
            // The first four characters of planMonth become the year and the rest the month, e.g.
            // "202403" gives "2024" and "03"; a value shorter than four characters makes substring
            // throw.
            jsonObject.put("planYear", planSellerEntity.getPlanInfoModel().getPlanMonth().substring(0, 4));
            jsonObject.put("planMonth", planSellerEntity.getPlanInfoModel().getPlanMonth().substring(4));
            jsonObject.put("sellerNo", planSellerEntity.getSellerCode());
            jsonObject.put("sellerName", planSellerEntity.getSellerName());
            jsonObject.put("planAmount", BigDecimalUtil.convertScale2(planSellerEntity.getPlanAmount()));
            jsonObject.put("comments", planSellerEntity.getComments());
            jsonObject.put("payWay", PayWayEnum.fromValue(planSellerEntity.getPayWay()).getDescription());
            jsonObject.put("business", planSellerEntity.getBusiness());
            jsonObject.put("companyCode", planSellerEntity.getCompanyCode());
            jsonObject.put("fundPurpose", FundPurposeEnum.fromValue(planSellerEntity.getFundPurpose()).getDescription());
            jsonObject.put("payEndAmount", BigDecimalUtil.convertScale2(planSellerEntity.getPayEndAmount()));
            jsonObject.put("payRemainAmount", BigDecimalUtil.convertScale2(planSellerEntity.getPayRemainAmount()));
            jsonObject.put("prePayAmount", BigDecimalUtil.convertScale2(planSellerEntity.getPrePayAmount()));
            jsonObject.put("receiveAmount", BigDecimalUtil.convertScale2(planSellerEntity.getReceiveAmount()));
            List<ExecutorUserDTO> executorUsers = planSellerEntity.getExecutorUsers();
            List<String> userCodes = new ArrayList<>();
            // Each executor id is mapped to its user code through the tenant map; an id missing
            // from the map gives a null user and the next line throws.
            for(ExecutorUserDTO executorUserDTO : executorUsers){
                ExecutorUserDTO user = executorUserMap.get(executorUserDTO.getExecutorUserId());
                userCodes.add(user.getExecutorUserCode());
            }
            // Codes are joined into one comma-separated string, e.g. two executors give "u1,u2"; a
            // seller with no executors sends an empty string.
            String userCode = StringUtils.join(userCodes.toArray(), ",");
            jsonObject.put("executorNames", userCode);
            jsonObject.put("planSerialNo", planSellerEntity.getPlanSellerNo());
            // username is the code of the plan owner, looked up by the plan's userId, and is the
            // same on every row.
            ExecutorUserDTO executorUser = executorUserMap.get(planSellerEntity.getPlanInfoModel().getUserId());
            jsonObject.put("username", executorUser.getExecutorUserCode());
            return jsonObject;
        }).collect(Collectors.toList());

        // Reserve packages of the same plan; each becomes one more OA row.
        List<CapitalPlanPackageEntity> capitalPlanPackageEntities = packageService.listCapitalPlanPackageEntity(planId);

        // Package rows reuse the plan header for plan number, department, type, year and month,
        // and send the package number as planSerialNo so OA can tell the rows apart.
        List<JSONObject> pkgJsons = capitalPlanPackageEntities.stream().map(pkgEntity -> {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("planNo", planNo);
            jsonObject.put("departmentCode", planInfoModel.getCompanyName() + "-" + planInfoModel.getDepartment());
            jsonObject.put("type", (CapitalPlanTypeEnum.STANDARD.isValueEquals(planInfoModel.getType())) ? "in" : "out");
            jsonObject.put("planYear", planInfoModel.getPlanMonth().substring(0, 4));
            jsonObject.put("planMonth", planInfoModel.getPlanMonth().substring(4));
            // Packages have no seller, so the seller number is empty, the seller name is a fixed
            // label, fundPurpose is empty and all execution amounts are zero.
            jsonObject.put("sellerNo", "");
            jsonObject.put("sellerName", "预留包");
            jsonObject.put("planAmount", BigDecimalUtil.convertScale2(pkgEntity.getTotalAmount()));
            jsonObject.put("comments", pkgEntity.getComments());
            jsonObject.put("payWay", PayWayEnum.fromValue(pkgEntity.getPayWay()).getDescription());
            jsonObject.put("business", pkgEntity.getBusiness());
            // companyCode comes from the user department map by the plan's department id rather
            // than from the package; a department missing from the map throws. The map is fetched
            // again for each package.
            jsonObject.put("companyCode", userService.getUserDepartmentMap().get(planInfoModel.getDepartmentId()).getCompanyCode());
            jsonObject.put("fundPurpose", "");
            jsonObject.put("payEndAmount", BigDecimal.ZERO);
            jsonObject.put("payRemainAmount", BigDecimal.ZERO);
            jsonObject.put("prePayAmount", BigDecimal.ZERO);
            jsonObject.put("receiveAmount", BigDecimal.ZERO);
            List<ExecutorUserDTO> executorUsers = pkgEntity.getExecutorUsers();
            List<String> userCodes = new ArrayList<>();
            for(ExecutorUserDTO executorUserDTO : executorUsers){
                ExecutorUserDTO user = executorUserMap.get(executorUserDTO.getExecutorUserId());
                userCodes.add(user.getExecutorUserCode());
            }
            String userCode = StringUtils.join(userCodes.toArray(), ",");
            jsonObject.put("executorNames", userCode);
            jsonObject.put("planSerialNo", pkgEntity.getPkgNo());
            ExecutorUserDTO executorUser = executorUserMap.get(planInfoModel.getUserId());
            jsonObject.put("username", executorUser.getExecutorUserCode());
            return jsonObject;
        }).collect(Collectors.toList());

        // Seller rows are added before package rows, so OA receives them in that order in one
        // array.
        jsonArray.addAll(planSellerJsons);
        jsonArray.addAll(pkgJsons);
        if (log.isInfoEnabled()) {
            log.info("提交OA审批:{}", jsonArray.toJSONString());
        }

        Response response = ApiResult.ok();
        // Synchronous mode: a non-OK code turns OA's msg into a failed response, while the call
        // itself succeeding leaves the default ok.
        if (oaSetting.isSync()) {
            try {
                OaResponse oaResponse = oaApi.submitPlan(jsonArray);
                if (!String.valueOf(ApiResult.OK).equals(oaResponse.getCode())) {
                    response = ApiResult.failed(oaResponse.getMsg());
                }
                log.info("提交OA审批，同步返回,{}", JSON.toJSONString(oaResponse));
            } catch (Exception e) {
                log.error("提交OA审批失败", e);
                // Any exception inside the try, including one from the log line, is replaced by
                // CallThirdAPIFailedException with code 300, so the original cause is visible only
                // in the error log.
                throw new CallThirdAPIFailedException(300, "提交OA审批计划失败");
            }
        } else {
            // Asynchronous mode: the array is published to "chaos-plan-approve" with the plan
            // number and the plan's tenant id; a false send result becomes a failed response.
            boolean result = sqsMessageService.sendJanusMessage("chaos-plan-approve", jsonArray.toJSONString(),
                    planNo, planInfoModel.getTenantId());
            if (log.isInfoEnabled()) {
                log.info("提交OA审批，下发消息是否成功:{}", result);
            }
            if (!result) {
                response = ApiResult.failed("下发失败");
            }
        }
        return response;
    }

    @Override
    public Response callBackPlanInfo(OaPlanInfoExamineRequest oaExamineRequest) {
        if (log.isInfoEnabled()){
            log.info("OA receive plan oa request,request:{}", JSONObject.toJSONString(oaExamineRequest));
        }
        // The plan is found by the plan number OA sends back, which is the planNo put on the
        // submitted rows.
        PlanInfoModel planInfoModel = planInfoDao.selectOneByPlanNo(oaExamineRequest.getPlanNo());
        if (planInfoModel == null) {
            if (log.isInfoEnabled()){
                log.info("not found planModel,request planNo:{}", oaExamineRequest.getPlanNo());
            }
            return ApiResult.failed("planNo不存在");
        }
        // Only plans still EXAMINE_ING accept a decision; any other status, such as a plan already
        // passed, returns a failed response without changing anything or writing a log.
        if (!CapitalPlanStatusEnum.EXAMINE_ING.isValueEquals(planInfoModel.getStatus())) {
            if (log.isInfoEnabled()){
                log.info("planModel status:{},request planNo:{}", CapitalPlanStatusEnum.getStatus(planInfoModel.getStatus()).getDescription(), oaExamineRequest.getPlanNo());
            }
            return ApiResult.failed("plan状态不在审批中");
        }

        // Codes 1, 2 and 3 set the plan to passed, rejected or terminated; 4 and 5 only report
        // whether delivery to OA succeeded and leave the plan status as it is.
        int status = oaExamineRequest.getStatus();
        boolean isUpdatePlan = true;
        String result = "通过";
        CapitalPlanStatusEnum planStatusEnum = CapitalPlanStatusEnum.EXAMINE_ING;
        PlanOperateLogEnum operateLogEnum = PlanOperateLogEnum.SUBMIT_OA_FINISH;
        switch (status) {
            case 1:
                result = "通过";
                planStatusEnum = CapitalPlanStatusEnum.EXAMINE_PASS;
                break;
            case 2:
                result = "驳回";
                planStatusEnum = CapitalPlanStatusEnum.EXAMINE_REJECT;
                break;
            case 3:
                result = "终止";
                planStatusEnum = CapitalPlanStatusEnum.TERMINATION;
                break;
            case 4:
                result = "下发成功";
                isUpdatePlan = false;
                operateLogEnum = PlanOperateLogEnum.SUBMIT_OA_SUCCESS;
                break;
            case 5:
                isUpdatePlan = false;
                result = "下发失败";
                operateLogEnum = PlanOperateLogEnum.SUBMIT_OA_FAIL;
                break;
            // An unknown code keeps the defaults: the plan is rewritten with its unchanged
            // EXAMINE_ING status and a SUBMIT_OA_FINISH log is written with the pass text.
            default:
                break;
        }
        // Only decisions (codes 1 to 3, or an unknown code) write the plan row; delivery reports
        // only add a log.
        if (isUpdatePlan) {
            planInfoModel.setStatus(planStatusEnum.value());
            planInfoDao.updateByPrimaryKeySelective(planInfoModel);
        }
        // 插入log
        PlanOperateLogEntity planOperateLogEntity = new PlanOperateLogEntity();
        // A blank OA user name is logged as the system user.
        planOperateLogEntity.setUserName(StringUtils.defaultIfBlank(oaExamineRequest.getUsername(), "系统"));
        // The log comment is the result text, a comma and OA's comments; because of string
        // concatenation a null comment appears as the text "null".
        operateLogContext.choosePlan().createOperateLog(planOperateLogEntity.operateEnum(operateLogEnum).planId(planInfoModel.getId() )
                .comments(result + "," + oaExamineRequest.getComments()));
        if (log.isInfoEnabled()){
            log.info("OA审批资金计划成功返回,planNo:{}", oaExamineRequest.getPlanNo());
        }
        return ApiResult.ok();
    }

    /**
     * Loads one payment request and passes it with its own id to the bill-aware overload, so the
     * request is split by bills when it has any.
     */
    @Override
    public Response submitPlanPay(long planPayId) {
        PlanPayModel planPayModel = planPayDao.selectOneByPrimaryKey(planPayId);
        return submitPlanPay(Collections.singletonList(planPayModel), Sets.newHashSet(planPayId));
    }

    /**
     * Sends payment requests as one OA row each with the full payAmount; the bill-aware overload
     * falls back to this when there are no ids or no bills. A failure to load users is logged and
     * only leaves executor names unset.
     */
    @Override
    public Response submitPlanPay(List<PlanPayModel> planPayModels) {
        Map<Long, ExecutorUserDTO> executorUserMap;
        try {
            executorUserMap = userService.getTenantUsersMap();
        } catch (Exception e){
            log.info("获取执行人信息: {}", e);
            executorUserMap = Maps.newHashMap();
        }
        // Holds the plan header of the most recently processed request; the asynchronous branch
        // uses it for the tenant id.
        PlanInfoModel planInfoModel = null;

        List<PlanPayOaExamineEntity> oaExamineEntities = Lists.newArrayList();
        for (PlanPayModel planPayModel : planPayModels) {
            PlanPayOaExamineEntity planPayOaExamineEntity = new PlanPayOaExamineEntity();
            planPayOaExamineEntity.setPayNo(planPayModel.getPayNo());
            // A null real pay way is looked up as 0 before taking its description.
            planPayOaExamineEntity.setPayWayReal(PayWayRealEnum.fromValue
                    (Objects.nonNull(planPayModel.getPayWayReal()) ? planPayModel.getPayWayReal() : 0).getDescription());
            planPayOaExamineEntity.setComments(planPayModel.getComments());
            // Without bills the remaining amount and the requested amount are both the request's
            // full payAmount.
            planPayOaExamineEntity.setPayRemainAmount(planPayModel.getPayAmount());
            planPayOaExamineEntity.setPayAmount(planPayModel.getPayAmount());
            planPayOaExamineEntity.setPayWay(PayWayEnum.fromValue(planPayModel.getPayWay()).getDescription());

            // An executor missing from the map, or an empty map after a lookup failure, simply
            // leaves executorName unset.
            ExecutorUserDTO executorUserDTO = executorUserMap.get(planPayModel.getExecutorUserId());
            if (null != executorUserDTO) {
                planPayOaExamineEntity.setExecutorName(executorUserDTO.getExecutorUserCode());   //执行人取code
            }

            // A nonzero package id marks a request under a reserve package; its plan number is the
            // package number and its dates and department come from the package's plan.
            if(planPayModel.getPkgId() != 0) {
                //预留包下的付款申请
                PlanPkgModel planPkgModel = planPkgDao.selectOneByPrimaryKey(planPayModel.getPkgId());
                // A missing package aborts the whole batch with a failed response naming the
                // request id, before anything is sent to OA.
                if(null == planPkgModel) {
                    return ApiResult.failed(String.format("未找到付款申请Id: %s 下预留包信息", planPayModel.getId()));
                }

                planInfoModel = planInfoDao.selectOneByPrimaryKey(planPkgModel.getPlanId());
                // The seller name is looked up by the request's tax number; with no matching
                // organization it is sent as an empty string.
                OrganizationInfoModel organizationInfoModel = organizationDao.getOrgBySellerTaxNo(planPayModel.getSellerTaxNo());

                planPayOaExamineEntity.setPlanNo(planPkgModel.getPkgNo());
                planPayOaExamineEntity.setPlanYear(planInfoModel.getPlanMonth().substring(0, 4));
                planPayOaExamineEntity.setPlanMonth(planInfoModel.getPlanMonth().substring(4));
                planPayOaExamineEntity.setDepartment(planInfoModel.getCompanyName() + "-" + planInfoModel.getDepartment());
                planPayOaExamineEntity.setSellerNo(planPayModel.getSellerNo());
                planPayOaExamineEntity.setSellerName(organizationInfoModel == null ? "" : organizationInfoModel.getCompanyName());
                planPayOaExamineEntity.setFundPurpose(FundPurposeEnum.fromValue(planPayModel.getFundPurpose()).getDescription());

                oaExamineEntities.add(planPayOaExamineEntity);
            } else {
                //非预留包下的付款申请
                List<PlanSellerEntity> planSellerEntities = planSellerService.getPlanSellers(planPayModel.getPlanId());
                Optional<PlanSellerEntity> planSellerOptional = planSellerEntities.stream().filter(p ->
                        p.getSellerTaxNo().equals(planPayModel.getSellerTaxNo())
                                && p.getSellerNo().equals(planPayModel.getSellerNo())
                                && p.getPayWay().equals(planPayModel.getPayWay())).findFirst();

                if(planSellerOptional.isPresent()) {
                    PlanSellerEntity planSellerEntity = planSellerOptional.get();

                    planInfoModel = planSellerEntity.getPlanInfoModel();
                    planPayOaExamineEntity.setPlanNo(planSellerEntity.getPlanSellerNo());
                    planPayOaExamineEntity.setPlanYear(planInfoModel.getPlanMonth().substring(0, 4));
                    planPayOaExamineEntity.setPlanMonth(planInfoModel.getPlanMonth().substring(4));
                    planPayOaExamineEntity.setSellerNo(planSellerEntity.getSellerNo());
                    planPayOaExamineEntity.setSellerName(planSellerEntity.getSellerName());
                    planPayOaExamineEntity.setFundPurpose(FundPurposeEnum.fromValue(planSellerEntity.getFundPurpose()).getDescription());
                    planPayOaExamineEntity.setDepartment(planInfoModel.getCompanyName() + "-" + planInfoModel.getDepartment());
                }

                // The row is added whether or not a seller matched; without a match the plan
                // number, dates, seller and department stay unset and planInfoModel keeps its
                // previous value.
                oaExamineEntities.add(planPayOaExamineEntity);
            }
        }
        log.info("提交OA审批，同步请求,{}", JSON.toJSONString(oaExamineEntities));

        //同步请求oa
        Response response = ApiResult.ok();
        // Synchronous mode works as in plan submission: a non-OK code turns OA's msg into a failed
        // response.
        if (oaSetting.isSync()) {
            try {
                OaResponse oaResponse = oaApi.submitPay(oaExamineEntities);
                if (!String.valueOf(ApiResult.OK).equals(oaResponse.getCode())) {
                    response = ApiResult.failed(oaResponse.getMsg());
                }
                log.info("提交OA审批，同步返回,{}", JSON.toJSONString(oaResponse));
            } catch (Exception e) {
                log.error("提交OA审批失败", e);
                throw new CallThirdAPIFailedException(300, "提交OA审批放款失败");
            }
        } else {
            // Asynchronous mode tags the message with the first request's pay number; the tenant
            // comes from the last resolved plan, or, when none was resolved, from the plan of the
            // first request.
            boolean sendResult = sqsMessageService.sendJanusMessage("chaos-plan-pay-approve", JSON.toJSONString(oaExamineEntities),
                    planPayModels.get(0).getPayNo(), (planInfoModel != null ? planInfoModel
                            : planInfoDao.selectOneByPrimaryKey(planPayModels.get(0).getPlanId())).getTenantId());
            if (log.isInfoEnabled()) {
                log.info("提交OA审批，下发消息是否成功:{}",sendResult);
            }
            if (!sendResult) {
                response = ApiResult.failed("下发失败");
            }
        }
        return response;
    }

    /**
     * OA审批回调
     */
    @Override
    public Response callBackPlanPayExamine(OaPlanPayExamineRequest oaExamineRequest) {
        // Validation must come first: it is what leaves the payment model in the thread context,
        // and the finally block clears that context on every exit, including the early failed
        // returns.
        try {
            log.info("OA付款审批回调 接收数据: {}", oaExamineRequest.toString());
            Result checkResult = FluentValidator.checkAll()
                    .on(oaExamineRequest, oaPlanPayExamineCallBackValidator)
                    .doValidate()
                    .result(ResultCollectors.toSimple());
            if (!checkResult.isSuccess()){
                log.info("OA付款审批回调 接收数据失败: {}", checkResult.getErrors().toString());
                return ApiResult.failed(checkResult.getErrors().toString());
            }
            //取出参数
            Map contextMap = ThreadLocalManager.get();
            PlanPayModel planPayModel = (PlanPayModel) contextMap.get("planPay");
            //转换状态和日志
            final PlanPayStatusEnum planPayStatusEnum = covertStatusAndSaveLog(oaExamineRequest, planPayModel.getId());
            if(null == planPayStatusEnum) {
                log.info("OA付款审批回调 接收数据失败，OA审批状态非法,status: {}", oaExamineRequest.getStatus());
                return ApiResult.failed("OA审批状态非法");
            }
            // 事务处理
            RLock rLock = redissonClient.getLock("oa:examine:" + oaExamineRequest.getPayNo());
            serviceLockInvoker.callNewTxWithLock(rLock, () -> {
                PlanPayOperateLogEntity operateLog = new PlanPayOperateLogEntity();
                operateLog.setUserName(oaExamineRequest.getUsername());
                //OA审批信息修改计划
                PlanPayModel updatePlanPay = new PlanPayModel();
                updatePlanPay.setId(planPayModel.getId());
                updatePlanPay.setUpdateTime(DateHelper.now());
                updatePlanPay.setStatus(planPayStatusEnum.value());

                // An OA pass maps to PAY_SUCCESS; bank payments are instead set to PAY_ING to wait
                // for the bank result that callBackPayInstruct applies, and every other pay way
                // counts as paid at once.
                if(PlanPayStatusEnum.PAY_SUCCESS.equals(planPayStatusEnum)) {
                    // 银行支付先置为付款中，其余付款方式直接付款成功
                    PayWayEnum payWayEnum = PayWayEnum.fromValue(planPayModel.getPayWay());
                    if(PayWayEnum.BANK_PAY.equals(payWayEnum)) {
                        updatePlanPay.setStatus(PlanPayStatusEnum.PAY_ING.value());
                    }
                    //审核通过日志
                    operateLog.payId(planPayModel.getId()).operateEnum(PlanPayOperateLogEnum.EXAMINE_PASS)
                            .comments("审批意见："
                                    + oaExamineRequest.getComments());
                    operateLogContext.choosePlanPay().createOperateLog(operateLog);
                }

                // The status update runs before the reject log and the stop call; for codes 4 and
                // 5 it is the only write inside the lock, setting EXAMINE_ING or WAIT_PAY.
                CommonUtil.checkArgumentIfFalseRetApiFailed(planPayDao.updateByPrimaryKeySelective(updatePlanPay), "更新付款计划状态失败");
                if(PlanPayStatusEnum.EXAMINE_REJECT.equals(planPayStatusEnum)) {
                    // 驳回 添加日志
                    operateLog.payId(planPayModel.getId()).operateEnum(PlanPayOperateLogEnum.EXAMINE_REJECT)
                            .comments("审批意见："
                                    + oaExamineRequest.getComments());
                    operateLogContext.choosePlanPay().createOperateLog(operateLog);
                }
                // Termination first stores EXAMINE_STOP above and then hands the originally loaded
                // model to stopPlanPay with OA's comments as the reason.
                if(PlanPayStatusEnum.EXAMINE_STOP.equals(planPayStatusEnum)) {
                    // 终止
                    List<PlanPayModel> planPayModels = Lists.newArrayList();
                    planPayModels.add(planPayModel);
                    planPayService.stopPlanPay(planPayModels, oaExamineRequest.getUsername(),
                            "审批意见："
                                    + oaExamineRequest.getComments());
                }
            });
            log.info("OA付款审批回调 接收数据处理成功: {}", oaExamineRequest.toString());
        } catch (Exception e) {
            log.error("OA付款审批回调 接收数据处理error:", e);
            throw new ApiFailedException(e.getMessage());
        } finally {
            // Clears the context filled during validation so the next request on this thread does
            // not see this payment.
            ThreadLocalManager.clearContext();
        }
        return ApiResult.ok("处理成功");
    }

    /**
     * OA记账回调
     */
    @Override
    public Response callBackPlanPayAccount(OaPlanPayAccountRequest oaAccountRequest) {
        // Unlike the examine callback, exceptions here propagate unchanged; the finally block
        // still clears the thread context.
        try {
            log.info("OA记账回调 接收数据: {}", oaAccountRequest.toString());
            Result checkResult = FluentValidator.checkAll()
                    .on(oaAccountRequest, oaPlanPayAccountCallBackValidator)
                    .doValidate()
                    .result(ResultCollectors.toSimple());
            if (!checkResult.isSuccess()){
                log.info("OA记账回调 接收数据，核验失败: {}", checkResult.getErrors().toString());
                return ApiResult.failed(checkResult.getErrors().toString());
            }
            //取出参数
            Map contextMap = ThreadLocalManager.get();
            // The aggregate left in the context during validation supplies the payment model whose
            // id keys every update below.
            final PlanPayAggregateRoots planPayAggregateRoots = (PlanPayAggregateRoots) contextMap.get("planPayAggregateRoots");
            final PlanPayModel planPayModel = planPayAggregateRoots.getPlanPayModel();
            final Long planPayId = planPayModel.getId();

            // 事务处理
            RLock rLock = redissonClient.getLock("oa:account:" + oaAccountRequest.getPayNo());
            serviceLockInvoker.callNewTxWithLock(rLock, () -> {
                // Read inside the lock and before this callback's own update, so a repeated
                // accounting callback does not move invoice or advance amounts a second time.
                final boolean alreadyAccounted = StatusAccountEnum.ACCOUNTING.isValueEquals(
                        planPayDao.selectOneByPrimaryKey(planPayId).getStatusAccount());
                // 修改付款计划记账相关状态
                PlanPayModel updatePlanPay = new PlanPayModel();
                updatePlanPay.setId(planPayId);
                // The OA status is stored as the account status as sent, and accountTime is parsed
                // with the pattern yyyyMMdd.
                updatePlanPay.setStatusAccount(oaAccountRequest.getStatus());
                updatePlanPay.setAccountTime(DateHelper.convertDate(oaAccountRequest.getAccountTime(), "yyyyMMdd"));
                updatePlanPay.setUpdateTime(DateHelper.now());
                CommonUtil.checkArgumentIfFalseRetApiFailed(planPayDao.updateByPrimaryKeySelective(updatePlanPay), "更新付款计划状态失败");

                // 修改付款申请下关联票据流水号
                List<OaBill> oaBills = oaAccountRequest.getBills();
                // Only bills of this payment whose bill number is still empty are candidates for
                // OA's bill data.
                List<PlanPayBillModel> planPayBillModels = planPayBillDao.selectByPayIdAndBillNoIsEmpty(planPayId);

                if(CollectionUtils.isNotEmpty(planPayBillModels) && CollectionUtils.isNotEmpty(oaBills)) {
                    // Each OA bill fills the first candidate with an equal amount and a blank
                    // number, then break moves to the next OA bill. compareTo ignores scale, so
                    // 100.0 matches 100.00, and the number set in memory stops a candidate being
                    // filled twice. For example, OA bills 50 and 50 against candidates 50 and 50
                    // fill both, in order.
                    for(OaBill oaBill : oaBills) {
                        for(PlanPayBillModel planPayBillModel : planPayBillModels) {
                            if(planPayBillModel.getAmount().compareTo(oaBill.getBillAmount()) == 0
                                    && StringUtils.isBlank(planPayBillModel.getBillNumber())) {
                                planPayBillModel.setBillNumber(oaBill.getBillNo());
                                // Bill dates from OA are parsed with the pattern yyyy-MM-dd,
                                // unlike the accounting time above.
                                planPayBillModel.setBillDate(DateHelper.convertDate(oaBill.getBillDate(), "yyyy-MM-dd"));
                                planPayBillModel.setBillEndDate(DateHelper.convertDate(oaBill.getBillEndDate(), "yyyy-MM-dd"));
                                planPayBillModel.setUpdateTime(DateHelper.now());
                                CommonUtil.checkArgumentIfFalseRetApiFailed(planPayBillDao.updateByPrimaryKeySelective(planPayBillModel), "更新票据信息失败");
                                break;
                            }
                        }
                    }
                }

                //判断是否记账标识，修改关联表状态
                if(StatusAccountEnum.ACCOUNTING.isValueEquals(oaAccountRequest.getStatus()) && !alreadyAccounted) {
                    // 获取关联的发票信息
                    List<PlanPayInvoiceDetailsModel> payInvoiceDetails = planPayInvoiceDetailsDao.selectByPayId(planPayId);
                    // 更新发票金额
                    if (CollectionUtils.isNotEmpty(payInvoiceDetails)) {
                        // Invoice ids are collected into a set so each invoice is loaded once,
                        // even if several details point to it.
                        Set<Long> invoiceIds = payInvoiceDetails.stream().map(PlanPayInvoiceDetailsModel::getInvoiceId).collect(Collectors.toSet());
                        List<PayInvoiceModel> payInvoices = payInvoiceDao.selectByPrimaryKeys(invoiceIds);
                        if (CollectionUtils.isEmpty(payInvoices)) {
                            log.error("应付发票表未查询到有效发票: {}", invoiceIds);
                        } else {
                            Map<Long, PayInvoiceModel> payInvoiceMap = payInvoices.stream().collect(Collectors.toMap(k -> k.getId(), v -> v));
                            for (PlanPayInvoiceDetailsModel invoiceDetail : payInvoiceDetails) {
                                PayInvoiceModel payInvoiceModel = payInvoiceMap.get(invoiceDetail.getInvoiceId());
                                PayInvoiceModel updatePayInvoiceModel = new PayInvoiceModel();
                                updatePayInvoiceModel.setId(invoiceDetail.getInvoiceId());
                                // 冻结金额扣减、已核销金额计算
                                updatePayInvoiceModel.setFreezeAmount(payInvoiceModel.getFreezeAmount().subtract(invoiceDetail.getPayAmount()));
                                updatePayInvoiceModel.setCancelAmount(payInvoiceModel.getCancelAmount().add(invoiceDetail.getPayAmount()));
                                updatePayInvoiceModel.setUpdateTime(DateHelper.now());
                                if (updatePayInvoiceModel.getCancelAmount().compareTo(payInvoiceModel.getAmountWithTax()) == 0) {
                                    // 待付金额 = 0,状态:已核销
                                    updatePayInvoiceModel.setStatus(PayInvoiceStatusEnum.CANCELLED.value());
                                }
                                CommonUtil.checkArgumentIfFalseRetApiFailed(payInvoiceDao.updateByPrimaryKeySelective(updatePayInvoiceModel), "发票冻结和已核销金额计算失败");
                            }
                        }
                    } else {
                        log.info("未查询到付款计划: {} 对应的发票信息", planPayModel.getPayNo());
                    }

                    //预留包的情况扣减预付关联
                    if(null == planPayModel.getPkgId() || 0 == planPayModel.getPkgId()) {
                        //非预留包
                        return;
                    }
                    // Advances linked to this payment are loaded in one batch by their distinct
                    // ids.
                    List<PlanPayAdvanceDetailsModel> advanceDetails = planPayAdvanceDetailsDao.selectByPayId(planPayId);
                    // 更新预付单状态
                    if(CollectionUtils.isNotEmpty(advanceDetails)) {
                        Set<Long> advanceIds = advanceDetails.stream().map(PlanPayAdvanceDetailsModel::getAdvanceId).collect(Collectors.toSet());
                        List<AdvanceModel> advances = advanceDao.selectByPrimaryKeys(advanceIds);
                        if (CollectionUtils.isEmpty(advances)) {
                            log.error("预付单表未查询到有效预付单: {}", advanceIds);
                        } else {
                            Map<Long, AdvanceModel> advanceMap = advances.stream().collect(Collectors.toMap(k -> k.getId(), v -> v));
                            for(PlanPayAdvanceDetailsModel advanceDetail : advanceDetails) {
                                AdvanceModel advanceModel = advanceMap.get(advanceDetail.getAdvanceId());
                                // Only advances still PAY_ING move to PAID_WAIT_CANCEL; advances
                                // in any other status are left unchanged.
                                if(AdvanceStatusEnum.PAY_ING.isValueEquals(advanceModel.getStatus())) {
                                    //预付未还款
                                    AdvanceModel updateAdvanceModel = new AdvanceModel();
                                    updateAdvanceModel.setId(advanceDetail.getAdvanceId());
                                    updateAdvanceModel.setStatus(AdvanceStatusEnum.PAID_WAIT_CANCEL.value());
                                    CommonUtil.checkArgumentIfFalseRetApiFailed(advanceDao.updateByPrimaryKeySelective(updateAdvanceModel), "预付单状态更新失败");
                                }
                            }
                        }
                    }
                }
            });

            // 异步
            serviceInvoker.callNewAsyncWithContext(new ContextRunnable() {
                // Submitted after the locked block finishes. It sends the write-off message
                // whenever the OA status is ACCOUNTING, including on repeated callbacks, and
                // always writes the accounting log with the voucher number.
                @Override
                public void runWithContext() {
                    //判断是否记账标识，发送发票送核销MQ
                    if(StatusAccountEnum.ACCOUNTING.isValueEquals(oaAccountRequest.getStatus())) {
                        payCooperation(planPayAggregateRoots.getPlanPayModel());
                    }
                    //记账日志记录
                    operateLogContext.choosePlanPay().createOperateLog(new PlanPayOperateLogEntity().payId(planPayId)
                            .operateEnum(PlanPayOperateLogEnum.ACCOUNT_SUCCESS)
                            .comments("记账凭证号：" + oaAccountRequest.getAccountNo()));
                }
            });
            log.info("OA记账回调 接收数据，处理成功: {}", oaAccountRequest.toString());
        } finally {
            ThreadLocalManager.clearContext();
        }
        return ApiResult.ok("处理成功");
    }

    /**
     * OA支付指令结果反馈
     */
    @Override
    public Response callBackPayInstruct(OaPayResultRequest oaPayResultRequest) {
        // Applies the bank result of a payment instruction; these writes are not wrapped in a lock
        // or new transaction by this method.
        try {
            log.info("OA支付指令结果反馈 接收数据: {}", oaPayResultRequest.toString());
            Result checkResult = FluentValidator.checkAll()
                    .on(oaPayResultRequest, oaPayInstructCallBackValidator)
                    .doValidate()
                    .result(ResultCollectors.toSimple());
            if (!checkResult.isSuccess()){
                log.info("OA支付指令结果反馈 接收数据，校验失败: {}", checkResult.getErrors().toString());
                return ApiResult.failed(checkResult.getErrors().toString());
            }
            Map contextMap = ThreadLocalManager.get();
            final PlanPayAggregateRoots planPayAggregateRoots = (PlanPayAggregateRoots) contextMap.get("planPayAggregateRoots");
            final PlanPayModel planPayModel = planPayAggregateRoots.getPlanPayModel();
            final Long planPayId = planPayModel.getId();

            // 修改付款计划状态和操作日志
            if (PlanPayStatusEnum.PAY_ING.isValueEquals(planPayModel.getStatus())) {
                PlanPayModel updatePlanPayModel = new PlanPayModel();
                updatePlanPayModel.setId(planPayId);
                updatePlanPayModel.setUpdateTime(DateHelper.now());
                // Success means getResult() equals ApiResult.OK; any other value, null included,
                // marks the payment as failed and logs OA's comments as the reason.
                if (ApiResult.OK.equals(oaPayResultRequest.getResult())) {
                    // 付款成功
                    updatePlanPayModel.setStatus(PlanPayStatusEnum.PAY_SUCCESS.value());
                    CommonUtil.checkArgumentIfFalseRetApiFailed(planPayDao.updateByPrimaryKeySelective(updatePlanPayModel), "更新付款计划付款状态[成功]异常");
                    operateLogContext.choosePlanPay().createOperateLog(new PlanPayOperateLogEntity().payId(planPayId)
                            .operateEnum(PlanPayOperateLogEnum.PAY_SUCCESS)
                            .comments("银行流水号：" + oaPayResultRequest.getBankSerialNo()));
                } else {
                    // 付款失败
                    updatePlanPayModel.setStatus(PlanPayStatusEnum.PAY_FAILED.value());
                    CommonUtil.checkArgumentIfFalseRetApiFailed(planPayDao.updateByPrimaryKeySelective(updatePlanPayModel), "更新付款计划付款状态[失败]异常");
                    operateLogContext.choosePlanPay().createOperateLog(new PlanPayOperateLogEntity().payId(planPayId)
                            .operateEnum(PlanPayOperateLogEnum.PAY_FAILED)
                            .comments("失败原因：" + oaPayResultRequest.getComments()));
                }
            }

            log.info("OA支付指令结果反馈 接收数据，处理成功: {}", oaPayResultRequest.toString());
        } finally {
            ThreadLocalManager.clearContext();
        }
        return ApiResult.ok("处理成功");
    }

    /**
     * Bill-aware submission: each bill of a payment becomes its own OA row with the bill amount as
     * payAmount. With no ids, or no bills for them, it falls back to the one-row-per-payment
     * overload.
     */
    @Override
    public Response submitPlanPay(List<PlanPayModel> planPayModels, Set<Long> payIds) {
        if(CollectionUtils.isEmpty(payIds)) {
            return submitPlanPay(planPayModels);
        }

        // Bills for all given payment ids are loaded in one query and matched to their payments by
        // payId below.
        List<PlanPayBillModel> planPayBillModels = planPayBillDao.selectByPayId(Lists.newArrayList(payIds));

        if(CollectionUtils.isEmpty(planPayBillModels)) {
            return submitPlanPay(planPayModels);
        }

        Map<Long, ExecutorUserDTO> executorUserMap;
        try {
            executorUserMap = userService.getTenantUsersMap();
        } catch (Exception e){
            log.info("获取执行人信息: ", e);
            executorUserMap = Maps.newHashMap();
        }
        PlanInfoModel planInfoModel = null;

        List<PlanPayOaExamineEntity> oaExamineEntities = Lists.newArrayList();
        for (PlanPayModel planPayModel : planPayModels) {
            // Pairs each payment with its bills by payId; a payment with no bill gets no row. E.g.
            // payment A with bills 60 and 40 and payment B with none sends two rows, both for A.
            for(PlanPayBillModel model : planPayBillModels) {
                if(!planPayModel.getId().equals(model.getPayId())) {
                    continue;
                }
                PlanPayOaExamineEntity planPayOaExamineEntity = new PlanPayOaExamineEntity();
                planPayOaExamineEntity.setPayNo(planPayModel.getPayNo());
                planPayOaExamineEntity.setPayWayReal(PayWayRealEnum.fromValue
                        (Objects.nonNull(planPayModel.getPayWayReal()) ? planPayModel.getPayWayReal() : 0).getDescription());
                planPayOaExamineEntity.setComments(planPayModel.getComments());
                planPayOaExamineEntity.setPayRemainAmount(planPayModel.getPayAmount());
                // payAmount is the bill's amount while payRemainAmount stays the payment's full
                // amount: a 100 payment split 60 and 40 gives rows of 60 and 40, each with 100
                // remaining.
                planPayOaExamineEntity.setPayAmount(model.getAmount());
                planPayOaExamineEntity.setPayWay(PayWayEnum.fromValue(planPayModel.getPayWay()).getDescription());

                ExecutorUserDTO executorUserDTO = executorUserMap.get(planPayModel.getExecutorUserId());
                if (null != executorUserDTO) {
                    planPayOaExamineEntity.setExecutorName(executorUserDTO.getExecutorUserCode());   //执行人取code
                }

                // The package or seller lookups are repeated for every bill of the same payment,
                // and each bill row gets the same plan fields.
                if(planPayModel.getPkgId() != 0) {
                    //预留包下的付款申请
                    PlanPkgModel planPkgModel = planPkgDao.selectOneByPrimaryKey(planPayModel.getPkgId());
                    if(null == planPkgModel) {
                        // A missing package aborts the whole batch with a failed response, as in
                        // the other overload.
                        return ApiResult.failed(String.format("未找到付款申请Id: %s 下预留包信息", planPayModel.getId()));
                    }

                    planInfoModel = planInfoDao.selectOneByPrimaryKey(planPkgModel.getPlanId());
                    OrganizationInfoModel organizationInfoModel = organizationDao.getOrgBySellerTaxNo(planPayModel.getSellerTaxNo());

                    planPayOaExamineEntity.setPlanNo(planPkgModel.getPkgNo());
                    planPayOaExamineEntity.setPlanYear(planInfoModel.getPlanMonth().substring(0, 4));
                    planPayOaExamineEntity.setPlanMonth(planInfoModel.getPlanMonth().substring(4));
                    planPayOaExamineEntity.setDepartment(planInfoModel.getCompanyName() + "-" + planInfoModel.getDepartment());
                    planPayOaExamineEntity.setSellerNo(planPayModel.getSellerNo());
                    planPayOaExamineEntity.setSellerName(organizationInfoModel == null ? "" : organizationInfoModel.getCompanyName());
                    planPayOaExamineEntity.setFundPurpose(FundPurposeEnum.fromValue(planPayModel.getFundPurpose()).getDescription());

                    oaExamineEntities.add(planPayOaExamineEntity);
                } else {
                    //非预留包下的付款申请
                    List<PlanSellerEntity> planSellerEntities = planSellerService.getPlanSellers(planPayModel.getPlanId());
                    Optional<PlanSellerEntity> planSellerOptional = planSellerEntities.stream().filter(p ->
                            p.getSellerTaxNo().equals(planPayModel.getSellerTaxNo())
                                    && p.getSellerNo().equals(planPayModel.getSellerNo())
                                    && p.getPayWay().equals(planPayModel.getPayWay())).findFirst();

                    if(planSellerOptional.isPresent()) {
                        PlanSellerEntity planSellerEntity = planSellerOptional.get();

                        planInfoModel = planSellerEntity.getPlanInfoModel();
                        planPayOaExamineEntity.setPlanNo(planSellerEntity.getPlanSellerNo());
                        planPayOaExamineEntity.setPlanYear(planInfoModel.getPlanMonth().substring(0, 4));
                        planPayOaExamineEntity.setPlanMonth(planInfoModel.getPlanMonth().substring(4));
                        planPayOaExamineEntity.setSellerNo(planSellerEntity.getSellerNo());
                        planPayOaExamineEntity.setSellerName(planSellerEntity.getSellerName());
                        planPayOaExamineEntity.setFundPurpose(FundPurposeEnum.fromValue(planSellerEntity.getFundPurpose()).getDescription());
                        planPayOaExamineEntity.setDepartment(planInfoModel.getCompanyName() + "-" + planInfoModel.getDepartment());
                    }

                    oaExamineEntities.add(planPayOaExamineEntity);
                }
            }
        }
        log.info("提交OA审批，同步请求,{}", JSON.toJSONString(oaExamineEntities));

        //同步请求oa
        Response response = ApiResult.ok();
        // Synchronous mode: a non-OK code turns OA's msg into a failed response; any exception
        // becomes CallThirdAPIFailedException with code 300.
        if (oaSetting.isSync()) {
            try {
                OaResponse oaResponse = oaApi.submitPay(oaExamineEntities);
                if (!String.valueOf(ApiResult.OK).equals(oaResponse.getCode())) {
                    response = ApiResult.failed(oaResponse.getMsg());
                }
                log.info("提交OA审批，同步返回,{}", JSON.toJSONString(oaResponse));
            } catch (Exception e) {
                log.error("提交OA审批失败", e);
                throw new CallThirdAPIFailedException(300, "提交OA审批放款失败");
            }
        } else {
            boolean sendResult = sqsMessageService.sendJanusMessage("chaos-plan-pay-approve", JSON.toJSONString(oaExamineEntities),
                    planPayModels.get(0).getPayNo(), planInfoModel.getTenantId());
            if (log.isInfoEnabled()) {
                log.info("提交OA审批，下发消息是否成功:{}",sendResult);
            }
            if (!sendResult) {
                response = ApiResult.failed("下发失败");
            }
        }
        return response;
    }

    /**
     * Builds one write-off item per invoice linked to the payment, with the payment's raw pay way
     * value, the CANCEL type and the current time, then sends the array to the
     * "inte-ant-invoice-payment-schedule-sync" queue.
     */
    private void payCooperation(PlanPayModel planPayModel) {
        List<InvoiceCooperationVo> invoiceCooperationVos = planPayInvoiceDetailsDao.selectCooperationData(planPayModel.getId());
        JSONArray payInvoices = new JSONArray();
        for(InvoiceCooperationVo vo : invoiceCooperationVos) {
            JSONObject pi = new JSONObject();
            pi.put("invoiceNo", vo.getInvoiceNo());
            pi.put("invoiceCode", vo.getInvoiceCode());
            pi.put("payAmount", vo.getPayAmount());
            pi.put("cancelAmount", vo.getCancelAmount());
            pi.put("payWay", planPayModel.getPayWay());
            pi.put("type", CooperationPayTypeEnum.CANCEL.value());
            pi.put("createTime", System.currentTimeMillis());
            payInvoices.add(pi);
        }
        sqsMessageService.sendToCloud("inte-ant-invoice-payment-schedule-sync", payInvoices.toJSONString());
    }

    /**
     * Maps OA payment status codes to PlanPayStatusEnum: 1 PAY_SUCCESS, 2 EXAMINE_REJECT, 3
     * EXAMINE_STOP, 4 EXAMINE_ING, 5 WAIT_PAY. Only codes 4 and 5 write their delivery log here,
     * at once and outside the caller's lock; 1 and 2 are logged by the caller and 3 goes to
     * stopPlanPay. Any other code throws ApiFailedException.
     */
    private PlanPayStatusEnum covertStatusAndSaveLog(OaPlanPayExamineRequest oaExamineRequest, Long payId) {

        PlanPayOperateLogEntity operateLog = new PlanPayOperateLogEntity();
        operateLog.payId(payId);
        // A blank OA user name is logged as the system user, matching the plan callback.
        operateLog.setUserName(StringUtils.defaultIfBlank(oaExamineRequest.getUsername(), "系统"));
        PlanPayStatusEnum planPayStatusEnum = null;

        switch (oaExamineRequest.getStatus()) {
            case 1: {
                planPayStatusEnum = PlanPayStatusEnum.PAY_SUCCESS;
                break;
            }
            case 2: {
                planPayStatusEnum = PlanPayStatusEnum.EXAMINE_REJECT;
                break;
            }
            case 3: {
                planPayStatusEnum = PlanPayStatusEnum.EXAMINE_STOP;
                break;
            }
            // Delivery success keeps the payment in examination and records OA's comments with the
            // success prefix.
            case 4: {
                planPayStatusEnum = PlanPayStatusEnum.EXAMINE_ING;
                operateLog.operateEnum(PlanPayOperateLogEnum.SUBMIT_OA_SUCCESS)
                        .comments("下发成功："
                                + oaExamineRequest.getComments());
                operateLogContext.choosePlanPay().createOperateLog(operateLog);
                break;
            }
            // Delivery failure puts the payment back to WAIT_PAY and records OA's comments as the
            // interface error.
            case 5: {
                planPayStatusEnum = PlanPayStatusEnum.WAIT_PAY;
                operateLog.operateEnum(PlanPayOperateLogEnum.SUBMIT_OA_FAILED)
                        .comments("接口异常："
                                + oaExamineRequest.getComments());
                operateLogContext.choosePlanPay().createOperateLog(operateLog);
                break;
            }
            default:
                throw new ApiFailedException("OA付款申请审核状态不合法：" + oaExamineRequest.getStatus());
        }
        return planPayStatusEnum;
    }
}
