package com.iflytek.biz.http.errorreport;

import android.content.Context;

import com.base.log.Logger2;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Request;
import okhttp3.Response;

class Task implements Runnable {

    private final Context mContext;
    private final Response mResponse;
    private final String mRespBody;
    private final Throwable mError;
    private final Request mRequest;

    public Task(Context context, Request request, Response response, String respBody, Throwable error) {
        mContext = context;
        mRequest = request;
        mResponse = response;
        mRespBody = respBody;
        mError = error;
    }

    private Throwable generateExp(String message, Throwable error) {
        final Throwable throwable;

        if (error instanceof SocketTimeoutException) {
            throwable = new SocketTimeoutException(message);
            throwable.initCause(error);
        } else if (error instanceof ConnectException) {
            throwable = new ConnectException(message);
            throwable.initCause(error);
        } else if (error instanceof SSLHandshakeException) {
            throwable = new SSLHandshakeException(message);
            throwable.initCause(error);
        } else if (error instanceof IOException) {
            throwable = new IOException(message, error);
        } else {
            throwable = new CallErrorException(message, error);
        }

        return throwable;
    }

    @Override
    public void run() {
        if (mRequest == null) {
            return;
        }

        final ResponseInfo responseInfo = new ResponseInfo(mResponse, mRespBody);
        final int errorType = responseInfo.getErrorType(mError);
        if (errorType == ResponseInfo.ERROR_TYPE_NONE) {
            return;
        }

        final RequestInfo requestInfo = new RequestInfo(mRequest);

        final StringBuilder infoBuilder = new StringBuilder();
        infoBuilder.append("RequestInfo:\n");
        requestInfo.getMessage(infoBuilder);

        infoBuilder.append("\nResponseInfo:\n");
        responseInfo.getMessage(infoBuilder);

        final String errorMessage = infoBuilder.toString();

        final Throwable throwable;
        if (mError == null) {
            if (errorType == ResponseInfo.ERROR_TYPE_API) {
                throwable = new ApiErrorException(errorMessage);
            } else if (errorType == ResponseInfo.ERROR_TYPE_HTTP) {
                throwable = new HttpApiException(errorMessage);
            } else {
                throwable = new CallErrorException(errorMessage);
            }
        } else {
            if (errorType == ResponseInfo.ERROR_TYPE_API) {
                throwable = new ApiErrorException(errorMessage, mError);
            } else if (errorType == ResponseInfo.ERROR_TYPE_HTTP) {
                throwable = new HttpApiException(errorMessage, mError);
            } else {
                throwable = generateExp(errorMessage, mError);
            }
        }

        Logger2.error("ErrorReportInterceptor", "接口调用错误", throwable);
    }
}
