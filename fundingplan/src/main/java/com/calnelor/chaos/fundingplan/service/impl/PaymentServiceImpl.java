/*
 * Serves the payment side of funding plans. It lists seller plans and reserve packages awaiting
 * payment, with paid, paying and remaining amounts. It builds the detail, invoice, advance, bill,
 * attachment and log views of one payment, and it cancels payments. Read methods follow one
 * pattern: query rows through DAOs scoped to the current user from UserInfoHolder, batch-load
 * organizations, amounts and departments into maps, then fill DTOs in a loop and wrap them in a
 * response. Remaining amounts are planned amount minus paid minus paying, and views of an existing
 * payment add that payment's own amount back. Creating, updating and stopping payment applications
 * is delegated to PlanPayService.
 */
package com.calnelor.chaos.fundingplan.service.impl;

import com.baidu.unbiz.fluentvalidator.FluentValidator;
import com.baidu.unbiz.fluentvalidator.Result;
import com.baidu.unbiz.fluentvalidator.ResultCollectors;
import com.google.api.client.util.Sets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.client.model.ApplyAttachmentDTO;
import com.calnelor.chaos.fundingplan.client.model.ApplyAttachmentResponse;
import com.calnelor.chaos.fundingplan.client.model.ApplyAttachmentResult;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInvoiceResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInvoiceResult;
import com.calnelor.chaos.fundingplan.client.model.InvoiceDTO;
import com.calnelor.chaos.fundingplan.client.model.OperationLogDTO;
import com.calnelor.chaos.fundingplan.client.model.OperationLogResponse;
import com.calnelor.chaos.fundingplan.client.model.OperationLogResult;
import com.calnelor.chaos.fundingplan.client.model.PayApplyRequest;
import com.calnelor.chaos.fundingplan.client.model.PayWayDTO;
import com.calnelor.chaos.fundingplan.client.model.PayWayResponse;
import com.calnelor.chaos.fundingplan.client.model.PayWayResult;
import com.calnelor.chaos.fundingplan.client.model.PaymentAwaitDetailDTO;
import com.calnelor.chaos.fundingplan.client.model.PaymentAwaitDetailResponse;
import com.calnelor.chaos.fundingplan.client.model.PaymentCancelDTO;
import com.calnelor.chaos.fundingplan.client.model.PaymentDTO;
import com.calnelor.chaos.fundingplan.client.model.PaymentQueryCountDTO;
import com.calnelor.chaos.fundingplan.client.model.PaymentQueryCountResponse;
import com.calnelor.chaos.fundingplan.client.model.PaymentQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.PaymentResponse;
import com.calnelor.chaos.fundingplan.client.model.PaymentResult;
import com.calnelor.chaos.fundingplan.client.model.PlanPayAdvanceDTO;
import com.calnelor.chaos.fundingplan.client.model.PlanPayAdvanceResponse;
import com.calnelor.chaos.fundingplan.client.model.PlanPayAdvanceResult;
import com.calnelor.chaos.fundingplan.client.model.PlanPayInvoiceDTO;
import com.calnelor.chaos.fundingplan.client.model.PlanPayInvoiceResponse;
import com.calnelor.chaos.fundingplan.client.model.PlanPayInvoiceResult;
import com.calnelor.chaos.fundingplan.client.model.ProgressQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.client.model.WaitPayPlanDTO;
import com.calnelor.chaos.fundingplan.client.model.WaitPayPlanQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.WaitPayPlanResponse;
import com.calnelor.chaos.fundingplan.client.model.WaitPaymentResult;
import com.calnelor.chaos.fundingplan.common.enums.PayWayEnum;
import com.calnelor.chaos.fundingplan.common.enums.PlanPayStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.StatusAccountEnum;
import com.calnelor.chaos.fundingplan.common.exception.ApiFailedException;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.common.transaction.ServiceInvoker;
import com.calnelor.chaos.fundingplan.common.utils.ApiResult;
import com.calnelor.chaos.fundingplan.common.utils.BeanExtUtil;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.common.validator.payment.PlanPayCancelValidator;
import com.calnelor.chaos.fundingplan.common.validator.plan.ProgressQueryRequestSellerValidator;
import com.calnelor.chaos.fundingplan.domain.entity.AmountEntity;
import com.calnelor.chaos.fundingplan.domain.entity.DepartmentEntity;
import com.calnelor.chaos.fundingplan.domain.entity.PlanInvoiceDetailPayInvoiceEntity;
import com.calnelor.chaos.fundingplan.domain.service.AmountService;
import com.calnelor.chaos.fundingplan.domain.service.PlanPayService;
import com.calnelor.chaos.fundingplan.domain.vo.PlanSellerAmountVO;
import com.calnelor.chaos.fundingplan.domain.vo.UsualAmountVO;
import com.calnelor.chaos.fundingplan.repository.dao.AdvanceDao;
import com.calnelor.chaos.fundingplan.repository.dao.AmountDao;
import com.calnelor.chaos.fundingplan.repository.dao.OrganizationDao;
import com.calnelor.chaos.fundingplan.repository.dao.PayInvoiceDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInfoDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInvoiceDetailsDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayAdvanceDetailsDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayAttachmentDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayBillDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayInvoiceDetailsDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayOperateLogDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPkgDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanSellerDao;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceModel;
import com.calnelor.chaos.fundingplan.repository.model.OrganizationInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAdvanceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAttachmentModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayBillModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayOperateLogModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPkgModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerModel;
import com.calnelor.chaos.fundingplan.service.PaymentService;
import com.calnelor.chaos.fundingplan.service.UserService;
import com.calnelor.tenantsecurity.domain.IAuthorizedUser;
import com.calnelor.tenantsecurity.domain.UserInfoHolder;
import com.calnelor.tower.storage.StorageFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean implementing PaymentService. Every field besides the logger is an injected
 * bean, so each call works only from its arguments, the current user from UserInfoHolder and, for
 * cancellation, the ThreadLocalManager context.
 */
@Service
public class PaymentServiceImpl implements PaymentService {

    /**
     * Written to only when an attachment URL lookup fails or a cancellation throws.
     */
    private static final Logger log = LoggerFactory.getLogger(PaymentServiceImpl.class);

    @Autowired
    private PlanPkgDao planPkgDao;

    @Autowired
    private PlanSellerDao planSellerDao;

    @Autowired
    private PlanPayDao planPayDao;

    @Autowired
    private OrganizationDao organizationDao;

    @Autowired
    private PlanPayOperateLogDao planPayOperateLogDao;

    @Autowired
    private PlanPayAdvanceDetailsDao planPayAdvanceDetailsDao;

