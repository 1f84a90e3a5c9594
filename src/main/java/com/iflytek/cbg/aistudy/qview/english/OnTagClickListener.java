package com.iflytek.cbg.aistudy.qview.english;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when a {@link FlowTagLayout} has
 * been clicked.
 */
public interface OnTagClickListener {

    /**
     * Receives the layout, the clicked tag view and its position.
     */
    void onItemClick(FlowTagLayout parent, View view, int position);
}
