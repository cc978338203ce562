/*
 * Checks a request to save the seller rows of a funding plan, and on the first broken rule puts
 * one message in the context and returns false. validate finds the plan through the first seller's
 * number and runs the plan status validator. It caps invoice plan amounts that exceed what an
 * invoice still has to pay, limits which plan statuses each role and step may act on, and checks
 * each seller row unless it is the accountant's first step. Queued invoice amount changes are
 * written only after those checks pass, and then the plan's total is checked against its submitted
 * amount.
 */
package com.calnelor.chaos.fundingplan.common.validator.plan;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.calnelor.chaos.fundingplan.client.model.PlanSellersRequest;
import com.calnelor.chaos.fundingplan.common.enums.BusinessEnum;
import com.calnelor.chaos.fundingplan.common.enums.CapitalPlanStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.FundPurposeEnum;
import com.calnelor.chaos.fundingplan.common.enums.PayWayEnum;
import com.calnelor.chaos.fundingplan.common.enums.RoleEnum;
import com.calnelor.chaos.fundingplan.common.enums.StepEnum;
import com.calnelor.chaos.fundingplan.common.utils.CollectorUtil;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.dto.PlanSellersRoleRequest;
import com.calnelor.chaos.fundingplan.repository.dao.PayInvoiceDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInfoDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInvoiceDetailsDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanSellerDao;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CapitalPlanSellerValidator extends ValidatorHandler<PlanSellersRoleRequest> implements Validator<PlanSellersRoleRequest> {

    @Autowired
    private PlanInfoStatusValidator planInfoStatusValidator;

    @Resource
    private PlanSellerDao planSellerDao;

    @Resource
    private PlanInfoDao planInfoDao;

    @Resource
    private PlanInvoiceDetailsDao planInvoiceDetailsDao;

    @Resource
    private PayInvoiceDao payInvoiceDao;

    @Override
    public boolean validate(ValidatorContext context, PlanSellersRoleRequest request) {
        // Every rule fails by throwing, mostly IllegalArgumentException from Preconditions, and
        // the catch below turns any exception into a context message and false.
        try {
            final PlanSellersRequest planSellersRequest = request.getRequest();
            // The seller list must not be empty, because the plan is found through its first entry
            // only.
            Preconditions.checkArgument(CollectionUtils.isNotEmpty(planSellersRequest.getSellers()), "先选择数据");

            // Only the first seller's number locates the plan, and the plan id comes from the
            // first returned row; the other sellers play no part in finding the plan.
            List<PlanSellerModel> planSellerModels = this.planSellerDao.selectByCapitalPlanSellerNo(planSellersRequest.getSellers().get(0).getPlanSellerNo());
            Long planId = planSellerModels.get(0).getPlanId();
            PlanInfoModel planInfoModel = this.planInfoDao.selectOneByPrimaryKey(planId);
            planInfoStatusValidator.validate(context,planInfoModel);

            //获取当前付款计划所有发票以及总计金额
            List<PlanInvoiceDetailsModel> invoiceDetailsModels = this.planInvoiceDetailsDao.selectByPlanId(planId);
            // Sums the plan amounts per invoice over all detail rows of the plan, so an invoice
            // split across several pay ways yields one total.
            Map<Long,BigDecimal> invoicePlanAmountSum = invoiceDetailsModels.stream().collect(Collectors.groupingBy(PlanInvoiceDetailsModel::getInvoiceId,
                                                                                                    CollectorUtil.summingBigDecimal(PlanInvoiceDetailsModel::getPlanAmount)));
            List<PayInvoiceModel> payInvoiceModels = this.payInvoiceDao.selectByPrimaryKeys(invoicePlanAmountSum.keySet());
            Map<Long,PayInvoiceModel> payInvoiceModelMap = payInvoiceModels.stream().collect(Collectors.toMap(  PayInvoiceModel::getId,p->p));

            List<PlanInvoiceDetailsModel> pendingUpdates = new ArrayList<>();
            for (Map.Entry<Long,BigDecimal> entry : invoicePlanAmountSum.entrySet() ){
                Long invoiceId = entry.getKey();
                BigDecimal planAmountSum = entry.getValue();
                PayInvoiceModel payInvoiceModel = payInvoiceModelMap.get(invoiceId);
                // Remaining payable amount: 1000 with tax minus 100 cancelled minus 200 frozen
                // leaves 700, and a planned total of 800 would then exceed it.
                BigDecimal waitPayAmount = payInvoiceModel.getAmountWithTax().subtract(payInvoiceModel.getCancelAmount()).subtract(payInvoiceModel.getFreezeAmount());
                if(planAmountSum.compareTo(waitPayAmount) > 0){
                    List<PlanInvoiceDetailsModel> detailsModels = this.planInvoiceDetailsDao.selectByPlanIdAndInvoiceId(planId,invoiceId);
                    // Several rows for the same invoice are not capped automatically, so the check
                    // fails with a message that lists each row's pay way description.
                    if(detailsModels.size() > 1){
                        StringBuilder payWay = new StringBuilder();
                        for (PlanInvoiceDetailsModel model : detailsModels){
                            payWay.append(PayWayEnum.fromValue(model.getPayWay()).getDescription()).append("，");
                        }
                        String errorMessage = String.format("供应商代码：%s，发票代码：%s，发票号码：%s，付款方式：%s发票剩余可用额度为：%s，累积计划付款金额超出发票剩余待核销金额，请修改;",payInvoiceModel.getSellerNo(),payInvoiceModel.getInvoiceCode(),payInvoiceModel.getInvoiceNo(),payWay,waitPayAmount);
                        Preconditions.checkArgument(false,errorMessage);
                    }else{
                        // A single row is instead queued to have its plan amount lowered to the
                        // remaining amount, so 800 becomes 700 in the example.
                        PlanInvoiceDetailsModel model = new PlanInvoiceDetailsModel();
                        model.setPlanId(planId);
                        model.setInvoiceId(invoiceId);
                        model.setPlanAmount(waitPayAmount);
                        model.setUpdateTime(DateHelper.now());
                        // This update is applied after the role and status checks below.
                        pendingUpdates.add(model);
                    }
                }
            }

            // This role may act only on plans that are waiting for adjustment.
            if(request.getRoleEnum() == RoleEnum.CAIXIAO ){
                Preconditions.checkArgument(CapitalPlanStatusEnum.WAIT_ADJUST.isValueEquals(planInfoModel.getStatus()), "当前角色不能操作此计划");
            }

            // Set only for the accountant's first step, where the plan must be in editing and the
            // seller rows are not checked.
            boolean checkPlanSellerFlag = false;
            if(request.getRoleEnum() == RoleEnum.KUAIJI ){
                if(request.getStepEnum() == StepEnum.ONE){
                    Preconditions.checkArgument(CapitalPlanStatusEnum.EDIT_ING.isValueEquals(planInfoModel.getStatus()), "当前角色不能操作此编制中计划");
                    checkPlanSellerFlag = true;
                }else if(request.getStepEnum() == StepEnum.THREE){
                    Preconditions.checkArgument(CapitalPlanStatusEnum.WAIT_COMMIT.isValueEquals(planInfoModel.getStatus())
                            || CapitalPlanStatusEnum.EXAMINE_REJECT.isValueEquals(planInfoModel.getStatus()), "当前角色不能操作此待状态中计划");
                }
            }

            // Every other role or step validates each seller row, including roles and steps with
            // no status check above.
            if(!checkPlanSellerFlag){
                this.checkPlanSellerValidate(planSellersRequest);
            }

            // Queued caps are written only when all the status and seller checks above pass, so an
            // earlier failure leaves the invoice details unchanged.
            for (PlanInvoiceDetailsModel model : pendingUpdates){
                this.planInvoiceDetailsDao.updateSelectiveByPlanIdAndInvoiceId(model);
            }

            // For these three statuses, the plan's tax-inclusive total is read after the caps are
            // written and must not exceed the submitted amount: a total of 5200 fails against 5000
            // submitted, and 5000 passes.
            if (CapitalPlanStatusEnum.WAIT_ADJUST.isValueEquals(planInfoModel.getStatus())
                    || CapitalPlanStatusEnum.WAIT_COMMIT.isValueEquals(planInfoModel.getStatus())
                    || CapitalPlanStatusEnum.EXAMINE_REJECT.isValueEquals(planInfoModel.getStatus())){
                BigDecimal bigDecimal = this.planInvoiceDetailsDao.statisticsAmountWithTaxByPlanId(planInfoModel.getId());
                Preconditions.checkArgument(planInfoModel.getSubmitAmount().compareTo(bigDecimal) >= 0,
                                String.format("供应商计划付款金额合计不能超过上一环节确认的额度 %.2f 元",planInfoModel.getSubmitAmount() ));
            }
        } catch (Exception e) {
            // Only the exception's message reaches the context; its type is dropped.
            context.addErrorMsg(e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Checks each seller row in the request and fills in its comments in place; any failure throws
     * and is reported by validate's catch.
     */
    private void checkPlanSellerValidate(PlanSellersRequest planSellersRequest) {
        planSellersRequest.getSellers().forEach(planSellerRequest -> {
            Preconditions.checkArgument(CollectionUtils.isNotEmpty(planSellerRequest.getExecutorUsers()), "选择执行人");
            // The lookups for fund purpose and business are made only for their effect, and their
            // results are discarded.
            FundPurposeEnum.fromValue(planSellerRequest.getFundPurpose());
            // A null or empty comment is replaced with an empty string so the length check never
            // sees null, and the request keeps that value.
            if (StringUtils.isEmpty(planSellerRequest.getComments())) {
                planSellerRequest.setComments("");
            }
            // Comments must be at most 254 characters long.
            Preconditions.checkArgument(planSellerRequest.getComments().length() < 255, "备注过长");
            BusinessEnum.fromValue(planSellerRequest.getBusiness());
        });
    }
}
