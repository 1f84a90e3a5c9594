package com.iflytek.cbg.aistudy.qview.primary;

import com.iflytek.ebg.aistudy.qmodel.JsSubmitAnswer;

/**
 * Gets the answer for the requested position, or an error when no answer could be parsed.
 */
public interface PracticeView$GetUserAnswerCallback {

    void onGetUserAnswer(int position, JsSubmitAnswer answer);

    void onGetOccurError();
}
