package com.iflytek.cbg.aistudy.qview.primary;

import android.webkit.ValueCallback;

import com.base.log.Logger2;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.ebg.aistudy.qmodel.JsSubmitAnswer;

/**
 * Turns the JS result of getUserAnswer into a JsSubmitAnswer for the caller.
 */
class PracticeView$2 implements ValueCallback<String> {

    final PracticeView practiceView;
    final PracticeView$GetUserAnswerCallback callback;
    final int pos;

    PracticeView$2(PracticeView practiceView, PracticeView$GetUserAnswerCallback callback, int pos) {
        this.practiceView = practiceView;
        this.callback = callback;
        this.pos = pos;
    }

    @Override
    public void onReceiveValue(String value) {
        //解析json
        Logger2.log("PracticeView", "getUserAnswer = " + value);
        JsSubmitAnswer submitAnswer = null;
        try {
            submitAnswer = GsonUtil.fromJson(value, JsSubmitAnswer.class);
        } catch (Exception e) {
            // 解析失败时通过onGetOccurError回调
        }
        // A null parse result is treated the same as a parse exception.
        boolean resolve = submitAnswer != null;

        // With no callback, the result is dropped after logging.
        if (callback != null) {
            if (resolve) {
                callback.onGetUserAnswer(pos, submitAnswer);
            } else {
                callback.onGetOccurError();
            }
        }
    }
}
