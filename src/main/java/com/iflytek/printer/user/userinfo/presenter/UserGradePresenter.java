/*
 * Handles reading and changing the user's grade. updateGrade checks the network first, then hands
 * the change to the model with a UserGradeCallback. Results come back as tasks on the handler, and
 * refreshUser posts the current user for display.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.common.display.NetworkUtils;
import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.model.UserGradeModel;
import com.iflytek.printer.user.userinfo.model.UserGradeModelImpl;
import com.iflytek.printer.user.userinfo.view.UserGradeView;

public class UserGradePresenter extends BasePresenter<UserGradeModel, UserGradeView> implements IUserGradePresenter {
    @Override
    protected void initHandler() {
        super.initHandler();

        setModel(new UserGradeModelImpl());
    }

    @Override
    public void updateGrade(String gradeCode, String phaseCode) {
        // With no network, nothing is sent and no callback is created. The user sees only the
        // no-network message that checkNetwork posted.
        if (!checkNetwork()) {
            return ;
        }

        model.updateGrade(gradeCode, phaseCode, new UserGradeCallback(this));
    }

    @Override
    public void refreshUser() {
        UserInfo userInfo = model.getUser();
        // A missing user, such as when no one is logged in, posts nothing, so the view keeps its
        // current content.
        if (userInfo == null) {
            return ;
        }
        handler.post(new UserGradeShowTask(this, userInfo));
    }

    /**
     * Returns false and posts the no-network task when the app context reports no network. The
     * message is posted as a side effect, so callers should not post their own.
     */
    public boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(PrinterApp.getAppContext())) {
            handler.post(new UserGradeNoNetworkTask(this));
            return false;
        }
        return true;
    }
}
