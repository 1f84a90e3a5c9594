/*
 * Handles reading and changing the user's head picture. updateHeadPic checks the network before
 * handing the picture and suffix to the model with a UserHeadPicCallback, whose tasks report the
 * outcome on the handler. refreshUser posts the current user for display.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.common.display.NetworkUtils;
import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.model.UserHeadPicModel;
import com.iflytek.printer.user.userinfo.model.UserHeadPicModelImpl;
import com.iflytek.printer.user.userinfo.view.UserHeadPicView;

public class UserHeadPicPresenter extends BasePresenter<UserHeadPicModel, UserHeadPicView> implements IUserHeadPicPresenter {
    @Override
    protected void initHandler() {
        super.initHandler();

        setModel(new UserHeadPicModelImpl());
    }

    @Override
    public void refreshUser() {
        UserInfo user = model.getUser();
        // A missing user posts nothing, so the view keeps whatever it showed before.
        if (user == null) {
            return ;
        }
        handler.post(new UserHeadPicShowTask(this, user));
    }

    @Override
    public void updateHeadPic(String headPic, String suffix) {
        // With no network, the model is never called. The only feedback to the user is the
        // no-network message posted by checkNetwork.
        if (!checkNetwork()) {
            return ;
        }
        model.updateHeadPic(headPic, suffix, new UserHeadPicCallback(this));
    }

    /**
     * Returns false and posts UserHeadPicNoNetworkTask when no network is available. The posting
     * is a side effect that callers rely on instead of showing their own message.
     */
    public boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(PrinterApp.getAppContext())) {
            handler.post(new UserHeadPicNoNetworkTask(this));
            return false;
        }
        return true;
    }
}
