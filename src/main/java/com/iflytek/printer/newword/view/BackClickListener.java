/*
 * Closes the word-info screen when the back button is tapped by finishing its activity.
 */
package com.iflytek.printer.newword.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WordInfoActivity activity;
    BackClickListener(WordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
