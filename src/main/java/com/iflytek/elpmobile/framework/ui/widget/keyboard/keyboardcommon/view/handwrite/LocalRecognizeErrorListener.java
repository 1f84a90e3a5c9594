/*
 * Reports a failed local recognition. It shows a toast with the error text and the listener's
 * message, and resets the finish button while keeping the strokes.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.handwrite;

import com.iflytek.ebg.aistudy.aiability.request.IError;

class LocalRecognizeErrorListener implements IError {
    final LocalRecognizeEngine engine;

    LocalRecognizeErrorListener(LocalRecognizeEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onError(Throwable throwable, String s) {
        engine.keyboardView2.showToastAndFinish("识别出错，请重试！错误信息：" + s);
    }
}
