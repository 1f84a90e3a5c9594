/*
 * Factory that wraps an OcrRequest in a new OcrRecognitionSDK, building a fresh instance per call.
 */
package com.iflytek.ebg.aistudy.aiability.recognition.factory;

import com.iflytek.ebg.aistudy.aiability.recognition.IRecognize;
import com.iflytek.ebg.aistudy.aiability.recognition.ocrsdk.OcrRecognitionSDK;
import com.iflytek.ebg.aistudy.aiability.recognition.ocrsdk.model.OcrRequest;

public class OcrRecognitionSDKFactory implements IRecognitionFactory {
    @Override
    public IRecognize getRecognize(Object param) {
        // A null or wrongly typed param fails instanceof and raises IllegalArgumentException.
        if (!(param instanceof OcrRequest)) {
            throw new IllegalArgumentException("OcrRecognitionSDKFactory参数类型错误");
        }
        return new OcrRecognitionSDK((OcrRequest) param);
    }
}
