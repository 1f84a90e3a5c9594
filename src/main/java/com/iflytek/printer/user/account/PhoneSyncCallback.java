/*
 * Continues login after the union user sync. Success goes on to the XXJ login with the saved
 * phone. A sync failure still answers the caller with the current userInfo instead of an error,
 * and the XXJ login is skipped.
 */
package com.iflytek.printer.user.account;

import com.iflytek.printer.callback.Callback;

class PhoneSyncCallback implements Callback {
    final String phone;
    final Callback callback;
    final AccountManagerImpl owner;

    PhoneSyncCallback(AccountManagerImpl owner, String phone, Callback callback) {
        this.owner = owner;
        this.phone = phone;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        this.owner.loginXxjAfterSync(this.phone, this.callback);
    }

    @Override
    public void onError(String code, String msg) {
        if (this.callback != null) {
            this.callback.onResult(this.owner.userInfo);
        }

    }
}
