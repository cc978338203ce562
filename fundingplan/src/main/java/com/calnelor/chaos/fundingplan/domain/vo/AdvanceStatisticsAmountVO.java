/*
 * Lombok @Data generates accessors, equals, hashCode and toString for these four nullable
 * BigDecimal amounts.
 */
package com.calnelor.chaos.fundingplan.domain.vo;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class AdvanceStatisticsAmountVO {

    private BigDecimal awaitPayAmount;

    private BigDecimal payAmount;

    private BigDecimal cancelledAmount;

    private BigDecimal awaitCancelledAmount;
}
