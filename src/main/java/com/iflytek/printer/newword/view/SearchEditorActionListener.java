/*
 * Runs a word query when the keyboard's search action fires: it hides the keyboard, reads the
 * search box text and passes it to the presenter.
 */
package com.iflytek.printer.newword.view;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final WordInfoActivity activity;
    SearchEditorActionListener(WordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks the search action as handled; other actions return false so default
        // handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.hideSoftInput();
            Editable editable = activity.searchInput.getText();
            if (editable != null) {
                String keyword = editable.toString();
                activity.presenter.queryWord(keyword);
            }
            return true;
        }
        return false;
    }
}
