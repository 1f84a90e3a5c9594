/*
 * OkHttp interceptor that reports each call's outcome to EagleEye under a trace id, read from the
 * request URL's query parameter named by EagleEye.getConfig().traceIdUrlKey. Exceptions from the
 * chain are rethrown after a report, with type "2" for HttpException and IOException and "3" for
 * anything else. Nothing is reported when the device says it has no network. A completed response
 * is read from a copy of its body and parsed as JSON. A "status" of "0" marks success and any
 * other status marks a business error. Reports attach an ext map holding the URL path, then call
 * commitLog for the trace id.
 */
package com.iflytek.biz.http;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.biz.http.httpdns.DnsServiceInitProvider;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.eagleeye.EagleEye;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.HttpException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求拦截器，用于接口监控的网络请求拦截
 */
public class XXJInterfaceMonitorInterceptor implements Interceptor {

    private static final String TAG = "XXJInterfaceMonitor";

    /**
     * The server "status" value that counts as success; it is also sent as the error type on
     * success.
     */
    public final static String ERROR_TYPE_SUCCESS = "0";
    private final static String ERROR_TYPE_HTTP_ERROR = "2";
    private final static String ERROR_TYPE_BIZ_ERROR = "3";
    /**
     * Sent as the HTTP code when the failure produced no response.
     */
    private final static String HTTP_CODE_NONE = "-1";

    /**
     * 判断设备是否存在可用网络
     */
    private boolean hasNetwork() {
        // Falls back to the DNS provider's context when HttpConfig has none; with no context at
        // all it assumes a network, so failures are still reported.
        Context appContext = HttpConfig.sAppContext;
        if (appContext == null) {
            appContext = DnsServiceInitProvider.getAppContext();
        }

        if (appContext == null) {
            return true;
        }

        return NetworkUtils.isNetworkAvailable(appContext);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        final Request request = chain.request();

        try {
            response = chain.proceed(request);
        } catch (HttpException e) {
            // When offline, the exception is rethrown with no report.
            if (!hasNetwork()) {
                throw e;
            }
            final HttpUrl ddr = chain.call().request().url();
            final String traceId = ddr.queryParameter(EagleEye.getConfig().traceIdUrlKey);
            // An empty or missing trace id skips reporting in this branch and the IOException
            // branch.
            if (!TextUtils.isEmpty(traceId)) {
                EagleEye.forceEnableEagleEye();
                EagleEye.updateLogStatue(traceId, "failure", ERROR_TYPE_HTTP_ERROR, String.valueOf(e.code()), e.getMessage());
                final Map<String, Object> ext = new HashMap<>();
                ext.put("urlPath", ddr.encodedPath());
                EagleEye.addLogExt(traceId, ext);
                EagleEye.commitLog(traceId);
                // Only this branch calls enableEagleEye after committing.
                EagleEye.enableEagleEye();
            }
            throw e;
        } catch (IOException e) {
            if (!hasNetwork()) {
                throw e;
            }
            final HttpUrl ddr = chain.call().request().url();
            final String traceId = ddr.queryParameter(EagleEye.getConfig().traceIdUrlKey);
            if (!TextUtils.isEmpty(traceId)) {
                EagleEye.forceEnableEagleEye();
                // There is no response, so the HTTP code is sent as "-1".
                EagleEye.updateLogStatue(traceId, "failure", ERROR_TYPE_HTTP_ERROR, HTTP_CODE_NONE, e.getMessage());
                final Map<String, Object> ext = new HashMap<>();
                ext.put("urlPath", ddr.encodedPath());
                EagleEye.addLogExt(traceId, ext);
                EagleEye.commitLog(traceId);
            }
            throw e;
        } catch (Exception e) {
            if (!hasNetwork()) {
                throw e;
            }
            EagleEye.forceEnableEagleEye();
            final HttpUrl ddr = chain.call().request().url();
            final String traceId = ddr.queryParameter(EagleEye.getConfig().traceIdUrlKey);
            // Any other exception is reported as type "3" with code "-1".
            EagleEye.updateLogStatue(traceId, "failure", ERROR_TYPE_BIZ_ERROR, HTTP_CODE_NONE, e.getMessage());
            final Map<String, Object> ext = new HashMap<>();
            ext.put("urlPath", ddr.encodedPath());
            EagleEye.addLogExt(traceId, ext);
            EagleEye.commitLog(traceId);
            throw e;
        }

        final ResponseBody body = response.body();
        if (body == null) {
            return response;
        }

        //获取body
        final BufferedSource bodySource = body.source();
        // Pulls the whole body into the source's buffer; reading a clone leaves those bytes in
        // place for whoever consumes the returned response.
        bodySource.request(Long.MAX_VALUE);
        final Buffer buffer = bodySource.buffer().clone();

        //body编码
        Charset charset = Charset.forName("UTF-8");
        final MediaType contentType = body.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }

        // Falls back to UTF-8 when the Content-Type names no charset.
        if (charset == null) {
            charset = Charset.forName("UTF-8");
        }

        final Map<String, Object> logExt = new HashMap<>();
        logExt.put("urlPath", request.url().encodedPath());

        //解析响应数据，设置日志状态
        final String responseBody = buffer.readString(charset);

        // The trace id is taken from the request attached to the response.
        final String traceId = response.request().url().queryParameter(EagleEye.getConfig().traceIdUrlKey);
        int errorCode = response.code();
        if (!TextUtils.isEmpty(responseBody)) {
            try {
                final JSONObject jsonObject = new JSONObject(responseBody);
                String errorMsg = "";
                String serverCode = "";
                if (jsonObject.has("msg")) {
                    final Object msgObject = jsonObject.get("msg");
                    if (msgObject != null) {
                        errorMsg = msgObject.toString();
                        logExt.put("responseMsg", errorMsg);
                    }
                }

                // A body with no "status" key makes no status update; only the ext map is added
                // and committed below.
                if (jsonObject.has("status")) {
                    final Object statusObject = jsonObject.get("status");
                    if (statusObject != null) {
                        serverCode = statusObject.toString();
                        logExt.put("responseCode", serverCode);

                        // Example: {"status":0,"msg":"ok"} gives "0" and a success report;
                        // {"status":1001,"msg":"x"} on HTTP 200 gives http status "success", type
                        // "3", code "200" and message "x".
                        if (TextUtils.equals(serverCode, ERROR_TYPE_SUCCESS)) {
                            //上报info日志
                            EagleEye.updateLogStatue(traceId, "success", ERROR_TYPE_SUCCESS, String.valueOf(errorCode), errorMsg);
                        } else {
                            //上报error日志
                            if (jsonObject.has("data")) {
                                final Object ddata = jsonObject.get("data");
                                // The "data" field text is attached to the error report.
                                logExt.put("ddata", ddata.toString());
                            }
                            EagleEye.forceEnableEagleEye();
                            final String httpStatus = errorCode == 200 ? "success" : "failure";
                            EagleEye.updateLogStatue(traceId, httpStatus, ERROR_TYPE_BIZ_ERROR, String.valueOf(errorCode), errorMsg);
                        }
                    } else {
                        //上报异常日志
                        EagleEye.forceEnableEagleEye();
                        logExt.put("ddata", responseBody);
                        final String httpStatus = errorCode == 200 ? "success" : "failure";
                        EagleEye.updateLogStatue(traceId, httpStatus, ERROR_TYPE_BIZ_ERROR, String.valueOf(errorCode), errorMsg);
                    }
                }
            } catch (JSONException e) {
                //上报异常日志
                EagleEye.forceEnableEagleEye();
                // A body that is not a JSON object is reported as type "3", with the parser
                // message and the raw body attached.
                final String httpStatus = errorCode == 200 ? "success" : "failure";
                EagleEye.updateLogStatue(traceId, httpStatus, ERROR_TYPE_BIZ_ERROR, String.valueOf(errorCode), e.getMessage());
                logExt.put("ddata", responseBody);
            }
        } else {
            EagleEye.forceEnableEagleEye();
            final String httpStatus = errorCode == 200 ? "success" : "failure";
            // An empty body is reported as a business error with the message "response empty".
            EagleEye.updateLogStatue(traceId, httpStatus, ERROR_TYPE_BIZ_ERROR, String.valueOf(errorCode), "response empty");
        }
        EagleEye.addLogExt(traceId, logExt);
        EagleEye.commitLog(traceId);

        // Returned as received; its body is still unread because only a clone of the buffer was
        // consumed.
        return response;
    }
}
