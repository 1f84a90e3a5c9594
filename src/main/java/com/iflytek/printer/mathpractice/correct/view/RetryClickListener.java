/*
 * Restarts the correction request when clicked; initViews attaches it to the error page so the
 * user can retry after a failure.
 */
package com.iflytek.printer.mathpractice.correct.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
    final TakePicCorrectActivity activity;

    RetryClickListener(TakePicCorrectActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.startCorrection();
    }
}
