/*
 * Keeps the nickname screen's save and clear buttons in step with the nickname input, reading the
 * activity's fields directly rather than the Editable passed in. A nickname that is empty or only
 * whitespace counts as blank because the text is trimmed before the check. Android calls
 * onTextChanged before afterTextChanged, so on each edit the later method settles the final state.
 * For example, typing "  " disables save, restores the plain background and hides the clear
 * button, while typing "Tom" switches to the changed background, enables save and shows the clear
 * button.
 */
package com.iflytek.printer.user.userinfo.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.iflytek.printer.R;

class NicknameWatcher implements TextWatcher {

    final ModifyNicknameActivity activity;

    NicknameWatcher(ModifyNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Blank input resets the save button to its unchanged look, blocks saving and hides the
        // clear button.
        if ("".equals(activity.nicknameEdit.getText().toString().trim())) {
            activity.saveButton.setBackground(ContextCompat.getDrawable(activity,R.drawable.bg_button_save_user_information));
            activity.saveButton.setEnabled(false);
            activity.clearButton.setVisibility(View.GONE);
        } else {
            activity.saveButton.setEnabled(true);
            activity.clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs before afterTextChanged, so the background set here for non-blank text is what
        // stays visible; blank text only disables save here.
        if ("".equals(activity.nicknameEdit.getText().toString().trim())) {
            activity.saveButton.setEnabled(false);
        } else {
            activity.saveButton.setBackground(ContextCompat.getDrawable(activity,R.drawable.bg_button_save_user_information_changed));
            activity.saveButton.setEnabled(true);
        }
    }
}
