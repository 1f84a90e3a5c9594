package com.iflytek.cbg.aistudy.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * @Description token异常
 */
class CommonQuestionActivity$TokenErrorReceiver extends BroadcastReceiver {
    private static final String BROADCAST_ACTION_DISC = "com.toycloud.permissions.broadcast_token_error";
    final CommonQuestionActivity activity;

    /**
     * Keeps a strong reference to the activity. It is registered in onCreate and unregistered in
     * onDestroy.
     */
    CommonQuestionActivity$TokenErrorReceiver(CommonQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the token-error action finishes the activity; any other action is ignored.
        if (BROADCAST_ACTION_DISC.equals(intent.getAction())) {
            activity.finish();
        }
    }
}
