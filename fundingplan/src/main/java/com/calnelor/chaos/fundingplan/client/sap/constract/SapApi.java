package com.calnelor.chaos.fundingplan.client.sap.constract;

import com.calnelor.chaos.fundingplan.client.feign.ApiClient;
import com.calnelor.chaos.fundingplan.client.sap.model.SapReceiveAmountRequest;
import com.calnelor.chaos.fundingplan.client.sap.model.SapReceiveAmountResponse;

import feign.Headers;
import feign.RequestLine;

import org.springframework.web.bind.annotation.RequestBody;

/**
 * SAP服务接口
 */
public interface SapApi extends ApiClient.Api {

    /**
     * 查询应收余额
     *
     * @param request SAP入参
     * @return        SAP返回
     */
    @Headers({
            "Content-type: application/json",
            "Accept: application/json",
            "X-Caller-AppName: chaos-funding"
        })
    @RequestLine("POST /invoice-admin/api/receivableBalance")
    SapReceiveAmountResponse receiveAmount(@RequestBody SapReceiveAmountRequest request);
}
