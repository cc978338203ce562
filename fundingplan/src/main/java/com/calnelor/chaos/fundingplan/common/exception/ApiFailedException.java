package com.calnelor.chaos.fundingplan.common.exception;

/**
 * 接口处理失败异常. ApiAdvice answers it with its code when one is given, otherwise as a plain
 * failure, and its message in both cases.
 */
public class ApiFailedException extends RuntimeException {

    private Integer code;

    public ApiFailedException(String message) {
        super(message);
    }

    public ApiFailedException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * The cause's message becomes this message, since it is shown to the user.
     */
    public ApiFailedException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public Integer getCode() {
        return code;
    }
}
