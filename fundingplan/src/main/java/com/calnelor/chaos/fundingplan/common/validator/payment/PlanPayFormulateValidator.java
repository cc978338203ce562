/*
 * Validates a payment application before it is created or edited, throwing on the first failed
 * check and turning that exception into a validator error message. validate runs the inherited
 * checks, then branches on whether the request carries a plan-pay id. Both branches load the
 * funding plan and the seller's plan line, confine the chosen invoices to that plan and seller,
 * and bound each invoice amount by what remains payable. They also match the total against any
 * split amounts and against the seller's and plan's remaining amounts. On success they put the
 * loaded plan and seller records into the thread-local context map for later steps.
 */
package com.calnelor.chaos.fundingplan.common.validator.payment;

import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.client.model.PayApplyRequest;
import com.calnelor.chaos.fundingplan.client.model.PaymentInvoiceDTO;
import com.calnelor.chaos.fundingplan.common.enums.CapitalPlanStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.PayWayEnum;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.common.utils.CommonUtil;
import com.calnelor.chaos.fundingplan.domain.service.PlanPayService;
import com.calnelor.chaos.fundingplan.domain.vo.PlanSellerAmountVO;
import com.calnelor.chaos.fundingplan.repository.dao.PayInvoiceDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInvoiceDetailsDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayInvoiceDetailsDao;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Most checks throw instead of returning false; the CommonUtil.checkArgument calls are given the
 * condition that their message forbids, and only validate catches and reports.
 */
@Component
public class PlanPayFormulateValidator extends PlanPayCommonValidator {

    /**
     * Loads the invoice rows for the ids the caller picked.
     */
    @Autowired
    private PayInvoiceDao payInvoiceDao;

    /**
     * Source of the invoice ids that belong to a plan, seller and pay way.
     */
    @Autowired
    private PlanInvoiceDetailsDao planInvoiceDetailsDao;

    /**
     * Gives the per-invoice amounts an application already recorded, used when editing.
     */
    @Autowired
    private PlanPayInvoiceDetailsDao planPayInvoiceDetailsDao;

    /**
     * Computes each chosen invoice's remaining payable amount.
     */
    @Autowired
    private PlanPayService planPayService;

    /**
     * Any exception from the checks below, including the NullPointerException and
     * IllegalArgumentException thrown by Guava Preconditions, is caught and its message is added
     * to the context, so one failure ends validation with false.
     */
    @Override
    public boolean validate(ValidatorContext context, Map requestMap) {
        try {
            boolean validFlag = super.validate(context, requestMap);
            if (!validFlag) {
                return false;
            }
            // A null plan-pay id means a new application; otherwise the request edits an existing
            // one.
            PayApplyRequest payApplyRequest = (PayApplyRequest) requestMap.get("payApply");
            if (null == payApplyRequest.getPlanPayId()) {
                return insertValidate(context, payApplyRequest);
            } else {
                return updateValidate(context, payApplyRequest);
            }
        } catch (Exception e) {
            context.addErrorMsg(e.getMessage());
            return false;
        }
    }

