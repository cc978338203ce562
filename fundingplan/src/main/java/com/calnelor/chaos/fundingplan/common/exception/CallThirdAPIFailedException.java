package com.calnelor.chaos.fundingplan.common.exception;

/**
 * 调用第三方接口失败异常 (OA, SAP). Being an ApiFailedException, ApiAdvice answers it with its
 * code.
 */
public class CallThirdAPIFailedException extends ApiFailedException {

    public CallThirdAPIFailedException(int code, String message) {
        super(code, message);
    }
}
