/*
 * Presenter contract for the screen that sets a user's grade; modifyPassword takes grade and phase
 * codes, not a password.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.user.login.model.PasswordModel;
import com.iflytek.printer.user.login.view.SetUserGradeView;

public interface IPasswordPresenter extends Presenter<PasswordModel, SetUserGradeView> {

    void modifyPassword(String grade, String phase);

}
