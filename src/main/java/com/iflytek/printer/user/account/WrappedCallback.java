/*
 * Wraps a caller's Callback for a profile update. On success it saves the submitted UserProfile
 * through AccountManagerImpl.saveProfile before forwarding the data. On error it forwards through
 * notifyError without saving.
 */
package com.iflytek.printer.user.account;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.bean.UserProfile;

class WrappedCallback implements Callback {
    final AccountManagerImpl accountManager;
    final UserProfile result;
    final Callback callback;

    WrappedCallback(AccountManagerImpl accountManager, UserProfile userProfile, Callback callback) {
        this.accountManager = accountManager;
        this.result = userProfile;
        this.callback = callback;
    }

    @Override
    public void onResult(Object data) {
        // Saves the profile the caller submitted, not the server's returned data, and does so even
        // when callback is null.
        this.accountManager.saveProfile(this.result);
        if (this.callback != null) {
            this.callback.onResult(data);
        }
    }

    @Override
    public void onError(String code, String msg) {
        this.accountManager.notifyError(code, msg, this.callback);
    }
}
