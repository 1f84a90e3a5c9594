/*
 * Screen contract for grade setup beyond BaseView: one callback that opens the main page.
 */
package com.iflytek.printer.user.login.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.user.login.presenter.IPasswordPresenter;

public interface SetUserGradeView extends BaseView<IPasswordPresenter, Object> {
    void goToMain();
}
