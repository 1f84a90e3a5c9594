/*
 * Base IOException for network errors. It carries a numeric code and also keeps the message in a
 * public field; the three-argument form adds a cause.
 */
package com.iflytek.common.lib.net.exception;

import java.io.IOException;

/**
 * 网络异常基类。
 */
public class NetException extends IOException {

    /**
     * 错误码
     */
    public final int code;

    /**
     * 错误信息
     */
    public final String message;

    public NetException(int code, String message) {
        super(message);
        this.message = message;
        this.code = code;
    }

    public NetException(int code, String message, Throwable throwable) {
        super(message, throwable);
        this.message = message;
        this.code = code;
    }
}
