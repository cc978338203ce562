/*
 * Contract for payment applications (付款申请) against plans and reserved packages: drafting and
 * editing them, submitting them for approval, cancelling them, and receiving the OA approval,
 * payment and bookkeeping callbacks. Create and update each come in a plain form and an /examine
 * form, which the labels say also submits the application for approval. Every one of these has a
 * plan variant and a package variant, and all of them share PayApplyRequest, so the path, not the
 * body type, decides the flow. Reads cover lists, counts, details, attachments, pay ways, logs,
 * and the plans and packages still awaiting payment.
 */
package com.calnelor.chaos.fundingplan.client.api;

import com.calnelor.chaos.fundingplan.client.model.ApplyAttachmentResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInvoiceResponse;
import com.calnelor.chaos.fundingplan.client.model.OaPayResultRequest;
import com.calnelor.chaos.fundingplan.client.model.OaPlanPayAccountRequest;
import com.calnelor.chaos.fundingplan.client.model.OaPlanPayExamineRequest;
import com.calnelor.chaos.fundingplan.client.model.OperationLogResponse;
import com.calnelor.chaos.fundingplan.client.model.PayApplyRequest;
import com.calnelor.chaos.fundingplan.client.model.PayWayResponse;
import com.calnelor.chaos.fundingplan.client.model.PaymentAwaitDetailResponse;
import com.calnelor.chaos.fundingplan.client.model.PaymentCancelDTO;
import com.calnelor.chaos.fundingplan.client.model.PaymentQueryCountResponse;
import com.calnelor.chaos.fundingplan.client.model.PaymentQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.PaymentResponse;
import com.calnelor.chaos.fundingplan.client.model.PkgAmountResponse;
import com.calnelor.chaos.fundingplan.client.model.PlanPayAdvanceResponse;
import com.calnelor.chaos.fundingplan.client.model.PlanPayInvoiceResponse;
import com.calnelor.chaos.fundingplan.client.model.ProgressQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.client.model.WaitPayPlanQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.WaitPayPlanResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 付款申请
 *
 * Mappings are relative to the /api-v1 prefix that PaymentController puts on the class.
 */
@Api(tags = "付款申请")
public interface PaymentApi {

  @ApiOperation("付款申请附件")
  @RequestMapping(value = "/payments/{payId}/attachments", method = RequestMethod.GET)
  ApplyAttachmentResponse listPaymentAttachment(@PathVariable("payId") Long payId);

  @ApiOperation("付款申请方案发票")
  @RequestMapping(value = "/payments/capital-invoices", method = RequestMethod.GET)
  CapitalPlanInvoiceResponse listPaymentCapitalInvoice(ProgressQueryRequest progressQueryRequest);

  @ApiOperation("付款申请数量统计")
  @RequestMapping(value = "/payments/count", method = RequestMethod.GET)
  PaymentQueryCountResponse listPaymentCount(PaymentQueryRequest paymentQueryRequest);

  /**
   * pageNum and pageSize are optional boxed Integers, so an absent parameter arrives as null
   * instead of failing the request, and any default is left to the implementation.
   */
  @ApiOperation("付款申请付款方式及票据")
  @RequestMapping(value = "/payments/{payId}/pay-ways", method = RequestMethod.GET)
  PayWayResponse listPaymentPayWay(@PathVariable("payId") Long payId, @RequestParam(value = "pageNum", required = false) Integer pageNum, @RequestParam(value = "pageSize", required = false) Integer pageSize);

  @ApiOperation("付款申请操作日志")
  @RequestMapping(value = "/payments/{payId}/operate-logs", method = RequestMethod.GET)
  OperationLogResponse listOperateLog(@PathVariable("payId") Long payId);

  @ApiOperation("付款申请列表")
  @RequestMapping(value = "/payments", method = RequestMethod.GET)
  PaymentResponse listPayment(PaymentQueryRequest paymentQueryRequest);

  /**
   * Although declared here, this read sits under /packages/{id}, and its label ties the id to a
   * reserved package rather than to a payment.
   */
  @ApiOperation("预留包额度使用明细")
  @RequestMapping(value = "/packages/{id}/amounts", method = RequestMethod.GET)
  PkgAmountResponse listPkgAmount(@PathVariable("id") Long id);

  /**
   * Here {id} is the payment application's id, the same key the invoices and await-detail reads
   * take.
   */
  @ApiOperation("付款申请预付单明细")
  @RequestMapping(value = "/payments/{id}/advances", method = RequestMethod.GET)
  PlanPayAdvanceResponse listPlanPayAdvance(@PathVariable("id") Long id);

  @ApiOperation("付款申请发票明细")
  @RequestMapping(value = "/payments/{id}/invoices", method = RequestMethod.GET)
  PlanPayInvoiceResponse listPlanPayInvoice(@PathVariable("id") Long id);

  /**
   * Both wait-pay reads take and return the same types; the path alone chooses plans or packages.
   */
  @ApiOperation("待付款资金计划")
  @RequestMapping(value = "/payments/wait-pay-plans", method = RequestMethod.GET)
  WaitPayPlanResponse listWaitPayCapitalPlan(WaitPayPlanQueryRequest waitPayPlanQueryRequest);

