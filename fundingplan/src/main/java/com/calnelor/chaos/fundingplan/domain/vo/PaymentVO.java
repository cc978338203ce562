package com.calnelor.chaos.fundingplan.domain.vo;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * One row of the payment list query.
 */
@Data
public class PaymentVO {
    private Long id;
    /**
     * 预留包id, 0 for plan payments
     */
    private Long pkgId;
    private String payNo;
    private String department;
    private String sellerCode;
    private String sellerName;
    private Integer payWay;
    private Integer payWayReal;
    private Integer status;
    /**
     * 记账状态 (plan_pay.status_account)
     */
    private Integer bookkeepingResult;
    private BigDecimal payAmount;
    private Date createDate;
    private String remark;
}
