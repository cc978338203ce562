/*
 * Logs in to the user center with the configured client id and secret before each outgoing request
 * and puts the returned token under the user token key. No token is cached, so every request costs
 * one login call. A failed login stops the request with an IllegalStateException instead of
 * sending it without a token.
 */
package com.calnelor.chaos.fundingplan.client.feign;

import com.calnelor.chaos.fundingplan.client.usercenter.constract.UserApi;
import com.calnelor.chaos.fundingplan.client.usercenter.model.MsLoginRequest;
import com.calnelor.chaos.fundingplan.client.usercenter.model.MsLoginResponse;
import com.calnelor.chaos.fundingplan.common.utils.ApiResult;
import com.calnelor.chaos.fundingplan.config.properties.UserCenterSettings;
import com.calnelor.tenantsecurity.domain.UserType;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 拦截器，每次请求前自动登录用户中心并带上token
 */
@Component
public class ChildOrgsInterceptor implements RequestInterceptor {

  private static final Logger log = LoggerFactory.getLogger(ChildOrgsInterceptor.class);

  @Autowired
  private UserApi userApi;
  @Autowired
  private UserCenterSettings userCenterSettings;

  @Override
  public void apply(RequestTemplate requestTemplate) {
    String token = null;
    try {
      // A null response makes getCode throw, which the catch below turns into a null token like
      // any other failure.
      MsLoginResponse loginResponse = userApi.login(
          new MsLoginRequest(userCenterSettings.getClientId(), userCenterSettings.getSecret()));
      // When the code is not OK, or the call throws, the token stays null. The request is then
      // aborted rather than sent.
      if (ApiResult.OK.equals(loginResponse.getCode())) {
        token = loginResponse.getData();
      }
      // Logged for both OK and non-OK codes; only the client id and code are written, never the
      // secret.
      log.info("自动登录用户中心 clientId: {} code: {}",
          userCenterSettings.getClientId(), loginResponse.getCode());
    } catch (Exception e) {
      log.error("自动登录用户中心 clientId: {} 异常",
          userCenterSettings.getClientId(), e);
    }

    if (token == null) {
      throw new IllegalStateException(
          "自动登录用户中心失败 clientId: " + userCenterSettings.getClientId());
    }
    requestTemplate.header(UserType.USER.tokenKey(), token);
  }

}
