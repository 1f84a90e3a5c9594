package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b;

/**
 * Progress of one batch: start when it is handed in, then either finish with one result per cell
 * or fail with the engine's error code. All calls come on the main thread.
 */
public interface BatchRecognizeListener {
    void onBatchRecognizeStart();

    void onBatchRecognizeFinish(BatchRecognizeResult recognizeResult);

    void onBatchRecognizeFail(int errorCode);
}
