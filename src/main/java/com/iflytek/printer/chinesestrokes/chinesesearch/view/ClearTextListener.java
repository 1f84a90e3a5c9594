/*
 * Clear button: empties the input, moves the cursor to its start and resets the activity's stored
 * keyword to an empty string.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.view;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
    final ChineseSearchActivity activity;

    ClearTextListener(ChineseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
        activity.searchInput.setSelection(0);
        activity.keyword = "";
    }
}
