/*
 * Factory that wraps a Page in a new RecognitionService, building a fresh instance on every call.
 */
package com.iflytek.ebg.aistudy.aiability.recognition.factory;

import com.iflytek.ebg.aistudy.aiability.recognition.IRecognize;
import com.iflytek.ebg.aistudy.aiability.recognition.recognitionservice.RecognitionService;
import com.iflytek.ebg.aistudy.aiability.recognition.recognitionservice.model.Page;

public class HandWriteRecognitionServiceFactory implements IRecognitionFactory {
    @Override
    public IRecognize getRecognize(Object param) {
        // A null or wrongly typed param fails the instanceof check and raises
        // IllegalArgumentException.
        if (!(param instanceof Page)) {
            throw new IllegalArgumentException("HandWriteRecognitionServiceFactory参数类型错误");
        }
        return new RecognitionService((Page) param);
    }
}
