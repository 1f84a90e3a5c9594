/*
 * Normalizes the search box on every edit so that it holds at most one usable token: one letter,
 * digit or Chinese character, or a two-digit stroke count. The cleaned text is written back only
 * when it differs from the input. setText fires this watcher again, and on that second pass
 * nothing changes, so the edit does not repeat.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.view;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final ChineseSearchActivity activity;

    SearchTextWatcher(ChineseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) return;
        String originString = s.toString();
        String trimString = s.toString();
        // Counts leading spaces only; for "  ab" it ends at 2.
        int startTrimIndex = 0;
        for (int i = 0; i < trimString.length(); i++) {
            if (trimString.charAt(i) != ' ') break;
            startTrimIndex = i + 1;
        }

        // Text that is all spaces, such as "   ", clears the box.
        if (startTrimIndex >= trimString.length()){
            activity.searchInput.setText("");
            return;
        }

        trimString = trimString.substring(startTrimIndex, trimString.length());
        // Keeps at most two chars, so "123" becomes "12".
        if (trimString.length() > 2){
            trimString = trimString.substring(0, 2);
        }

        // Two digits such as "12" stay. Otherwise only the first code point is kept, so "ab"
        // becomes "a", while a supplementary character two chars long stays whole because
        // charCount returns 2.
        if (trimString.length() == 2){
            // 只有两位数字（笔画数）才保留两个字符
            if (activity.presenter.classify(trimString.charAt(0)) != 2
                    || activity.presenter.classify(trimString.charAt(1)) != 2){
                trimString = trimString.substring(0, Character.charCount(trimString.codePointAt(0)));
            }
        }

        // 非法输入
        if (activity.presenter.classify(trimString.codePointAt(0)) < 0){
            // A first code point of type -1, such as '!', empties the box.
            trimString = "";
        }

        if (!trimString.contentEquals(originString)) {
            activity.searchInput.setText(trimString);
            activity.searchInput.setSelection(trimString.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
