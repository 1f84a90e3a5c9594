/*
 * Hands each add-text tap to a pool thread as an AddTextDownloadTask, because getScaledImagePath
 * waits for the image download to finish.
 */
package com.iflytek.printer.discovery;

import android.view.View;

import com.iflytek.f.threading.ThreadPools;

class AddTextClickListener implements View.OnClickListener {
    final DiscoveryMaterialDetailsActivity activity;

    AddTextClickListener(DiscoveryMaterialDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ThreadPools.execute2(new AddTextDownloadTask(this));
    }
}
