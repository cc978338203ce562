/*
 * Checks a payment application drawn against a funding plan's 预留包 package. validate runs the
 * PlanPayCommonValidator checks first, requires the package seller tax number, seller number and
 * fund purpose, then goes to insertValidate when the request has no planPayId and to
 * updateValidate otherwise. Both paths load the package and its plan within the user's authorised
 * departments and check the plan status and the pay way. They cap each invoice and advance line at
 * its remaining payable amount, require split amounts to match the line total, and cap that total
 * at the package's unpaid balance. Each failed check throws, and validate turns the exception
 * message into a context error. On success the package and plan are stored in the thread-local
 * context map.
 */
package com.calnelor.chaos.fundingplan.common.validator.payment;

import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.client.model.PayApplyRequest;
import com.calnelor.chaos.fundingplan.client.model.PaymentAdvanceDTO;
import com.calnelor.chaos.fundingplan.client.model.PaymentInvoiceDTO;
import com.calnelor.chaos.fundingplan.common.enums.CapitalPlanStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.PayWayEnum;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.common.utils.CommonUtil;
import com.calnelor.chaos.fundingplan.domain.entity.AmountEntity;
import com.calnelor.chaos.fundingplan.domain.service.AmountService;
import com.calnelor.chaos.fundingplan.repository.dao.AdvanceDao;
import com.calnelor.chaos.fundingplan.repository.dao.PayInvoiceDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayInvoiceDetailsDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPkgDao;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceModel;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPkgModel;
import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 预留包付款校验器
 */
@Component
public class PlanPayPackageValidator extends PlanPayCommonValidator {

    /**
     * Loads the package chosen in the request on insert, or the one referenced by the stored
     * payment on update.
     */
    @Autowired
    private PlanPkgDao planPkgDao;

    /**
     * Source of each invoice's tax-inclusive total and its cancelled and frozen amounts, which set
     * that invoice's payable limit.
     */
    @Autowired
    private PayInvoiceDao payInvoiceDao;

    /**
     * Read only on update, to find what the payment being edited already held on each invoice.
     */
    @Autowired
    private PlanPayInvoiceDetailsDao planPayInvoiceDetailsDao;

    /**
     * Source of each advance's advanceAmount, used as the limit for a single advance line.
     */
    @Autowired
    private AdvanceDao advanceDao;

    /**
     * Supplies the package's executed pay amount, which is subtracted from the package total to
     * get its unpaid balance.
     */
    @Autowired
    private AmountService amountService;

    @Override
    public boolean validate(ValidatorContext context, Map requestMap) {
        try {
            // A false result from the parent checks ends validation here, so none of the package
            // checks run.
            boolean validFlag = super.validate(context, requestMap);
            if (!validFlag) {
                return false;
            }

            // The request is read from requestMap under the key payApply. A missing entry leaves
            // it null, and the NullPointerException that follows is reported by the catch below.
            PayApplyRequest payApplyRequest = (PayApplyRequest) requestMap.get("payApply");

            //校验预留包供应商税号,供应商号码
            Preconditions.checkArgument(StringUtils.isNotBlank(payApplyRequest.getPkgSellerTaxNo()), "预留包供应商税号不能为空");
            Preconditions.checkArgument(StringUtils.isNotBlank(payApplyRequest.getPkgSellerNo()), "预留包供应商号码不能为空");
            //校验款项用途
            CommonUtil.checkNotNull(payApplyRequest.getFundPurpose(),"款项用途不能为空");

            // A null planPayId means a new payment. Any id means an existing payment is being
            // edited.
            if (null == payApplyRequest.getPlanPayId()) {
                return insertValidate(context, payApplyRequest);
            } else {
                return updateValidate(context, payApplyRequest);
            }
        } catch (Exception e) {
            // Every check below signals failure by throwing, so this is where its message becomes
            // the validation error. An exception without a message adds a null message.
            context.addErrorMsg(e.getMessage());
            return false;
        }
    }

