/*
 * Declares a single Feign GET call that returns the child organizations of an organization ID as a
 * ChildOrgResponse.
 */
package com.calnelor.chaos.fundingplan.client.usercenter.constract;

import com.calnelor.chaos.fundingplan.client.feign.ApiClient;
import com.calnelor.chaos.fundingplan.client.usercenter.model.ChildOrgResponse;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

/**
 * 查询子组织接口
 */
public interface ChildOrgsApi extends ApiClient.Api {

    /**
     * Same request line and headers as AccountApi.getChildOrgs. Here too companyId is bound to the
     * {orgId} placeholder.
     */
    @Headers({"Content-type: application/json", "Accept: application/json", "X-Caller-AppName: chaos-funding",})
    @RequestLine("GET /api/external/orgs/{orgId}?orgResultType=CHILDREN")
    ChildOrgResponse getChildOrgs(@Param("orgId") Long companyId);
}
