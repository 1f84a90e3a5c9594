/*
 * Passes both model calls to the AccountManagerImpl singleton, so the model itself keeps no login
 * state.
 */
package com.iflytek.printer.main.model;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.errortopic.errorquestions.cache.ErrorQuestionProvider;
import com.iflytek.printer.user.account.AccountManagerImpl;

public class MainModelImpl implements MainModel {
    private final ErrorQuestionProvider errorQuestionManager = ErrorQuestionProvider.getInstance();
    @Override
    public void registerListener(Callback callback) {
        // The callback goes to the account manager's logout call; MainPresenterImpl passes a
        // ScanEventListener here.
        AccountManagerImpl.getInstance().logout(callback);
    }

    @Override
    public boolean isLoggedIn() {
        return AccountManagerImpl.getInstance().isLogin();
    }
}