    @Autowired
    private PlanPayInvoiceDetailsDao planPayInvoiceDetailsDao;

    @Autowired
    private PayInvoiceDao payInvoiceDao;

    @Autowired
    private AmountDao amountDao;

    @Autowired
    private PlanInfoDao planInfoDao;

    /**
     * Handles the write side: inserting and updating payment applications, stopping payments, and
     * the per-invoice paid and paying statistics used by the invoice views here.
     */
    @Autowired
    private PlanPayService planPayService;

    @Autowired
    private PlanPayBillDao planPayBillDao;

    @Autowired
    private PlanPayAttachmentDao planPayAttachmentDao;

    @Autowired
    private UserService userService;

    @Autowired
    private AdvanceDao advanceDao;

    @Autowired
    private PlanInvoiceDetailsDao planInvoiceDetailsDao;

    /**
     * Runs first in cancelPayment; if it fails, nothing is stopped.
     */
    @Autowired
    private PlanPayCancelValidator planPayCancelValidator;

    /**
     * Runs first in listPaymentCapitalInvoice; if it fails, an exception is thrown before any
     * query.
     */
    @Autowired
    private ProgressQueryRequestSellerValidator progressQueryRequestSellerValidator;

    /**
     * Resolves a public URL for each stored attachment file, for the given user and tenant.
     */
    @Autowired
    private StorageFactory storageFactory;

    /**
     * cancelPayment sends the stop operation through its callNewTx method.
     */
    @Autowired
    private ServiceInvoker serviceInvoker;

    /**
     * Supplies paid and paying totals per reserve package number for listWaitPayPackage.
     */
    @Autowired
    private AmountService amountService;

    /**
     * Lists the current user's seller plans awaiting payment. There is one row per plan, seller
     * tax number, seller code and pay way, and each row is filled with paid, paying and remaining
     * amounts, seller name and company code. The count runs first, and rows are fetched only when
     * it is positive. The total is returned even when the fetch brings back nothing.
     */
    @Override
    public WaitPayPlanResponse listWaitPayCapitalPlan(WaitPayPlanQueryRequest waitPayCapitalPlanQueryRequest) {
        WaitPayPlanResponse waitPayCapitalPlanResponse = new WaitPayPlanResponse();
        WaitPaymentResult waitPaymentResult = new WaitPaymentResult();
        // The user id scopes both the count and the row query below.
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        String sellerName = waitPayCapitalPlanQueryRequest.getSellerName();
        // A seller-name filter becomes the set of matching company numbers. If no organization
        // matches, the request's own seller codes are left unchanged.
        if(StringUtils.isNotBlank(sellerName)){
            List<OrganizationInfoModel> organizationInfoModels = organizationDao.selectBySellerName(sellerName);
            if(CollectionUtils.isNotEmpty(organizationInfoModels)){
                Set<String> sellerCodes = organizationInfoModels.stream().map(OrganizationInfoModel::getCompanyNo).collect(Collectors.toSet());
                waitPayCapitalPlanQueryRequest.setSellerCodes(Lists.newArrayList(sellerCodes));
            }
        }
        String sellerCode = waitPayCapitalPlanQueryRequest.getSellerCode();
        // sellerCode may hold several comma-separated codes. When the name filter already produced
        // codes, only codes in both lists survive: a name matching {A, B} with sellerCode "B,C"
        // leaves [B]. sellerCode is then cleared, so the DAO filters on the list alone.
        if(StringUtils.isNotBlank(sellerCode)){
            List<String> codes = Arrays.asList(sellerCode.split(","));
            List<String> sellerCodes = waitPayCapitalPlanQueryRequest.getSellerCodes();
            if(CollectionUtils.isEmpty(sellerCodes)){
                waitPayCapitalPlanQueryRequest.setSellerCodes(codes);
            }else{
                // The intersection works on a copy, because the list from Arrays.asList is
                // fixed-size and throws UnsupportedOperationException when retainAll has to remove
                // elements.
                ArrayList<String> codeList = new ArrayList<>(codes);
                codeList.retainAll(sellerCodes);
                waitPayCapitalPlanQueryRequest.setSellerCodes(codeList);
            }
            waitPayCapitalPlanQueryRequest.setSellerCode(null);
        }
        long total = planSellerDao.countWaitPayByQueryRequest(waitPayCapitalPlanQueryRequest, authorizedUser.getId());
        if (total > 0) {
            List<WaitPayPlanDTO> awaitPaymentDTOS = planSellerDao.selectWaitPayByQueryRequest(waitPayCapitalPlanQueryRequest, authorizedUser.getId());
            if (CollectionUtils.isNotEmpty(awaitPaymentDTOS)) {
                Set<String> sellerCodes = Sets.newHashSet();
                Set<String> taxNos = Sets.newHashSet();
                // pkgFlag is set to 0, and the plan ids, seller tax numbers, seller codes and pay
                // ways collected below form the filter for the paid and paying statistics.
                PlanSellerAmountVO planSellerAmountVO = new PlanSellerAmountVO();
                planSellerAmountVO.setPkgFlag(0);
                // One pass gathers the statistics filter, the buyer tax numbers for the
                // company-code fallback and the seller codes for the name lookup.
                for (WaitPayPlanDTO item : awaitPaymentDTOS) {
                    planSellerAmountVO.getPlanIds().add(item.getPlanId());
                    planSellerAmountVO.getSellerTaxNos().add(item.getSellerTaxNo());
                    planSellerAmountVO.getSellerNos().add(item.getSellerCode());
                    planSellerAmountVO.getPayWays().add(item.getPayWay());
                    taxNos.add(item.getCompanyTaxNo());
                    sellerCodes.add(item.getSellerCode());
                }
                // Buyer organizations keyed by tax number. They are consulted only when the
                // department map has no entry for a row's department.
                Map<String, OrganizationInfoModel> orgTaxNoMap = getOrganizationMap(taxNos);
                Map<String, OrganizationInfoModel> orgSellerNoMap = Maps.newHashMap();
                List<OrganizationInfoModel> organizationInfoModels = organizationDao.selectByCompanyNos(sellerCodes);
                if (CollectionUtils.isNotEmpty(organizationInfoModels)) {
                    // Several organizations may share a company number; the first one returned is
                    // kept. This also avoids the IllegalStateException Collectors.toMap throws on
                    // a repeated key.
                    for (OrganizationInfoModel org : organizationInfoModels) {
                        if (!orgSellerNoMap.containsKey(org.getCompanyNo())) {
                            orgSellerNoMap.put(org.getCompanyNo(), org);
                        }
                    }
                }
                List<PlanSellerAmountVO> sellerStatisticResult = planPayDao.statisticsSellerPayAmount(planSellerAmountVO);
                Map<String, PlanSellerAmountVO> sellerStatisticMap = Maps.newHashMap();
                if (CollectionUtils.isNotEmpty(sellerStatisticResult)) {
                    // The key concatenates plan id, seller tax number, seller code and pay way
                    // into one string; plan 12, tax "T1", seller "S9" and pay way 1 give
                    // "12T1S91". The lookup below must build it in the same order. toMap throws
                    // IllegalStateException if two statistic rows produce the same key.
                    sellerStatisticMap = sellerStatisticResult
                            .stream()
                            .collect(Collectors.toMap(p -> p.getPlanId() + p.getSellerTaxNo()+ p.getSellerNo()+ p.getPayWay(), p -> p));
                }
                Map<Long, DepartmentEntity> departmentMap = userService.getUserDepartmentMap();

                for (WaitPayPlanDTO item : awaitPaymentDTOS) {
                    BigDecimal remainWaitPayAmount;
                    String key = item.getPlanId() + item.getSellerTaxNo()+ item.getSellerCode()+ item.getPayWay();
                    PlanSellerAmountVO sellerAmountVO = sellerStatisticMap.get(key);
                    // Remaining is planned minus paid minus paying, e.g. 1000 - 300 - 200 = 500. A
                    // row with no statistic counts nothing paid or paying and keeps its whole
                    // planned amount.
                    if (null != sellerAmountVO) {
                        remainWaitPayAmount = item.getPlanPayAmount().subtract(sellerAmountVO.getPayedAmount()).subtract(sellerAmountVO.getPayingAmount());
                        item.setPayedAmount(sellerAmountVO.getPayedAmount());
                        item.setPayingAmount(sellerAmountVO.getPayingAmount());
                    } else {
                        remainWaitPayAmount = item.getPlanPayAmount();
                        item.setPayingAmount(BigDecimal.ZERO);
                        item.setPayedAmount(BigDecimal.ZERO);
                    }
                    // The company code comes from the user's department map first, then from the
                    // buyer organization found by tax number. If neither matches, it stays unset.
                    DepartmentEntity departmentEntity = departmentMap.get(item.getDepartmentId());
                    if (null != departmentEntity){
                        item.setCompanyCode(departmentEntity.getCompanyCode());
                    }else{
                        OrganizationInfoModel organizationInfoModel = orgTaxNoMap.get(item.getCompanyTaxNo());
                        if (null != organizationInfoModel) {
                            item.setCompanyCode(organizationInfoModel.getCompanyNo());
                        }
                    }
                    // Seller name and purchaser tax number are copied only when the seller code
                    // matched an organization.
                    OrganizationInfoModel sellerOrg = orgSellerNoMap.get(item.getSellerCode());
                    if (null != sellerOrg) {
                        item.setSellerName(sellerOrg.getCompanyName());
                        item.setPurchaserTaxNo(sellerOrg.getPurchaserTaxNo());
                    }
                    item.setSurplusWaitPayAmount(remainWaitPayAmount);
                    // PayWayEnum.fromValue turns the stored pay-way value into its display
                    // description.
                    item.setPayWayName(PayWayEnum.fromValue(item.getPayWay()).getDescription());
                }
                waitPaymentResult.setWaitPayments(awaitPaymentDTOS);
            }
        }
        waitPaymentResult.setTotal(total);
        waitPayCapitalPlanResponse.setResult(waitPaymentResult);
        return waitPayCapitalPlanResponse;
    }

