/*
 * NetException subtype that CryptoInterceptor throws with codes 705 and 712 for failures in its
 * crypto hooks.
 */
package com.iflytek.common.lib.net.exception;

/**
 * 请求异常。
 */
public class RequestException extends NetException {

    public RequestException(int code, String message) {
        super(code, message);
    }

    public RequestException(int code, String message, Throwable throwable) {
        super(code, message, throwable);
    }
}
