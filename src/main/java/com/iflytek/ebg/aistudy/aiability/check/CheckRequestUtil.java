/*
 * Posts a CheckRequest to the math correction path and narrows the generic BaseResponse stream
 * from RequestUtil to CheckResponse. The base address is the release URL when
 * AIAbilityBaseData.sReleaseURL is true and the fixed debug address otherwise.
 */
package com.iflytek.ebg.aistudy.aiability.check;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import com.iflytek.ebg.aistudy.aiability.base.BaseResponse;
import com.iflytek.ebg.aistudy.aiability.base.exception.ResponseCastException;
import com.iflytek.ebg.aistudy.aiability.config.AIRequestConfig;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityBaseData;
import com.iflytek.ebg.aistudy.aiability.request.RequestUtil;

/**
 * 请求工具
 */
public class CheckRequestUtil {
    private final static String PATH = "v2/correct/math";

    private final static String URL_DEBUG = "http://pre-aiplat.example/";
    /**
     * Read from AIRequestConfig once, at class initialization, so later config changes are not
     * picked up here.
     */
    private final static String URL = AIRequestConfig.getUseReleaseUrl();


    public static Observable<CheckResponse> request(CheckRequest request, String token) {
        String url;
        if (AIAbilityBaseData.sReleaseURL) {
            url = URL;
        } else {
            url = URL_DEBUG;
        }

        // 异常中记录的是不带路径的基础地址
        final String requestUrl = url;


        return RequestUtil.request(url + PATH, request, CheckResponse.class)
                .map((Function<BaseResponse, CheckResponse>) response -> {
                    // A response of any other class becomes a ResponseCastException carrying the
                    // request id.
                    if (!(response instanceof CheckResponse)) {
                        throw new ResponseCastException(requestUrl, request.getRequestId(),
                                "CheckResponse");
                    }

                    return (CheckResponse) response;
                });
    }
}
