package com.calnelor.chaos.fundingplan.domain.vo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Invoice pushed over the message bus (JSON payload); property names are the JSON keys.
 */
@Data
public class PayInvoiceVO {
    private String invoiceCode;
    private String invoiceNo;
    /**
     * 业务单号 (spelled as in the payload)
     */
    private String bussinessNo;
    private String chargeUpNo;
    private BigDecimal amountWithTax;
    /**
     * 开票日期 yyyyMMdd
     */
    private String paperDrewDate;

    private Long sellerGroupId;
    private Long sellerCompanyId;
    private Long sellerOrgId;
    private String sellerTaxNo;
    private String sellerName;
    private String sellerNo;

    private Long purchaserGroupId;
    private Long purchaserCompanyId;
    private Long purchaserOrgId;
    private String purchaserTaxNo;
    private String purchaserName;
    private String purchaserNo;

    private String businessTag;
    /**
     * 账期(天)
     */
    private String ext3;
    /**
     * 业务类型编码
     */
    private String ext10;
    /**
     * 部门, ext20 when blank
     */
    private String ext13;
    /**
     * 付款方式 (采购)
     */
    private String ext15;
    /**
     * 付款方式 (寄售)
     */
    private String ext19;
    private String ext20;
}
