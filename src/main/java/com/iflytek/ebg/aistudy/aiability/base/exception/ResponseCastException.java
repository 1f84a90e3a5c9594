/*
 * BaseException thrown when a response is not of the expected class, as CheckRequestUtil does with
 * CheckResponse.
 */
package com.iflytek.ebg.aistudy.aiability.base.exception;

/**
 * 转换响应数据异常
 */
public class ResponseCastException extends BaseException {
    public ResponseCastException(String reqUrl, String detailMessage) {
        super(reqUrl, detailMessage);
    }

    public ResponseCastException(String reqUrl, String reqId, String detailMessage) {
        super(reqUrl, reqId, detailMessage);
    }
}
