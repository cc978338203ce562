/*
 * Lombok @Data holder tying a plan, seller and pay-way keys to a list of invoice ids; the list is
 * never initialised here, so it stays null until set.
 */
package com.calnelor.chaos.fundingplan.domain.vo;

import lombok.Data;

import java.util.List;

@Data
public class PlanPayInvoiceDetailsVO {
    private Long planId;
    private String sellerTaxNo;
    private String sellerNo;
    private Integer payWay;
    private Integer pkgFlag;

    private List<Long> invoiceIds;
}
