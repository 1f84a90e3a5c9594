/*
 * Sends one handwriting request to the recognition service and turns the reply into a
 * RecognitionResult. recognize builds the URL, gives the held request a fresh base, posts it
 * through RequestUtil and checks the reply's class before building the result.
 */
package com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk;

import com.iflytek.ebg.aistudy.aiability.base.BaseBean;
import com.iflytek.ebg.aistudy.aiability.base.BaseResponse;
import com.iflytek.ebg.aistudy.aiability.base.exception.ResponseCastException;
import com.iflytek.ebg.aistudy.aiability.config.AIRequestConfig;
import com.iflytek.ebg.aistudy.aiability.recognition.IRecognize;
import com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk.model.HandWriteRequest;
import com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk.model.HandWriteResponse;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityBaseData;
import com.iflytek.ebg.aistudy.aiability.request.RecognitionResult;
import com.iflytek.ebg.aistudy.aiability.request.RequestUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Cloud handwriting recognition of one request.
 */
public class RecognitionSDK implements IRecognize {
    private static final String PATH = "v2/recognition/handwrite";

    /**
     * The same request object is reused by every recognize call, so each call replaces its base
     * before sending.
     */
    private final HandWriteRequest mRequest;

    public RecognitionSDK(HandWriteRequest request) {
        this.mRequest = request;
    }

    /**
     * @param type engine type; it also decides how the answer is turned into text
     */
    @Override
    public Observable<RecognitionResult> recognize(final String type) {
        // The release flag picks the base URL and the path is appended; with sReleaseURL false the
        // URL is DEBUG_REQUEST_URL followed by "v2/recognition/handwrite".
        final String url = (AIAbilityBaseData.sReleaseURL ? AIRequestConfig.getUseReleaseUrl()
                : AIRequestConfig.DEBUG_REQUEST_URL) + PATH;
        // A business id or custom request id set before is carried over by setBase.
        mRequest.setBase(BaseBean.newBaseBean());
        return RequestUtil.request(url, mRequest, HandWriteResponse.class)
                .map((Function<BaseResponse, RecognitionResult>) response -> {
                    // A reply of another class ends the stream with ResponseCastException carrying
                    // the URL and request id, rather than failing in the cast below.
                    if (!(response instanceof HandWriteResponse)) {
                        throw new ResponseCastException(url, mRequest.getRequestId(), "HandWriteResponse");
                    }
                    return new RecognitionResult((HandWriteResponse) response, type);
                });
    }
}
