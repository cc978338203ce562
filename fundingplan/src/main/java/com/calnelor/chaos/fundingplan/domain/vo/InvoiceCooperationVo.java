package com.calnelor.chaos.fundingplan.domain.vo;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 协同单-发票
 */
@Data
public class InvoiceCooperationVo {

    /**
     * 发票号码
     */
    private String invoiceNo;

    /**
     * 发票代码
     */
    private String invoiceCode;

    /**
     * 核销金额
     */
    private BigDecimal cancelAmount;

    /**
     * 支付金额
     */
    private BigDecimal payAmount;

}