    /**
     * The seller plan line is found by the package id in the request, and the funding plan is
     * looked up only within the departments the current user may access.
     */
    private boolean insertValidate(ValidatorContext context, PayApplyRequest payApplyRequest) {
        // 获取供应商资金计划数据
        PlanSellerModel planSellerModel = planSellerDao.selectOneByPlanSellerId(payApplyRequest.getPlanSellerPkgId());
        Preconditions.checkNotNull(planSellerModel, "未查询到有效供应商资金计划");

        // 查询关联的资金计划
        PlanInfoModel planInfoModel = planInfoDao.selectOneByPrimaryKeyAndDepartmentIds(planSellerModel.getPlanId(), userService.getAuthorityDepartment());
        Preconditions.checkNotNull(planInfoModel, "未查询到有效资金计划");
        CommonUtil.checkArgument(CapitalPlanStatusEnum.EXAMINE_PASS.isValueNotEquals(planInfoModel.getStatus()), "资金计划必须为审批通过才能发起申请");

        PayWayEnum payWayEnum = PayWayEnum.fromValue(planSellerModel.getPayWay());
        Preconditions.checkNotNull(payWayEnum, "付款方式不存在");

        // 校验发票是否符合要求，是否来源于合法的计划供应商对
        Preconditions.checkArgument(CollectionUtils.isNotEmpty(payApplyRequest.getInvoices()), "选择的发票不能为空");
        List<PaymentInvoiceDTO> checkedInvoiceDTOs = payApplyRequest.getInvoices();
        Set<Long> checkedInvoiceIdSet = checkedInvoiceDTOs.stream().map(PaymentInvoiceDTO::getInvoiceId).collect(Collectors.toSet());
        // Every picked invoice id must belong to this plan, seller tax number, seller number and
        // pay way; the full list is kept for the remaining-amount calculation.
        List<PlanInvoiceDetailsModel> validPlanInvoiceDetails = this.checkInvoiceScopeAndGetPlanInvoiceDetails(checkedInvoiceIdSet, planSellerModel.getPlanId(), planSellerModel.getSellerTaxNo(), planSellerModel.getSellerNo(), planSellerModel.getPayWay());

        // 获取选中的发票数据
        List<PayInvoiceModel> checkedInvoices = payInvoiceDao.selectByPrimaryKeys(checkedInvoiceIdSet);
        CommonUtil.checkNotEmpty(checkedInvoices, "勾选的发票无效");

        // 获取选中发票的剩余可付金额
        Map<Long, BigDecimal> remainWaitPayMap = planPayService.getInvoiceWaitPay(planSellerModel, checkedInvoices, validPlanInvoiceDetails);
        Map<Long, BigDecimal> invoicePaySumMap = Maps.newHashMap();
        for (PaymentInvoiceDTO checkedInvoiceDTO : checkedInvoiceDTOs) {
            // The amount must be present, above zero and not above the invoice's remaining amount;
            // this must run before merge, because HashMap.merge throws on a null value.
            CommonUtil.checkArgument(null == checkedInvoiceDTO.getPayAmount() || checkedInvoiceDTO.getPayAmount().compareTo(BigDecimal.ZERO) <= 0 || checkedInvoiceDTO.getPayAmount().compareTo(remainWaitPayMap.get(checkedInvoiceDTO.getInvoiceId())) > 0, "选中的发票本次付款金额不能小于0且不能大于剩余待付金额");
            // Summing per invoice id stops the same invoice from being split across several
            // entries to exceed its limit: remaining 100 with entries 60 and 50 gives 110, which
            // is refused.
            BigDecimal invoicePaySum = invoicePaySumMap.merge(checkedInvoiceDTO.getInvoiceId(), checkedInvoiceDTO.getPayAmount(), BigDecimal::add);
            CommonUtil.checkArgument(invoicePaySum.compareTo(remainWaitPayMap.get(checkedInvoiceDTO.getInvoiceId())) > 0, "选中的发票本次付款金额不能小于0且不能大于剩余待付金额");
        }

        // 拆票
        BigDecimal checkedSumAmount = this.checkSplitBillAndGetInvoiceSumAmount(checkedInvoiceDTOs, payWayEnum, payApplyRequest.getSplitAmounts());

        // 校验累积的供应商付款金额是否大于计划金额
        BigDecimal payedAmount = BigDecimal.ZERO;
        PlanSellerAmountVO accountAmountVO = null;
        // Only the first statistics row is read; with no rows nothing has been paid or is being
        // paid yet, so the whole plan amount remains.
        List<PlanSellerAmountVO> sellerStatisticResult = this.getSellerAmountVO(planSellerModel);
        BigDecimal sellerRemainAmount;
        if (CollectionUtils.isNotEmpty(sellerStatisticResult)) {
            accountAmountVO = sellerStatisticResult.get(0);
            // Amounts still in payment count as used. Example: plan amount 1000, paid 300, paying
            // 200 leaves 500, so a total of 600 is refused.
            payedAmount = accountAmountVO.getPayedAmount().add(accountAmountVO.getPayingAmount());
            sellerRemainAmount = planSellerModel.getPlanAmount().subtract(payedAmount);
        } else {
            sellerRemainAmount = planSellerModel.getPlanAmount();
        }

        CommonUtil.checkArgument(checkedSumAmount.compareTo(sellerRemainAmount) > 0, "选中的发票总金额不能大于供应商剩余计划金额");

        // 校验累积的付款金额是否大于计划剩余可付款金额
        BigDecimal planRemainPayAmount = planInfoModel.getTotalAmount().subtract(payedAmount);
        CommonUtil.checkArgument(checkedSumAmount.compareTo(planRemainPayAmount) > 0, "选中的发票总金额不能大于资金计划剩余待付金额");

        // The loaded records are stored for later steps of the same request on this thread.
        Map<String, Object> contextMap = ThreadLocalManager.get();
        contextMap.put("planSeller", planSellerModel);
        contextMap.put("planInfo", planInfoModel);
        ThreadLocalManager.put(contextMap);

        return true;
    }

