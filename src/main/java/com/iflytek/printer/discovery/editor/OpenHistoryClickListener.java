/*
 * Click listener that opens CreativePaperHistoryActivity from the edit activity with an explicit
 * intent that carries no extras; the clicked view is not used.
 */
package com.iflytek.printer.discovery.editor;

import android.content.Intent;
import android.view.View;

import com.iflytek.printer.discovery.editor.history.CreativePaperHistoryActivity;

class OpenHistoryClickListener implements View.OnClickListener {

    final BaseEditActivity activity;

    OpenHistoryClickListener(BaseEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CreativePaperHistoryActivity.class);
        activity.startActivity(intent);
    }
}