    /**
     * 新增校验
     */
    private boolean insertValidate(ValidatorContext context, PayApplyRequest payApplyRequest) {
        // On insert the package id comes from the request. The edit path takes it from the stored
        // payment instead.
        PlanPkgModel planPkgModel = planPkgDao.selectOneByPrimaryKey(payApplyRequest.getPlanSellerPkgId());

        // planInfoDao and userService are inherited. Filtering by the user's authorised
        // departments makes a plan outside them come back null, which fails the next check.
        PlanInfoModel planInfoModel = planInfoDao.selectOneByPrimaryKeyAndDepartmentIds(
                planPkgModel.getPlanId(), userService.getAuthorityDepartment());
        Preconditions.checkNotNull(planInfoModel, "未查询到有效资金计划");

        // The condition and the message both describe the rejected case: any status other than
        // EXAMINE_PASS.
        CommonUtil.checkArgument(CapitalPlanStatusEnum.EXAMINE_PASS.isValueNotEquals(planInfoModel.getStatus()), "资金计划必须为审批通过才能发起申请");

        //校验付款方式(新增场景是否在预留包付款子集里,修改场景必须跟预留包付款一致)
        PayWayEnum payWayEnum = PayWayEnum.fromValue(payApplyRequest.getPayWay());
        Preconditions.checkNotNull(payWayEnum, "付款方式不能为空");
        PayWayEnum pkgPayWayEnum = PayWayEnum.fromValue(planPkgModel.getPayWay());
        Preconditions.checkNotNull(pkgPayWayEnum, "预留包付款方式不能为空");
        // The requested pay way must be allowed under the package's pay way, as decided by
        // isChildrenOrAllBankPay.
        Preconditions.checkArgument(PayWayEnum.isChildrenOrAllBankPay(pkgPayWayEnum.value(), payWayEnum.value()), "付款方式不属于预留包子集");

        //是否存在发票或预付单选项
        boolean isChecked = CollectionUtils.isNotEmpty(payApplyRequest.getAdvances())
                || CollectionUtils.isNotEmpty(payApplyRequest.getInvoices());
        // At least one invoice or advance line is required, so a request with both lists empty or
        // null is rejected.
        Preconditions.checkArgument(isChecked, "选择的预付单或发票不能为空");

        //校验本次付款发票金额是否超过剩余待付金额
        if (CollectionUtils.isNotEmpty(payApplyRequest.getInvoices())) {
            // The set only removes duplicate ids for the query. Duplicate invoice lines in the
            // request are summed per invoice before the check.
            Set<Long> checkedInvoiceIdSet = payApplyRequest.getInvoices().stream().map(PaymentInvoiceDTO::getInvoiceId).collect(Collectors.toSet());
            List<PayInvoiceModel> payInvoiceModels = payInvoiceDao.selectByPrimaryKeys(checkedInvoiceIdSet);
            // A null or empty query result becomes an empty map, so every line then fails the
            // 发票不存在 check.
            Map<Long, PayInvoiceModel> payInvoiceMap = CollectionUtils.isEmpty(payInvoiceModels) ? Maps.newHashMap() :
                    payInvoiceModels.stream().collect(Collectors.toMap(BaseEntity::getId, p -> p));
            Map<Long, BigDecimal> requestInvoicePayAmountMap = Maps.newHashMap();
            for (PaymentInvoiceDTO checkInvoice : payApplyRequest.getInvoices()) {
                PayInvoiceModel payInvoice = payInvoiceMap.get(checkInvoice.getInvoiceId());
                Preconditions.checkNotNull(payInvoice, "发票不存在");
                //发票待付金额:含税总金额-作废金额-冻结金额
                BigDecimal invoiceWaitPayAmount = payInvoice.getAmountWithTax().subtract(payInvoice.getCancelAmount()).subtract(payInvoice.getFreezeAmount());
                // merge returns the running total for this invoice id. With lines of 400 and 350
                // for the same invoice, the second check sees 750 against 700 and is rejected.
                BigDecimal requestInvoicePayAmount = requestInvoicePayAmountMap.merge(checkInvoice.getInvoiceId(), checkInvoice.getPayAmount(), BigDecimal::add);
                CommonUtil.checkArgument(
                        requestInvoicePayAmount.compareTo(invoiceWaitPayAmount) > 0,
                        "发票本次付款金额大于剩余待付金额");
            }
        }

        //校验本次付款预付单金额是否超过剩余待付金额
        if (CollectionUtils.isNotEmpty(payApplyRequest.getAdvances())) {
            Set<Long> checkedAdvanceIdSet = payApplyRequest.getAdvances().stream().map(PaymentAdvanceDTO::getAdvanceId).collect(Collectors.toSet());
            List<AdvanceModel> advanceModels = advanceDao.selectByPrimaryKeys(checkedAdvanceIdSet);
            Map<Long, AdvanceModel> payAdvanceMap = CollectionUtils.isEmpty(advanceModels) ? Maps.newHashMap() :
                    advanceModels.stream().collect(Collectors.toMap(BaseEntity::getId, p -> p));
            for (PaymentAdvanceDTO checkAdvance : payApplyRequest.getAdvances()) {
                AdvanceModel advanceModel = payAdvanceMap.get(checkAdvance.getAdvanceId());
                Preconditions.checkNotNull(advanceModel, "预付单不存在");
                // Each advance line is compared with advanceAmount on its own; lines for the same
                // advance are not summed. A null payAmount throws here and is reported by
                // validate.
                CommonUtil.checkArgument(
                        checkAdvance.getPayAmount().compareTo(advanceModel.getAdvanceAmount()) > 0,
                        "预付单本次付款金额大于剩余待付金额");
            }
        }

        //校验本次付款拆分金额与总付款金额一致
        BigDecimal checkedAdvanceAmount = CollectionUtils.isEmpty(payApplyRequest.getAdvances()) ? BigDecimal.ZERO : payApplyRequest.getAdvances().stream()
                .map(item -> null == item.getPayAmount() ? BigDecimal.ZERO : item.getPayAmount())
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal checkedInvoiceAmount = CollectionUtils.isEmpty(payApplyRequest.getInvoices()) ? BigDecimal.ZERO : payApplyRequest.getInvoices().stream()
                .map(item -> null == item.getPayAmount() ? BigDecimal.ZERO : item.getPayAmount())
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        // Null pay amounts count as zero in these sums. The total feeds both the split check and
        // the package balance check.
        BigDecimal checkedSumAmount = checkedAdvanceAmount.add(checkedInvoiceAmount);
        // Only pay ways whose isNeedSplit is true are checked. compareTo ignores scale, so 1000.0
        // equals 1000.00. For example, an invoice line of 600 plus an advance line of 400 needs
        // splits that add up to 1000.
        if (payWayEnum.isNeedSplit()) { //是否需要校验拆分金额总和
            BigDecimal splitSumAmount = payApplyRequest.getSplitAmounts().stream()
                    .map(amount -> null == amount ? BigDecimal.ZERO : amount)
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            Preconditions.checkArgument(checkedSumAmount.compareTo(splitSumAmount) == 0, "票据拆分金额必须要和发票或预付单本次付款金额总和一致");
        }

        //校验本次付款金额合计是否超过预留包剩余待付款金额
        AmountEntity amountEntity = amountService.calcPkgExecAmount(planPkgModel.getPkgNo());
        // Example: a package total of 10000 with 6000 already executed leaves 4000, so a request
        // totalling 4500 is rejected.
        BigDecimal pkgWaitPayAmount = planPkgModel.getTotalAmount().subtract(amountEntity.getPayAmount());
        CommonUtil.checkArgument(checkedSumAmount.compareTo(pkgWaitPayAmount) > 0, "本次付款金额合计大于剩余待付款金额");

        // The loaded package and plan are put into this thread's context map so later code on the
        // same thread can read them under planPkg and planInfo.
        Map<String, Object> contextMap = ThreadLocalManager.get();
        contextMap.put("planPkg", planPkgModel);
        contextMap.put("planInfo", planInfoModel);
        ThreadLocalManager.put(contextMap);

        return true;
    }