    /**
     * Reads the application being edited from the thread-local context under "planPay"; if it is
     * absent, the first getter throws and validate reports that.
     */
    private boolean updateValidate(ValidatorContext context, PayApplyRequest payApplyRequest) {
        // 上下文中获取上次的付款数据
        Map<String, Object> contextMap = ThreadLocalManager.get();
        // 获取付款信息
        PlanPayModel planPayModel = (PlanPayModel) contextMap.get("planPay");
        // 如果付款申请关联了预留包，则不允许修改
        CommonUtil.checkArgument(planPayModel.getPkgId() != 0, "该笔付款申请数据有误!有预留包数据!!");

        // 查询关联的资金计划
        PlanInfoModel planInfoModel = planInfoDao.selectOneByPrimaryKeyAndDepartmentIds(planPayModel.getPlanId(), userService.getAuthorityDepartment());
        // Unlike insert, the seller plan line is found by the plan id, seller tax number, seller
        // number and pay way stored on the existing application.
        Preconditions.checkNotNull(planInfoModel, "未查询到有效资金计划");
        CommonUtil.checkArgument(CapitalPlanStatusEnum.EXAMINE_PASS.isValueNotEquals(planInfoModel.getStatus()), "资金计划必须为审批通过才能发起申请");

        PlanSellerModel planSellerModel = planSellerDao.selectOneByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(planPayModel.getPlanId(), planPayModel.getSellerTaxNo(), planPayModel.getSellerNo(), planPayModel.getPayWay());
        Preconditions.checkNotNull(planSellerModel, "未查询供应商资金计划");

        PayWayEnum payWayEnum = PayWayEnum.fromValue(planPayModel.getPayWay());
        Preconditions.checkNotNull(payWayEnum, "付款方式不存在");

        // 校验发票是否符合要求，是否来源于合法的计划供应商对
        Preconditions.checkArgument(CollectionUtils.isNotEmpty(payApplyRequest.getInvoices()), "选择的发票不能为空");
        List<PaymentInvoiceDTO> checkedInvoiceDTOs = payApplyRequest.getInvoices();
        Set<Long> checkedInvoiceIdSet = checkedInvoiceDTOs.stream().map(PaymentInvoiceDTO::getInvoiceId).collect(Collectors.toSet());
        List<PlanInvoiceDetailsModel> validPlanInvoiceDetails = this.checkInvoiceScopeAndGetPlanInvoiceDetails(checkedInvoiceIdSet, planSellerModel.getPlanId(), planSellerModel.getSellerTaxNo(), planSellerModel.getSellerNo(), planSellerModel.getPayWay());

        // 获取选中的发票数据
        List<PayInvoiceModel> checkedInvoices = payInvoiceDao.selectByPrimaryKeys(checkedInvoiceIdSet);
        CommonUtil.checkNotEmpty(checkedInvoices, "勾选的发票无效");

        // 获取选中发票的剩余可付金额
        Map<Long, BigDecimal> remainWaitPayMap = planPayService.getInvoiceWaitPay(planSellerModel, checkedInvoices, validPlanInvoiceDetails);

        // 获取上次发票的付款记录
        BigDecimal lastPaySumAmount = BigDecimal.ZERO;
        // The application's own earlier invoice lines are totalled and indexed by invoice id so
        // that its old amounts can be added back to the limits below.
        List<PlanPayInvoiceDetailsModel> payInvoiceDetails = planPayInvoiceDetailsDao.selectByPayId(planPayModel.getId());
        Map<Long, PlanPayInvoiceDetailsModel> lastPayInvoiceDetailsMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(payInvoiceDetails)) {
            lastPaySumAmount = payInvoiceDetails.stream().map(item -> item.getPayAmount()).reduce(BigDecimal.ZERO, BigDecimal::add);
            // Collectors.toMap throws if two earlier lines share an invoice id.
            lastPayInvoiceDetailsMap = payInvoiceDetails.stream().collect(Collectors.toMap(PlanPayInvoiceDetailsModel::getInvoiceId, p -> p));
        }

