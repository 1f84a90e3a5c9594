/*
 * Keeps the tie pager and its tab strip in step. Selecting a tab moves the pager to the same
 * position and gives that tab a freshly inflated custom text view. Unselecting removes that view
 * again, so only the selected tab carries the custom text view.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.printer.R;

class TabSelectedListener implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
    final CommonImageEditActivity activity;

    TabSelectedListener(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tabItem) {
        //选中了tab的逻辑
        activity.tiePage.setCurrentItem(tabItem.getPosition());
        // Inflated without a parent, then attached by setCustomView and given the tab's own text.
        TextView tab = (TextView) LayoutInflater.from(activity).inflate(R.layout.discovery_tab_text, null);
        tab.setText(tabItem.getText());
        tabItem.setCustomView(tab);
    }

    @Override
    public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tabItem) {
        tabItem.setCustomView((View) null);
    }

    /**
     * Reselecting does nothing; the pager is already on that position.
     */
    @Override
    public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tabItem) {

    }
}