    /**
     * 修改校验
     */
    private boolean updateValidate(ValidatorContext context, PayApplyRequest payApplyRequest) {
        Map<String, Object> contextMap = ThreadLocalManager.get();
        // The stored payment must already be in the thread-local map under planPay. It supplies
        // the package id, the payment id and the amount paid before this edit.
        PlanPayModel planPayModel = (PlanPayModel) contextMap.get("planPay");

        PlanPkgModel planPkgModel = planPkgDao.selectOneByPrimaryKey(planPayModel.getPkgId());

        PlanInfoModel planInfoModel = planInfoDao.selectOneByPrimaryKeyAndDepartmentIds(
                planPkgModel.getPlanId(), userService.getAuthorityDepartment());
        Preconditions.checkNotNull(planInfoModel, "未查询到有效资金计划");

        CommonUtil.checkArgument(CapitalPlanStatusEnum.EXAMINE_PASS.isValueNotEquals(planInfoModel.getStatus()), "资金计划必须为审批通过才能发起申请");

        // On edit the pay way is the package's own. The request's payWay is not read, and only the
        // package's way decides whether splits are checked.
        PayWayEnum payWayEnum = PayWayEnum.fromValue(planPkgModel.getPayWay());
        Preconditions.checkNotNull(payWayEnum, "付款方式不存在");

        boolean isChecked = CollectionUtils.isNotEmpty(payApplyRequest.getAdvances())
                || CollectionUtils.isNotEmpty(payApplyRequest.getInvoices());
        Preconditions.checkArgument(isChecked, "选择的预付单或发票不能为空");

        //校验本次付款发票金额是否超过剩余待付金额
        if (CollectionUtils.isNotEmpty(payApplyRequest.getInvoices())) {
            Set<Long> checkedInvoiceIdSet = payApplyRequest.getInvoices().stream().map(PaymentInvoiceDTO::getInvoiceId).collect(Collectors.toSet());
            List<PayInvoiceModel> payInvoiceModels = payInvoiceDao.selectByPrimaryKeys(checkedInvoiceIdSet);
            Map<Long, PayInvoiceModel> payInvoiceMap = CollectionUtils.isEmpty(payInvoiceModels) ? Maps.newHashMap() :
                    payInvoiceModels.stream().collect(Collectors.toMap(BaseEntity::getId, p -> p));
            //查询当前付款已付款的发票金额
            List<PlanPayInvoiceDetailsModel> payInvoiceDetails = planPayInvoiceDetailsDao.selectByPayId(planPayModel.getId());
            // Keyed by invoice id. If the existing payment had two detail rows for one invoice,
            // Collectors.toMap throws and validate reports the error.
            Map<Long, PlanPayInvoiceDetailsModel> lastPayInvoiceDetailsMap = CollectionUtils.isEmpty(payInvoiceDetails) ? Maps.newHashMap() :
                    payInvoiceDetails.stream().collect(Collectors.toMap(PlanPayInvoiceDetailsModel::getInvoiceId, p -> p));
            Map<Long, BigDecimal> requestInvoicePayAmountMap = Maps.newHashMap();
            for (PaymentInvoiceDTO checkInvoice : payApplyRequest.getInvoices()) {
                PlanPayInvoiceDetailsModel lastPayInvoiceDetail = lastPayInvoiceDetailsMap.get(checkInvoice.getInvoiceId());
                // An invoice new to this payment has no earlier amount, so nothing is added back
                // to its limit.
                BigDecimal lastInvoicePayAmount = (null != lastPayInvoiceDetail) ? lastPayInvoiceDetail.getPayAmount() : BigDecimal.ZERO;
                PayInvoiceModel payInvoice = payInvoiceMap.get(checkInvoice.getInvoiceId());
                Preconditions.checkNotNull(payInvoice, "发票不存在");
                //发票待付金额:含税总金额-作废金额-冻结金额+本次修改前付款金额
                BigDecimal invoiceWaitPayAmount = payInvoice.getAmountWithTax().subtract(payInvoice.getCancelAmount()).subtract(payInvoice.getFreezeAmount()).add(lastInvoicePayAmount);
                // As on insert, repeated lines for one invoice are summed before they are compared
                // with the limit.
                BigDecimal requestInvoicePayAmount = requestInvoicePayAmountMap.merge(checkInvoice.getInvoiceId(), checkInvoice.getPayAmount(), BigDecimal::add);
                CommonUtil.checkArgument(
                        requestInvoicePayAmount.compareTo(invoiceWaitPayAmount) > 0,
                        "发票本次付款金额大于剩余待付金额");
            }
        }
        //校验本次付款预付单金额是否超过剩余待付金额
        if (CollectionUtils.isNotEmpty(payApplyRequest.getAdvances())) {
            Set<Long> checkedAdvanceIdSet = payApplyRequest.getAdvances().stream().map(PaymentAdvanceDTO::getAdvanceId).collect(Collectors.toSet());
            List<AdvanceModel> advanceModels = advanceDao.selectByPrimaryKeys(checkedAdvanceIdSet);
            Map<Long, AdvanceModel> payAdvanceMap = CollectionUtils.isEmpty(advanceModels) ? Maps.newHashMap() :
                    advanceModels.stream().collect(Collectors.toMap(BaseEntity::getId, p -> p));
            for (PaymentAdvanceDTO checkAdvance : payApplyRequest.getAdvances()) {
                AdvanceModel advanceModel = payAdvanceMap.get(checkAdvance.getAdvanceId()); //预付单可能不存在
                // A missing advance gets a limit of zero, so any positive pay amount on it is
                // rejected rather than the advance being treated as absent.
                BigDecimal advanceWaitPayAmount = (null == advanceModel) ? BigDecimal.ZERO : advanceModel.getAdvanceAmount();
                CommonUtil.checkArgument(
                        checkAdvance.getPayAmount().compareTo(advanceWaitPayAmount) > 0,
                        "预付单本次付款金额大于剩余待付金额");
            }
        }
        //校验本次付款拆分金额与总付款金额一致
        BigDecimal checkedAdvanceAmount = CollectionUtils.isEmpty(payApplyRequest.getAdvances()) ? BigDecimal.ZERO : payApplyRequest.getAdvances().stream()
                .map(item -> null == item.getPayAmount() ? BigDecimal.ZERO : item.getPayAmount())
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal checkedInvoiceAmount = CollectionUtils.isEmpty(payApplyRequest.getInvoices()) ? BigDecimal.ZERO : payApplyRequest.getInvoices().stream()
                .map(item -> null == item.getPayAmount() ? BigDecimal.ZERO : item.getPayAmount())
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal checkedSumAmount = checkedAdvanceAmount.add(checkedInvoiceAmount);
        if (payWayEnum.isNeedSplit()) { //是否需要校验拆分金额总和
            BigDecimal splitSumAmount = payApplyRequest.getSplitAmounts().stream()
                    .map(amount -> null == amount ? BigDecimal.ZERO : amount)
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            Preconditions.checkArgument(checkedSumAmount.compareTo(splitSumAmount) == 0, "票据拆分金额必须要和发票或预付单本次付款金额总和一致");
        }

        //校验本次付款金额合计是否超过预留包剩余待付款金额(含本次修改前付款金额)
        AmountEntity amountEntity = amountService.calcPkgExecAmount(planPkgModel.getPkgNo());
        // Adds back this payment's stored amount, so its own earlier total is not counted against
        // it. Example: a total of 10000 with 6000 executed and 1500 stored on this payment gives
        // 10000 − 6000 + 1500 = 5500.
        BigDecimal pkgWaitPayAmount = planPkgModel.getTotalAmount().subtract(amountEntity.getPayAmount()).add(planPayModel.getPayAmount());
        CommonUtil.checkArgument(checkedSumAmount.compareTo(pkgWaitPayAmount) > 0, "本次付款金额合计大于剩余待付款金额");

        // The same map read at the start is reused, and it is put back after the package and plan
        // are added.
        contextMap.put("planPkg", planPkgModel);
        contextMap.put("planInfo", planInfoModel);
        ThreadLocalManager.put(contextMap);

        return true;
    }
}
