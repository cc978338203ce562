/*
 * Mutable Lombok @Data holder pairing seller, department, purchaser and pay-way keys with a
 * BigDecimal payable total; unset fields stay null.
 */
package com.calnelor.chaos.fundingplan.domain.vo;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class PayInvoiceAmountVO {
    private Long sellerCompanyId;
    private String sellerTaxNo;
    private String sellerNo;
    private Long departmentId;
    private Long purchaserCompanyId;
    private Integer payWay;
    private BigDecimal totalPayableAmount;
}
