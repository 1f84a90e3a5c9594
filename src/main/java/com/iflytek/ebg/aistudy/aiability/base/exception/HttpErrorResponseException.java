/*
 * BaseException subtype that adds no fields. Its constructors pass the URL, the message and, in
 * the second form, the request id.
 */
package com.iflytek.ebg.aistudy.aiability.base.exception;

/**
 * <p>
 * 请求 Http 返回错误
 * </p>
 */
public class HttpErrorResponseException extends BaseException {
    public HttpErrorResponseException(String reqUrl, String detailMessage) {
        super(reqUrl, detailMessage);
    }

    public HttpErrorResponseException(String reqUrl, String reqId, String detailMessage) {
        super(reqUrl, reqId, detailMessage);
    }
}
