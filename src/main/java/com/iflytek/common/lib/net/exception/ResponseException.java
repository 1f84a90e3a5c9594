/*
 * NetException subtype with the same constructors, so callers can catch it apart from other
 * network errors.
 */
package com.iflytek.common.lib.net.exception;

/**
 * 响应异常。
 */
public class ResponseException extends NetException {

    public ResponseException(int code, String message) {
        super(code, message);
    }

    public ResponseException(int code, String message, Throwable throwable) {
        super(code, message, throwable);
    }
}
