/*
 * Plain holder for one invoice's serial number, mode, cancel amount, cancel progress and account
 * status, with Lombok accessors.
 */
package com.calnelor.chaos.fundingplan.domain.vo;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class FundingPlanInvoicesVO {

    private String serialNo;

    private String mode;

    private BigDecimal cancelAmount;

    private Integer cancelProgress;

    private String cancelProgressTime;

    private Integer accountStatus;



}
