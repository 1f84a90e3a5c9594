/*
 * Callbacks for selecting a tab, selecting a sub-tab by trail block index, and a tab's more view.
 */
package com.iflytek.cbg.aistudy.qview;

import android.view.View;

public interface AIOnTabSelectedListener {
    void onTabSelected(int tabIndex);

    void onSubTabSelected(int tabIndex, int trailBlockIndex);

    void onTabMore(View moreView, int tabIndex);
}
