/*
 * BaseException subtype with no state of its own. Both constructors forward the URL, the message
 * and an optional request id.
 */
package com.iflytek.ebg.aistudy.aiability.base.exception;

/**
 * <p>
 * 请求响应数据服务端返回错误
 * </p>
 */
public class ErrorResponseException extends BaseException {
    public ErrorResponseException(String reqUrl, String detailMessage) {
        super(reqUrl, detailMessage);
    }

    public ErrorResponseException(String reqUrl, String reqId, String detailMessage) {
        super(reqUrl, reqId, detailMessage);
    }
}
