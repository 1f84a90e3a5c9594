/*
 * Per-task listener: onStart fires at submit, then success or failure arrives through the
 * main-thread handler.
 */
package com.iflytek.hwe.recognize;

import com.iflytek.hwe.core.RecognizeResult;

public interface RecognitionCallback {

    void onStart();

    void onSuccess(RecognizeResult result);

    void onFail(int errorCode);
}
