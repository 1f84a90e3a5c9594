/*
 * Builds a signed POST for the auth service and turns its JSON reply into an AuthResponse. The
 * request is serialized once, and that same JSON string is both sent and signed in the
 * Authorization header. The blocking HTTP call runs inside map when the returned Observable is
 * subscribed, on the subscribing thread.
 */
package com.iflytek.ebg.aistudy.aiability.auth;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import com.iflytek.ebg.aistudy.aiability.base.exception.EmptyResponseException;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityBaseData;
import com.iflytek.ebg.aistudy.aiability.request.RequestUtil;
import com.iflytek.ebg.aistudy.aiability.util.GsonUtils;
import com.iflytek.ebg.aistudy.aiability.util.LogUtil;
import com.iflytek.ebg.aistudy.aiability.util.MD5;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class AuthRequestUtil extends RequestUtil{
    private static final String TAG = "RequestUtil";
    private static final String HEADER_AUTHORIZATION = "Authorization";

    public static Observable<AuthResponse> request(AuthRequest request, String url) {
        // The track id is added before the URL is copied, so both the request and any
        // EmptyResponseException carry the final address.
        url = addTrackIdToUrl(url);

        final String requestUrl = url;

        String jsonData = GsonUtils.toJson(request);

        // The timestamp is the one inside the serialized base, and it is hashed into the
        // signature.
        String timestamp = request.getBase().getTimestamp();
        LogUtil.d(TAG, "start auth = " + url);

        RequestBody requestBody = RequestBody.create(JSON, jsonData);

        return Observable.just(new Request.Builder()
                    .url(url)
                    .header(HEADER_AUTHORIZATION,
                            getAuth(timestamp, jsonData))
                    .post(requestBody)
                    .build())
                .map((Function<Request, AuthResponse>) realRequest -> {
                    LogUtil.d(TAG, "finish auth");

                    ResponseBody body = getHttpClient().newCall(realRequest).execute().body();

                    if (body == null) {
                        throw new EmptyResponseException(requestUrl, "");
                    }

                    return GsonUtils.changeJsonToBean(body.string(), AuthResponse.class);
                });
    }

    /**
     * Signature is MD5(MD5(app secret + timestamp) + json), with the secret read from
     * AIAbilityBaseData.
     */
    private static String getAuth(String timestamp, String json) {
        return MD5.getMD5Code(MD5.getMD5Code(AIAbilityBaseData.sAppSerect +
                timestamp) + json);
    }
}
