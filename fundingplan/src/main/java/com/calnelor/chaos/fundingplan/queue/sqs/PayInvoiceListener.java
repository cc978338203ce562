/*
 * Handles sendInvoiceToFundplan messages inside one transaction. It parses the payload into a
 * PayInvoiceVO, requires salesbillCreateTime in the header, validates the invoice, skips invoices
 * already recorded as successful, then passes the invoice to PayInvoiceReceiveService and records
 * the outcome in the interface table. A savepoint taken just before the service call lets a
 * failure undo only the service's writes, so a FAIL record can still be saved in the same
 * transaction. While the message is handled, its msgId sits in the MDC as traceId.
 */
package com.calnelor.chaos.fundingplan.queue.sqs;

import com.alibaba.fastjson.JSON;
import com.baidu.unbiz.fluentvalidator.FluentValidator;
import com.baidu.unbiz.fluentvalidator.Result;
import com.baidu.unbiz.fluentvalidator.ResultCollectors;
import com.calnelor.apollo.msg.SealedMessage;
import com.calnelor.chaos.fundingplan.common.enums.ReceiveInvoiceFlagEnum;
import com.calnelor.chaos.fundingplan.common.exception.ReceiveInvoiceException;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.common.validator.invoice.InvoicePayUploadValidator;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceVO;
import com.calnelor.chaos.fundingplan.queue.janus.JanusListener;
import com.calnelor.chaos.fundingplan.queue.janus.annotation.JanusEventType;
import com.calnelor.chaos.fundingplan.repository.dao.PayInviceInterfaceDao;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceInterfaceModel;
import com.calnelor.chaos.fundingplan.service.PayInvoiceReceiveService;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * @Classname PayInvoiceListener
 */
@Component
@JanusEventType(eventType = "sendInvoiceToFundplan")
public class PayInvoiceListener implements JanusListener {

    private static final Logger log  = LoggerFactory.getLogger("RECEIVE_DATA_LOGGER");


    @Autowired
    private PayInvoiceReceiveService payInvoiceReceiveService;

    @Autowired
    private PayInviceInterfaceDao payInviceInterfaceDao;

    @Autowired
    private InvoicePayUploadValidator invoicePayUploadValidator;


