package com.iflytek.printer.discovery.editor.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.printer.R;

/**
 * Sets tiePage's current item from the tab item and gives the tab a newly inflated text view.
 */
class TabSelectedListener implements com.google.android.material.tabs.d_2 {
    final CommonImageEditActivity activity;

    TabSelectedListener(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.material.tabs.i tabItem) {
        //选中了tab的逻辑
        activity.tiePage.setCurrentItem(tabItem.c());
        // Inflated fresh on every call with no parent, so no view is shared between tabs.
        TextView tab = (TextView) LayoutInflater.from(activity).inflate(R.layout.discovery_tab_text, null);
        tab.setText(tabItem.d());
        tabItem.a(tab);
    }

    @Override
    public void b(com.google.android.material.tabs.i tabItem) {
        // Passes null to the same call that took the inflated view.
        tabItem.a((View) null);
    }

    @Override
    public void c(com.google.android.material.tabs.i tabItem) {

    }
}
