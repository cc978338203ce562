/*
 * Declares two Feign GET calls, one for the child organizations of an organization ID and one for
 * the users of a company ID. Each sends JSON headers plus a fixed caller-name header.
 */
package com.calnelor.chaos.fundingplan.client.usercenter.constract;

import com.calnelor.chaos.fundingplan.client.feign.ApiClient;
import com.calnelor.chaos.fundingplan.client.usercenter.model.ChildOrgResponse;
import com.calnelor.chaos.fundingplan.client.usercenter.model.MsGetUserListByOrgCmpIdResponse;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

/**
 * 查询账号接口
 */
public interface AccountApi extends ApiClient.Api {

    /**
     * The companyId argument fills the {orgId} path placeholder. The query string is fixed, so
     * every call asks only for children.
     */
    @Headers({"Content-type: application/json", "Accept: application/json", "X-Caller-AppName: chaos-funding",})
    @RequestLine("GET /api/external/orgs/{orgId}?orgResultType=CHILDREN")
    ChildOrgResponse getChildOrgs(@Param("orgId") Long companyId);

    /**
     * 获取公司用户信息
     *
     * @param companyId 公司ID
     * @return MsGetUserListByOrgCmpIdResponse
     */
    @Headers({"Content-type: application/json","Accept: application/json","X-Caller-AppName: chaos-funding",})
    @RequestLine("GET /app/user/v1/user-center/company/{companyId}/users")
    MsGetUserListByOrgCmpIdResponse getCompanyUsers(@Param("companyId") Long companyId);
}
