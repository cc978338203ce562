/*
 * Builds the Feign client beans for the user-center, SAP and OA services, plus a Retryer bean that
 * never retries. Each client starts from an ApiClient with Feign request options and a base path
 * taken from an injected settings bean. The user-center clients may add an interceptor before the
 * client is built. Each client passes its settings' connect timeout as both the connect and the
 * read timeout of Request.Options. For example, a connectTimeoutMillis of 3000 gives 3000 ms for
 * each.
 */
package com.calnelor.chaos.fundingplan.config;

import com.calnelor.chaos.fundingplan.client.feign.ApiClient;
import com.calnelor.chaos.fundingplan.client.feign.AuthInterceptor;
import com.calnelor.chaos.fundingplan.client.feign.ChildOrgsInterceptor;
import com.calnelor.chaos.fundingplan.client.oa.constract.OaApi;
import com.calnelor.chaos.fundingplan.client.sap.constract.SapApi;
import com.calnelor.chaos.fundingplan.client.usercenter.constract.AccountApi;
import com.calnelor.chaos.fundingplan.client.usercenter.constract.ChildOrgsApi;
import com.calnelor.chaos.fundingplan.client.usercenter.constract.UserApi;
import com.calnelor.chaos.fundingplan.config.properties.OaSetting;
import com.calnelor.chaos.fundingplan.config.properties.SapSetting;
import com.calnelor.chaos.fundingplan.config.properties.UserCenterSettings;

import feign.Request;
import feign.Retryer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * api配置
 */
@Configuration
public class ApiConfiguration {

    private final static Logger log = LoggerFactory.getLogger(ApiConfiguration.class);

    @Autowired
    private UserCenterSettings userCenterSettings;
    @Autowired
    private AuthInterceptor authInterceptor;
    @Autowired
    private ChildOrgsInterceptor childOrgsInterceptor;
    @Autowired
    private SapSetting sapSetting ;

    @Autowired
    private OaSetting oaSetting ;


    /**
     * Exposes Feign's NEVER_RETRY as the Retryer bean, so any Feign client that picks up this bean
     * makes a single attempt and surfaces the first failure.
     */
    @Bean
    Retryer feignRetryer() {
        return Retryer.NEVER_RETRY;
    }

    @Bean
    public UserApi userApi(){
        // All three user-center clients share one URL and one timeout. This one is built without
        // an interceptor, unlike the account and child-org clients below.
        return new ApiClient(new Request.Options(userCenterSettings.getConnectTimeoutMillis(),
                        userCenterSettings.getConnectTimeoutMillis())
        ).basePath(userCenterSettings.getUrl() ).buildClient(UserApi.class);
    }

    @Bean
    public AccountApi accountApi(){
        // Same host and timeouts as userApi, but every request first passes through
        // authInterceptor.
        return new ApiClient(new Request.Options(userCenterSettings.getConnectTimeoutMillis(),
                userCenterSettings.getConnectTimeoutMillis())
        ).basePath(userCenterSettings.getUrl() )
                .requestInterceptor(authInterceptor)
                .buildClient(AccountApi.class);
    }


    @Bean
    public ChildOrgsApi childOrgsApi(){
        // Requests pass through childOrgsInterceptor instead of authInterceptor, so this client
        // gets that interceptor's handling and not the auth one.
        return new ApiClient(new Request.Options(userCenterSettings.getConnectTimeoutMillis(),
                userCenterSettings.getConnectTimeoutMillis())
        ).basePath(userCenterSettings.getUrl() )
                .requestInterceptor(childOrgsInterceptor)
                .buildClient(ChildOrgsApi.class);
    }
    @Bean
    public SapApi sapApi(){
        // The SAP client uses the host from sapSetting as its base path and adds no interceptor.
        return new ApiClient(new Request.Options(sapSetting.getConnectTimeoutMillis(),
                sapSetting.getConnectTimeoutMillis())
        ).basePath(sapSetting.getHost() )
                .buildClient(SapApi.class);
    }

    @Bean
    public OaApi oaApi(){
        // The OA client is built like the SAP client but from oaSetting.
        return new ApiClient(new Request.Options(oaSetting.getConnectTimeoutMillis(),
                oaSetting.getConnectTimeoutMillis())
        ).basePath(oaSetting.getHost() )
                .buildClient(OaApi.class);
    }
}
