/*
 * Answers the payable-invoice queries: a page of invoices with amount sums, counts per status, the
 * open invoices that can be added to a write-off, the write-off history of one invoice, and the
 * invoices of a pay request. Each list path reads rows through PayInvoiceDao and turns every row
 * into an InvoiceDTO with buildInvoiceDTO, which derives the amount still to pay. Four of the five
 * queries scope the DAO call to the tenant of the current user from UserInfoHolder;
 * listPayApplyInvoice passes only the request. The DAO is the only state the class holds.
 */
package com.calnelor.chaos.fundingplan.service.impl;

import com.google.common.collect.Lists;
import com.calnelor.chaos.fundingplan.client.model.AddInvoiceListQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.AddInvoiceListResponse;
import com.calnelor.chaos.fundingplan.client.model.InvoiceCancelDTO;
import com.calnelor.chaos.fundingplan.client.model.InvoiceCancelDetailResponse;
import com.calnelor.chaos.fundingplan.client.model.InvoiceCancelDetailResult;
import com.calnelor.chaos.fundingplan.client.model.InvoiceCountResponse;
import com.calnelor.chaos.fundingplan.client.model.InvoiceCountResult;
import com.calnelor.chaos.fundingplan.client.model.InvoiceDTO;
import com.calnelor.chaos.fundingplan.client.model.InvoiceQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.InvoiceResponse;
import com.calnelor.chaos.fundingplan.client.model.InvoiceResult;
import com.calnelor.chaos.fundingplan.client.model.PayApplyInvoiceQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.PayApplyInvoiceResponse;
import com.calnelor.chaos.fundingplan.common.enums.InvoiceCancelEnum;
import com.calnelor.chaos.fundingplan.common.utils.ApiResult;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.domain.vo.FundingPlanInvoicesVO;
import com.calnelor.chaos.fundingplan.domain.vo.InvoiceCountVO;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceStatisticsAmountVO;
import com.calnelor.chaos.fundingplan.repository.dao.PayInvoiceDao;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceModel;
import com.calnelor.chaos.fundingplan.service.InvoiceService;
import com.calnelor.tenantsecurity.domain.IAuthorizedUser;
import com.calnelor.tenantsecurity.domain.UserInfoHolder;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 应付发票 service
 *
 */
@Service
public class InvoiceServiceImpl implements InvoiceService {

    /**
     * Source of every invoice row, count and sum read here.
     */
    @Resource
    private PayInvoiceDao payInvoiceDao;

    @Override
    public InvoiceResponse listInvoices(InvoiceQueryRequest invoiceQueryRequest) {
        // Three separate DAO calls use the same request and tenant: the rows to show, the matching
        // count and the amount sums. The sums come from their own statistics query, not from
        // adding up the returned rows.
        InvoiceResponse invoiceResponse = new InvoiceResponse();
        InvoiceResult invoiceResult = new InvoiceResult();
        List<InvoiceDTO> invoices = Lists.newArrayList();
        // A current user is expected here, because the tenant id is read from it straight away.
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        long tenantId = authorizedUser.getTenantId();
        List<PayInvoiceModel> payInvoiceModels = payInvoiceDao.selectByInvoiceQueryRequest(invoiceQueryRequest,
                tenantId);
        long total = payInvoiceDao.countByInvoiceQueryRequest(invoiceQueryRequest, tenantId);
        PayInvoiceStatisticsAmountVO statisticsAmountVO = payInvoiceDao
                .statisticsByInvoiceQueryRequest(invoiceQueryRequest, tenantId);
        // Each returned row is converted by buildInvoiceDTO, so every listed invoice carries its
        // derived wait-pay amount.
        for (PayInvoiceModel payInvoiceModel : payInvoiceModels) {
            invoices.add(buildInvoiceDTO(payInvoiceModel));
        }
        // When the statistics query returns null, the four sums are left unset on the result. This
        // differs from countInvoice, where missing counts become 0.
        if (null != statisticsAmountVO) {
            invoiceResult.setInvoiceSumAmount(statisticsAmountVO.getInvoiceSumAmount());
            invoiceResult.setCancelledAmount(statisticsAmountVO.getCancelledAmount());
            invoiceResult.setFrozeningAmount(statisticsAmountVO.getFrozeningAmount());
            invoiceResult.setAwaitCancelledAmount(statisticsAmountVO.getAwaitCancelledAmount());
        }
        invoiceResult.setTotal(total);
        invoiceResult.setInvoices(invoices);
        invoiceResponse.setResult(invoiceResult);
        return invoiceResponse;
    }

