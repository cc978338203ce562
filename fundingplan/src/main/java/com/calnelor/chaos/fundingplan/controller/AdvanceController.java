/*
 * Serves the advance operations declared by AdvanceApi under /api-v1, where each handler passes
 * its arguments straight to AdvanceService and returns that service's result unchanged. The
 * controller keeps no state and checks no input, so validation, paging and error handling all rest
 * with the service. Export is the one handler that does more than forward: it fetches the servlet
 * response bound to the current request thread, because the interface signature gives it none, and
 * hands it on so the service can write the file.
 */
package com.calnelor.chaos.fundingplan.controller;

import com.calnelor.chaos.fundingplan.client.api.AdvanceApi;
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
import com.calnelor.chaos.fundingplan.service.AdvanceService;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 预付
 */
@RestController
@RequestMapping("/api-v1")
public class AdvanceController implements AdvanceApi {

    /**
     * The only collaborator: every handler below delegates to this service, which Spring injects
     * into the field after construction.
     */
    @Autowired
    private AdvanceService advanceService;

    @Override
    public Response cancelAdvanceInvoice(@RequestBody  AdvanceInvoiceCancelRequest advanceInvoiceCancelRequest) {
        return advanceService.cancelAdvanceInvoice(advanceInvoiceCancelRequest);
    }

    @Override
    public Response cancelAdvances(@RequestBody AdvanceCancelDTO advanceCancelRequest) {
        return advanceService.cancelAdvances(advanceCancelRequest);
    }

    @Override
    public Response cancelRecallAdvance(@RequestBody  CancelRecallAdvanceRequest cancelRecallAdvanceRequest) {
        return advanceService.cancelRecallAdvance(cancelRecallAdvanceRequest);
    }

    /**
     * A count takes the same filter object as listing and exporting, so a filter added to
     * AdvanceQueryRequest applies to all three.
     */
    @Override
    public AdvanceCountResponse countAdvance(AdvanceQueryRequest advanceQueryRequest) {
        return advanceService.countAdvance(advanceQueryRequest);
    }

    /**
     * The export's file content is written by the service into the raw servlet response, not
     * returned through the Response value.
     */
    @Override
    public Response exportAdvances(AdvanceQueryRequest advanceQueryRequest) {
        // getRequestAttributes returns null outside a request-bound thread, so this handler works
        // only while serving an HTTP request.
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletResponse response = servletRequestAttributes.getResponse();
        return advanceService.exportAdvances(response, advanceQueryRequest);
    }

    /**
     * The id comes from the path segment named id.
     */
    @Override
    public AdvanceDetailResponse getAdvance(@PathVariable("id") Long id) {
        return advanceService.getAdvance(id);
    }

    @Override
    public Response insertAdvances(@RequestBody AdvanceDTO advanceRequest) {
        return advanceService.insertAdvances(advanceRequest);
    }

    /**
     * This mixes a path id with a query object bound from request parameters, so the advance is
     * chosen by the path and the invoices within it are filtered by the parameters.
     */
    @Override
    public AdvanceAwaitCancellationInvoiceResponse listAdvanceAwaitCancellationInvoice(@PathVariable("id")  Long id, AdvanceAwaitCancellationInvoiceQueryRequest invoiceQueryRequest) {
        return advanceService.listAdvanceAwaitCancellationInvoice(id, invoiceQueryRequest);
    }

    @Override
    public AdvanceCancellationInvoiceResponse listAdvanceCancellationInvoice(@PathVariable("id") Long id) {
        return advanceService.listAdvanceCancellationInvoice(id);
    }

    @Override
    public AdvanceOperateLogResponse listAdvanceOperateLogs(@PathVariable("id") Long id) {
        return advanceService.listAdvanceOperateLogs(id);
    }

    @Override
    public AdvanceResponse listAdvances(AdvanceQueryRequest advanceQueryRequest) {
        return advanceService.listAdvances(advanceQueryRequest);
    }

    /**
     * Unlike the other id handlers, this one takes its id from a path variable named advanceId, so
     * the two names must match the mapping.
     */
    @Override
    public AdvanceAwaitCancellationInvoiceResponse listCancelRecallAdvance(@PathVariable("advanceId") Long advanceId, AdvanceAwaitCancellationInvoiceQueryRequest invoiceQueryRequest) {
        return advanceService.listCancelRecallAdvance(advanceId, invoiceQueryRequest);
    }

    @Override
    public PayApplyAdvanceResponse listPayApplyAdvance(Long planId, PayApplyAdvanceQueryRequest advanceQueryRequest) {
        return advanceService.listPayApplyAdvance(planId, advanceQueryRequest);
    }

    /**
     * Insert and update share the AdvanceDTO body, so the service alone tells a new advance from a
     * change to an existing one.
     */
    @Override
    public Response updateAdvances(@RequestBody AdvanceDTO advanceRequest) {
        return advanceService.updateAdvances(advanceRequest);
    }
}
