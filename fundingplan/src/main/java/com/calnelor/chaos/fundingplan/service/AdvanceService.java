package com.calnelor.chaos.fundingplan.service;

import com.calnelor.chaos.fundingplan.client.model.AdvanceAwaitCancellationInvoiceQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.AdvanceAwaitCancellationInvoiceResponse;
import com.calnelor.chaos.fundingplan.client.model.AdvanceCancelDTO;
import com.calnelor.chaos.fundingplan.client.model.AdvanceCancellationInvoiceResponse;
import com.calnelor.chaos.fundingplan.client.model.AdvanceCountResponse;
import com.calnelor.chaos.fundingplan.client.model.AdvanceDTO;
import com.calnelor.chaos.fundingplan.client.model.AdvanceDetailResponse;
import com.calnelor.chaos.fundingplan.client.model.AdvanceInvoiceCancelRequest;
import com.calnelor.chaos.fundingplan.client.model.AdvanceOperateLogResponse;
import com.calnelor.chaos.fundingplan.client.model.AdvanceQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.AdvanceResponse;
import com.calnelor.chaos.fundingplan.client.model.CancelRecallAdvanceRequest;
import com.calnelor.chaos.fundingplan.client.model.PayApplyAdvanceQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.PayApplyAdvanceResponse;
import com.calnelor.chaos.fundingplan.client.model.Response;

import java.math.BigDecimal;

import javax.annotation.Nonnull;
import javax.servlet.http.HttpServletResponse;

/**
 * 预付单管理接口.
 */
public interface AdvanceService {

  /**
   * 作废预付单.
   */
  Response cancelAdvances(AdvanceCancelDTO advanceCancelRequest);

  /**
   * 手工核销预付单.
   */
  Response cancelAdvanceInvoice(AdvanceInvoiceCancelRequest advanceInvoiceCancelRequest);

  /**
   * 导出预付单.
   */
  Response exportAdvances(HttpServletResponse response, AdvanceQueryRequest advanceQueryRequest);

  /**
   * 预付单详情.
   */
  AdvanceDetailResponse getAdvance(Long id);

  /**
   * 新建预付单.
   */
  Response insertAdvances(@Nonnull AdvanceDTO advanceRequest);

  /**
   * 预付单列表.
   */
  AdvanceResponse listAdvances(AdvanceQueryRequest advanceQueryRequest);

  /**
   * 修改预付单.
   */
  Response updateAdvances(AdvanceDTO advanceRequest);

  /**
   * 同一部门下预付单号是否已存在.
   */
  boolean existAdvancesDepartmentIdOnly(AdvanceDTO advanceRequest, Long tenantId);

  /**
   * 预付单统计数据.
   */
  AdvanceCountResponse countAdvance(AdvanceQueryRequest advanceQueryRequest);

  /**
   * 预付单已核销发票列表.
   */
  AdvanceCancellationInvoiceResponse listAdvanceCancellationInvoice(Long id);

  /**
   * 预付单操作记录.
   */
  AdvanceOperateLogResponse listAdvanceOperateLogs(Long id);

  /**
   * 预付单待核销发票列表.
   */
  AdvanceAwaitCancellationInvoiceResponse listAdvanceAwaitCancellationInvoice(Long id,
      AdvanceAwaitCancellationInvoiceQueryRequest invoiceQueryRequest);

  /**
   * 发起付款页预付单列表.
   */
  PayApplyAdvanceResponse listPayApplyAdvance(Long planId, PayApplyAdvanceQueryRequest advanceQueryRequest);

  /**
   * 取消核销预付单.
   */
  Response cancelRecallAdvance(CancelRecallAdvanceRequest request);

  /**
   * 可取消核销的发票列表.
   */
  AdvanceAwaitCancellationInvoiceResponse listCancelRecallAdvance(Long advanceId,
      AdvanceAwaitCancellationInvoiceQueryRequest invoiceQueryRequest);

  /**
   * 同合同号预付单总金额.
   */
  BigDecimal advanceAmountSameContract(String contractNo, Long advanceId);
}
