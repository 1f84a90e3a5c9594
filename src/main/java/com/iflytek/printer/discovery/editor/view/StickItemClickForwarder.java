/*
 * Passes each stick tap on to the fragment's listener, reading it at tap time; if no listener is
 * set, the tap is dropped.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;

import com.iflytek.printer.discovery.bean.MaterialItem;

class StickItemClickForwarder implements OnStickClickListener {
    final StickContentFragment fragment;

    StickItemClickForwarder(StickContentFragment stickContentFragment) {
        this.fragment = stickContentFragment;
    }

    public void onStickClick(View view, MaterialItem materialItem) {
        if (this.fragment.listener != null) {
            this.fragment.listener.onStickClick(view, materialItem);
        }
    }
}
