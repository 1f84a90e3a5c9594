/*
 * Wraps a GatewayJsonRequest behind a fluent API and re-delivers its outcome on the main thread.
 * Static init stores the application context and a default RequestInfo. create reads both to build
 * the gateway request and copies in the access credentials, product, model and app ids, and the
 * URL. The setters configure the wrapped request, and setCallback also installs a GatewayListener
 * that routes results back through notifySuccess and notifyError. request checks connectivity
 * first and either reports an error or sends the request.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.request.json;

import android.content.Context;

import com.iflytek.easytrans.common.gateway.ApiCallback;
import com.iflytek.easytrans.common.gateway.ApiResult;
import com.iflytek.easytrans.common.gateway.GatewayJsonRequest;
import com.iflytek.easytrans.core.listener.Listener;
import com.iflytek.easytrans.core.thread.ThreadHandlers;
import com.iflytek.easytrans.core.util.log.LogUtil2;
import com.iflytek.easytrans.core.util.system.NetworkStateUtils;
import com.iflytek.easytrans.dependency.libglobalconfig.util.BaseParamsUtil;

public class JsonRequestWrapper<PARAM, RESULT> implements Request
{
    private String logTag = "JsonRequestWrapper";

    /**
     * 请求分组
     */
    private String tag;

    private String cacheKey;

    /**
     * Package-private so SuccessNotifier and ErrorNotifier can read it when they run; it receives
     * only the unwrapped result, or the error code and description.
     */
    Listener<RESULT> callback;

    /**
     * Read by ResultNotifier and ErrorResultNotifier, which pass it the full ApiResult; delivery
     * is skipped while it is null.
     */
    ApiCallback<RESULT> gatewayCallback;

    private GatewayJsonRequest<PARAM, RESULT> gatewayRequest;

    /**
     * Shared by every wrapper; it is set by init, or by create with a default from
     * RequestInfo.builder() when it is still null.
     */
    private static RequestInfo defaultConfig;

    private String url;

    private Context context;

    private static Context appContext;

    /**
     * 是否打开调试
     *
     * @param debug
     *            true打开调试
     */
    public static void setDebug(boolean debug)
    {
        GatewayJsonRequest.setDebugEnabled(debug);
    }

    /**
     * 初始化路由请求
     *
     * @param info
     *            RequestInfo
     */
    public static void init(Context context, RequestInfo info)
    {
        // Only the application context is kept, so the static field does not hold on to the
        // component passed in.
        appContext = context.getApplicationContext();
        defaultConfig = info;
    }

    /**
     * 创建路由请求对象
     *
     * @param paramClass
     *            请求参数类型
     * @param resultClass
     *            请求返回数据类型
     * @param <PARAM>
     *            请求参数类型
     * @param <RESULT>
     *            请求返回数据类型
     * @return JsonRequestWrapper
     */
    public static <PARAM, RESULT> JsonRequestWrapper<PARAM, RESULT> create(Class<PARAM> paramClass,
                                                                                 Class<RESULT> resultClass)
    {
        JsonRequestWrapper<PARAM, RESULT> wrapper = new JsonRequestWrapper<PARAM, RESULT>();
        wrapper.context = appContext;
        wrapper.gatewayRequest = GatewayJsonRequest.create(appContext, paramClass, resultClass);
            if (defaultConfig == null)
            {
                defaultConfig = RequestInfo.builder().build();
            }
        // Each chained call applies one default from defaultConfig; setUrl can later replace the
        // URL for this wrapper.
        wrapper.gatewayRequest.setAccessKey(defaultConfig.getAccessKey(), defaultConfig.getAccessSecret())
                .setProductId(defaultConfig.getProductId())
                .setModelId(defaultConfig.getModelId())
                .setAppId(defaultConfig.getAppId())
                .setUrl(defaultConfig.getUrl());
        return wrapper;
    }

    /**
     * 设置请求地址
     *
     * @param url
     *            请求地址
     * @return JsonRequestWrapper
     */
    public JsonRequestWrapper<PARAM, RESULT> setUrl(String url)
    {
        this.url = url;
        gatewayRequest.setUrl(url);
        return this;
    }

    /**
     * 设置请求分组
     *
     * @param tag
     *            分组
     * @return JsonRequestWrapper
     */
    public JsonRequestWrapper<PARAM, RESULT> setTag(String tag)
    {
        gatewayRequest.setGroup(tag);
        this.tag = tag;
        return this;
    }

    /**
     * 设置<b>一条请求</b>的key
     *
     * @param cacheKey
     *            key
     * @return JsonRequestWrapper
     */
    public JsonRequestWrapper<PARAM, RESULT> setCacheKey(String cacheKey)
    {
        gatewayRequest.setApi(cacheKey);
        this.cacheKey = cacheKey;
        return this;
    }

    /**
     * 设置请求参数
     *
     * @param params
     *            参数
     * @return JsonRequestWrapper
     */
    public JsonRequestWrapper<PARAM, RESULT> setParams(PARAM params)
    {
        gatewayRequest.setParam(params);
        return this;
    }

    /**
     * 设置请求回调
     *
     * @param callback
     *            Listener<RESULT>
     * @return JsonRequestWrapper
     */
    public JsonRequestWrapper<PARAM, RESULT> setCallback(Listener<RESULT> callback)
    {
        this.callback = callback;
        // This is the only place a GatewayListener is installed, so without setCallback this
        // wrapper is never told of the gateway's outcome.
        gatewayRequest.setCallback(new GatewayListener(this));
        return this;
    }

    /**
     * 发命令发送json请求到路由
     *
     * @return 请求对象
     */
    public Request request()
    {
        LogUtil2.debug(getLogTag(), "request()");
        // When offline, no request is sent; the error still arrives asynchronously, because
        // notifyError posts to the main handler, with code "900003" and an empty ApiResult.
        if (!NetworkStateUtils.isNetworkConnected(context))
        {
            LogUtil2.debug(getLogTag(), "request()| no network, return");
            notifyError("900003", "no network", new ApiResult<RESULT>());
            return this;
        }

        // The device id and a null interceptor are set right before sending, so they are applied
        // on every call of request().
        gatewayRequest.setDeviceId(BaseParamsUtil.getUniqueId())
                .setInterceptor(null)
                .request();

        return this;
    }

    /**
     * Both listeners may be set, and each gets its own Runnable; neither is invoked inline, even
     * when already on the main thread.
     */
    void notifySuccess(ApiResult<RESULT> result)
    {
        if (callback != null)
        {
            ThreadHandlers.getMainHandler().post(new SuccessNotifier(this, result));
        }
        if (gatewayCallback != null)
        {
            ThreadHandlers.getMainHandler().post(new ResultNotifier(this, result));
        }
    }

    final void notifyError(String errorCode, String errorDesc, ApiResult<RESULT> result)
    {
        if (callback != null)
        {
            ThreadHandlers.getMainHandler().post(new ErrorNotifier(this, errorCode, errorDesc));
        }
        if (gatewayCallback != null)
        {
            ThreadHandlers.getMainHandler().post(new ErrorResultNotifier(this, errorCode, errorDesc, result));
        }
    }

    final String getLogTag()
    {
        return logTag != null ? logTag : "JsonRequestWrapper";
    }
}
