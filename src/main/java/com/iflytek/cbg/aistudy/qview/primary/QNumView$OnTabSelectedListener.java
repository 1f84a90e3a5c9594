package com.iflytek.cbg.aistudy.qview.primary;

import android.view.View;

public interface QNumView$OnTabSelectedListener {
    /**
     * item may be the more tab; position is its adapter index.
     */
    void onTabSelected(QTabInfo item, View view, int position);
}
