/*
 * Keeps the clear icon's visibility in step with the search box text as it changes; only the
 * on-change callback does any work.
 */
package com.iflytek.printer.newword.view;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final WordInfoActivity activity;
    SearchTextWatcher(WordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null sequence is passed on as an empty string, which hides the icon.
        String wordInfo = s == null ? "" : s.toString();
        activity.updateClearButton(wordInfo);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
