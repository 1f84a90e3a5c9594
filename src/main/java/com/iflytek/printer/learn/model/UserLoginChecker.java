/*
 * Answers the login question by asking the shared account manager singleton on each call.
 */
package com.iflytek.printer.learn.model;

import com.iflytek.printer.user.account.AccountManagerImpl;

public class UserLoginChecker implements LoginChecker {

    @Override
    public boolean isLoggedIn() {
        return AccountManagerImpl.getInstance().isLogin();
    }
}
