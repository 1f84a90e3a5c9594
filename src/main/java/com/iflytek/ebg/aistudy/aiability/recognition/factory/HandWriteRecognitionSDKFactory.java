/*
 * Factory that wraps a HandWriteRequest in a new RecognitionSDK, building a fresh instance on
 * every call.
 */
package com.iflytek.ebg.aistudy.aiability.recognition.factory;

import com.iflytek.ebg.aistudy.aiability.recognition.IRecognize;
import com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk.RecognitionSDK;
import com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk.model.HandWriteRequest;

public class HandWriteRecognitionSDKFactory implements IRecognitionFactory {
    @Override
    public IRecognize getRecognize(Object param) {
        // A null or wrongly typed param fails the instanceof check and raises
        // IllegalArgumentException.
        if (!(param instanceof HandWriteRequest)) {
            throw new IllegalArgumentException("HandWriteRecognitionSDKFactory参数类型错误");
        }
        return new RecognitionSDK((HandWriteRequest) param);
    }
}
