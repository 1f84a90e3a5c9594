/*
 * Handles a click on the discovery error page by asking the fragment's presenter to load the
 * materials again, without calling refresh.
 */
package com.iflytek.printer.discovery.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final DiscoveryFragment fragment;

    RetryClickListener(DiscoveryFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.loadMaterials();
    }
}
