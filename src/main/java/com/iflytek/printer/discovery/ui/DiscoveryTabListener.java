/*
 * Moves the pager to the tab the user picked and gives the selected tab a custom text view showing
 * its own label. When a tab is unselected, its custom view is removed, so only the selected tab
 * uses the custom layout.
 */
package com.iflytek.printer.discovery.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.printer.R;

class DiscoveryTabListener implements TabLayout.OnTabSelectedListener {
    final DiscoveryFragment fragment;

    DiscoveryTabListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.viewPager.setCurrentItem(tab.getPosition());
        // Inflated with no parent, so layout params on the root of the custom layout are not
        // applied; the label is copied from the tab's current text.
        TextView tv = (TextView) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.discovery_tab_text, null);
        tv.setText(tab.getText());
        tab.setCustomView(tv);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Drops the custom view, so the tab falls back to its default text rendering.
        tab.setCustomView((View) null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
