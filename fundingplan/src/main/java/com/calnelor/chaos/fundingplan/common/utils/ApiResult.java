package com.calnelor.chaos.fundingplan.common.utils;

import com.calnelor.chaos.fundingplan.client.model.Response;

/**
 * 通用返回构造: code 1 成功, 0 失败.
 */
public class ApiResult {

    /**
     * An Integer object, so callers can compare it with equals against a response code.
     */
    public static final Integer OK = 1;

    private static final Integer FAILED = 0;

    public static Response ok() {
        return from(OK, null);
    }

    public static Response ok(String message) {
        return from(OK, message);
    }

    public static Response failed(String message) {
        return from(FAILED, message);
    }

    public static Response failed(Integer code, String message) {
        return from(code, message);
    }

    public static Response from(Integer code, String message) {
        Response response = new Response();
        response.setCode(code);
        response.setMessage(message);
        return response;
    }

    /**
     * Marks the given typed response as failed and returns that same object.
     */
    public static <T extends Response> T failedGeneric(T response, String message) {
        response.setCode(FAILED);
        response.setMessage(message);
        return response;
    }
}