    @Override
    @Transactional
    public void listener(SealedMessage sealedMessage) {

        SealedMessage.Header header=sealedMessage.getHeader();
        SealedMessage.Payload payload=sealedMessage.getPayload();


        MDC.put("traceId",header.getMsgId());
        if (log.isInfoEnabled()) {
            log.info("recieve pay invoice,header:{},message:{}", JSON.toJSONString(header),JSON.toJSONString(payload));
        }

        // The record starts as SUCCESS, and each catch block below overwrites it with FAIL and a
        // reason.
        PayInvoiceInterfaceModel payInvoiceInterfaceModel =new PayInvoiceInterfaceModel();
        payInvoiceInterfaceModel.setMessageBody(JSON.toJSONString(sealedMessage));
        payInvoiceInterfaceModel.setMessageId(header.getMsgId());
        payInvoiceInterfaceModel.setCreateTime(DateHelper.now());
        payInvoiceInterfaceModel.setUpdateTime(DateHelper.now());
        payInvoiceInterfaceModel.setFlag(ReceiveInvoiceFlagEnum.SUCCESS.value());
        payInvoiceInterfaceModel.setResult("SUCCESS");
        // Stays null until just before the service call, so failures in parsing or checks skip the
        // rollback because there is nothing to undo.
        Object savepoint = null;
        try {

            //开票接口数据解析校验
            String msg=payload.getObj().toString();
            // A parse failure here, or a null obj, falls into the generic catch and is saved as
            // FAIL.
            PayInvoiceVO payInvoiceVO=JSON.parseObject(msg, PayInvoiceVO.class);

            // A missing key throws, and the generic catch stores the message as the FAIL result.
            boolean containsBillCreateTime=header.getOthers().containsKey("salesbillCreateTime");
            if (!containsBillCreateTime) {
                throw new IllegalArgumentException("结算单创建时间字段[salesbillCreateTime]没有值");
            }

            // 基础数据校验
            Result checkResult = FluentValidator.checkAll()
                    .on(payInvoiceVO, invoicePayUploadValidator)
                    .doValidate()
                    .result(ResultCollectors.toSimple());
            // Unlike the other failures, a validation failure only logs and returns, saving no
            // interface record.
            if (!checkResult.isSuccess()) {
                log.warn("记账发票数据接受 基础数据校验失败: {}", checkResult.getErrors().toString());
                return;
            }


            // The header value must be a numeric String: "1700000000000" gives 1700000000000L,
            // while a non-String value or non-digits throw and end up in the generic catch.
            long salesbillCreateTime=Long.valueOf((String)header.getOthers().get("salesbillCreateTime"));

            payInvoiceInterfaceModel.setInvoiceCode(payInvoiceVO.getInvoiceCode());
            payInvoiceInterfaceModel.setInvoiceNo(payInvoiceVO.getInvoiceNo());

            //消息去重
            PayInvoiceInterfaceModel model=payInviceInterfaceDao.selectByCodeAndNoWithCache(payInvoiceInterfaceModel.getInvoiceCode(),payInvoiceInterfaceModel.getInvoiceNo());
            // Only an earlier SUCCESS row stops processing, and an earlier FAIL row lets the
            // invoice be processed again.
            if (null!=model&&model.getFlag()==ReceiveInvoiceFlagEnum.SUCCESS.value()) {
                log.warn("发票数据:invoiceCode:{},invoiceNo:{},已经处理过了",payInvoiceVO.getInvoiceCode(),payInvoiceVO.getInvoiceNo(),ReceiveInvoiceFlagEnum.fromValue(model.getFlag()).getDescription(),model.getResult());
                return;
            }
            if (model!=null) {
                // Copying the earlier row's id hands saveOrupdate that row's key, so a retry
                // records its new outcome against the same id.
                payInvoiceInterfaceModel.setId(model.getId());
            }
            savepoint = TransactionAspectSupport.currentTransactionStatus().createSavepoint();
            payInvoiceReceiveService.receiveInvoice(payInvoiceVO, salesbillCreateTime);
            // Saved only after the service call returns, so the SUCCESS record follows a completed
            // receive.
            payInviceInterfaceDao.saveOrupdate(payInvoiceInterfaceModel);
        } catch (ReceiveInvoiceException re) {
            if (savepoint != null) {
                // Rolls back only the writes made after the savepoint; because the exception is
                // swallowed, the FAIL record saved next commits with the transaction.
                TransactionAspectSupport.currentTransactionStatus().rollbackToSavepoint(savepoint);
            }
            payInvoiceInterfaceModel.setFlag(ReceiveInvoiceFlagEnum.FAIL.value());
            payInvoiceInterfaceModel.setResult(re.getMessage());
            payInviceInterfaceDao.saveOrupdate(payInvoiceInterfaceModel);
            log.error("receive invoice data exception", re);
        } catch (Exception e) {
            if (savepoint != null) {
                TransactionAspectSupport.currentTransactionStatus().rollbackToSavepoint(savepoint);
            }
            payInvoiceInterfaceModel.setFlag(ReceiveInvoiceFlagEnum.FAIL.value());
            // The result is capped at 255 characters, so a 300-character message keeps its first
            // 255; an empty or null message is replaced by "traceId:" plus the msgId.
            payInvoiceInterfaceModel.setResult(StringUtils.substring(StringUtils.defaultIfEmpty(e.getMessage(),"traceId:"+header.getMsgId()),0,255));
            payInviceInterfaceDao.saveOrupdate(payInvoiceInterfaceModel);
            log.error("发票数据接受处理失败", e);
        } finally {
            // This also runs on the early returns for validation and duplicates, so the traceId
            // never leaks to the thread's next message.
            MDC.remove("traceId");
        }
    }


}
