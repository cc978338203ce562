/*
 * Serves the invoice queries declared by InvoiceApi under /api-v1. Each handler passes its
 * arguments straight to InvoiceService and returns the service's result unchanged, so paging,
 * filtering and error handling live in the service. Query objects are bound from request
 * parameters, and ids come from path variables.
 */
package com.calnelor.chaos.fundingplan.controller;

import com.calnelor.chaos.fundingplan.client.api.InvoiceApi;
import com.calnelor.chaos.fundingplan.client.model.AddInvoiceListQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.AddInvoiceListResponse;
import com.calnelor.chaos.fundingplan.client.model.InvoiceCancelDetailResponse;
import com.calnelor.chaos.fundingplan.client.model.InvoiceCountResponse;
import com.calnelor.chaos.fundingplan.client.model.InvoiceQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.InvoiceResponse;
import com.calnelor.chaos.fundingplan.client.model.PayApplyInvoiceQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.PayApplyInvoiceResponse;
import com.calnelor.chaos.fundingplan.service.InvoiceService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 应付发票
 */
@RestController
@RequestMapping("/api-v1")
public class InvoiceController implements InvoiceApi {

    @Autowired
    private InvoiceService invoiceService;


    /**
     * The expired-invoice endpoint calls the same addInvoiceList as addInvoiceList below, so for
     * an equal request both return the same list, and any split between expired and current
     * invoices can come only from fields of the request.
     */
    @Override
    public AddInvoiceListResponse addExpiredInvoiceList(AddInvoiceListQueryRequest invoiceQueryRequest) {
        return invoiceService.addInvoiceList(invoiceQueryRequest);
    }

    @Override
    public AddInvoiceListResponse addInvoiceList(AddInvoiceListQueryRequest invoiceQueryRequest) {
        return invoiceService.addInvoiceList(invoiceQueryRequest);
    }

    @Override
    public InvoiceCountResponse countInvoice(InvoiceQueryRequest invoiceQueryRequest) {
        return invoiceService.countInvoice(invoiceQueryRequest);
    }

    /**
     * The id is read from the path variable named id and picks the single cancelled invoice whose
     * detail is returned.
     */
    @Override
    public InvoiceCancelDetailResponse getCancelInvoice(@PathVariable("id") Long id) {
        return invoiceService.getCancelInvoice(id);
    }

    @Override
    public InvoiceResponse listInvoices(InvoiceQueryRequest invoiceQueryRequest) {
        return invoiceService.listInvoices(invoiceQueryRequest);
    }

    /**
     * The plan comes from the path variable planId, while the invoice filters come from request
     * parameters.
     */
    @Override
    public PayApplyInvoiceResponse listPayApplyInvoice(@PathVariable("planId") Long planId, PayApplyInvoiceQueryRequest invoiceQueryRequest) {
        return invoiceService.listPayApplyInvoice(planId, invoiceQueryRequest);
    }
}
