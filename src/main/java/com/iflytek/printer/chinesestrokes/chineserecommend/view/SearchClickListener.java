/*
 * Opens the character search screen from the navigation bar's search button, with no extras. This
 * screen is not finished, so it stays on the back stack beneath the search screen.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.view;

import android.content.Intent;
import android.view.View;

import com.iflytek.printer.chinesestrokes.chinesesearch.view.ChineseSearchActivity;

class SearchClickListener implements View.OnClickListener {

    final ChineseRecommendActivity activity;

    SearchClickListener(ChineseRecommendActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, ChineseSearchActivity.class);
        activity.startActivity(intent);
    }
}