    /**
     * Same shape as listWaitPayCapitalPlan, but for reserve packages: count, fetch, then paid and
     * paying amounts per package serial number from AmountService. Unlike the seller list, the row
     * list is put on the result whenever the count is positive, even if the fetch returned
     * nothing. No seller-name or seller-code rewriting is done here.
     */
    @Override
    public WaitPayPlanResponse listWaitPayPackage(WaitPayPlanQueryRequest waitPayPlanQueryRequest) {
        WaitPayPlanResponse waitPayCapitalPlanResponse = new WaitPayPlanResponse();
        WaitPaymentResult waitPaymentResult = new WaitPaymentResult();
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        long total = planPkgDao.countWaitPayByQueryRequest(waitPayPlanQueryRequest, authorizedUser.getId());
        if (total > 0) {
            List<WaitPayPlanDTO> waitPayPackages = planPkgDao.selectWaitPayByQueryRequest(waitPayPlanQueryRequest, authorizedUser.getId());
            if (CollectionUtils.isNotEmpty(waitPayPackages)) {
                Set<String> taxNos = waitPayPackages.stream().map(WaitPayPlanDTO::getCompanyTaxNo).collect(Collectors.toSet());
                Map<String, OrganizationInfoModel> organizationInfoModelMap = getOrganizationMap(taxNos);

                Set<String> pkgNos = waitPayPackages.stream().map(WaitPayPlanDTO::getSerialNo).collect(Collectors.toSet());
                // Executed amounts are returned per package number. A package missing from the
                // result is treated as having nothing paid or paying.
                List<AmountEntity> execAmounts = amountService.calcPkgExecAmount(pkgNos);
                Map<Long, DepartmentEntity> departmentMap = userService.getUserDepartmentMap();
                Map<String, AmountEntity> executeAmountMap;
                if (CollectionUtils.isNotEmpty(execAmounts)){
                    // Keyed on package number; a repeated package number in execAmounts makes
                    // toMap throw IllegalStateException.
                    executeAmountMap = execAmounts.stream().collect(Collectors.toMap(AmountEntity::getPkgNo, p -> p));
                } else{
                    executeAmountMap = Maps.newHashMap();
                }
                for (WaitPayPlanDTO item : waitPayPackages) {
                    AmountEntity amountEntity = executeAmountMap.get(item.getSerialNo());
                    if(null != amountEntity){
                        item.setPayingAmount(amountEntity.getPayingAmount());
                        item.setPayedAmount(amountEntity.getPayedAmount());
                    }else{
                        item.setPayingAmount(BigDecimal.ZERO);
                        item.setPayedAmount(BigDecimal.ZERO);
                    }

                    // Same department-first, tax-number-fallback rule as the seller list.
                    DepartmentEntity departmentEntity = departmentMap.get(item.getDepartmentId());
                    if (null != departmentEntity){
                        item.setCompanyCode(departmentEntity.getCompanyCode());
                    }else{
                        OrganizationInfoModel organizationInfoModel = organizationInfoModelMap.get(item.getCompanyTaxNo());
                        if (null != organizationInfoModel) {
                            item.setCompanyCode(organizationInfoModel.getCompanyNo());
                        }
                    }
                    // For packages, the purchaser tax number is the buyer company's own tax
                    // number, not a seller organization's.
                    item.setPurchaserTaxNo(item.getCompanyTaxNo());
                    // Computed after paid and paying are set, so the zero defaults apply to
                    // unmatched packages; e.g. 5000 - 1200 - 800 = 3000.
                    item.setSurplusWaitPayAmount(item.getPlanPayAmount().subtract(item.getPayedAmount()).subtract(item.getPayingAmount()));
                }
            }
            waitPaymentResult.setWaitPayments(waitPayPackages);
        }
        waitPaymentResult.setTotal(total);
        waitPayCapitalPlanResponse.setResult(waitPaymentResult);
        return waitPayCapitalPlanResponse;
    }

