package com.iflytek.printer.knowledgecards.home.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.d_2;
import com.google.android.material.tabs.i;
import com.iflytek.printer.R;

class TabTextConfigurator implements d_2 {
    final KnowledgeHomeActivity activity;

    TabTextConfigurator(KnowledgeHomeActivity homeActivity)
    {
        activity = homeActivity;
    }

    @Override
    public void a(i tab) {
        // Inflated without a parent, so the root's layout params in discovery_tab_text are not
        // applied; the text comes from tab.d().
        TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.discovery_tab_text, null);
        textView.setText(tab.d());
        tab.a(textView);
    }

    @Override
    public void b(i tab) {
        tab.a((View) null);
    }

    @Override
    public void c(i tab) {

    }
}
