/*
 * Sends a composition correction request to a configurable service and narrows the generic reply
 * to ChineseCompositionCorrectionResponse. The base URL is a mutable static shared by all callers,
 * so calling setUrl affects every request made afterwards.
 */
package com.iflytek.ebg.aistudy.aiability.composition;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import com.iflytek.ebg.aistudy.aiability.base.BaseBean;
import com.iflytek.ebg.aistudy.aiability.base.BaseResponse;
import com.iflytek.ebg.aistudy.aiability.base.exception.ResponseCastException;
import com.iflytek.ebg.aistudy.aiability.request.RequestUtil;

public class ChineseCompositionCorrectionRequestUtil {
    private static final String PATH = "v2/composition_correct";
    private static String URL = "http://correction-service.example/";

    /**
     * URL 可由外部传入
     *
     * @param url 服务URL
     */
    public static void setUrl(String url) {
        // The value is joined directly with PATH, which has no leading slash, so it must end with
        // a slash to form a valid address.
        URL = url;
    }

    public static Observable<ChineseCompositionCorrectionResponse> request(final ChineseCompositionCorrectionRequest request) {
        // Replaces any base data already on the request with a new BaseBean on each call, which
        // changes the caller's own object.
        request.setBase(BaseBean.newBaseBean());

        return RequestUtil.request(URL + PATH, request, ChineseCompositionCorrectionResponse.class)
                .map((Function<BaseResponse, ChineseCompositionCorrectionResponse>) baseResponse -> {
                    if (!(baseResponse instanceof ChineseCompositionCorrectionResponse)) {
                        throw new ResponseCastException(URL, request.getRequestId(),
                                "ChineseCompositionCorrectionResponse");
                    }
                    return (ChineseCompositionCorrectionResponse) baseResponse;
                });
    }
}
