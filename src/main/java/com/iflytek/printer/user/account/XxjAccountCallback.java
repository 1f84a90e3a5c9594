/*
 * Runs after the server has accepted the union record. It saves that record into the local user
 * and then answers SyncXxjCallback's callback with the update result. Errors go to the same
 * callback through notifyError.
 */
package com.iflytek.printer.user.account;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.bean.UnionUserInfo;

class XxjAccountCallback implements Callback {
    final SyncXxjCallback owner;
    final UnionUserInfo account;

    XxjAccountCallback(SyncXxjCallback owner, UnionUserInfo account) {
        this.owner = owner;
        this.account = account;
    }

    @Override
    public void onResult(Object result) {
        this.owner.owner.saveXxjAccount(this.account);
        this.owner.callback.onResult(result);
    }

    @Override
    public void onError(String code, String msg) {
        this.owner.owner.notifyError(code, msg, this.owner.callback);
    }
}
