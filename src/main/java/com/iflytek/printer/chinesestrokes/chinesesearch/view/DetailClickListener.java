/*
 * Tap on the summary card opens the detail page with the whole cached RecommendCharacter instead
 * of only the string a grid tap passes, and logs the same event as a grid tap.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.view;

import android.view.View;

import com.iflytek.printer.chinesestrokes.chinesedetail.view.ChineseDetailActivity;
import com.iflytek.printer.log.EventLogger;

class DetailClickListener implements View.OnClickListener {
    final ChineseSearchActivity activity;

    DetailClickListener(ChineseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChineseDetailActivity.start(activity, activity.recommendData);

        EventLogger.logEvent("FT09003", new String[][]{
                {"d_entrance", "2"}
        });
    }
}
