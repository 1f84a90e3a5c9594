/*
 * Contract for a recognition engine: given a content string, it returns an Observable of
 * RecognitionResult.
 */
package com.iflytek.ebg.aistudy.aiability.recognition;

import io.reactivex.Observable;

import com.iflytek.ebg.aistudy.aiability.request.RecognitionResult;

public interface IRecognize {
    Observable<RecognitionResult> recognize(String content);
}