  @ApiOperation("待付款预留包")
  @RequestMapping(value = "/payments/wait-pay-packages", method = RequestMethod.GET)
  WaitPayPlanResponse listWaitPayPackage(WaitPayPlanQueryRequest waitPayPlanQueryRequest);

  @ApiOperation("付款申请详情")
  @RequestMapping(value = "/payments/{id}/await-detail", method = RequestMethod.GET)
  PaymentAwaitDetailResponse paymentAwaitDetail(@PathVariable("id") Long id);

  /**
   * This PUT has no id in the path, so the application to update must be identified inside the
   * PayApplyRequest body.
   */
  @ApiOperation("修改方案付款申请")
  @RequestMapping(value = "/payments/formulate", method = RequestMethod.PUT)
  Response updatePayApplyFormulate(@RequestBody PayApplyRequest payApplyFormulateRequest);

  @ApiOperation("修改预留包付款申请")
  @RequestMapping(value = "/payments/package", method = RequestMethod.PUT)
  Response updatePayApplyPackage(@RequestBody PayApplyRequest payApplyPackageRequest);

  /**
   * The route's {id} segment binds to the parameter planId through the explicit name "id";
   * renaming the template variable without the annotation string breaks binding.
   */
  @ApiOperation("新增方案付款申请")
  @RequestMapping(value = "/plan-sellers/{id}/payments", method = RequestMethod.POST)
  Response insertPayApplyFormulate(@PathVariable("id") Long planId, @RequestBody PayApplyRequest payApplyFormulateRequest);

  /**
   * Same shape as the plan-seller create, but this {id} sits under /packages, even though the
   * parameter is also called planId.
   */
  @ApiOperation("新增预留包付款申请")
  @RequestMapping(value = "/packages/{id}/payments", method = RequestMethod.POST)
  Response insertPayApplyPackage(@PathVariable("id") Long planId, @RequestBody PayApplyRequest payApplyPackageRequest);

  /**
   * The body is a bare JSON array of ids, for example [101, 102], bound straight to List<Long>;
   * nothing in the signature limits its size or rejects duplicates.
   */
  @ApiOperation("批量提交审批")
  @RequestMapping(value = "/payments/examine", method = RequestMethod.POST)
  Response batchExamine(@RequestBody List<Long> payIds);

  /**
   * The three callbacks labelled as OA callbacks are POSTs under /payments/callback/, each with
   * its own request type. Their paths and body shapes form the contract the calling system posts
   * to, so changing either breaks that caller.
   */
  @ApiOperation("OA付款结果回调")
  @RequestMapping(value = "/payments/callback/pay-instruct", method = RequestMethod.POST)
  Response callBackPayInstruct(@RequestBody OaPayResultRequest oaPayRequest);

  @ApiOperation("OA记账回调")
  @RequestMapping(value = "/payments/callback/account", method = RequestMethod.POST)
  Response callBackPlanPayAccount(@RequestBody OaPlanPayAccountRequest oaAccountRequest);

  @ApiOperation("OA付款申请审批回调")
  @RequestMapping(value = "/payments/callback/examine", method = RequestMethod.POST)
  Response callBackPlanPayExamine(@RequestBody OaPlanPayExamineRequest oaExamineRequest);

  /**
   * Cancellation is a POST with a PaymentCancelDTO body, not a DELETE on a payment path.
   */
  @ApiOperation("取消付款申请")
  @RequestMapping(value = "/payments/cancel", method = RequestMethod.POST)
  Response cancelPayment(@RequestBody PaymentCancelDTO paymentCancelRequest);

  /**
   * Differs from the plain create only by the /examine suffix; its label says it creates the
   * application and submits it for approval in one call.
   */
  @ApiOperation("新增方案付款申请并提交审批")
  @RequestMapping(value = "/plan-sellers/{id}/payments/examine", method = RequestMethod.POST)
  Response examineInsertPayApplyFormulate(@PathVariable("id") Long planId, @RequestBody PayApplyRequest payApplyFormulateRequest);

  @ApiOperation("新增预留包付款申请并提交审批")
  @RequestMapping(value = "/packages/{id}/payments/examine", method = RequestMethod.POST)
  Response examineInsertPayApplyPackage(@PathVariable("id") Long planId, @RequestBody PayApplyRequest payApplyPackageRequest);

  /**
   * Mirrors the plain PUT update with /examine appended. All eight create and update calls share
   * PayApplyRequest, so a change to that type affects the plan and package variants alike.
   */
  @ApiOperation("修改方案付款申请并提交审批")
  @RequestMapping(value = "/payments/formulate/examine", method = RequestMethod.PUT)
  Response examineUpdatePayApplyFormulate(@RequestBody PayApplyRequest payApplyFormulateRequest);

  @ApiOperation("修改预留包付款申请并提交审批")
  @RequestMapping(value = "/payments/package/examine", method = RequestMethod.PUT)
  Response examineUpdatePayApplyPackage(@RequestBody PayApplyRequest payApplyPackageRequest);
}
