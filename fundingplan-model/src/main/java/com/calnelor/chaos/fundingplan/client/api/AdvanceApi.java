/*
 * Declares the HTTP contract for advance documents (预付单) as the Chinese labels name them: creating
 * and editing them, voiding them, writing invoices off against them and recalling those
 * write-offs, plus list, count, export, detail and log reads. Spring MVC routes requests by each
 * method's path and verb pair, so changing either moves the endpoint for every client. Each write
 * takes a JSON body through @RequestBody and returns the generic Response. Reads bind an
 * unannotated filter object from query parameters, take an id from the path, or do both. Swagger
 * shows all of these operations under one tag.
 */
package com.calnelor.chaos.fundingplan.client.api;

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

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 预付单
 *
 * Mappings are relative to the /api-v1 prefix that AdvanceController puts on the class.
 */
@Api(tags = "预付单")
public interface AdvanceApi {

  /**
   * Unlike the GET for invoices already written off, this POST has no {id} segment, so both the
   * target advance and the invoices travel only in the JSON body.
   */
  @ApiOperation("预付单核销发票")
  @RequestMapping(value = "/advances/cancellation-invoices", method = RequestMethod.POST)
  Response cancelAdvanceInvoice(@RequestBody AdvanceInvoiceCancelRequest advanceInvoiceCancelRequest);

  @ApiOperation("作废预付单")
  @RequestMapping(value = "/advances/cancel", method = RequestMethod.POST)
  Response cancelAdvances(@RequestBody AdvanceCancelDTO advanceCancelRequest);

  /**
   * The /recall suffix keeps this POST apart from the write-off POST on the parent path; the
   * invoices whose write-off can be recalled are listed by listCancelRecallAdvance.
   */
  @ApiOperation("撤销预付单核销")
  @RequestMapping(value = "/advances/cancellation-invoices/recall", method = RequestMethod.POST)
  Response cancelRecallAdvance(@RequestBody CancelRecallAdvanceRequest cancelRecallAdvanceRequest);

  /**
   * Spring binds query parameters onto the setters of the unannotated filter object, so count,
   * export and list accept the same filter fields. The literal count segment ranks above the {id}
   * pattern, so /advances/count never reaches getAdvance.
   */
  @ApiOperation("预付单数量统计")
  @RequestMapping(value = "/advances/count", method = RequestMethod.GET)
  AdvanceCountResponse countAdvance(AdvanceQueryRequest advanceQueryRequest);

  /**
   * Although this is an export, it is a GET that returns the generic Response envelope rather than
   * a list type.
   */
  @ApiOperation("导出预付单")
  @RequestMapping(value = "/advances/export", method = RequestMethod.GET)
  Response exportAdvances(AdvanceQueryRequest advanceQueryRequest);

  /**
   * The id segment is converted to Long, so a path such as /advances/abc fails conversion before
   * the method runs.
   */
  @ApiOperation("预付单详情")
  @RequestMapping(value = "/advances/{id}", method = RequestMethod.GET)
  AdvanceDetailResponse getAdvance(@PathVariable("id") Long id);

  /**
   * POST and PUT on /advances share both the path and the AdvanceDTO body type; the HTTP verb
   * alone separates create from update.
   */
  @ApiOperation("新增预付单")
  @RequestMapping(value = "/advances", method = RequestMethod.POST)
  Response insertAdvances(@RequestBody AdvanceDTO advanceRequest);

  /**
   * Combines the advance id from the path with filter or paging fields bound from the query string
   * into the second argument.
   */
  @ApiOperation("预付单待核销发票")
  @RequestMapping(value = "/advances/{id}/await-cancellation-invoices", method = RequestMethod.GET)
  AdvanceAwaitCancellationInvoiceResponse listAdvanceAwaitCancellationInvoice(@PathVariable("id") Long id, AdvanceAwaitCancellationInvoiceQueryRequest invoiceQueryRequest);

  @ApiOperation("预付单已核销发票")
  @RequestMapping(value = "/advances/{id}/cancellation-invoices", method = RequestMethod.GET)
  AdvanceCancellationInvoiceResponse listAdvanceCancellationInvoice(@PathVariable("id") Long id);

  @ApiOperation("预付单操作日志")
  @RequestMapping(value = "/advances/{id}/operate-logs", method = RequestMethod.GET)
  AdvanceOperateLogResponse listAdvanceOperateLogs(@PathVariable("id") Long id);

  @ApiOperation("预付单列表")
  @RequestMapping(value = "/advances", method = RequestMethod.GET)
  AdvanceResponse listAdvances(AdvanceQueryRequest advanceQueryRequest);

  @ApiOperation("预付单可撤销核销的发票")
  @RequestMapping(value = "/advances/{advanceId}/cancel-recall-invoices", method = RequestMethod.GET)
  AdvanceAwaitCancellationInvoiceResponse listCancelRecallAdvance(@PathVariable("advanceId") Long advanceId, AdvanceAwaitCancellationInvoiceQueryRequest invoiceQueryRequest);

  /**
   * Rooted under /plans/{planId} rather than /advances, so the plan id in the path scopes which
   * advances a payment application may pick.
   */
  @ApiOperation("付款申请可选预付单")
  @RequestMapping(value = "/plans/{planId}/pay-apply-advances", method = RequestMethod.GET)
  PayApplyAdvanceResponse listPayApplyAdvance(@PathVariable("planId") Long planId, PayApplyAdvanceQueryRequest advanceQueryRequest);

  @ApiOperation("修改预付单")
  @RequestMapping(value = "/advances", method = RequestMethod.PUT)
  Response updateAdvances(@RequestBody AdvanceDTO advanceRequest);
}
