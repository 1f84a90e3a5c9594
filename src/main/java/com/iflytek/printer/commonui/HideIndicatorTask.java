/*
 * Hides a LoadingIndicatorView: clears its started flag, resets startTime to the -1 sentinel and
 * sets the view GONE.
 */
package com.iflytek.printer.commonui;

import android.view.View;

class HideIndicatorTask implements Runnable
{
    final LoadingIndicatorView view;

    HideIndicatorTask(LoadingIndicatorView loadingIndicatorView)
    {
        view = loadingIndicatorView;
    }

    @Override
    public void run()
    {
        view.started = false;
        view.startTime = -1L;
        view.setVisibility(View.GONE);
    }
}