    /**
     * Counts that the statistics query leaves out are returned as 0.
     */
    @Override
    public InvoiceCountResponse countInvoice(InvoiceQueryRequest invoiceQueryRequest) {
        InvoiceCountResponse response = new InvoiceCountResponse();
        InvoiceCountResult result = new InvoiceCountResult();
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        InvoiceCountVO invoiceCountVO = payInvoiceDao.statisticsCountByInvoiceQueryRequest(invoiceQueryRequest,
                authorizedUser.getTenantId());
        // A null result is replaced by an empty VO, so the defaulting below can treat each count
        // the same way.
        if (Objects.isNull(invoiceCountVO)) {
            invoiceCountVO = new InvoiceCountVO();
        }
        result.setTotalCount(ObjectUtils.defaultIfNull(invoiceCountVO.getTotalCount(), 0));
        result.setAwaitCancelCount(ObjectUtils.defaultIfNull(invoiceCountVO.getAwaitCancelCount(), 0));
        result.setCancelledCount(ObjectUtils.defaultIfNull(invoiceCountVO.getCancelledCount(), 0));
        response.setResult(result);
        return response;
    }

    /**
     * Invoices with nothing left to pay are left out of the page and of the total, as in the
     * advance's invoice list.
     */
    @Override
    public AddInvoiceListResponse addInvoiceList(AddInvoiceListQueryRequest invoiceQueryRequest) {
        // The total starts from the DAO count and drops by one for each returned row with no
        // amount left to pay. For example, a count of 12 with 10 rows returned, 2 of them fully
        // used, gives 8 invoices and a total of 10.
        AddInvoiceListResponse response = new AddInvoiceListResponse();
        InvoiceResult result = new InvoiceResult();
        List<InvoiceDTO> invoices = Lists.newArrayList();
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        long tenantId = authorizedUser.getTenantId();
        List<PayInvoiceModel> payInvoiceModels = payInvoiceDao.selectByAddInvoiceQueryRequest(invoiceQueryRequest,
                tenantId);
        long total = payInvoiceDao.countByAddInvoiceQueryRequest(invoiceQueryRequest, tenantId);
        for (PayInvoiceModel payInvoiceModel : payInvoiceModels) {
            InvoiceDTO invoiceDTO = buildInvoiceDTO(payInvoiceModel);
            // ObjectUtils.compare puts null below zero, so a null wait-pay amount would also be
            // dropped. Rows with a negative amount are dropped as well.
            if (ObjectUtils.compare(invoiceDTO.getWaitPayAmount(), BigDecimal.ZERO) <= 0) {
                total = total - 1;
            } else {
                invoices.add(invoiceDTO);
            }
        }
        result.setTotal(total);
        result.setInvoices(invoices);
        response.setResult(result);
        return response;
    }

    /**
     * Advance write-offs come first, then payments.
     */
    @Override
    public InvoiceCancelDetailResponse getCancelInvoice(Long id) {
        InvoiceCancelDetailResponse response = new InvoiceCancelDetailResponse();
        InvoiceCancelDetailResult result = new InvoiceCancelDetailResult();
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        // The invoice is looked up by id and tenant together. An id that is missing or belongs to
        // another tenant gets the same failed response, and no write-off rows are read for it.
        PayInvoiceModel payInvoiceModel = payInvoiceDao.selectOneByPrimaryKey(id, authorizedUser.getTenantId());
        if (Objects.isNull(payInvoiceModel)) {
            return ApiResult.failedGeneric(response, "没有权限");
        }
        // The summary comes from the invoice row itself. The write-off rows below are read by
        // invoice id alone, which is safe only because of the tenant check above.
        result.setInvoiceCode(payInvoiceModel.getInvoiceCode());
        result.setInvoiceNo(payInvoiceModel.getInvoiceNo());
        result.setCancelledAmount(payInvoiceModel.getCancelAmount());
        result.setFrozeningAmount(payInvoiceModel.getFreezeAmount());
        List<InvoiceCancelDTO> invoiceCancels = Lists.newArrayList();
        // Each VO is tagged with the mode of the query it came from, so the advance rows keep the
        // ADVANCE value and the plan-payment rows keep PAY.
        for (FundingPlanInvoicesVO invoicesVO : payInvoiceDao.selectPlanInvoicesAdvanceByInvoiceId(id)) {
            invoiceCancels.add(buildInvoiceCancelDTO(invoicesVO, InvoiceCancelEnum.ADVANCE));
        }
        for (FundingPlanInvoicesVO invoicesVO : payInvoiceDao.selectPlanInvoicesPayPlanByInvoiceId(id)) {
            invoiceCancels.add(buildInvoiceCancelDTO(invoicesVO, InvoiceCancelEnum.PAY));
        }
        result.setInvoiceCancels(invoiceCancels);
        response.setResult(result);
        return response;
    }

