/*
 * Forwards a tap on a fragment's error page to the activity's onCancel through the fragment's
 * listener field.
 */
package com.iflytek.printer.camera.changequestion.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final QuestionContentFragment fragment;

    RetryClickListener(QuestionContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activityListener.onCancel();
    }
}
