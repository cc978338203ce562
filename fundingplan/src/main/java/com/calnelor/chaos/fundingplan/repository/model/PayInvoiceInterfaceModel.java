/*
 * Holds the values of one interface message record (its id and body, a flag, a result text, and
 * the invoice code and number) through plain getters and setters that do no checks or conversions.
 * PayInvoiceInterfaceExample filters only on the invoice code and number. Wrapper types let null
 * mean unset, and the Date setters keep the reference they receive.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * One row of table pay_invoice_interface. The id comes from BaseEntity.
 */
public class PayInvoiceInterfaceModel extends BaseEntity {
    /**
     * Fixed serialization version; Java compares it on deserialization, so changing it rejects
     * data written with the old value.
     */
    private static final long serialVersionUID = 1L;

    private String messageBody;
    private String messageId;
    private Integer flag;
    private String result;
    private String invoiceCode;
    private String invoiceNo;
    private Date createTime;
    private Date updateTime;

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
