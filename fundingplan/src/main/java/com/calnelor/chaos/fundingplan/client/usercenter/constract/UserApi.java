/*
 * Declares a Feign POST login call that sends an MsLoginRequest with JSON headers and maps the
 * reply to MsLoginResponse.
 */
package com.calnelor.chaos.fundingplan.client.usercenter.constract;

import com.calnelor.chaos.fundingplan.client.feign.ApiClient;
import com.calnelor.chaos.fundingplan.client.usercenter.model.MsLoginRequest;
import com.calnelor.chaos.fundingplan.client.usercenter.model.MsLoginResponse;

import feign.Headers;
import feign.RequestLine;

/**
 * 用户登录接口
 */
public interface UserApi extends ApiClient.Api {

    /**
     * The single unannotated parameter is sent as the request body by the client's encoder.
     */
    @RequestLine("POST /api/client/login")
    @Headers({"Content-type: application/json", "Accept: application/json", "X-Caller-AppName: chaos-funding",})
    MsLoginResponse login(MsLoginRequest userCenterMsLoginRequest);
}
