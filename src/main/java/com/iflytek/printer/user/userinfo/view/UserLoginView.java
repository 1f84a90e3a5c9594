package com.iflytek.printer.user.userinfo.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.user.userinfo.presenter.FeedbackView;

/**
 * View contract for login: show and hide loading, and navigate to login.
 */
public interface UserLoginView extends BaseView<FeedbackView, Object> {
    void showLoading();
    void hideLoading();

    void navigateLogin();
}
