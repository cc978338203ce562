/*
 * Builds Feign clients that send and read JSON with Gson and log through SLF4J. The timeout
 * options are fixed by the constructor, while base path and interceptors are set fluently.
 * buildClient then targets an interface extending Api at the current base path.
 */
package com.calnelor.chaos.fundingplan.client.feign;

import feign.Feign;
import feign.Request;
import feign.RequestInterceptor;
import feign.gson.GsonDecoder;
import feign.gson.GsonEncoder;
import feign.slf4j.Slf4jLogger;

/**
 * API客户端构造器
 */
public class ApiClient {

    /**
     * Shared by every buildClient call, so each client built from it carries all interceptors
     * added to this ApiClient before the call.
     */
    private Feign.Builder feignBuilder;

    /**
     * Used when basePath is never called. It is read only when buildClient runs.
     */
    private String basePath = "http://localhost:8090";

    public ApiClient(Request.Options options) {
        this.feignBuilder = Feign.builder()
                .encoder(new GsonEncoder())
                .decoder(new GsonDecoder())
                .options(options)
                .logger(new Slf4jLogger());
    }

    public ApiClient basePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    public ApiClient requestInterceptor(RequestInterceptor requestInterceptor) {
        this.feignBuilder.requestInterceptor(requestInterceptor);
        return this;
    }

    public <T extends Api> T buildClient(Class<T> clientClass) {
        return feignBuilder.target(clientClass, basePath);
    }

    /**
     * Marker type that restricts buildClient to service contract interfaces.
     */
    public interface Api {
    }

}
