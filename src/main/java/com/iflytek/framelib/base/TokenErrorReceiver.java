/*
 * Listens for a token-error broadcast on behalf of a CommonActivity and forwards it to that
 * activity's onTokenError. Only senders holding the permission string can deliver to it.
 * mHasRegistered makes unRegister a no-op when the receiver is not registered.
 */
package com.iflytek.framelib.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class TokenErrorReceiver extends BroadcastReceiver {
    public static final String BROADCAST_PERMISSION_DISC = "com.toycloud.permissions." +
            "BROADCAST_TOKEN_ERROR";
    public static final String BROADCAST_ACTION_DISC = "com.toycloud.permissions.broadcast_token_error";
    private final CommonActivity mActivity;
    private boolean mHasRegistered = false;

    public TokenErrorReceiver(CommonActivity ac) {
        mActivity = ac;
    }

    public void register() {
        IntentFilter filter = new IntentFilter(BROADCAST_ACTION_DISC);
        // Only broadcasts from senders holding BROADCAST_PERMISSION_DISC are delivered. A null
        // scheduler runs onReceive on the main thread.
        mActivity.registerReceiver(this, filter, BROADCAST_PERMISSION_DISC, null);
        mHasRegistered = true;
    }

    public void unRegister() {
        if (mHasRegistered) {
            mActivity.unregisterReceiver(this);
            mHasRegistered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents with any other action are ignored.
        if (BROADCAST_ACTION_DISC.equals(action)) {
            if (mActivity != null) {
                mActivity.onTokenError();
            }
        }
    }
}
