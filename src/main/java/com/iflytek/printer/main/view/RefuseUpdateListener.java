/*
 * Not-now button of the update prompt; the refusal time it stores keeps MainActivity.checkUpdate
 * from checking again until its seven-day test on that time passes.
 */
package com.iflytek.printer.main.view;

import android.content.DialogInterface;

import com.iflytek.printer.depend.cache.RunConfig;

class RefuseUpdateListener implements DialogInterface.OnClickListener {
    final UpdateListener updateListener;

    RefuseUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        RunConfig.putLong("last_refuse_update_timemills", System.currentTimeMillis());
    }
}
