/*
 * Logs each call that passes through it: the request's URL, headers and body, the elapsed time,
 * the response headers and code, and the response body with the status parsed from it. The request
 * goes on with the same method, URL and body. The response body is fully buffered and read from a
 * copy, so the caller still receives the whole body. All output goes through the ILogPrinter given
 * to the constructor, and any exception is reported there and rethrown.
 */
package com.iflytek.biz.http;

import com.iflytek.cbg.common.util.GsonUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor {

    private static final String TAG = "LogInterceptor";

    private final ILogPrinter mLogger;

    public LogInterceptor(ILogPrinter logger) {
        this.mLogger = logger;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            Request request = chain.request();
            RequestBody requestBody = request.body();
            // The text is captured before the call proceeds, so the log shows the body as this
            // interceptor received it.
            String requestParams = RequestBodyUtils.requestBodyToString(requestBody);

            RequestBody requestBodyLog = null;
            if (requestBody != null) {
                // The request is sent on with its own body; requestParams (the body read as UTF-8)
                // is only logged. A request without a body stays without one.
                requestBodyLog = requestBody;
            }

            HttpUrl.Builder url = request.url().newBuilder()
                    .scheme(request.url().scheme())
                    .host(request.url().host());
            Request currentRequest = request.newBuilder().method(request.method(), requestBodyLog)
                    .url(url.build())
                    .build();

            // The measured time covers everything after this interceptor, including later
            // interceptors and the network.
            long beginTime = System.currentTimeMillis();
            Response response = chain.proceed(currentRequest);
            long costTime = System.currentTimeMillis() - beginTime;

            StringBuilder sb = new StringBuilder();
            sb.append("--------------------------------------开始打印返回数据,本次请求耗时：");
            sb.append(costTime);
            sb.append("毫秒" + "--------------------------------------");
            sb.append("\n");
            HttpUrl httpUrl = currentRequest.url();
            String hostUrl = httpUrl.toString();
            sb.append("请求网址: ");
            sb.append(httpUrl);
            sb.append("\n");
            sb.append("请求头部信息: ");
            sb.append(currentRequest.headers());
            sb.append("\n");
            sb.append("请求包：");
            sb.append(requestParams);
            sb.append("\n");
            sb.append("响应头部信息: ");
            sb.append(response.headers());
            sb.append("\n");

            int code = response.code();
            sb.append("code: ");
            sb.append(response.code());
            sb.append("\n");

            BaseResponse baseResponse = null;

            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE bytes loads the whole body into the source's buffer.
            // Reading from buffer.clone() below leaves that buffer intact for the caller.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            // UTF-8 is used unless the content type names a charset.
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(charset);
                } catch (UnsupportedCharsetException e) {
                    // With an unsupported charset the body is skipped: the partial log is written
                    // with status -1 and the response is returned as is.
                    this.mLogger.showHttpLog(TAG, hostUrl, code, -1, sb.toString());
                    this.mLogger.showHttpException(TAG, "Couldn't decode the response body; charset is likely malformed.", e);
                    return response;
                }
            }

            // contentLength is -1 when the length is unknown, as with chunked bodies, so such
            // bodies and empty ones are neither logged nor parsed.
            if (contentLength > 0) {
                try {
                    String responseBodyString = buffer.clone().readString(charset);
                    //解析响应包
                    baseResponse = GsonUtil.fromJson(responseBodyString, BaseResponse.class);
                    sb.append("响应包：");
                    sb.append(responseBodyString);
                    sb.append("\n");
                } catch (Exception e) {
                    sb.append("响应包数据异常：");
                    sb.append(e);
                    sb.append("\n");
                }

            }
            sb.append("--------------------------------结束打印返回数据-------------------------------------");

            //从返回响应包中解析status
            if (baseResponse != null) {
                int status = baseResponse.getStatus();
                this.mLogger.showHttpLog(TAG, hostUrl, code, status, sb.toString());
            } else {
                this.mLogger.showHttpLog(TAG, hostUrl, code, -1, sb.toString());
            }
            return response;
        } catch (Exception e) {
            // Errors from the chain or from the logging itself are reported and rethrown, so the
            // caller still sees the original failure.
            this.mLogger.showHttpException(TAG, "请求发生错误", e);
            throw e;
        }
    }

    /**
     * Implemented by HttpServiceHelper; status is -1 whenever no BaseResponse could be read.
     */
    public interface ILogPrinter {
        void showHttpLog(String tag, String msg, int code, int status, String content);
        void showHttpException(String tag, String msg, Throwable t);
    }

}