        // 校验发票金额
        Map<Long, BigDecimal> invoicePaySumMap = Maps.newHashMap();
        for (PaymentInvoiceDTO checkedInvoiceDTO : checkedInvoiceDTOs) {
            PlanPayInvoiceDetailsModel lastPayInvoiceDetail = lastPayInvoiceDetailsMap.get(checkedInvoiceDTO.getInvoiceId());
            BigDecimal lastInvoicePayAmount = null != lastPayInvoiceDetail ? lastPayInvoiceDetail.getPayAmount() : BigDecimal.ZERO;
            // The invoice's remaining amount is raised by what this application already put on it.
            // Example: remaining 100 and an earlier 40 here allows up to 140.
            BigDecimal invoiceRemainWaitPayAmount = remainWaitPayMap.get(checkedInvoiceDTO.getInvoiceId()).add(lastInvoicePayAmount);
            CommonUtil.checkArgument(null == checkedInvoiceDTO.getPayAmount() || checkedInvoiceDTO.getPayAmount().compareTo(BigDecimal.ZERO) <= 0 || checkedInvoiceDTO.getPayAmount().compareTo(invoiceRemainWaitPayAmount) > 0, "选中的发票本次付款金额不能小于0且不能大于剩余待付金额");
            BigDecimal invoicePaySum = invoicePaySumMap.merge(checkedInvoiceDTO.getInvoiceId(), checkedInvoiceDTO.getPayAmount(), BigDecimal::add);
            CommonUtil.checkArgument(invoicePaySum.compareTo(invoiceRemainWaitPayAmount) > 0, "选中的发票本次付款金额不能小于0且不能大于剩余待付金额");
        }

        // 拆票
        BigDecimal checkedSumAmount = this.checkSplitBillAndGetInvoiceSumAmount(checkedInvoiceDTOs, payWayEnum, payApplyRequest.getSplitAmounts());

        // 校验累积的供应商付款金额是否大于计划金额
        BigDecimal payedAmount = BigDecimal.ZERO;
        PlanSellerAmountVO accountAmountVO = null;
        List<PlanSellerAmountVO> sellerStatisticResult = this.getSellerAmountVO(planSellerModel);

        BigDecimal sellerRemainAmount;
        if (CollectionUtils.isNotEmpty(sellerStatisticResult)) {
            accountAmountVO = sellerStatisticResult.get(0);
            payedAmount = accountAmountVO.getPayedAmount().add(accountAmountVO.getPayingAmount());
            sellerRemainAmount = planSellerModel.getPlanAmount().subtract(payedAmount);
        } else {
            sellerRemainAmount = planSellerModel.getPlanAmount();
        }

        // The earlier total of this application is added back so that its own old amounts are not
        // counted against its new ones.
        sellerRemainAmount = sellerRemainAmount.add(lastPaySumAmount);
        CommonUtil.checkArgument(checkedSumAmount.compareTo(sellerRemainAmount) > 0, "选中的发票总金额不能大于供应商剩余计划金额");

