/*
 * Sends one Page to the recognition service and turns the answer into a RecognitionResult.
 * recognize picks the release or debug base url and wraps the page and engine type in a
 * PageRequest with fresh base data. RequestUtil then handles the token, the post and the error
 * checks, so the map step here only checks the response class. Each call builds its own request,
 * so one instance can be recognized more than once.
 */
package com.iflytek.ebg.aistudy.aiability.recognition.recognitionservice;

import com.iflytek.ebg.aistudy.aiability.base.BaseBean;
import com.iflytek.ebg.aistudy.aiability.base.BaseRequest;
import com.iflytek.ebg.aistudy.aiability.base.BaseResponse;
import com.iflytek.ebg.aistudy.aiability.base.exception.ResponseCastException;
import com.iflytek.ebg.aistudy.aiability.config.AIRequestConfig;
import com.iflytek.ebg.aistudy.aiability.recognition.IRecognize;
import com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk.model.HandWriteResponse;
import com.iflytek.ebg.aistudy.aiability.recognition.recognitionservice.model.Page;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityBaseData;
import com.iflytek.ebg.aistudy.aiability.request.RecognitionResult;
import com.iflytek.ebg.aistudy.aiability.request.RequestUtil;

import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Handwriting recognition of a whole page tree (page, line, word, stroke) by the recognition
 * service; the answer has the form of the handwriting SDK's.
 */
public class RecognitionService implements IRecognize {
    private static final String PATH = "v2/recognition/page";

    private final Page mPage;

    public RecognitionService(Page page) {
        this.mPage = page;
    }

    @Override
    public Observable<RecognitionResult> recognize(final String type) {
        // The base is chosen on every call, so a change to AIAbilityBaseData.sReleaseURL takes
        // effect on the next recognize.
        final String url = (AIAbilityBaseData.sReleaseURL ? AIRequestConfig.getUseReleaseUrl()
                : AIRequestConfig.DEBUG_REQUEST_URL) + PATH;
        final PageRequest request = new PageRequest();
        request.type = type;
        request.page = mPage;
        request.setBase(BaseBean.newBaseBean());
        return RequestUtil.request(url, request, HandWriteResponse.class)
                .map((Function<BaseResponse, RecognitionResult>) response -> {
                    // RequestUtil returns a BaseResponse. This check turns a wrong type into a
                    // ResponseCastException that carries the url and request id, not a bare
                    // ClassCastException.
                    if (!(response instanceof HandWriteResponse)) {
                        throw new ResponseCastException(url, request.getRequestId(), "HandWriteResponse");
                    }
                    return new RecognitionResult((HandWriteResponse) response, type);
                });
    }

    static class PageRequest extends BaseRequest {
        @SerializedName("type")
        String type;
        @SerializedName("page")
        Page page;
    }
}
