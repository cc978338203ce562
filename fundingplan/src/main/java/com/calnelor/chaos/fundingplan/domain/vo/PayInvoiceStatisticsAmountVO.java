/*
 * Lombok @Data holder for four BigDecimal invoice totals, each named by its own field comment;
 * none has a default, so an unset total is null, not zero.
 */
package com.calnelor.chaos.fundingplan.domain.vo;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class PayInvoiceStatisticsAmountVO {
    /**
     * 发票总合计金额
     */
    private BigDecimal invoiceSumAmount;
    /**
     * 已作废发票合计金额
     */
    private BigDecimal cancelledAmount;
    /**
     * 归档状态待冻结合计
     */
    private BigDecimal frozeningAmount;
    /**
     * 待作废发票合计金额
     */
    private BigDecimal awaitCancelledAmount;
}
