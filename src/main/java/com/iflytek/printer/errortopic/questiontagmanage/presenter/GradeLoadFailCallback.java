package com.iflytek.printer.errortopic.questiontagmanage.presenter;

import com.iflytek.xxjhttp.callback.IRequestError;

/**
 * Load failures are ignored, and the tag groups stay as they were.
 */
class GradeLoadFailCallback implements IRequestError {
    final QuestionTagPresenterImpl presenter;

    GradeLoadFailCallback(QuestionTagPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String s) {

    }
}
