/*
 * Answers login state and performs logout for the settings screen by delegating to the shared
 * AccountManagerImpl instance.
 */
package com.iflytek.printer.user.setting.model;

import com.iflytek.printer.user.account.AccountManagerImpl;

// Data model for [AccountModelImpl] 账号
public class AccountModelImpl implements AccountModel {

    @Override
    public boolean isLoggedIn() {
        return AccountManagerImpl.getInstance().isLogin();
    }

    @Override
    public void logout() {
        // Logging out here means clearing that manager's cache.
        AccountManagerImpl.getInstance().clearCache();
    }
}
