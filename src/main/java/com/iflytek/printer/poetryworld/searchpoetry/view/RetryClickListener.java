/*
 * Click listener for the error page's retry action that reruns the current search and drops repeat
 * clicks that come within 500 ms.
 */
package com.iflytek.printer.poetryworld.searchpoetry.view;

import android.view.View;

/**
 * 描述 重新搜索单击事件监听器
 **/
class RetryClickListener implements View.OnClickListener {

    final SearchPoetryActivity activity;

    RetryClickListener(SearchPoetryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 500ms内的重复单击忽略
        if (Math.abs(System.currentTimeMillis() - activity.lastClickTime)
        < 500L) {
            return;
        }
        // Ignored clicks don't update the time, so of clicks at 1000, 1300 and 1600 ms, the first
        // and third run.
        activity.lastClickTime = System.currentTimeMillis();
        activity.performSearch();
    }
}
