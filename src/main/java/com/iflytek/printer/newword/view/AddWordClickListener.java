/*
 * Toggles the shown word's word-book state when the add button is tapped. A word already in the
 * book is deleted from it; any other word is added and an event is logged.
 */
package com.iflytek.printer.newword.view;

import android.view.View;

import com.iflytek.printer.log.EventLogger;
import com.iflytek.xxjhttp.newwords.WordDetail;

class AddWordClickListener implements View.OnClickListener {
    final WordInfoActivity activity;
    AddWordClickListener(WordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WordDetail detail = activity.presenter.getWordDetail();
        // With no detail loaded yet there is nothing to toggle.
        if (detail == null) {
            return;
        }
        if (detail.isAddToWordBook()) {
            activity.presenter.deleteFromWordBook();
        } else {
            activity.presenter.addToWordBook();
            EventLogger.logEvent("FT06007",(String[][])null);
        }
    }
}
