/*
 * Handles reading and changing the user's nickname. updateNickname posts a modifying message,
 * checks the network, then calls the model with a UserNicknameCallback. Success comes back as a
 * task on the handler, and errors come back through postInfoPair. refreshUser posts the current
 * user for display.
 */
package com.iflytek.printer.user.userinfo.presenter;

import android.content.Context;

import com.iflytek.common.display.NetworkUtils;
import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.R;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.model.UserNicknameModel;
import com.iflytek.printer.user.userinfo.model.UserNicknameModelImpl;
import com.iflytek.printer.user.userinfo.view.UserNicknameView;

public class UserNicknamePresenter extends BasePresenter<UserNicknameModel, UserNicknameView> implements IUserNicknamePresenter {

    /**
     * Set in initHandler, so it is null until that has run.
     */
    public Context context;

    @Override
    protected void initHandler() {
        super.initHandler();

        setModel(new UserNicknameModelImpl());
        // The application context is kept so that string lookups in updateNickname do not hold an
        // activity.
        context = PrinterApp.getAppContext();
    }

    @Override
    public void refreshUser() {
        UserInfo user = model.getUser();
        // A missing user posts nothing, so the view keeps its current content.
        if (user == null) {
            return ;
        }
        handler.post(new UserNicknameShowTask(this, user));
    }

    @Override
    public void updateNickname(String nickname) {
        // The modifying text is posted before the network check. With no network, it is still
        // posted and the no-network code follows right after.
        postInfo(context.getString(R.string.modifying));
        if (!checkNetwork()) {
            return ;
        }
        model.updateNickname(nickname, new UserNicknameCallback(this));
    }

    /**
     * Returns false and posts NoNetworkToastTask when no network is available.
     */
    public boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(PrinterApp.getAppContext())) {
            handler.post(new NoNetworkToastTask(this));
            return false;
        }
        return true;
    }
}
