/*
 * Runs custom pay invoice queries alongside the generated mapper. These cover criteria-based
 * amount and count statistics, funding plan lookups by invoice id, invoice lists by plan id, a
 * select and count pair for wait-pay amounts above zero, and batched seller-view amounts.
 */
package com.calnelor.chaos.fundingplan.repository.mapperext;

import com.calnelor.chaos.fundingplan.domain.vo.FundingPlanInvoicesVO;
import com.calnelor.chaos.fundingplan.domain.vo.InvoiceCountVO;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceAmountVO;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceStatisticsAmountVO;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceExample;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* @description:PayInvoiceMapperExt继承基类
**/
@Mapper
public interface PayInvoiceMapperExt extends BaseDao {
    PayInvoiceStatisticsAmountVO statisticsAmountByExample(PayInvoiceExample payInvoiceExample);

    BigDecimal statisticsWaitCancelAmountForSellerView(PayInvoiceExample example);

    InvoiceCountVO statisticsCountByExample(PayInvoiceExample example);

    /**
     * This takes the same invoice id as the pay-plan variant below, so callers can merge both
     * lists to see every funding plan tied to one invoice.
     */
    List<FundingPlanInvoicesVO> fundingPlanInvoicesAdvanceByInvoiceId(Long invoiceId);

    List<FundingPlanInvoicesVO> fundingPlanInvoicesPayPlanByInvoiceId(Long invoiceId);

    /**
     * Returns an empty list, not null, when the plan has no invoices.
     */
    List<PayInvoiceModel> selectInvoiceByPlanId(Long planId);

    List<PayInvoiceModel> selectWaitPayGreaterThanZeroByExample(PayInvoiceExample example);

    /**
     * Uses the same example type as the select above, so the list and its total can come from one
     * set of criteria, for example when paging.
     */
    Long countWaitPayGreaterThanZeroByExample(PayInvoiceExample example);

    List<PayInvoiceAmountVO> batchWaitCancelAmountForSellerView(PayInvoiceExample example);

}
