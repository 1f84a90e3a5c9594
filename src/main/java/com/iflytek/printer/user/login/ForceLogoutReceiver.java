/*
 * Handles a forced-logout broadcast by clearing the cached account, showing a please-login-again
 * toast and opening the mobile login screen as a new task.
 */
package com.iflytek.printer.user.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.login.view.MobileLoginActivity;

public class ForceLogoutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AccountManagerImpl.getInstance().clearCache();
        ToastUtil2.show(context, R.string.please_login_again, false);
        Intent i = new Intent(context, MobileLoginActivity.class);
        // A broadcast receiver's context is not an activity, so starting an activity from it needs
        // the new-task flag.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

}
