/*
 * Exception that carries a gateway failure to ResponseCallback.onError: an ErrorCode category, a
 * message, an HTTP status code and the ApiResponse it came from. Several accessors are aliases
 * over the same fields.
 */
package com.iflytek.gateway.error;

import com.iflytek.gateway.response.ApiResponse;

/**
 * api请求异常类
 */
public class ApiError extends Exception {

    /**
     * http状态码
     */
    private int code;

    /**
     * 异常错误信息
     */
    private String errorMessage = "";

    /**
     * 异常错误类型
     */
    private ErrorCode errorType;

    /**
     * Starts as an empty ApiResponse rather than null, so getResponse() returns non-null unless
     * setResponse(null) is called.
     */
    private ApiResponse response = new ApiResponse();

    public ApiError() {
    }

    public ApiError(ErrorCode errorType, String errorMessage) {
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * getCode/getStatusCode and setCode/setStatusCode read and write the same code field.
     */
    public int getStatusCode() {
        return code;
    }

    public void setStatusCode(int statusCode) {
        this.code = statusCode;
    }

    /**
     * setMessage and setErrorMessage both write errorMessage. The constructors pass no message to
     * Exception, so getMessage() is not tied to this field.
     */
    public void setMessage(String message) {
        this.errorMessage = message;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorType = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ErrorCode getErrorType() {
        return errorType;
    }

    public void setErrorType(ErrorCode errorType) {
        this.errorType = errorType;
    }

    public ApiResponse getResponse() {
        return response;
    }

    public void setResponse(ApiResponse response) {
        this.response = response;
    }
}
