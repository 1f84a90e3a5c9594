/*
 * Closes the material details activity when its back icon is tapped.
 */
package com.iflytek.printer.discovery;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    final DiscoveryMaterialDetailsActivity activity;

    BackClickListener(DiscoveryMaterialDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
