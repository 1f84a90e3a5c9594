/*
 * Failure callback for a tag change: it shows a retry message on the attached view. The question's
 * color type stays as it was, because only the success callback sets it.
 */
package com.iflytek.printer.errortopic.errorquestions.presenter;

import com.iflytek.xxjhttp.callback.IRequestError;

class TagModifyFail implements IRequestError {

    final ErrorSummaryPresenter presenter;

    TagModifyFail(ErrorSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String error) {
        if(presenter.isViewAttached()) {
            presenter.view.showError("修改失败，请稍后重试");
        }
    }
}
