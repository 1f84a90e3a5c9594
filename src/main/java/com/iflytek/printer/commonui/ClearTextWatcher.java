package com.iflytek.printer.commonui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear icon while the field has focus and text, hides it otherwise.
 */
class ClearTextWatcher implements TextWatcher {
    final ClearableEditText editText;

    ClearTextWatcher(ClearableEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.isFocused()) {
            editText.setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
