/*
 * Holds plan, package and invoice IDs with paid and in-progress amounts, and derives the remaining
 * unpaid amount from a given total.
 */
package com.calnelor.chaos.fundingplan.domain.vo;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class UsualAmountVO {

    private Long planId;

    private Long pkgId;

    private Long invoiceId;

    private BigDecimal payAmount;

    private BigDecimal payedAmount;

    private BigDecimal payingAmount;

    private BigDecimal surplusWaitPayAmount;

    /**
     * 剩余待付金额：总金额减去已付款金额和付款中金额
     */
    public BigDecimal getSurplusWaitPayAmount(BigDecimal totalAmount) {
        // Example: total 100, payedAmount 30, payingAmount 20 gives 50; a null total or amount
        // throws NullPointerException.
        return totalAmount.subtract(payedAmount).subtract(payingAmount);
    }
}
