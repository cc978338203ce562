// Stand-in for the maker's file service client: the result of a file operation.
package com.calnelor.tower.file.client.model;

/**
 * code 1 means done, 0 means failed; message says what happened.
 */
public class Response {

    private final int code;

    private final String message;

    public Response(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", message='" + message + "'}";
    }
}
