/*
 * Holds one payment progress row: IDs linking it to an advance, a supplier payment and a seller
 * invoice, plus the invoice, contract and party identifiers and five BigDecimal amounts. Nothing
 * is computed here, so keeping the amounts consistent with each other is up to whoever fills the
 * object.
 */
package com.calnelor.chaos.fundingplan.domain.vo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so adding a
 * field changes equality and string output.
 */
@Data
public class ProgressDetailsVO {

    /**
     * 付款序列号
     */
    private String typeNo;

    /**
     * 预付ID
     */
    private Long advanceId;

    /**
     * 供应商付款表ID
     */
    private Long payId;

    /**
     * 销方发票id
     */
    private Long invoiceId;

    /**
     * 付款类型
     */
    private String type;

    /**
     * 发票代码
     */
    private String invoiceCode;

    /**
     * 发票号码
     */
    private String invoiceNo;

    /**
     * 业务单号
     */
    private String businessNo;

    /**
     *sap下单凭证
     */
    private String sapVoucher;

    /**
     * 预付款编号
     */
    private String advanceNo;

    /**
     * 合同编号
     */
    private String contractNo;

    /**
     * 销方名称
     */
    private String sellerName;

    /**
     * 购方名称
     */
    private String purchaserName;

    /**
     * 付款日期
     */
    private Long payDate;

    /**
     * 支付方式
     */
    private String payWay;

    /**
     * 总待付款金额
     */
    private BigDecimal waitPayAmount;

    /**
     * 计划付款金额
     */
    private BigDecimal planAmount;

    /**
     * 已付款金额
     */
    private BigDecimal payAmount;

    /**
     * 付款中金额
     */
    private BigDecimal payingAmount;

    /**
     * 计划待付款金额
     */
    private BigDecimal planWaitPayAmount;
}
