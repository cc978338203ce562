package com.calnelor.chaos.fundingplan.service;

import com.calnelor.chaos.fundingplan.client.model.OaPayResultRequest;
import com.calnelor.chaos.fundingplan.client.model.OaPlanInfoExamineRequest;
import com.calnelor.chaos.fundingplan.client.model.OaPlanPayAccountRequest;
import com.calnelor.chaos.fundingplan.client.model.OaPlanPayExamineRequest;
import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;

import java.util.List;
import java.util.Set;

/**
 * OA审批接口.
 */
public interface OaServiceApi {

  /**
   * 资金计划提交OA审批.
   */
  Response submitPlanInfo(long planId);

  /**
   * 资金计划OA审批回调.
   */
  Response callBackPlanInfo(OaPlanInfoExamineRequest oaExamineRequest);

  /**
   * 单个付款单提交OA审批.
   */
  Response submitPlanPay(long planPayId);

  /**
   * 付款单提交OA审批.
   */
  Response submitPlanPay(List<PlanPayModel> planPayModels);

  /**
   * OA审批回调.
   */
  Response callBackPlanPayExamine(OaPlanPayExamineRequest oaExamineRequest);

  /**
   * OA记账回调.
   */
  Response callBackPlanPayAccount(OaPlanPayAccountRequest oaAccountRequest);

  /**
   * OA支付指令结果反馈.
   */
  Response callBackPayInstruct(OaPayResultRequest oaPayResultRequest);

  /**
   * 付款单批量提交OA审批,有票据的付款单按票据拆分.
   */
  Response submitPlanPay(List<PlanPayModel> planPayModels, Set<Long> payIds);
}
