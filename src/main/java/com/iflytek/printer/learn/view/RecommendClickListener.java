/*
 * Grid tab handler that opens the Chinese stroke recommendation screen after a login check with
 * entrance 7.
 */
package com.iflytek.printer.learn.view;

import android.content.Intent;

import com.iflytek.printer.chinesestrokes.chineserecommend.view.ChineseRecommendActivity;
import com.iflytek.printer.commonui.grideview.TabClickListener;

class RecommendClickListener implements TabClickListener {
    final LearnFragment fragment;

    RecommendClickListener(LearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        if (fragment.checkLogin("7")) {
            return;
        }
        // The intent is built and started from the fragment's context rather than through the
        // fragment, unlike the word and poetry tabs.
        Intent intent = new Intent(fragment.getContext(), ChineseRecommendActivity.class);
        fragment.getContext().startActivity(intent);
    }
}
