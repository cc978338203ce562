package com.calnelor.chaos.fundingplan.service;

import com.calnelor.chaos.fundingplan.client.model.AddInvoiceListQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.AddInvoiceListResponse;
import com.calnelor.chaos.fundingplan.client.model.InvoiceCancelDetailResponse;
import com.calnelor.chaos.fundingplan.client.model.InvoiceCountResponse;
import com.calnelor.chaos.fundingplan.client.model.InvoiceDTO;
import com.calnelor.chaos.fundingplan.client.model.InvoiceQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.InvoiceResponse;
import com.calnelor.chaos.fundingplan.client.model.PayApplyInvoiceQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.PayApplyInvoiceResponse;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceModel;

/**
 * 应付发票Service.
 */
public interface InvoiceService {

  /**
   * 应付发票列表及金额合计.
   */
  InvoiceResponse listInvoices(InvoiceQueryRequest invoiceQueryRequest);

  /**
   * 应付发票各状态条数.
   */
  InvoiceCountResponse countInvoice(InvoiceQueryRequest invoiceQueryRequest);

  /**
   * 可添加的待核销发票列表.
   */
  AddInvoiceListResponse addInvoiceList(AddInvoiceListQueryRequest invoiceQueryRequest);

  /**
   * 发票核销明细.
   */
  InvoiceCancelDetailResponse getCancelInvoice(Long id);

  /**
   * 发起付款页发票列表.
   */
  PayApplyInvoiceResponse listPayApplyInvoice(Long planId, PayApplyInvoiceQueryRequest invoiceQueryRequest);

  /**
   * 发票转换为InvoiceDTO,待付金额 = 含税金额 - 已核销金额 - 冻结金额.
   */
  InvoiceDTO buildInvoiceDTO(PayInvoiceModel payInvoiceModel);
}
