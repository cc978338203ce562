/*
 * Lombok data holder for a department, its total and package total amounts, and a plan id.
 */
package com.calnelor.chaos.fundingplan.domain.vo;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class PlayInfoProcessVO {
    private String department;
    private Long departmentId;
    private BigDecimal totalAmount;
    private BigDecimal PkgTotalAmount;
    /**
     * Primitive, so an unset plan id reads as 0, not null.
     */
    private long planId;
}
