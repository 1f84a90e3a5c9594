/*
 * BaseException thrown when an HTTP call returns no body, as in AuthRequestUtil; the constructors
 * differ only in recording a request id.
 */
package com.iflytek.ebg.aistudy.aiability.base.exception;

public class EmptyResponseException extends BaseException {
    public EmptyResponseException(String reqUrl, String detailMessage) {
        super(reqUrl, detailMessage);
    }


    public EmptyResponseException(String reqUrl, String reqId, String detailMessage) {
        super(reqUrl, reqId, detailMessage);
    }
    
}
