/*
 * Callback pair for an answer-record submission: one call when it starts, one with its success
 * flag.
 */
package com.iflytek.cbg.aistudy.english.ui;

public interface IAnswerRecordSubmitListener {
    void onSubmitBegin();

    void onSubmitCompleted(boolean isSuccess);
}
