/*
 * Exposes the payment-application endpoints under the /api-v1 prefix as a Spring REST controller
 * that implements PaymentApi. Each method hands its arguments straight to one injected service and
 * returns that service's result unchanged. Queries, drafting, editing, cancelling and the examine
 * variants go to PaymentService. Batch submission goes to PlanPayService, and the three OA
 * callbacks go to OaServiceApi. The class keeps no state beyond these three collaborators, so any
 * validation, transaction or ordering rule lives in the services.
 */
package com.calnelor.chaos.fundingplan.controller;

import com.google.common.collect.Sets;
import com.calnelor.chaos.fundingplan.client.api.PaymentApi;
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
import com.calnelor.chaos.fundingplan.domain.service.PlanPayService;
import com.calnelor.chaos.fundingplan.service.OaServiceApi;
import com.calnelor.chaos.fundingplan.service.PaymentService;
import com.calnelor.tenantsecurity.annotation.WithoutAuth;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Spring holds one instance of this bean and calls it from concurrent request threads; its only
 * fields are the injected services, which are not reassigned here.
 */
@RestController
@RequestMapping("/api-v1")
public class PaymentController implements PaymentApi {

  /**
   * Field injection sets these after construction, so a controller built with new in a test has
   * null services until they are set by hand. This one is used only by the three callback
   * endpoints.
   */
  @Autowired
  private OaServiceApi oaServiceApi;

  /**
   * Target of most endpoints below: every method except listPkgAmount, batchExamine and the three
   * callbacks.
   */
  @Autowired
  private PaymentService paymentService;

  /**
   * Used only by batchExamine.
   */
  @Autowired
  private PlanPayService planPayService;

  @Override
  public ApplyAttachmentResponse listPaymentAttachment(@PathVariable("payId") Long payId) {
    return paymentService.listPaymentAttachment(payId);
  }

  @Override
  public CapitalPlanInvoiceResponse listPaymentCapitalInvoice(ProgressQueryRequest progressQueryRequest) {
    return paymentService.listPaymentCapitalInvoice(progressQueryRequest);
  }

  @Override
  public PaymentQueryCountResponse listPaymentCount(PaymentQueryRequest paymentQueryRequest) {
    return paymentService.listPaymentCount(paymentQueryRequest);
  }

  @Override
  public PayWayResponse listPaymentPayWay(@PathVariable("payId") Long payId,Integer pageNum,Integer pageSize) {
    return paymentService.listPaymentPayWay(payId,pageNum,pageSize);
  }

  @Override
  public OperationLogResponse listOperateLog(@PathVariable("payId") Long payId) {
    return paymentService.listOperateLog(payId);
  }

  @Override
  public PaymentResponse listPayment(PaymentQueryRequest paymentQueryRequest) {
    return paymentService.listPayment(paymentQueryRequest);
  }
  @Override
  public PkgAmountResponse listPkgAmount(@PathVariable("id") Long id) {
    return null;
  }

  @Override
  public PlanPayAdvanceResponse listPlanPayAdvance(@PathVariable("id") Long id) {
    return paymentService.listPlanPayAdvance(id);
  }

  @Override
  public PlanPayInvoiceResponse listPlanPayInvoice(@PathVariable("id") Long id) {
    return paymentService.listPlanPayInvoice(id);
  }

  @Override
  public WaitPayPlanResponse listWaitPayCapitalPlan(WaitPayPlanQueryRequest waitPayPlanQueryRequest) {
    return paymentService.listWaitPayCapitalPlan(waitPayPlanQueryRequest);
  }

  @Override
  public WaitPayPlanResponse listWaitPayPackage(WaitPayPlanQueryRequest waitPayPlanQueryRequest) {
    return paymentService.listWaitPayPackage(waitPayPlanQueryRequest);
  }

  @Override
  public PaymentAwaitDetailResponse paymentAwaitDetail(@PathVariable("id") Long id) {
    return paymentService.paymentAwaitDetail(id);
  }

  @Override
  public Response updatePayApplyFormulate(@RequestBody PayApplyRequest payApplyFormulateRequest) {
    // The whole PayApplyRequest body is forwarded; which application is updated is read from the
    // body, since this endpoint takes no path id.
    return paymentService.updatePayApplyFormulate(payApplyFormulateRequest);
  }

  @Override
  public Response updatePayApplyPackage(@RequestBody PayApplyRequest payApplyPackageRequest) {
    return paymentService.updatePayApplyPackage(payApplyPackageRequest);
  }

  @Override
  public Response insertPayApplyFormulate(@PathVariable("id")Long planId, @RequestBody PayApplyRequest payApplyFormulateRequest) {
    // The plan id comes from the {id} path segment and the application from the body, and both are
    // handed over separately, so nothing here checks them against each other.
    return paymentService.insertPayApplyFormulate(planId,payApplyFormulateRequest);
  }

  @Override
  public Response insertPayApplyPackage(@PathVariable("id")Long planId, @RequestBody PayApplyRequest payApplyPackageRequest) {
    return paymentService.insertPayApplyPackage(planId,payApplyPackageRequest);
  }

  @Override
  public Response batchExamine(@RequestBody List<Long> payIds) {
    // Sets.newHashSet drops duplicate ids and does not keep order, so a body of [5, 7, 5] is
    // submitted as {5, 7}. A null body makes newHashSet throw NullPointerException before the
    // service is reached, and an empty list reaches it as an empty set.
    return planPayService.batchSubmitExamine(Sets.newHashSet(payIds));
  }

  @WithoutAuth
  @Override
  public Response callBackPayInstruct(@RequestBody OaPayResultRequest oaPayRequest) {
    return oaServiceApi.callBackPayInstruct(oaPayRequest);
  }

  @WithoutAuth
  @Override
  public Response callBackPlanPayAccount(@RequestBody OaPlanPayAccountRequest oaAccountRequest) {
    return oaServiceApi.callBackPlanPayAccount(oaAccountRequest);
  }

  @WithoutAuth
  @Override
  public Response callBackPlanPayExamine(@RequestBody OaPlanPayExamineRequest oaExamineRequest) {
    return oaServiceApi.callBackPlanPayExamine(oaExamineRequest);
  }

  /**
   * 取消打款申请
   */
  @Override
  public Response cancelPayment(@RequestBody PaymentCancelDTO paymentCancelRequest) {
    // Which application is cancelled is read from the DTO's contents by the service.
    return paymentService.cancelPayment(paymentCancelRequest);
  }

  @Override
  public Response examineInsertPayApplyFormulate(@PathVariable("id")Long planId, @RequestBody PayApplyRequest payApplyFormulateRequest) {
    // Takes the same inputs as insertPayApplyFormulate but calls a separate service method, so the
    // endpoint a client chooses decides which insert path runs.
    return paymentService.examineInsertPayApplyFormulate(planId,payApplyFormulateRequest);
  }

  @Override
  public Response examineInsertPayApplyPackage(@PathVariable("id")Long planId,@RequestBody PayApplyRequest payApplyPackageRequest) {
    return paymentService.examineInsertPayApplyPackage(planId,payApplyPackageRequest);
  }

  @Override
  public Response examineUpdatePayApplyFormulate(@RequestBody PayApplyRequest payApplyFormulateRequest) {
    // The examine counterpart of updatePayApplyFormulate, with the application again identified
    // only by the body.
    return paymentService.examineUpdatePayApplyFormulate(payApplyFormulateRequest);
  }

  @Override
  public Response examineUpdatePayApplyPackage(@RequestBody PayApplyRequest payApplyPackageRequest) {
    return paymentService.examineUpdatePayApplyPackage(payApplyPackageRequest);
  }
}
