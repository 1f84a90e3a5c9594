/*
 * Wraps a caller payload in a BaseRequest and fills its common base fields. The ids come from the
 * setters, the protocol version and OS id are fixed, and the language, client version, device info
 * and location are added as well. An optional ParamsInterceptor sees the filled base last, and its
 * return value becomes the request's base.
 */
package com.iflytek.easytrans.common.gateway.entities;

import android.content.Context;

import com.iflytek.easytrans.common.gateway.ParamsInterceptor;
import com.iflytek.easytrans.core.util.misc.StringUtils;
import com.iflytek.easytrans.core.util.system.DeviceUtils;
import com.iflytek.easytrans.core.util.system.PackageUtils;

import java.util.Locale;

/**
 * 构建带公共参数的请求
 */

public final class BaseRequestBuilder<PARAM> {

    private final Context context;

    private PARAM param;

    private String appId;

    private String modelId;

    private String productId;

    private GpsLocation location;

    private String language;

    private String deviceId;

    private ParamsInterceptor interceptor;

    private BaseRequestBuilder(Context context) {
        this.context = context;
    }

    /**
     * Is the only entry point, since the constructor is private; the payload may be null, in which
     * case BaseRequest substitutes an empty object.
     */
    public static <P> BaseRequestBuilder<P> of(Context context, P param) {
        BaseRequestBuilder<P> builder2 = new BaseRequestBuilder<>(context);
        builder2.param = param;
        return builder2;
    }

    public BaseRequestBuilder<PARAM> setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public BaseRequestBuilder<PARAM> setModelId(String modelId) {
        this.modelId = modelId;
        return this;
    }

    public BaseRequestBuilder<PARAM> setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public BaseRequestBuilder<PARAM> setLocation(GpsLocation location) {
        this.location = location;
        return this;
    }

    public BaseRequestBuilder<PARAM> setLanguage(String language) {
        this.language = language;
        return this;
    }

    public BaseRequestBuilder<PARAM> setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public BaseRequestBuilder<PARAM> setInterceptor(ParamsInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * Each call builds a fresh BaseRequest from the current setter values, and ids that were never
     * set stay null in the base.
     */
    public BaseRequest<PARAM> build() {
        BaseRequest<PARAM> request2 = new BaseRequest<>(param);

        BaseParams base = request2.getBase();

        base.setProductId(productId);
        base.setModelId(modelId);
        base.setAppid(appId);

        base.setPVer("1.1");
        base.setDeviceId(deviceId);

        String language = this.language;
        // An empty or unset language falls back to the default locale's BCP 47 tag; for example, a
        // zh-CN default yields "zh-CN".
        if (StringUtils.isEmpty(language)) {
            language = Locale.getDefault().toLanguageTag();
        }
        base.setLang(language);

        base.setClientVer(PackageUtils.getVersionName(context));

        // Without a location, latitude, longitude, province and city stay null.
        if (location != null) {
            base.setLatitude(String.valueOf(location.getLatitude()));
            base.setLongitude(String.valueOf(location.getLongitude()));
            base.setProvince(location.getProvince());
            base.setCity(location.getCity());
        }

        base.setOsid("android");

        base.setUa(DeviceUtils.getDeviceInfo(context));

        if (interceptor != null) {
            // The interceptor's return value replaces the base outright, so returning null leaves
            // the request with a null base.
            request2.setBase(interceptor.intercept(base));
        }

        return request2;
    }
}
