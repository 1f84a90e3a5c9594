/*
 * Tab listener that gives only the selected tab a custom text view inflated from
 * discovery_tab_text, and removes it again when the tab loses selection, so the other tabs show
 * their default text.
 */
package com.iflytek.printer.knowledgecards.home.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.printer.R;

class TabTextConfigurator implements TabLayout.OnTabSelectedListener {
    final KnowledgeHomeActivity activity;

    TabTextConfigurator(KnowledgeHomeActivity homeActivity)
    {
        activity = homeActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Inflated without a parent, so the root's layout params in discovery_tab_text are not
        // applied; the text comes from tab.getText().
        TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.discovery_tab_text, null);
        textView.setText(tab.getText());
        tab.setCustomView(textView);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Clearing the custom view returns the tab to its default rendering.
        tab.setCustomView((View) null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