        // 校验累积的付款金额是否大于计划剩余可付款金额
        BigDecimal planRemainPayAmount = planInfoModel.getTotalAmount().subtract(payedAmount);
        // The same add-back applies to the plan-level remaining amount.
        planRemainPayAmount = planRemainPayAmount.add(lastPaySumAmount);
        CommonUtil.checkArgument(checkedSumAmount.compareTo(planRemainPayAmount) > 0, "选中的发票总金额不能大于资金计划剩余待付金额");
        // Unlike insert, the map read at the start is updated and stored again, so the "planPay"
        // entry stays in it.
        contextMap.put("planSeller", planSellerModel);
        contextMap.put("planInfo", planInfoModel);
        ThreadLocalManager.put(contextMap);
        return true;
    }


    /**
     * 校验拆票
     *
     * @param checkedInvoiceDTOs 已选中的发票数据
     * @param payWayEnum         付款方式
     * @param splitAmounts       拆分金额
     * @return 发票付款金额
     */
    private BigDecimal checkSplitBillAndGetInvoiceSumAmount(List<PaymentInvoiceDTO> checkedInvoiceDTOs, PayWayEnum payWayEnum, List<BigDecimal> splitAmounts) {
        // The total is computed even when no split is needed, because both callers check it
        // against the seller and plan limits.
        BigDecimal checkedSumAmount = checkedInvoiceDTOs.stream().map(item -> item.getPayAmount()).reduce(BigDecimal.ZERO, BigDecimal::add);
        if (payWayEnum.isNeedSplit()) {
            // Null split entries count as zero. Example: amounts 30 and 70 with splits 50, null
            // and 50 give 100 against 100, which passes.
            BigDecimal splitSumAmount = splitAmounts.stream().map(amount -> null == amount ? BigDecimal.ZERO : amount).reduce(BigDecimal.ZERO, BigDecimal::add);
            // compareTo ignores scale, so 100.0 and 100.00 are treated as equal.
            Preconditions.checkArgument(checkedSumAmount.compareTo(splitSumAmount) == 0, "票据拆分金额必须要和发票本次付款金额总和一致");
        }
        return checkedSumAmount;
    }


    /**
     * 获取符合要求的PlanInvoiceDetail列表
     *
     * @param checkedInvoiceIdSet 勾选的发票数据
     * @param planId              资金计划ID
     * @param sellerTaxNo         供应商税号
     * @param sellerNo            供应商编号
     * @param payWay              付款方式
     * @return 符合要求的PlanInvoiceDetail列表
     */
    private List<PlanInvoiceDetailsModel> checkInvoiceScopeAndGetPlanInvoiceDetails(Set<Long> checkedInvoiceIdSet, Long planId, String sellerTaxNo, String sellerNo, Integer payWay) {
        // An empty result rejects the request, because no invoice could then be in scope.
        List<PlanInvoiceDetailsModel> validPlanInvoiceDetails = planInvoiceDetailsDao.selectByPLanIdAndSellerTaxNoAndSellerNoAndPayWay(planId, sellerTaxNo, sellerNo, payWay);
        CommonUtil.checkNotEmpty(validPlanInvoiceDetails, "未查到有效发票");

        Set<Long> validInvoiceIdSet = validPlanInvoiceDetails.stream().map(PlanInvoiceDetailsModel::getInvoiceId).collect(Collectors.toSet());
        for (Long invoiceId : checkedInvoiceIdSet) {
            // The message names the first out-of-scope invoice id found in the set's iteration
            // order.
            CommonUtil.checkArgument(!validInvoiceIdSet.contains(invoiceId), "选中的发票:" + invoiceId + "不符合要求");
        }

        return validPlanInvoiceDetails;
    }

    /**
     * 查询供应商的累计付款金额
     *
     * @param planSellerModel 资金计划供应商数据
     * @return 供应商的累计付款金额
     */
    private List<PlanSellerAmountVO> getSellerAmountVO(PlanSellerModel planSellerModel) {
        // The query object carries one-element lists of plan, tax number, seller number and pay
        // way, with pkgFlag set to 0.
        PlanSellerAmountVO planSellerAmountVO = new PlanSellerAmountVO();
        planSellerAmountVO.setPkgFlag(0);
        planSellerAmountVO.getPlanIds().add(planSellerModel.getPlanId());
        planSellerAmountVO.getSellerTaxNos().add(planSellerModel.getSellerTaxNo());
        planSellerAmountVO.getSellerNos().add(planSellerModel.getSellerNo());
        planSellerAmountVO.getPayWays().add(planSellerModel.getPayWay());
        // planPayDao comes from the parent class; callers use only the first row it returns.
        return planPayDao.statisticsSellerPayAmount(planSellerAmountVO);
    }
}
