/*
 * Maps exceptions thrown by Spring web controllers to Response bodies: ApiFailedException keeps
 * its own code when one is set, while LockException and code-less failures go through
 * ApiResult.failed with the exception message.
 */
package com.calnelor.chaos.fundingplan.common.exception;

import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.common.utils.ApiResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class ApiAdvice {

    private static final Logger log = LoggerFactory.getLogger(ApiAdvice.class);

    @ExceptionHandler(value = {ApiFailedException.class})
    public Response progress(ApiFailedException e) {
        Integer code = e.getCode();
        // A null code means the exception was built without one, so the generic failed response is
        // used instead.
        if (null != code) {
            return ApiResult.from(code, e.getMessage());
        }
        return ApiResult.failed(e.getMessage());
    }

    @ExceptionHandler(value = LockException.class)
    public Response progress(LockException e) {
        return ApiResult.failed(e.getMessage());
    }
}
