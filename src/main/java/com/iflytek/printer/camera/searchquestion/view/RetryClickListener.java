/*
 * Forwards taps on the content view's error page action to that view's listener.onCancel;
 * SearchQuestionContentView installs it in initViews.
 */
package com.iflytek.printer.camera.searchquestion.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
    final SearchQuestionContentView contentView;

    RetryClickListener(SearchQuestionContentView searchQuestionContentView){
        super();
        contentView = searchQuestionContentView;
    }

    @Override
    public void onClick(View view){
        contentView.listener.onCancel();
    }
}
