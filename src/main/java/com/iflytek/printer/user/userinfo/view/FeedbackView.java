package com.iflytek.printer.user.userinfo.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.user.userinfo.presenter.IFeedbackPresenter;

/**
 * View contract for the feedback screen: close the loading dialog, then report success or failure.
 */
public interface FeedbackView extends BaseView<IFeedbackPresenter, Object> {
    void dismissLoading();
    void onFeedbackSuccess();

    void onFeedbackFailed();
}
