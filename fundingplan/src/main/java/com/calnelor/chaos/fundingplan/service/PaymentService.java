/*
 * Declares the payment-order operations of the funding plan module: listing plans and packages
 * waiting for payment, creating and updating payment applications from either a capital plan or a
 * funding package, and querying or cancelling existing payment orders. Creating and updating each
 * come in a plan form and a package form. Each create or update method has an examine counterpart
 * with the same parameters. Queries take a single id or a request object and return their own
 * response model, while the commands return the shared Response type.
 */
package com.calnelor.chaos.fundingplan.service;

import com.calnelor.chaos.fundingplan.client.model.ApplyAttachmentResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInvoiceResponse;
import com.calnelor.chaos.fundingplan.client.model.OperationLogResponse;
import com.calnelor.chaos.fundingplan.client.model.PayApplyRequest;
import com.calnelor.chaos.fundingplan.client.model.PayWayResponse;
import com.calnelor.chaos.fundingplan.client.model.PaymentAwaitDetailResponse;
import com.calnelor.chaos.fundingplan.client.model.PaymentCancelDTO;
import com.calnelor.chaos.fundingplan.client.model.PaymentQueryCountResponse;
import com.calnelor.chaos.fundingplan.client.model.PaymentQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.PaymentResponse;
import com.calnelor.chaos.fundingplan.client.model.PlanPayAdvanceResponse;
import com.calnelor.chaos.fundingplan.client.model.PlanPayInvoiceResponse;
import com.calnelor.chaos.fundingplan.client.model.ProgressQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.client.model.WaitPayPlanQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.WaitPayPlanResponse;

/**
 * 付款单管理接口.
 */
public interface PaymentService {

  /**
   * 待付款计划列表.
   */
  WaitPayPlanResponse listWaitPayCapitalPlan (WaitPayPlanQueryRequest request);

  /**
   * 待付款包列表.
   */
  WaitPayPlanResponse listWaitPayPackage(WaitPayPlanQueryRequest request);

  /**
   * Mirrors the signature of insertPayApplyFormulate below, taking the package id together with
   * the payment request and reporting its outcome as a Response.
   */
  Response examineInsertPayApplyFormulate (Long packageId,PayApplyRequest params);

  /**
   * Counterpart of updatePayApplyFormulate, taking only the request, so the payment order in
   * question has to be identified from PayApplyRequest itself.
   */
  Response examineUpdatePayApplyFormulate (PayApplyRequest params);


  /**
   * 资金计划付款申请-生成付款单.
   * @return Response
   */
  Response insertPayApplyFormulate (Long packageId,PayApplyRequest params);

  /**
   * 资金计划付款申请-更新付款单.
   * @return Response
   */
  Response updatePayApplyFormulate (PayApplyRequest params);


  /**
   * Package-side twin of examineInsertPayApplyFormulate, with the same parameter list as
   * insertPayApplyPackage below.
   */
  Response examineInsertPayApplyPackage (Long packageId,PayApplyRequest params);

  /**
   * Like updatePayApplyPackage it receives no separate id, so the request alone identifies the
   * payment order.
   */
  Response examineUpdatePayApplyPackage (PayApplyRequest params);


  /**
   * 资金包付款申请-生成付款单.
   * @return Response
   */
  Response insertPayApplyPackage (Long packageId,PayApplyRequest params);

  /**
   * 资金包付款申请-更新付款单.
   * @return Response
   */
  Response updatePayApplyPackage (PayApplyRequest params);

  /**
   * 查看操作记录.
   */
  OperationLogResponse listOperateLog (Long id);

  /**
   * 付款待支付详情.
   */
  PaymentAwaitDetailResponse paymentAwaitDetail (Long id);

  /**
   * 支付方式列表.
   */
  PayWayResponse listPaymentPayWay (Long id,Integer  pageNo,Integer  pageSize);

  /**
   * 付款单附件列表.
   */
  ApplyAttachmentResponse listPaymentAttachment (Long id);

  /**
   * 付款列表总数
   */
  PaymentQueryCountResponse listPaymentCount (PaymentQueryRequest params);

  /**
   * 付款列表
   */
  PaymentResponse  listPayment (PaymentQueryRequest params);

  /**
   * 作废付款单
   * @return Response
   */
  Response cancelPayment (PaymentCancelDTO params);

  /**
   * 发起付款页预收款列表查询.
   */
  PlanPayAdvanceResponse listPlanPayAdvance (Long id);

  /**
   * 发起付款页发票列表查询.
   */
  PlanPayInvoiceResponse listPlanPayInvoice (Long id);

  /**
   * 查看进度 - 付款单信息.
   */
  CapitalPlanInvoiceResponse listPaymentCapitalInvoice (ProgressQueryRequest params);

}
