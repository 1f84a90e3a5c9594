/*
 * Presenter contract that pairs UserGradeModel with UserGradeView: it sends a grade code with its
 * phase code and reloads the user.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.user.userinfo.model.UserGradeModel;
import com.iflytek.printer.user.userinfo.view.UserGradeView;

public interface IUserGradePresenter extends Presenter<UserGradeModel, UserGradeView> {
    void updateGrade(String gradeCode, String phaseCode);
    void refreshUser();
}
