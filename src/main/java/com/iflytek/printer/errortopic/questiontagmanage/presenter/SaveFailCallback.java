/*
 * Reports a failed tag save by showing a retry error on the presenter's view, ignoring the failure
 * text passed in.
 */
package com.iflytek.printer.errortopic.questiontagmanage.presenter;

import com.iflytek.xxjhttp.callback.IRequestError;

class SaveFailCallback implements IRequestError {
    final QuestionTagPresenterImpl presenter;

    SaveFailCallback(QuestionTagPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String s) {
        presenter.view.showError("保存失败，请稍后重试");
    }
}
