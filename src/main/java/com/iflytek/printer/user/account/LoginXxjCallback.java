/*
 * Ends a login after the XXJ login. Success ignores the XXJ result and answers with the manager's
 * current userInfo. Failure clears the stored user before reporting the error, so the app ends
 * logged out.
 */
package com.iflytek.printer.user.account;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;

class LoginXxjCallback implements Callback {
    final AccountManagerImpl owner;
    final Callback callback;

    LoginXxjCallback(AccountManagerImpl owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("AccountManagerImpl", "loginXXJAfterSync() | loginXXJ success!");
        }

        // callback is called here without a null check, so it must be non-null.
        this.callback.onResult(this.owner.userInfo);
    }

    @Override
    public void onError(String code, String msg) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("AccountManagerImpl", "loginXXJAfterSync() | loginXXJ fail!");
        }

        this.owner.clearUserInfo();
        this.owner.notifyError(code, msg, this.callback);
    }
}
