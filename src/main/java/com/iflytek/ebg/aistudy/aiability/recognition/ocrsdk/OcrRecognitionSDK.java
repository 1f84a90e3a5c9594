package com.iflytek.ebg.aistudy.aiability.recognition.ocrsdk;

import com.iflytek.ebg.aistudy.aiability.base.BaseBean;
import com.iflytek.ebg.aistudy.aiability.base.BaseResponse;
import com.iflytek.ebg.aistudy.aiability.base.exception.ResponseCastException;
import com.iflytek.ebg.aistudy.aiability.config.AIRequestConfig;
import com.iflytek.ebg.aistudy.aiability.recognition.IRecognize;
import com.iflytek.ebg.aistudy.aiability.recognition.ocrsdk.model.OcrRequest;
import com.iflytek.ebg.aistudy.aiability.recognition.ocrsdk.model.OcrResponse;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityBaseData;
import com.iflytek.ebg.aistudy.aiability.request.RecognitionResult;
import com.iflytek.ebg.aistudy.aiability.request.RequestUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Cloud picture (OCR) recognition of one request, on the OCR host.
 */
public class OcrRecognitionSDK implements IRecognize {
    private static final String PATH = "v2/recognition/ocr";

    private final OcrRequest mRequest;

    public OcrRecognitionSDK(OcrRequest request) {
        this.mRequest = request;
    }

    @Override
    public Observable<RecognitionResult> recognize(final String type) {
        final String url = (AIAbilityBaseData.sReleaseURL ? AIRequestConfig.getUseOcrReleaseUrl()
                : AIRequestConfig.RELEASE_OCR_REQUEST_FOR_TEST_URL) + PATH;
        mRequest.setBase(BaseBean.newBaseBean());
        return RequestUtil.request(url, mRequest, OcrResponse.class)
                .map((Function<BaseResponse, RecognitionResult>) response -> {
                    if (!(response instanceof OcrResponse)) {
                        throw new ResponseCastException(url, mRequest.getRequestId(), "OcrResponse");
                    }
                    return new RecognitionResult((OcrResponse) response, type);
                });
    }
}
