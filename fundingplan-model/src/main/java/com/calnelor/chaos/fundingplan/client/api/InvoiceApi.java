/*
 * Read-only contract for payable invoices (应付发票): every operation here is a GET. It covers lists,
 * counts, write-off detail, the invoices a plan may add and the invoices a payment application may
 * pick. Unannotated filter objects are bound from query parameters, and ids come from path
 * segments.
 */
package com.calnelor.chaos.fundingplan.client.api;

import com.calnelor.chaos.fundingplan.client.model.AddInvoiceListQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.AddInvoiceListResponse;
import com.calnelor.chaos.fundingplan.client.model.InvoiceCancelDetailResponse;
import com.calnelor.chaos.fundingplan.client.model.InvoiceCountResponse;
import com.calnelor.chaos.fundingplan.client.model.InvoiceQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.InvoiceResponse;
import com.calnelor.chaos.fundingplan.client.model.PayApplyInvoiceQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.PayApplyInvoiceResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 应付发票
 *
 * Mappings are relative to the /api-v1 prefix that InvoiceController puts on the class.
 */
@Api(tags = "应付发票")
public interface InvoiceApi {

  /**
   * The expired, urgent variant uses the same request and response types as the plain addable
   * list; only the path suffix selects which query the server runs.
   */
  @ApiOperation("超期加急方案可添加发票")
  @RequestMapping(value = "/invoices/addable-expired", method = RequestMethod.GET)
  AddInvoiceListResponse addExpiredInvoiceList(AddInvoiceListQueryRequest invoiceQueryRequest);

  @ApiOperation("方案可添加发票")
  @RequestMapping(value = "/invoices/addable", method = RequestMethod.GET)
  AddInvoiceListResponse addInvoiceList(AddInvoiceListQueryRequest invoiceQueryRequest);

  /**
   * Takes the same InvoiceQueryRequest as listInvoices, so one filter object can drive both the
   * count and the page.
   */
  @ApiOperation("应付发票数量统计")
  @RequestMapping(value = "/invoices/count", method = RequestMethod.GET)
  InvoiceCountResponse countInvoice(InvoiceQueryRequest invoiceQueryRequest);

  /**
   * The id converts to Long from the path; the write-off detail is read per invoice, not through a
   * filter.
   */
  @ApiOperation("应付发票核销明细")
  @RequestMapping(value = "/invoices/{id}/cancel-detail", method = RequestMethod.GET)
  InvoiceCancelDetailResponse getCancelInvoice(@PathVariable("id") Long id);

  @ApiOperation("应付发票列表")
  @RequestMapping(value = "/invoices", method = RequestMethod.GET)
  InvoiceResponse listInvoices(InvoiceQueryRequest invoiceQueryRequest);

  /**
   * Scoped by the plan id in the path, while the query object adds the filters and paging.
   */
  @ApiOperation("付款申请可选发票")
  @RequestMapping(value = "/plans/{planId}/pay-apply-invoices", method = RequestMethod.GET)
  PayApplyInvoiceResponse listPayApplyInvoice(@PathVariable("planId") Long planId, PayApplyInvoiceQueryRequest invoiceQueryRequest);
}
