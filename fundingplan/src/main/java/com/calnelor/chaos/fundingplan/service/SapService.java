/*
 * Declares how SAP income data is fetched: getReceiveAmount is marked to run on the executor bean
 * named asyncExecutor and hands back a Future, while the mock method returns a response directly.
 */
package com.calnelor.chaos.fundingplan.service;

import com.calnelor.chaos.fundingplan.client.sap.model.SapReceiveAmountRequest;
import com.calnelor.chaos.fundingplan.client.sap.model.SapReceiveAmountResponse;

import java.util.concurrent.Future;

import org.springframework.scheduling.annotation.Async;

public interface SapService {

  /**
   * 获取SAP同步的收入数据
   * @param request
   */
  @Async("asyncExecutor")
  Future<SapReceiveAmountResponse> getReceiveAmount(SapReceiveAmountRequest request);

  /**
   * 获取SAP同步的收入数据
   */
  SapReceiveAmountResponse mockGetSapReceiveAmountResponse();
}
