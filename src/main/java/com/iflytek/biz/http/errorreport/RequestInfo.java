/*
 * Captures a request's URL, headers and body text once, at construction, and appends them as
 * labeled lines to a report builder. A failure while reading the request is kept in mError rather
 * than thrown. It is then printed as a stack trace of at most 1024 chars.
 */
package com.iflytek.biz.http.errorreport;

import com.iflytek.biz.http.RequestBodyUtils;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * 请求信息
 */
public class RequestInfo {

    public final String mUrl;

    public final Headers mHeaders;

    public final String mReqBody;

    public final Throwable mError;

    public RequestInfo(Request request) {

        String url = null;
        Headers headers = null;

        String reqBody = null;
        Throwable error = null;

        try {
            url = request.url().toString();
            headers = request.headers();
            // The body is turned into text by RequestBodyUtils; a null body gives null, which is
            // appended as "null".
            reqBody = RequestBodyUtils.requestBodyToString(request.body());
        } catch (Throwable e) {
            // Values read before the failure are kept; the rest stay null.
            error = e;
        }

        mUrl = url;
        mReqBody = reqBody;

        mError = error;
        mHeaders = headers;
    }

    public void getMessage(StringBuilder builder) {
        String reqBody = mReqBody;
        // The body text is cut to 512 chars.
        if (reqBody != null && reqBody.length() > 512) {
            reqBody = reqBody.substring(0, 512);
        }

        builder.append("url:").append(mUrl);

        builder.append("\nheaders:").append(mHeaders);

        builder.append("\nreqBody:").append(reqBody);

        if (mError != null) {
            String parseError = ExceptionUtils.getStackTrace(mError, 1024);
            builder.append("\nparse-request-error:").append(parseError);
        }

    }
}
