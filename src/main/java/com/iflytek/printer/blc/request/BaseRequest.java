/*
 * Base for network requests. It copies call settings from a builder, adds shared parameters before
 * sending, and delivers the parsed result to a per-request listener and to an optional global
 * ResultCallback. The constructor installs a ResponseHandler, which calls handleResponse or
 * handleError. Each of those notifies the listener unless the request is canceled, then notifies
 * the global callback in a finally block, and then calls reset to clear the request's fields.
 * onPrepare runs buildParams, which can upgrade the URL to https, add version, api, time and
 * device fields, and hand the final params to the callback. Subclasses supply parseResponseBody
 * and encodeParams.
 */
package com.iflytek.printer.blc.request;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.NetException;
import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.text.StringUtils;
import com.iflytek.common.util.date.DateUtils;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.blc.listener.ResultCallback;
import com.iflytek.printer.blc.listener.ResultListener;
import com.iflytek.printer.blc.manager.ApiManager;
import com.iflytek.printer.blc.entity.ApiNameMapper;
import com.iflytek.printer.depend.appconfig.AppConfig;

public abstract class BaseRequest<Response> extends NetRequest {

    protected String bizId;
    protected int operationType;
    protected String version;
    protected boolean httpsEnabled;
    protected String apiName;
    protected String traceId;
    protected ResultListener<Response> listener;
    protected ResultCallback apiCallback;

    /**
     * Set by ResponseHandler when either a response or a failure arrives; it is package-private so
     * the handler can write it.
     */
    boolean responded;

    /**
     * Passed to every listener call, and stays 0 until setStartTime runs.
     */
    private long startTime;
    private Object pendingBody;

    public BaseRequest() {
        setCallback(new ResponseHandler(this));
        // Falls back to the blc_default_config key only when no service key is set yet; onPrepare
        // may switch it for version 4.0.
        if (TextUtils.isEmpty(serviceKey)) {
            setServiceKey("blc_default_config");
        }
    }

    public BaseRequest(RequestBuilder builder) {
        // this() installs the response handler and the default service key before the builder
        // values are copied.
        this();
        this.operationType = builder.operationType;
        this.version = builder.version;
        this.bizId = builder.bizId;
        this.postToMainThread = builder.enabled;
        this.httpsEnabled = builder.httpsEnabled;
        this.url = builder.url;
        this.method = builder.httpMethod;
        // The builder's maps are assigned by reference, not copied, so buildParams later writes
        // into the builder's own params map.
        this.params = builder.params;
        this.headers = builder.headers;
        this.listener = builder.listener;
        // traceId starts as the builder's configKey, and ProtoRequest.onPrepare or buildParams may
        // replace it.
        this.traceId = builder.configKey;
        this.apiName = builder.apiName;
    }

    /**
     * 设置请求发送时间
     */
    public void setStartTime(long time) {
        this.startTime = time;
    }

    /**
     * 处理成功结果
     */
    void handleResponse(byte[] data) {
        Response msg = null;
        try {
            // Any parse exception, checked or runtime, becomes NetException 714 and takes the
            // error path instead of onResult.
            msg = parseResponseBody(data);
        } catch (Exception ex) {
            NetException exception = new NetException(714, ex.getMessage());
            handleError(exception);
            // handleError already ends with reset, so this call only repeats the clearing.
            reset();
            return;
        }

        // The field is read once, so both listener calls use the same instance.
        ResultListener<Response> listener = this.listener;
        try {
            // A canceled request skips both listener calls, yet the global onSuccess in finally
            // still runs, even when the listener throws.
            if (listener != null && !isCanceled()) {
                listener.onResult(msg, startTime);
            }

            if (listener != null && !isCanceled()) {
                listener.onComplete(startTime);
            }
        } finally {
            if (apiCallback != null) {
                apiCallback.onSuccess(msg);
            }
        }

        reset();
    }

    /**
     * 处理失败内容
     */
    void handleError(NetException exception) {
        // Same order as the success path: onFailure, then onComplete, with the global onError
        // always last.
        ResultListener<Response> listener = this.listener;
        try {
            if (listener != null && !isCanceled()) {
                listener.onFailure(exception, startTime);
            }

            if (listener != null && !isCanceled()) {
                listener.onComplete(startTime);
            }
        } finally {
            if (apiCallback != null) {
                apiCallback.onError(exception);
            }
        }

        reset();
    }

    /**
     * Turns raw response bytes into Response; anything it throws is reported by handleResponse as
     * error 714.
     */
    protected abstract Response parseResponseBody(byte[] data) throws IllegalAccessException, InstantiationException, com.google.protobuf.nano.InvalidProtocolBufferNanoException;

    /**
     * Called by execute only to build its debug log line.
     */
    protected abstract String encodeParams();

