/*
 * Classifies a finished call as no error, HTTP error, API error or exception, and formats the
 * response details for an error report. The constructor stores the body text and parses it into a
 * BaseResponse once. getErrorType and getMessage only read those stored results.
 */
package com.iflytek.biz.http.errorreport;

import com.iflytek.biz.http.BaseResponse;
import com.iflytek.cbg.common.util.GsonUtil;

import okhttp3.Response;

/**
 * 响应信息
 */
public class ResponseInfo {

    private final Response mResponse;

    public static final int ERROR_TYPE_NONE = 0;

    public static final int ERROR_TYPE_HTTP = 1;

    public static final int ERROR_TYPE_API = 2;

    public static final int ERROR_TYPE_EXP = 3;

    private BaseResponse mResult;

    private String mBody;

    private Throwable mParseError;

    public ResponseInfo(Response response, String body) {
        mResponse = response;

        // With no response the body is ignored, and getMessage prints only "response is null".
        if (mResponse == null) {
            return;
        }

        mBody = body;

        try {
            if (mBody != null) {
                // A parse failure is kept in mParseError instead of thrown, and mResult stays
                // null.
                mResult = GsonUtil.fromJson(mBody, BaseResponse.class);
            }
        } catch (Throwable e) {
            mParseError = e;
        }
    }

    /**
     * A thrown error wins, then a missing or non-2xx response, then the service status; e.g. HTTP
     * 200 with a null body or one Gson cannot parse leaves mResult null and gives ERROR_TYPE_API.
     */
    public int getErrorType(Throwable error) {
        if (error != null) {
            return ERROR_TYPE_EXP;
        }

        if (mResponse == null || !mResponse.isSuccessful()) {
            return ERROR_TYPE_HTTP;
        } else {
            if (mResult != null && mResult.checkServiceSuccess()) {
                return ERROR_TYPE_NONE;
            } else {
                return ERROR_TYPE_API;
            }
        }
    }

    public void getMessage(StringBuilder builder) {
        if (mResponse == null) {
            builder.append("response is null");
            return;
        }

        String body = mBody;
        // The body text in the report is cut to 512 chars.
        if (body != null && body.length() > 512) {
            body = body.substring(0, 512);
        }

        builder.append("httpCode:").append(mResponse.code());
        builder.append("\nresp-headers:").append(mResponse.headers());

        builder.append("\nbody-content(部分):").append(body);

        // Status and message appear only when the body parsed into a BaseResponse.
        if (mResult != null) {
            builder.append("\nresult-status: ").append(mResult.getStatus());
            builder.append("\nresult-msg: ").append(mResult.getMsg());
        }

        if (mParseError != null) {
            String parseError = ExceptionUtils.getStackTrace(mParseError, 1024);
            builder.append("\nparse-response-error: ").append(parseError);
        }
    }
}
