/*
 * Builds one gateway POST from fluent setters and delivers the outcome to an ApiCallback.
 * request() first fills monitorLogMap with network and identity fields and fails fast with code
 * 900003 when offline. Otherwise realRequest() validates required fields, wraps the param in a
 * BaseRequest, assembles an ApiRequest and hands it to a client from ApiClientFactory, arming a
 * timeout first. Responses go to RequestCallback and the timeout to TimeoutTask, both given this
 * instance. Each outcome is wrapped in an ApiResult built by notifySuccess2 or notifyError2.
 */
package com.iflytek.easytrans.common.gateway;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.gateway.client.ApiClient;
import com.iflytek.gateway.callback.ResponseCallback;
import com.iflytek.gateway.log.GatewayLogger;
import com.iflytek.gateway.model.ApiRequest;
import com.iflytek.gateway.model.ApiRequestBuilder;
import com.iflytek.gateway.response.ApiResponse;
import com.iflytek.easytrans.common.gateway.entities.BaseRequest;
import com.iflytek.easytrans.common.gateway.entities.BaseResponse;
import com.iflytek.easytrans.common.gateway.entities.GpsLocation;
import com.iflytek.easytrans.common.gateway.entities.ParameterizedTypeImpl;
import com.iflytek.easytrans.common.gateway.entities.BaseRequestBuilder;
import com.iflytek.easytrans.common.gateway.error.ErrorCategory;
import com.iflytek.easytrans.common.gateway.network.NetworkUtils;
import com.iflytek.easytrans.core.json.JsonUtils;
import com.iflytek.easytrans.core.thread.ThreadHandlers;
import com.iflytek.common.util.encode.EncodeUtils;
import com.iflytek.easytrans.core.util.log.LogUtil2;
import com.iflytek.easytrans.core.util.misc.MapUtils;
import com.iflytek.easytrans.core.util.misc.StringUtils;
import com.iflytek.easytrans.core.util.system.NetworkStateUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * api request encapsulate
 */
public final class GatewayJsonRequest<PARAM, RESULT> {
    private static final String TAG = "GatewayJsonRequest";

    static String pendingTag;

    private final Class<PARAM> paramClass;
    private final Class<RESULT> resultClass;
    /**
     * When non-null, buildResultType types the response as a list of this class instead of
     * resultClass.
     */
    private Class resultType = null;
    /**
     * Sent unchanged with every request; empty by default.
     */
    private Map<String, String> headers = new HashMap<>();
    private String url;
    private String productId;
    private String modelId;
    private String deviceId;
    String appId;
    String accessKey;
    String accessKeySecret;
    private String group;
    private String api;
    private PARAM param;
    private Context context;
    private ApiRequestBuilder requestBuilder;
    ApiCallback<RESULT> callback;
    private String sessionId;
    private ParamsInterceptor interceptor;

    /**
     * Default of 40 seconds, used as the delay when postTimeout posts the timeout task.
     */
    private long timeoutMillis = 40000L;

    /**
     * Set true right before the request is executed.
     */
    AtomicBoolean sending = new AtomicBoolean(false);
    long startTime;

    private GpsLocation location;

    private String logTag;

    /**
     * Cleared and refilled by each request() and handed by reference to callbacks, so its contents
     * always belong to the latest request.
     */
    Map<String, String> monitorLogMap = new HashMap<>();

    /**
     * Both objects are created once per instance and bound to it, so cancelTimeout removes exactly
     * the runnable that postTimeout posted.
     */
    private ResponseCallback responseCallback = new RequestCallback(this);
    private Runnable timeoutRunnable = new TimeoutTask(this);

    public static void setDebugEnabled(boolean enabled) {
        GatewayLogger.setEnabled(enabled);
    }

    /**
     * Private; use create(). Every request starts as a POST over http, version 1.0, priority 2,
     * with one retry, and realRequest later adds the url, body, headers, group and api.
     */
    private GatewayJsonRequest(Context context, Class<PARAM> paramClass, Class<RESULT> resultClass) {
        this.context = context;
        this.paramClass = paramClass;
        this.resultClass = resultClass;

        requestBuilder = new ApiRequestBuilder().setMethod("POST")
                .setScheme("http")
                .setVersion("1.0")
                .setPriority(2)
                .setRetryCount(1);
    }

    public static <PARAM, RESULT> GatewayJsonRequest<PARAM, RESULT> create(Context context, Class<PARAM> clazz1, Class<RESULT> clazz2) {
        return new GatewayJsonRequest<>(context, clazz1, clazz2);
    }

    public GatewayJsonRequest<PARAM, RESULT> setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public GatewayJsonRequest<PARAM, RESULT> setModelId(String modelId) {
        this.modelId = modelId;
        return this;
    }

    public GatewayJsonRequest<PARAM, RESULT> setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * Both values must be non-empty to take effect; otherwise the previous pair stays, so
     * setAccessKey("k", "") changes nothing.
     */
    public GatewayJsonRequest<PARAM, RESULT> setAccessKey(String accessKey, String accessKeySecret) {
        if (!StringUtils.isEmpty(accessKey) && !StringUtils.isEmpty(accessKeySecret)) {
            this.accessKey = accessKey;
            this.accessKeySecret = accessKeySecret;
        }
        return this;
    }