    /**
     * The four examine* methods and their plain counterparts below pass the same arguments to
     * PlanPayService. They differ only in the final boolean: true here, false in the plain
     * versions.
     */
    @Override
    public Response examineInsertPayApplyFormulate(Long planSellerId, PayApplyRequest payApplyRequest) {
        return planPayService.insertPayApplyFormulate(planSellerId, payApplyRequest, true);
    }


    @Override
    public Response examineUpdatePayApplyFormulate(PayApplyRequest payApplyRequest) {
        return planPayService.updatePayApplyFormulate(payApplyRequest,true);
    }


    @Override
    public Response examineInsertPayApplyPackage(Long planPkgId, PayApplyRequest payApplyRequest) {
        return planPayService.insertPayApplyPackage(planPkgId, payApplyRequest,true);
    }


    @Override
    public Response examineUpdatePayApplyPackage(PayApplyRequest payApplyRequest) {
        return planPayService.updatePayApplyPackage(payApplyRequest,true);
    }

    /**
     * Plain counterpart of examineInsertPayApplyFormulate; it passes false as the final flag.
     */
    @Override
    public Response insertPayApplyFormulate(Long planSellerId, PayApplyRequest payApplyRequest) {
        return planPayService.insertPayApplyFormulate(planSellerId, payApplyRequest, false);
    }


    @Override
    public Response updatePayApplyFormulate(PayApplyRequest payApplyRequest) {
        return planPayService.updatePayApplyFormulate(payApplyRequest,false);
    }


    @Override
    public Response insertPayApplyPackage(Long planPkgId, PayApplyRequest payApplyRequest) {
        return planPayService.insertPayApplyPackage(planPkgId, payApplyRequest, false);
    }


    @Override
    public Response updatePayApplyPackage(PayApplyRequest payApplyRequest) {
        return planPayService.updatePayApplyPackage(payApplyRequest, false);
    }

    /**
     * Operation log entries for one payment. Properties are copied by name into OperationLogDTO
     * through BeanExtUtil.
     */
    @Override
    public OperationLogResponse listOperateLog(Long payId) {
        OperationLogResponse response = new OperationLogResponse();
        OperationLogResult result = new OperationLogResult();
        List<PlanPayOperateLogModel> planPayOperateLogModels = planPayOperateLogDao.selectOperateLogs(payId);
        List<OperationLogDTO> list = BeanExtUtil.copyProperties(planPayOperateLogModels, OperationLogDTO.class);
        result.setOperationLogs(list);
        response.setResult(result);

        return response;
    }

    /**
     * Builds the editable detail of one payment: plan, seller, amounts and status. It throws
     * ApiFailedException when the payment, its plan, the invoice record (normal branch), the
     * package (other branch) or the seller organization is missing. The remaining amount depends
     * on whether this is a normal plan payment with an invoice detail or a package payment.
     */
    @Override
    public PaymentAwaitDetailResponse paymentAwaitDetail(Long id) {
        PaymentAwaitDetailResponse response = new PaymentAwaitDetailResponse();
        PaymentAwaitDetailDTO detailDTO = new PaymentAwaitDetailDTO();
        PlanPayModel planPayModel = planPayDao.selectOneByPrimaryKey(id);

        if (Objects.isNull(planPayModel)) {
            throw new ApiFailedException("获取数据失败！无对应付款计划信息数据");
        }
        detailDTO.setPayId(planPayModel.getId());
        detailDTO.setPkgId(planPayModel.getPkgId());
        detailDTO.setFundPurpose(planPayModel.getFundPurpose());
        /*检查并获取计划信息*/
        PlanInfoModel planInfoModel = planInfoDao.selectOneByPrimaryKey(planPayModel.getPlanId());
        if (Objects.isNull(planInfoModel)) {
            throw new ApiFailedException("获取数据失败！无对应资金计划信息数据");
        }
        // 查询正常发票
        PlanPayInvoiceDetailsModel invoiceDetailsModel = planPayInvoiceDetailsDao.selectOneByPayIdAndPkgId(planPayModel.getId(), planPayModel.getPkgId());
        // Paid and paying totals for the same plan, seller tax number, seller code and pay way.
        // Only the first row is read, and only in the invoice branch.
        List<UsualAmountVO> usualAmounts = planPayDao.statisticsUsualAmountGroupByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(Lists.newArrayList(planPayModel.getPlanId()), planPayModel.getSellerTaxNo(), planPayModel.getSellerNo(), planPayModel.getPayWay());
        //只有正常计划存在发票
        if (Objects.nonNull(invoiceDetailsModel) && 0L == planPayModel.getPkgId()) {
            PlanSellerModel planSellerModel = planSellerDao.selectOneByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(planPayModel.getPlanId(), planPayModel.getSellerTaxNo(), planPayModel.getSellerNo(), planPayModel.getPayWay());
            PayInvoiceModel payInvoiceModel = payInvoiceDao.selectOneByPrimaryKey(invoiceDetailsModel.getInvoiceId());
            if (Objects.isNull(payInvoiceModel)) {
                throw new ApiFailedException("获取数据失败！无对应发票信息数据");
            }
            // Starting value, used when no statistics row exists: plan total minus the invoice's
            // cancelled and frozen amounts.
            detailDTO.setSurplusWaitPayAmount(planInfoModel.getTotalAmount().subtract(payInvoiceModel.getCancelAmount()).subtract(payInvoiceModel.getFreezeAmount()));
            if (CollectionUtils.isNotEmpty(usualAmounts)) {
                UsualAmountVO usualAmount = usualAmounts.get(0);
                // With statistics present, the starting value is replaced by seller planned amount
                // minus paid minus paying, plus this payment's own amount. For a 150 payment: 1000
                // - 300 - 200 + 150 = 650.
                detailDTO.setSurplusWaitPayAmount(planSellerModel.getPlanAmount().subtract(usualAmount.getPayedAmount()).subtract(usualAmount.getPayingAmount()).add(planPayModel.getPayAmount()));
            }
            detailDTO.setSerialNo(planSellerModel.getPlanSellerNo());
            // The seller plan's fund purpose overrides the one copied from the payment above.
            detailDTO.setFundPurpose(planSellerModel.getFundPurpose());
        } else {
            PlanPkgModel pkgModel = planPkgDao.selectOneByPrimaryKey(planPayModel.getPkgId());
            if (Objects.isNull(pkgModel)) {
                throw new ApiFailedException("获取数据失败！无对应预留包信息数据");
            }
            // Package remaining is package total minus executed paid and paying, plus this
            // payment's amount. If no amount entity comes back, the remaining amount is left
            // unset.
            AmountEntity amountEntity = amountDao.calcPkgExecAmount(pkgModel.getPkgNo());
            if(Objects.nonNull(amountEntity)){
                detailDTO.setSurplusWaitPayAmount(pkgModel.getTotalAmount()
                        .subtract(amountEntity.getPayedAmount())
                        .subtract(amountEntity.getPayingAmount())
                        .add(planPayModel.getPayAmount()));
            }
        }
        detailDTO.setPayWay(planPayModel.getPayWay());
        /*检查并获取组织架构信息*/
        OrganizationInfoModel organizationInfoModel = organizationDao.getOrgBySellerTaxNo(planPayModel.getSellerTaxNo());
        if (Objects.isNull(organizationInfoModel)) {
            throw new ApiFailedException("获取数据失败！无对应组织信息数据");
        }
        detailDTO.setSellerName(organizationInfoModel.getCompanyName());
        detailDTO.setDepartmentId(planInfoModel.getDepartmentId());
        detailDTO.setComments(planPayModel.getComments());
        detailDTO.setPlanId(planInfoModel.getId());
        detailDTO.setPurchaserTaxNo(planInfoModel.getCompanyTaxNo());
        detailDTO.setPayNo(planPayModel.getPayNo());
        detailDTO.setPayAmount(planPayModel.getPayAmount());
        detailDTO.setStatus(planPayModel.getStatus());
        detailDTO.setDepartment(planInfoModel.getDepartment());
        detailDTO.setCompanyName(planInfoModel.getCompanyName());
        detailDTO.setTaxNo(organizationInfoModel.getTaxNo());
        detailDTO.setSellerNo(planPayModel.getSellerNo());
        detailDTO.setComments(planPayModel.getComments());
        detailDTO.setStatusAccount(planPayModel.getStatusAccount());
        response.setResult(detailDTO);
        return response;
    }

