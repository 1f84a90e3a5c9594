package com.iflytek.printer.errortopic.questiontagmanage.presenter;

import com.iflytek.xxjhttp.callback.IRequestError;

/**
 * On a load failure the tag groups stay as they were and are shown again, which closes the wait.
 */
class GradeLoadFailCallback implements IRequestError {
    final QuestionTagPresenterImpl presenter;

    GradeLoadFailCallback(QuestionTagPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String s) {
        if (presenter.view != null) {
            presenter.view.showData(presenter.tagGroups);
        }
    }
}
