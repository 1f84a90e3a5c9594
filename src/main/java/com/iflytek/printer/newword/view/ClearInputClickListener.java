/*
 * Empties the search box when the clear icon is tapped, then asks for the soft keyboard so typing
 * can resume.
 */
package com.iflytek.printer.newword.view;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    final WordInfoActivity activity;
    ClearInputClickListener(WordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
        activity.showSoftInput();
    }
}
