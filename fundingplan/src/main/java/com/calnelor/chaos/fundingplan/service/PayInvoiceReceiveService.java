package com.calnelor.chaos.fundingplan.service;

import com.calnelor.chaos.fundingplan.common.exception.ReceiveInvoiceException;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceVO;

/**
 * 应付发票接收.
 */
public interface PayInvoiceReceiveService {

  /**
   * 接收发票并保存发票与企业信息.
   */
  void receiveInvoice(PayInvoiceVO payInvoiceVO, long salesbillCreateTime) throws ReceiveInvoiceException;
}
