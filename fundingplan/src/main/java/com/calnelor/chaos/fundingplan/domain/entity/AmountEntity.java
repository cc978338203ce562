/*
 * Holds pay, payed and paying amounts keyed by pay, package and invoice; the amounts start at zero
 * instead of null.
 */
package com.calnelor.chaos.fundingplan.domain.entity;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class AmountEntity {

    private Long payId;

    private Long pkgId;

    private String pkgNo;

    private Long invoiceId;

    private BigDecimal payAmount = BigDecimal.ZERO;

    private BigDecimal payedAmount = BigDecimal.ZERO;

    private BigDecimal payingAmount = BigDecimal.ZERO;


}
