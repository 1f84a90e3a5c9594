/*
 * Starts a version check from the settings screen and ignores taps that come within 500 ms of the
 * last accepted one.
 */
package com.iflytek.printer.user.setting.view;

import android.view.View;

class CheckUpdateClickListener implements View.OnClickListener {

    final SettingActivity activity;


    CheckUpdateClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        long current = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first tap always passes. Ignored taps leave it
        // unchanged: a tap accepted at 1000 means a tap at 1300 is ignored and a tap at 1600 is
        // accepted.
        long diff = Math.abs(current - activity.lastClickTime);
        // ignore repeated clicks within 500 ms
        if (diff < 500) {
            return;
        }
        activity.lastClickTime = System.currentTimeMillis();
        activity.updateChecker.requestVersion(false);
    }
}