    /**
     * planId is not used; the request's department and filters select the invoices.
     */
    @Override
    public PayApplyInvoiceResponse listPayApplyInvoice(Long planId, PayApplyInvoiceQueryRequest invoiceQueryRequest) {
        PayApplyInvoiceResponse response = new PayApplyInvoiceResponse();
        InvoiceResult result = new InvoiceResult();
        List<InvoiceDTO> invoices = Lists.newArrayList();
        // The count runs first, and the rows are fetched only when it is above zero. A request
        // that matches nothing costs one query and returns an empty list with a total of 0.
        long total = payInvoiceDao.countByPrimaryKeysAndPayApplyQueryRequest(invoiceQueryRequest);
        if (total > 0) {
            List<PayInvoiceModel> payInvoiceModels = payInvoiceDao
                    .selectByPrimaryKeysAndPayApplyQueryRequest(invoiceQueryRequest);
            for (PayInvoiceModel payInvoiceModel : payInvoiceModels) {
                invoices.add(buildInvoiceDTO(payInvoiceModel));
            }
        }
        result.setTotal(total);
        result.setInvoices(invoices);
        response.setResult(result);
        return response;
    }

    /**
     * Same-named properties are copied first, then payDate is overwritten as a timestamp. The
     * wait-pay amount is the tax-inclusive amount less the written-off and frozen amounts: 1000 −
     * 300 − 200 gives 500. All three amounts must be non-null, because BigDecimal.subtract throws
     * on null. The result can be zero or negative, and callers such as addInvoiceList filter on
     * that.
     */
    @Override
    public InvoiceDTO buildInvoiceDTO(PayInvoiceModel payInvoiceModel) {
        InvoiceDTO invoiceDTO = new InvoiceDTO();
        BeanUtils.copyProperties(payInvoiceModel, invoiceDTO);
        invoiceDTO.setPayDate(DateHelper.date2TimeStamp(payInvoiceModel.getPayDate()));
        invoiceDTO.setWaitPayAmount(payInvoiceModel.getAmountWithTax().subtract(payInvoiceModel.getCancelAmount())
                .subtract(payInvoiceModel.getFreezeAmount()));
        return invoiceDTO;
    }

    /**
     * The mode follows the query the row came from. The progress time is read as
     * yyyy-MM-dd HH:mm:ss, yyyy-MM-dd or yyyyMMdd; other text leaves it empty.
     */
    private InvoiceCancelDTO buildInvoiceCancelDTO(FundingPlanInvoicesVO invoicesVO, InvoiceCancelEnum cancelEnum) {
        InvoiceCancelDTO invoiceCancelDTO = new InvoiceCancelDTO();
        // The copy fills the shared fields. The mode and progress time set afterwards take
        // precedence over anything the copy wrote.
        BeanUtils.copyProperties(invoicesVO, invoiceCancelDTO);
        invoiceCancelDTO.setMode(cancelEnum.value());
        // A blank progress time skips parsing, so the field keeps whatever the copy left. The
        // formats are tried in the order listed, and the first one that parses wins.
        if (StringUtils.isNotBlank(invoicesVO.getCancelProgressTime())) {
            invoiceCancelDTO.setCancelProgressTime(DateHelper.parseDateQuietly(invoicesVO.getCancelProgressTime(),
                    "yyyy-MM-dd HH:mm:ss", DateHelper.FORMAT_YEAR_MONTH_DAY_SPLIT, DateHelper.FORMAT_YEAR_MONTH_DAY)
                    .map(Date::getTime).orElse(null));
        }
        return invoiceCancelDTO;
    }
}