    /**
     * buildParams stores the formatted time here, and a String tag is what the crypto interceptors
     * treat as the time.
     */
    protected void setResult(Object result) {
        this.tag = result;
    }

    @Override
    protected void onPrepare() {
        // Version 4.0 switches to the config_ossp_4 service key before params are built; other
        // versions keep the key chosen in the constructor.
        if (TextUtils.equals("4.0", version)) {
            setServiceKey("config_ossp_4");
        }

        buildParams();
    }

    @Override
    public void execute() {
        // A failure from super.execute is rethrown only when logging is enabled; otherwise the
        // Throwable is discarded and the log step runs.
        try {
            super.execute();
        } catch (Throwable th) {
            if (LogUtils.isEnabled()) {
                throw th;
            }
        }
        if (LogUtils.isEnabled()) {
            LogUtils.d("OperationManager", "" + url + ""
                    + bizId + "" + version + ""
                    + encodeParams());
        }
    }

    /**
     * 构建请求参数
     */
    protected void buildParams() {
        if (httpsEnabled) {
            if (url.startsWith("http") && !url.startsWith("https")) {
                url = url.replaceFirst("http", "https");
            }
        }

        // A non-numeric bizId is sent as the literal text "null", and a numeric one is sent as
        // itself.
        if (!TextUtils.isEmpty(bizId)) {
            if (!TextUtils.isDigitsOnly(bizId)) {
                params.put("", "null");
            } else {
                params.put("", bizId);
            }
        }

        if (!TextUtils.isEmpty(version)) {
            params.put("", version);

            if ("4.0".equals(version)) {
                params.put("bizid", "");
                params.put("osid", "android");
            }
        }

        if (!TextUtils.isEmpty(apiName)) {
            params.put("api", apiName);
        }

        // The same formatted time goes into params and, through setResult, into the tag.
        String time = DateUtils.formatCurrentTime("");
        params.put("", time);
        setResult(time);

        // do-while(false) lets break skip the device fields when there is no app context, while
        // the callback step below still runs.
        do {
            Context context = AppConfig.getAppContext();
            if (context == null) {
                break;
            }

            params.put("", AppConfig.readWifiMac(context).getAppVersion());
            params.put("", ApiManager.getPbFactory().getSource());

            // 2. unikey
            String unikey = getUniqueKey(context);
            // A unikey is added only when getUniqueKey returns one, which happens when the device
            // id or the client id is blank.
            if (!TextUtils.isEmpty(unikey)) {
                params.put("unikey", unikey);
            }
        } while (false);

        // 3. register callback
        ResultCallback callback = ApiManager.getCallback();
        // Kept so that handleResponse and handleError report to the same callback; when it is
        // null, the whole block below is skipped.
        this.apiCallback = callback;
        if (callback != null) {
            String api = bizId;
            // bizId "abc" stays the api name. A bizId of "123" or an empty one is replaced by
            // ApiNameMapper's name for operationType, and a non-empty result is written back into
            // bizId.
            if (TextUtils.isEmpty(api) || TextUtils.isDigitsOnly(bizId)) {
                api = ApiNameMapper.toApiName(operationType);
            }
            if (!TextUtils.isEmpty(api)) {
                params.put("", api);
                bizId = api;
            }

            // A configKey from the builder, or a traceId settled by ProtoRequest, is kept; only a
            // missing one gets a fresh UUID.
            if (TextUtils.isEmpty(traceId)) {
                traceId = StringUtils.generateUuid();
            }
            // 其实必须有traceId，如果没有生成失败。
            if (!TextUtils.isEmpty(traceId)) {
                params.put("etraid", traceId);
            }

            params.put("autocommit", Boolean.FALSE.toString());
            // The callback receives the live params map, not a copy, along with the final URL.
            callback.onEvent(url, params);
        }
    }

    /**
     * Returns a random key when either device identifier is missing, otherwise null.
     */
    private static String getUniqueKey(Context context) {
        // The key is skipped only when both identifiers are non-blank; readWifiMac is called once
        // for each check.
        if (!NetworkUtils.isBlank(AppConfig.readWifiMac(context).getDeviceId())
                && !NetworkUtils.isBlank(AppConfig.readWifiMac(context).getClientId())) {
            return null;
        }

        // Returns a random UUID with its dashes removed and lowercased, so each call yields a
        // different key.
        return StringUtils.generateUuid().replace("-", "").toLowerCase();
    }

    /**
     * Clears request state after delivery. startTime, traceId, operationType and httpsEnabled are
     * left unchanged, and ProtoRequest extends this to drop its message.
     */
    protected void reset() {
        // 重置所有属性
        this.url = null;
        this.method = null;
        this.params = null;
        this.headers = null;
        this.tag = null;
        this.call = null;
        this.serviceKey = null;

        this.listener = null;

        this.version = null;
        this.bizId = null;

        this.apiCallback = null;

        pendingBody = null;
    }
}
