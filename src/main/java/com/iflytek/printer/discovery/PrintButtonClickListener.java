/*
 * Hands each print tap to a pool thread as a PrintDownloadTask, because getScaledImagePath waits
 * for the image download to finish.
 */
package com.iflytek.printer.discovery;

import android.view.View;

import com.iflytek.f.threading.ThreadPools;

class PrintButtonClickListener implements View.OnClickListener {
    final DiscoveryMaterialDetailsActivity activity;

    PrintButtonClickListener(DiscoveryMaterialDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThreadPools.execute2(new PrintDownloadTask(this));
    }
}