    public GatewayJsonRequest<PARAM, RESULT> setInterceptor(ParamsInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public GatewayJsonRequest<PARAM, RESULT> setUrl(String url) {
        this.url = url;
        return this;
    }

    public GatewayJsonRequest<PARAM, RESULT> setGroup(String group) {
        this.group = group;
        return this;
    }

    public GatewayJsonRequest<PARAM, RESULT> setApi(String api) {
        this.api = api;
        return this;
    }

    public GatewayJsonRequest<PARAM, RESULT> setParam(PARAM param) {
        this.param = param;
        return this;
    }

    public GatewayJsonRequest<PARAM, RESULT> setCallback(ApiCallback<RESULT> callback) {
        this.callback = callback;
        return this;
    }

    public GatewayJsonRequest<PARAM, RESULT> setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    /**
     * May call the error callback synchronously on the caller's thread when offline.
     */
    public void request() {
        LogUtil2.debug(getTag(), "request()");
        monitorLogMap.clear();

        monitorLogMap.put("netApn", NetworkUtils.getNetworkType(context));
        monitorLogMap.put("netSubName", NetworkStateUtils.getNetworkTypeName(context));
        monitorLogMap.put("netSubType", String.valueOf(NetworkStateUtils.getNetworkSubtype(context)));

        monitorLogMap.put("group", group);
        monitorLogMap.put("api", api);
        monitorLogMap.put("productId", productId);
        monitorLogMap.put("modelId", modelId);
        monitorLogMap.put("appId", appId);
        monitorLogMap.put("deviceId", deviceId);

        // A fresh random id on each call lets every attempt be told apart in the monitor data.
        monitorLogMap.put("requestId", UUID.randomUUID().toString());

        // Coordinates are recorded only when a location is present.
        if (location != null) {
            monitorLogMap.put("longitude", String.valueOf(location.getLongitude()));
            monitorLogMap.put("latitude", String.valueOf(location.getLatitude()));
        }

        // Connectivity is checked after the map is filled, so the offline error still carries the
        // network and identity fields. realRequest is skipped, so no validation runs and no
        // timeout is armed.
        if (!NetworkStateUtils.isNetworkConnected(context)) {
            LogUtil2.debug(getTag(), "request()| no network, return");
            monitorLogMap.put("libErrorCode", "900003");
            notifyError2("900003", "no network", null, monitorLogMap, ErrorCategory.NETWORK);
            return;
        }

        realRequest();
    }

    /**
     * Missing required fields throw a RuntimeException from checkRequiredFields before anything is
     * sent; unlike the offline case, this is not reported through the callback.
     */
    private void realRequest() {
        LogUtil2.debug(getTag(), "realRequest()");
        checkRequiredFields();

        // The sessionId field is the value given to setLanguage.
        BaseRequest baseRequest = BaseRequestBuilder.of(context, param).setProductId(productId).setAppId(appId).setModelId(modelId)
                .setLocation(location)
                .setDeviceId(deviceId)
                .setLanguage(sessionId)
                .setInterceptor(interceptor)
                .build();

        // The secret is masked in this log line.
        LogUtil2.debug(getTag(),
                "realRequest()| url= " + url
                        + ", accessKey= " + accessKey
                        + " , accessKeySecret= ***"
                        + " , group= " + group
                        + " , api= " + api
                        + " , param= " + baseRequest
        );

        // A client is obtained per call, with this instance passed to the factory.
        ApiClient apiClient = ApiClientFactory.createApiClient(this);
        ApiRequest apiRequest = requestBuilder
                .setUrl(url)
                .setBody(baseRequest)
                .setResultType(buildResultType())
                .setCallback(responseCallback)
                .setHeaders(headers)
                .setGroup(group)
                .setApi(api)
                .build();

        // The timeout is posted before execute, so a response arriving during execute finds it
        // already armed and removable through cancelTimeout.
        sending.set(true);
        startTime = System.currentTimeMillis();

        postTimeout();
        apiClient.execute(apiRequest);
    }

    /**
     * url, productId and appId must be non-empty, while group and api only need to be non-null, so
     * an empty group or api passes this check.
     */
    private void checkRequiredFields() {
        if (StringUtils.isEmpty(url)) {
            throw new RuntimeException("url not set");
        }

        if (StringUtils.isEmpty(productId)) {
            throw new RuntimeException("product id not set");
        }

        if (StringUtils.isEmpty(appId)) {
            throw new RuntimeException("app id not set");
        }

        if (context == null) {
            throw new RuntimeException("context not set");
        }

        if (resultClass == null) {
            throw new RuntimeException("result class not set");
        }

        if (group == null) {
            throw new RuntimeException("group not set");
        }

        if (api == null) {
            throw new RuntimeException("api not set");
        }
    }

    /**
     * Returns null when the response, its headers or its body is missing. Otherwise it builds a
     * JSON object with the body under origin_result and one string entry per header; body "x" with
     * header Content-Type: a gives {"origin_result":"x","Content-Type":"a"}. Headers are written
     * after the body, so a header named origin_result would replace the body entry.
     */
    final String extractErrorDetails(ApiResponse response) {
        if (response == null) {
            LogUtil2.debug(getTag(), "extractErrorDetails()| response is null");
            return null;
        }

        Map<String, String> headers = response.getHeaders();
        if (MapUtils.isEmpty(headers)) {
            LogUtil2.debug(getTag(), "extractErrorDetails()| headers is empty");
            return null;
        }

        byte[] body = response.getBody();
        if (null == body) {
            LogUtil2.debug(getTag(), "extractErrorDetails()| result is empty");
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        JsonUtils.putStringSafely(jsonObject, "origin_result", new String(response.getBody()));

        Set<String> keys = headers.keySet();
        for (String key : keys) {
            JsonUtils.putStringSafely(jsonObject, key, headers.get(key));
        }

        return jsonObject.toString();
    }

    /**
     * Does nothing when no callback is set. The result stays null, and the monitor map passed in
     * is stored as is, not copied.
     */
    final void notifyError2(String errCode, String errMsg, String extraInfo,
            Map<String, String> monitorInfoMap, ErrorCategory errorCategory) {
        if (callback != null) {
            ApiResult<RESULT> result = new ApiResult<>();
            result.setExtraInfo(extraInfo);
            result.setMonitorInfo(monitorInfoMap);
            result.setErrorType(errorCategory);

            LogUtil2.debug(TAG, "notifyError() | monitorLogMap: " + monitorInfoMap);

            callback.onError(errCode, errMsg, result);
        }
    }

    /**
     * Marks the category SUCCESS; like the error path, it is skipped when no callback is set.
     */
    final void notifySuccess2(RESULT result, String extraInfo, Map<String, String> monitorInfoMap) {
        if (callback != null) {
            ApiResult<RESULT> apiResult = new ApiResult<>();
            apiResult.setResult(result);
            apiResult.setExtraInfo(extraInfo);
            apiResult.setMonitorInfo(monitorInfoMap);
            apiResult.setErrorType(ErrorCategory.SUCCESS);

            LogUtil2.debug(TAG, "notifySuccess() | monitorLogMap: " + monitorInfoMap);

            callback.onSuccess(apiResult);
        }
    }

    /**
     * Falls back to TAG while logTag is null.
     */
    final String getTag() {
        return logTag == null ? TAG : logTag;
    }

    /**
     * 记录返回的数据，供分析使用
     */
    final void logResponseData(ApiResponse response) {
        LogUtil2.debug(TAG, "setResponseDataLog()");
        if (response == null) {
            return;
        }

        byte[] responseData = response.getBody();
        if (responseData == null) {
            return;
        }

        // HTML markers take precedence: an HTML body of any size gets the html tip, and only a
        // non-HTML body over 5120 bytes gets the too-large tip.
        String bodyContent = new String(responseData);
        if (!TextUtils.isEmpty(bodyContent)) {
            if (bodyContent.contains("</body>") || bodyContent.contains("</html>")
                    || bodyContent.contains("</head>") || bodyContent.contains("</script>")) {
                LogUtil2.debug(TAG, "setResponseDataLog() | html, len:" + responseData.length);
                monitorLogMap.put("responseTips", "html, len:" + responseData.length);
            } else if (responseData.length > 5120) {
                LogUtil2.debug(TAG, "setResponseDataLog() | too large, len:" + responseData.length);
                monitorLogMap.put("responseTips", "too large, len: " + responseData.length);
            }
        }

        // The encoded body is stored only for HTTP 200 with at most 5120 bytes. A 6000-byte 200
        // response gets a tip but no data, while a small HTML 200 response gets both.
        if (response.getCode() == 200 && responseData.length <= 5120) {
            LogUtil2.debug(TAG, "setResponseDataLog() | record origin response data!");
            String encodeData = EncodeUtils.encode(responseData);
            monitorLogMap.put("responseData", encodeData);
        }
    }

    /**
     * Produces the generic type the client parses into: BaseResponse<resultClass>, or
     * BaseResponse<List<resultType>> when resultType is set. A resultClass of Foo gives
     * BaseResponse<Foo>.
     */
    final Type buildResultType() {
        if (resultType != null) {
            Class base = BaseResponse.class;
            Type item = new ParameterizedTypeImpl(List.class, new Class[] {resultType});
            return new ParameterizedTypeImpl(base, new Type[] {item});
        }

        return new ParameterizedTypeImpl(BaseResponse.class, new Class[] {resultClass});
    }

    /**
     * Uses the shared task handler, which is the same handler cancelTimeout removes from, so the
     * pair stays matched.
     */
    private void postTimeout() {
        ThreadHandlers.getTaskHandler().postDelayed(timeoutRunnable, timeoutMillis);
    }

    final void cancelTimeout() {
        ThreadHandlers.getTaskHandler().removeCallbacks(timeoutRunnable);
    }
}
