/*
 * OkHttp interceptor that logs failed calls through Logger2 on a worker thread. intercept runs the
 * chain and keeps a decoded copy of a successful body. It then posts a Task holding the request,
 * the response, the body text and any thrown error. Canceled calls are not posted, and neither are
 * calls made while the device reports no network, checked before and after the call. Task builds a
 * ResponseInfo to classify the outcome and stops there if nothing failed. Otherwise it writes the
 * RequestInfo and ResponseInfo text into one message and wraps it in an exception type chosen by
 * that classification.
 */
package com.iflytek.biz.http.errorreport;

import android.content.Context;
import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.biz.http.HttpConfig;
import com.iflytek.biz.http.httpdns.DnsServiceInitProvider;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.common.display.NetworkUtils;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 异常上报网络拦截器
 */
public class ErrorReportInterceptor implements Interceptor {

    private static final String TAG = "ErrorReportInterceptor";

    private final Context mContext;

    /**
     * Keeps the application context when there is one; otherwise it keeps the given context as-is,
     * possibly null.
     */
    public ErrorReportInterceptor(Context context) {
        if (context != null && context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }

        mContext = context;
    }

    /**
     * 判断设备是否存在可用网络
     */
    private boolean hasNetwork() {
        // Falls back to the DNS provider's context; with no context at all the device is treated
        // as online.
        Context appContext = HttpConfig.sAppContext;
        if (appContext == null) {
            appContext = DnsServiceInitProvider.getAppContext();
        }

        if (appContext == null) {
            return true;
        }

        return NetworkUtils.isNetworkAvailable(appContext);
    }

    private boolean isCanceled(Throwable error, Chain chain) {
        final Call call = chain.call();
        if (call != null && call.isCanceled()) {
            return true;
        }

        // A call counts as canceled when the Call says so, or when the error is an IOException
        // whose message is exactly "Canceled".
        return error != null && error instanceof IOException
                && TextUtils.equals("Canceled", error.getMessage());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = null;
        Throwable error = null;
        // Starts true, so an exception thrown before the network check still allows a report.
        boolean hasNetwork = true;
        Request request = null;
        final String respBody;

        try {
            request = chain.request();
            Request newReq = request.newBuilder().build();
            // Sampled before the call and checked again afterwards; both samples must be true to
            // report.
            hasNetwork = hasNetwork();

            response = chain.proceed(newReq);
            respBody = parseRespBody(response);
        } catch (Throwable e) {
            // The throw leaves the method, so only the error Task from the finally block is
            // posted, never the one below.
            error = e;
            throw e;
        } finally {
            // 请求出错时上报异常
            if (error != null && !isCanceled(error, chain) && hasNetwork && hasNetwork()) {
                Task task = new Task(mContext, request, response, null, error);
                // Posted to the shared work handler, so building and logging the report happen off
                // the calling thread.
                TaskRunner.getWorkHandler().post(task);
            }
        }

        // Posted for every completed, non-canceled call, successes included; Task.run drops it
        // when ResponseInfo finds no error.
        if (!isCanceled(null, chain) && hasNetwork && hasNetwork()) {
            Task task = new Task(mContext, request, response, respBody, null);
            TaskRunner.getWorkHandler().post(task);
        }

        return response;
    }

    private String parseRespBody(Response response) {
        // Only 2xx responses are read; others give null, as do a missing body, a length of 0 or an
        // unknown length (-1), and any read failure.
        if (response.isSuccessful()) {
            try {
                final ResponseBody body = response.body();
                if (body == null) {
                    return null;
                }

                if (body.contentLength() <= 0) {
                    return null;
                }

                final BufferedSource source = body.source();
                source.request(Long.MAX_VALUE);
                final Buffer buffer = source.buffer();
                Charset charset = Charset.forName("UTF-8");
                final MediaType contentType = body.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }

                // Reading a clone leaves the buffered bytes in the response for the caller.
                return buffer.clone().readString(charset);
            } catch (Throwable e) {
            }
        }

        return null;
    }

    /**
     * Snapshot of one call; respBody is null whenever error is set.
     */
    static class Task implements Runnable {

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

        /**
         * Keeps the class of timeout, connect and TLS handshake failures, with the full report as
         * the message and the original as the cause; other IOExceptions become plain IOException,
         * and everything else becomes CallErrorException.
         */
        private Throwable generateExp(String message, Throwable error) {
            final Throwable throwable;

            if (error instanceof SocketTimeoutException) {
                throwable = new SocketTimeoutException(message);
                // These three types have no (message, cause) constructor, so the cause is attached
                // with initCause.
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
            // Null when chain.request() itself threw, leaving nothing to describe.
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
            // Without a thrown error the type follows the classification: API gives
            // ApiErrorException, HTTP gives HttpApiException, anything else CallErrorException;
            // with an error, that error becomes the cause.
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
}
