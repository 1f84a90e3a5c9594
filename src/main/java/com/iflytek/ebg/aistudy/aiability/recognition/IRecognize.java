package com.iflytek.ebg.aistudy.aiability.recognition;

import a.b.f_2;

import com.iflytek.ebg.aistudy.aiability.request.RecognitionResult;

/**
 * Implemented by the recognizers that the IRecognitionFactory classes build.
 */
public interface IRecognize {
    f_2<RecognitionResult> recognize(String content);
}
