/*
 * Checked base for request failures that holds the URL and, optionally, the request id.
 * Constructors leave traceId and respCode null and httpCode 0 for callers to assign.
 */
package com.iflytek.ebg.aistudy.aiability.base.exception;

public class BaseException extends Exception {
    public String reqUrl;
    public String reqId;

    public String traceId;

    public String respCode;

    public int httpCode;

    public BaseException(String reqUrl, String detailMessage) {
        super(detailMessage);

        this.reqUrl = reqUrl;
    }

    public BaseException(String reqUrl, String reqId, String detailMessage) {
        super(detailMessage);

        this.reqUrl = reqUrl;
        this.reqId = reqId;
    }
}
