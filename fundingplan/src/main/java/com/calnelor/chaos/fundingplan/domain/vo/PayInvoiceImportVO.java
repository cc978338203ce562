/*
 * Mutable Lombok @Data holder of department, purchaser, seller, pay-way and pay-date fields;
 * payDate is a plain Long rather than a date type, and any field may be null.
 */
package com.calnelor.chaos.fundingplan.domain.vo;

import lombok.Data;

@Data
public class PayInvoiceImportVO {
    private Long departmentId;
    private Long purchaserCompanyId;
    private String purchaserTaxNo;
    private Long sellerCompanyId;
    private String sellerNo;
    private String sellerTaxNo;
    private Integer payWay;
    private Long payDate;
}