    /**
     * Bills of one payment, paged by pageNum and pageSize in the DAO. The total counts all bills.
     * If the payment is missing, the result carries only that total. Rows are fetched only when
     * the payment exists and the count is positive.
     */
    @Override
    public PayWayResponse listPaymentPayWay(Long payId, Integer pageNum, Integer pageSize) {
        PayWayResponse response = new PayWayResponse();
        PayWayResult result = new PayWayResult();
        Long count = planPayBillDao.countByPayId(payId);
        result.setTotal(count);
        PlanPayModel planPayModel = planPayDao.selectOneByPrimaryKey(payId);
        if(planPayModel!=null){
            result.setPayWay(planPayModel.getPayWay());
            result.setPayWayReal(planPayModel.getPayWayReal());
            result.setFundPurpose(planPayModel.getFundPurpose());
            if (count > 0) {
                List<PlanPayBillModel> payBillModels = planPayBillDao.selectPaymentPayWayByPayId(payId, pageNum, pageSize);
                if (CollectionUtils.isNotEmpty(payBillModels)) {
                    result.setPayWays(BeanExtUtil.copyProperties(payBillModels, PayWayDTO.class));
                }
            }
        }
        response.setResult(result);
        return response;
    }

    /**
     * Attachments of one payment, each with a public URL for the current user and tenant. A URL
     * lookup that throws is logged and replaced by an empty string, so one failing file does not
     * fail the list. With no attachments the result holds an empty list, not null.
     */
    @Override
    public ApplyAttachmentResponse listPaymentAttachment(Long payId) {
        ApplyAttachmentResponse response = new ApplyAttachmentResponse();
        ApplyAttachmentResult result = new ApplyAttachmentResult();
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        List<PlanPayAttachmentModel> attachmentModels = planPayAttachmentDao.selectPaymentAttachmentByPayId(payId);
        List<ApplyAttachmentDTO> attachments = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(attachmentModels)) {
            attachments.addAll(attachmentModels.stream().map(attachment -> {
                String fileUrl;
                try {
                    fileUrl = storageFactory.getPublicFileUrl(authorizedUser.getId(), authorizedUser.getTenantId(), attachment.getFileId());
                } catch (Exception e) {
                    log.error("文件服务 付款计划Id: {} 获取文件路径异常: {}", payId, e);
                    fileUrl = "";
                }
                ApplyAttachmentDTO attachmentDTO = new ApplyAttachmentDTO();
                attachmentDTO.setId(attachment.getId());
                attachmentDTO.setPayId(payId);
                attachmentDTO.setFileId(attachment.getFileId());
                attachmentDTO.setFileUrl(fileUrl);
                attachmentDTO.setFilename(attachment.getFileName());
                attachmentDTO.setNewFileName(attachment.getNewFileName());
                // Creation time is converted by DateHelper.date2TimeStamp for the client.
                attachmentDTO.setCreateTime(DateHelper.date2TimeStamp(attachment.getCreateTime()));
                return attachmentDTO;
            }).collect(Collectors.toList()));
        }
        result.setAttachments(attachments);
        response.setResult(result);
        return response;
    }

    /**
     * Executed-plan statistics for the same query filter, scoped to the current user; the DAO's
     * DTO is returned unchanged.
     */
    @Override
    public PaymentQueryCountResponse listPaymentCount(PaymentQueryRequest paymentQueryRequest) {

        PaymentQueryCountResponse response = new PaymentQueryCountResponse();

        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        PaymentQueryCountDTO paymentQueryCountDTO = planPayDao.statisticsPlanExecuted(paymentQueryRequest, authorizedUser.getId());
        response.setResult(paymentQueryCountDTO);

        return response;
    }

    /**
     * One page of payments plus a total. Rows and total come from two separate queries with the
     * same request and user id, so the total is not taken from the size of the row list.
     */
    @Override
    public PaymentResponse listPayment(PaymentQueryRequest paymentQueryRequest) {

        PaymentResponse response = new PaymentResponse();
        PaymentResult result = new PaymentResult();
        IAuthorizedUser authorizedUser = UserInfoHolder.get();

        List<PaymentDTO> payments = planPayDao.selectPayment(paymentQueryRequest, authorizedUser.getId());
        long total = planPayDao.countPayment(paymentQueryRequest, authorizedUser.getId());

        result.setTotal(total);
        result.setPayments(payments);
        response.setResult(result);

        return response;
    }

    /**
     * Advances covered by one payment. paymentAmount is this payment's share from the detail row,
     * while waitPayAmount is the advance's full amount. The total comes from its own count and is
     * set even when there are no detail rows.
     */
    @Override
    public PlanPayAdvanceResponse listPlanPayAdvance(Long payId) {

        PlanPayAdvanceResponse response = new PlanPayAdvanceResponse();
        PlanPayAdvanceResult advanceResult = new PlanPayAdvanceResult();
        List<PlanPayAdvanceDetailsModel> advanceDetails = planPayAdvanceDetailsDao.selectByPayId(payId);
        if (CollectionUtils.isNotEmpty(advanceDetails)) {
            Set<Long> advanceIds = advanceDetails.stream().map(PlanPayAdvanceDetailsModel::getAdvanceId).collect(Collectors.toSet());
            List<AdvanceModel> advances = advanceDao.selectByPrimaryKeys(advanceIds);
            if (CollectionUtils.isNotEmpty(advances)) {
                Map<Long, AdvanceModel> advanceMap = advances.stream().collect(Collectors.toMap(p -> p.getId(), p -> p));
                // The output follows the order of the detail rows, using the advance map only to
                // look up each row's advance.
                List<PlanPayAdvanceDTO> planPayAdvances = advanceDetails.stream().map(advance -> {
                    AdvanceModel advanceModel = advanceMap.get(advance.getAdvanceId());
                    PlanPayAdvanceDTO planPayAdvanceDTO = new PlanPayAdvanceDTO();
                    planPayAdvanceDTO.setAdvanceId(advanceModel.getId());
                    planPayAdvanceDTO.setAdvanceNo(advanceModel.getAdvanceNo());
                    planPayAdvanceDTO.setContractNo(advanceModel.getContractNo());
                    planPayAdvanceDTO.setPayEndDate(DateHelper.date2TimeStamp(advanceModel.getPayDate()));
                    planPayAdvanceDTO.setPaymentAmount(advance.getPayAmount());
                    planPayAdvanceDTO.setPayWay(advanceModel.getPayWay());
                    planPayAdvanceDTO.setPayWayName(PayWayEnum.fromValue(advanceModel.getPayWay()).getDescription());
                    planPayAdvanceDTO.setWaitPayAmount(advanceModel.getAdvanceAmount());
                    return planPayAdvanceDTO;
                }).collect(Collectors.toList());
                advanceResult.setPlanPayAdvances(planPayAdvances);
            }
        }
        advanceResult.setTotal(planPayAdvanceDetailsDao.countByPayId(payId));

        response.setResult(advanceResult);

        return response;
    }

    /**
     * Invoices paid by one payment, each with the amount it may still take. Payments with a
     * non-null, non-zero pkgId go to listPlanPayPkgInvoice. Normal payments are capped by both the
     * invoice's open value and the seller plan's planned amount for that invoice.
     */
    @Override
    public PlanPayInvoiceResponse listPlanPayInvoice(Long payId) {

        PlanPayModel planPayModel = planPayDao.selectOneByPrimaryKey(payId);
        if (Objects.isNull(planPayModel)) {
            throw new ApiFailedException("获取数据失败！无对应付款计划信息数据");
        }
        if (null != planPayModel.getPkgId() && 0L != planPayModel.getPkgId()) {
            return listPlanPayPkgInvoice(planPayModel);
        }
        PlanPayInvoiceResponse response = new PlanPayInvoiceResponse();
        PlanPayInvoiceResult invoiceResult = new PlanPayInvoiceResult();
        List<PlanPayInvoiceDetailsModel> invoiceDetails = planPayInvoiceDetailsDao.selectByPayId(payId);
        if (CollectionUtils.isNotEmpty(invoiceDetails)) {
            Set<Long> invoiceIds = invoiceDetails.stream().map(PlanPayInvoiceDetailsModel::getInvoiceId).collect(Collectors.toSet());
            List<PayInvoiceModel> payInvoices = payInvoiceDao.selectByPrimaryKeys(invoiceIds);
            if (CollectionUtils.isNotEmpty(payInvoices)) {
                //已付和付款中金额
                List<UsualAmountVO> usualAmountList = planPayService.statisticsExecuteAmount(invoiceIds, planPayModel.getPlanId(), planPayModel.getPayWay(),planPayModel.getSellerTaxNo(),planPayModel.getSellerNo(),false);
                Map<Long, UsualAmountVO> usualAmountMap;
                if(CollectionUtils.isNotEmpty(usualAmountList)){
                    usualAmountMap = usualAmountList.stream().collect(Collectors.toMap(UsualAmountVO::getInvoiceId, v -> v));
                }else{
                    usualAmountMap = Maps.newHashMap();
                }
                // Keyed on invoice id; each detail row then finds its invoice record here.
                Map<Long, PayInvoiceModel> payInvoiceMap = payInvoices.stream().collect(Collectors.toMap(p -> p.getId(), p -> p));
                List<PlanPayInvoiceDTO> planPayInvoiceDTOS = invoiceDetails.stream().map(invoice -> {
                    PayInvoiceModel invoiceModel = payInvoiceMap.get(invoice.getInvoiceId());
                    // One extra query per invoice fetches the plan-invoice row that holds the
                    // planned amount and pay way.
                    PlanInvoiceDetailsModel planInvoiceDetailsModel = planInvoiceDetailsDao.selectOneByPlanIdAndPayWayAndSellerTaxNoAndSellerNoAndInvoiceId(planPayModel.getPlanId(),planPayModel.getPayWay(),invoice.getSellerTaxNo(),invoiceModel.getSellerNo(),invoice.getInvoiceId());
                    PlanPayInvoiceDTO planPayInvoiceDTO = new PlanPayInvoiceDTO();
                    planPayInvoiceDTO.setInvoiceId(invoiceModel.getId());
                    planPayInvoiceDTO.setInvoiceCode(invoiceModel.getInvoiceCode());
                    planPayInvoiceDTO.setInvoiceNo(invoiceModel.getInvoiceNo());
                    planPayInvoiceDTO.setPayEndDate(DateHelper.date2TimeStamp(invoiceModel.getPayDate()));
                    planPayInvoiceDTO.setBusinessNo(invoiceModel.getBusinessNo());
                    planPayInvoiceDTO.setPaymentAmount(invoice.getPayAmount());
                    int payWay = planInvoiceDetailsModel.getPayWay();
                    // A pay way of 0 shows an empty name instead of going through PayWayEnum.
                    planPayInvoiceDTO.setPayWayName(payWay == 0 ? "" : PayWayEnum.fromValue(payWay).getDescription());
                    planPayInvoiceDTO.setPayWay(payWay);
                    BigDecimal payingAmount = BigDecimal.ZERO;
                    BigDecimal payAmount = BigDecimal.ZERO;
                    UsualAmountVO executeAmount = usualAmountMap.get(invoice.getInvoiceId());
                    if (executeAmount != null) {
                        payingAmount = executeAmount.getPayingAmount();
                        payAmount = executeAmount.getPayedAmount();
                    }
                    // Remaining is the smaller of the invoice's open value and the plan's open
                    // amount. Invoice 1000 - cancelled 100 - frozen 0 = 900, and plan 800 - paid
                    // 200 - paying 150 = 450, so the result is 450.
                    BigDecimal planWaitPay1 = invoiceModel.getAmountWithTax().subtract(invoiceModel.getCancelAmount()).subtract(invoiceModel.getFreezeAmount());
                    BigDecimal planWaitPay2 = planInvoiceDetailsModel.getPlanAmount().subtract(payAmount).subtract(payingAmount);
                    BigDecimal planWaitPayAmount = planWaitPay1.min(planWaitPay2);
                    // Unless the status equals EXAMINE_STOP or the account status equals
                    // ACCOUNTING, this payment's own amount on the invoice is added back; with
                    // 150, the 450 above becomes 600.
                    if(PlanPayStatusEnum.EXAMINE_STOP.isValueNotEquals(planPayModel.getStatus())
                            && StatusAccountEnum.ACCOUNTING.isValueNotEquals(planPayModel.getStatusAccount())){
                        planWaitPayAmount = planWaitPayAmount.add(invoice.getPayAmount());
                    }
                    planPayInvoiceDTO.setWaitPayAmount(planWaitPayAmount);
                    return planPayInvoiceDTO;
                }).collect(Collectors.toList());
                invoiceResult.setPlanPayInvoices(planPayInvoiceDTOS);
            }
        }
        // The total comes from its own count and is set even when no detail rows exist.
        invoiceResult.setTotal(planPayInvoiceDetailsDao.countByPayId(payId));

        response.setResult(invoiceResult);

        return response;
    }

    /**
     * Package variant of the invoice list. Remaining is only the invoice's amount with tax minus
     * cancelled and frozen amounts, with no plan cap and no paid or paying statistics. The pay way
     * is taken from the invoice record itself.
     */
    private PlanPayInvoiceResponse listPlanPayPkgInvoice(PlanPayModel planPayModel) {

        PlanPayInvoiceResponse response = new PlanPayInvoiceResponse();
        PlanPayInvoiceResult invoiceResult = new PlanPayInvoiceResult();
        List<PlanPayInvoiceDetailsModel> invoiceDetails = planPayInvoiceDetailsDao.selectByPayId(planPayModel.getId());
        if (CollectionUtils.isNotEmpty(invoiceDetails)) {
            Set<Long> invoiceIds = invoiceDetails.stream().map(PlanPayInvoiceDetailsModel::getInvoiceId).collect(Collectors.toSet());
            List<PayInvoiceModel> payInvoices = payInvoiceDao.selectByPrimaryKeys(invoiceIds);
            if (CollectionUtils.isNotEmpty(payInvoices)) {
                Map<Long, PayInvoiceModel> payInvoiceMap = payInvoices.stream().collect(Collectors.toMap(p -> p.getId(), p -> p));
                List<PlanPayInvoiceDTO> planPayInvoiceDTOList = invoiceDetails.stream().map(invoice -> {
                    PayInvoiceModel invoiceModel = payInvoiceMap.get(invoice.getInvoiceId());
                    PlanPayInvoiceDTO planPayInvoiceDTO = new PlanPayInvoiceDTO();
                    planPayInvoiceDTO.setInvoiceId(invoiceModel.getId());
                    planPayInvoiceDTO.setInvoiceCode(invoiceModel.getInvoiceCode());
                    planPayInvoiceDTO.setInvoiceNo(invoiceModel.getInvoiceNo());
                    planPayInvoiceDTO.setPayEndDate(DateHelper.date2TimeStamp(invoiceModel.getPayDate()));
                    planPayInvoiceDTO.setBusinessNo(invoiceModel.getBusinessNo());
                    planPayInvoiceDTO.setPaymentAmount(invoice.getPayAmount());
                    planPayInvoiceDTO.setPayWay(invoiceModel.getPayWay());
                    BigDecimal planWaitPay = invoiceModel.getAmountWithTax().subtract(invoiceModel.getCancelAmount()).subtract(invoiceModel.getFreezeAmount());
                    // Adds this payment's amount back unless the status is EXAMINE_STOP; unlike
                    // the normal path, the account status is not checked. E.g. 900 + 150 = 1050.
                    if(!PlanPayStatusEnum.EXAMINE_STOP.value().equals(planPayModel.getStatus())){
                        planWaitPay = planWaitPay.add(invoice.getPayAmount());
                    }
                    planPayInvoiceDTO.setWaitPayAmount(planWaitPay);
                    return planPayInvoiceDTO;
                }).collect(Collectors.toList());
                invoiceResult.setPlanPayInvoices(planPayInvoiceDTOList);
            }
        }
        invoiceResult.setTotal(planPayInvoiceDetailsDao.countByPayId(planPayModel.getId()));

        response.setResult(invoiceResult);

        return response;
    }

    /**
     * Invoices a seller plan can pay, with remaining amounts for a "create" or "modify" request. A
     * validation failure throws ApiFailedException carrying the collected errors.
     */
    @Override
    public CapitalPlanInvoiceResponse listPaymentCapitalInvoice(ProgressQueryRequest request) {
        Result checkResult = FluentValidator.checkAll()
                .on(request, progressQueryRequestSellerValidator)
                .doValidate()
                .result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            throw new ApiFailedException(checkResult.getErrors().toString());
        }

        CapitalPlanInvoiceResponse response = new CapitalPlanInvoiceResponse();
        CapitalPlanInvoiceResult result = new CapitalPlanInvoiceResult();
        PlanSellerModel sellerModel = planSellerDao.selectOneByPlanIdAndPlanSellerNoAndPayWay(request.getPlanId(), request.getPlanSellerNo(), request.getPayWay());
        // A missing seller plan yields a message and an empty result instead of an exception.
        if (Objects.isNull(sellerModel)) {
            response.setMessage("未找到对应的供应商信息");
            response.setResult(result);
            return response;
        }
        // The seller tax number must be written into the request before the invoice query, which
        // uses the request as its filter.
        request.setSellerTaxNo(sellerModel.getSellerTaxNo());
        List<InvoiceDTO> invoicePayableList = Lists.newLinkedList();
        List<PlanInvoiceDetailPayInvoiceEntity> planInvoiceDetails = planInvoiceDetailsDao.selectPlanInvoiceDetailAndPayInvoiceByRequest(request);

        Set<Long> invoiceIds = planInvoiceDetails.stream().map(PlanInvoiceDetailPayInvoiceEntity::getInvoiceId).collect(Collectors.toSet());

        //已付和付款中金额
        List<UsualAmountVO> usualAmountList = planPayService.statisticsExecuteAmount(invoiceIds, sellerModel.getPlanId(), sellerModel.getPayWay(), sellerModel.getSellerTaxNo(),sellerModel.getSellerNo(),false);
        Map<Long, UsualAmountVO> statisticsPayAmountMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(usualAmountList)) {
            statisticsPayAmountMap = usualAmountList.stream().collect(Collectors.toMap(UsualAmountVO::getInvoiceId, v -> v));
        }

        for (PlanInvoiceDetailPayInvoiceEntity planInvoiceDetail : planInvoiceDetails) {
            InvoiceDTO invoiceDTO = new InvoiceDTO();
            BigDecimal payingAmount = BigDecimal.ZERO;
            BigDecimal payAmount = BigDecimal.ZERO;
            UsualAmountVO usualAmountVO = statisticsPayAmountMap.get(planInvoiceDetail.getInvoiceId());
            if (usualAmountVO != null) {
                payingAmount = usualAmountVO.getPayingAmount();
                payAmount = usualAmountVO.getPayedAmount();
            }
            // Same min rule as listPlanPayInvoice: invoice open value against plan open amount,
            // e.g. min(900, 450) = 450.
            BigDecimal planWaitPay1 = planInvoiceDetail.getAmountWithTax().subtract(planInvoiceDetail.getCancelAmount()).subtract(planInvoiceDetail.getFreezeAmount());
            BigDecimal planWaitPay2 = planInvoiceDetail.getPlanAmount().subtract(payAmount).subtract(payingAmount);
            // Spring's BeanUtils.copyProperties copies properties with matching names. The fields
            // set after it override whatever the copy wrote.
            BeanUtils.copyProperties(planInvoiceDetail, invoiceDTO);

            BigDecimal planWaitPayAmount = planWaitPay1.min(planWaitPay2);

            // For "modify", this payment's current amount on the invoice is added back when it has
            // one; e.g. 450 + 150 = 600. "create" takes the min as is. Any other type sets nothing
            // here, so waitPayAmount keeps whatever the copy wrote.
            if ("modify".equals(request.getType())) {
                PlanPayInvoiceDetailsModel planPayInvoiceDetailsModel =
                        planPayInvoiceDetailsDao.selectOneByPayIdAndInvoiceId(request.getPayId(), planInvoiceDetail.getInvoiceId());
                if (Objects.nonNull(planPayInvoiceDetailsModel)) {
                    invoiceDTO.setWaitPayAmount(planWaitPayAmount.add(planPayInvoiceDetailsModel.getPayAmount()));
                } else {
                    invoiceDTO.setWaitPayAmount(planWaitPayAmount);
                }
            }else if("create".equals(request.getType())){
                invoiceDTO.setWaitPayAmount(planWaitPayAmount);
            }
            // id mirrors invoiceId, and the pay date is converted to a timestamp.
            invoiceDTO.setId(invoiceDTO.getInvoiceId());
            invoiceDTO.setPayDate(DateHelper.date2TimeStamp(planInvoiceDetail.getPayDate()));
            invoiceDTO.setPayWay(planInvoiceDetail.getPayWay());
            invoicePayableList.add(invoiceDTO);
        }
        result.setInvoicePayables(invoicePayableList);
        response.setResult(result);
        return response;
    }

    /**
     * Cancels payments. A validation failure returns a failed ApiResult instead of throwing.
     * Otherwise it reads the payment records stored under "planPayModels" in the
     * ThreadLocalManager context. This method does not store that entry, so it must already be on
     * the thread.
     */
    @Override
    public Response cancelPayment(PaymentCancelDTO paymentCancelRequest) {

        Result checkResult = FluentValidator.checkAll()
                .on(paymentCancelRequest, planPayCancelValidator)
                .doValidate()
                .result(ResultCollectors.toSimple());

        if (!checkResult.isSuccess()) {
            return ApiResult.failed(checkResult.getErrors().toString());
        }
        Map<String, Object> contextMap = ThreadLocalManager.get();
        List<PlanPayModel> planPayModels = (List<PlanPayModel>) contextMap.get("planPayModels");

        try {
            // stopPlanPay gets the records, null as its second argument, and the comments prefixed
            // with a fixed label. Any exception is logged with the request ids and rethrown as
            // ApiFailedException carrying only its message.
            serviceInvoker.callNewTx(() -> planPayService.stopPlanPay(planPayModels, null,"作废备注:"+paymentCancelRequest.getComments()));
            return ApiResult.ok("作废付款申请成功");
        } catch (Exception e) {
            log.error("作废付款申请失败 Id: {} 异常: {}", paymentCancelRequest.getIds().toString(), e);
            throw new ApiFailedException(e.getMessage());
        }finally {
            // The context is cleared after both success and failure, so the stored list does not
            // reach the next request handled by the same thread.
            ThreadLocalManager.clearContext();
        }
    }

    /**
     * Maps organizations by tax number, keeping only those the DAO returns for an empty purchaser
     * tax number. A null or empty set returns an empty map without a query. A repeated tax number
     * in the rows makes toMap throw IllegalStateException.
     */
    private Map<String,OrganizationInfoModel> getOrganizationMap(Set<String> taxNos){
        Map<String,OrganizationInfoModel> organizationInfoModelMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(taxNos)) {
            List<OrganizationInfoModel> organizationInfoModels = organizationDao.selectByTaxNoAndPurTaxNoIsEmpty(taxNos);
            if (CollectionUtils.isNotEmpty(organizationInfoModels)) {
                organizationInfoModelMap = organizationInfoModels.stream().collect(Collectors.toMap(OrganizationInfoModel::getTaxNo,v->v));
            }
        }
        return organizationInfoModelMap;
    }

}
