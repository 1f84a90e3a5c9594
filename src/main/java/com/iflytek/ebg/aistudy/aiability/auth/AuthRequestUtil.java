package com.iflytek.ebg.aistudy.aiability.auth;

import a.b.d.f;
import a.b.f_2;

import com.iflytek.ebg.aistudy.aiability.base.exception.EmptyResponseException;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityBaseData;
import com.iflytek.ebg.aistudy.aiability.request.RequestUtil;
import com.iflytek.ebg.aistudy.aiability.util.GsonUtils;
import com.iflytek.ebg.aistudy.aiability.util.LogUtil;
import com.iflytek.ebg.aistudy.aiability.util.MD5;

import okhttp3.at;
import okhttp3.au;
import okhttp3.av;
import okhttp3.bb;

public class AuthRequestUtil extends RequestUtil{
    private static final String TAG = "RequestUtil";
    private static final String HEADER_AUTHORIZATION = "Authorization";

    public static f_2<AuthResponse> request(AuthRequest request, String url) {
        url = addTrackIdToUrl(url);

        final String requestUrl = url;

        String jsonData = GsonUtils.toJson(request);

        String timestamp = request.getBase().getTimestamp();
        LogUtil.d(TAG, "start auth = " + url);

        av requestBody = av.create(JSON, jsonData);

        return f_2.a(new au()
                    .a(url)
                    .a(HEADER_AUTHORIZATION,
                            getAuth(timestamp, jsonData))
                    .a(requestBody)
                    .d())
                .a((f<at, AuthResponse>) realRequest -> {
                    LogUtil.d(TAG, "finish auth");

                    bb body = getHttpClient().a(realRequest).b().g();

                    if (body == null) {
                        throw new EmptyResponseException(requestUrl, "");
                    }

                    return GsonUtils.changeJsonToBean(body.g(), AuthResponse.class);
                });
    }

    private static String getAuth(String timestamp, String json) {
        return MD5.getMD5Code(MD5.getMD5Code(AIAbilityBaseData.sAppSerect +
                timestamp) + json);
    }
}
