/*
 * Receives a task's start, then, unless the task is cancelled, either an error code or the first
 * candidate.
 */
package com.iflytek.hwr.recognize;

public interface RecognizeCallback {
    void onStart();

    void onFail(int errorCode);

    void onSuccess(PhoneticResult result);
}
