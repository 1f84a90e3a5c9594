/*
 * Common entry point for factories that turn an untyped parameter into an IRecognize.
 */
package com.iflytek.ebg.aistudy.aiability.recognition.factory;

import com.iflytek.ebg.aistudy.aiability.recognition.IRecognize;

public interface IRecognitionFactory {
    IRecognize getRecognize(Object param);
}
