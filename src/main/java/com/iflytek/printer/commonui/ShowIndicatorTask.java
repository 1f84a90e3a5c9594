/*
 * Deferred show step for LoadingIndicatorView. It clears the pending-show flag and, unless a
 * layout is still needed, records the show time and makes the view visible.
 */
package com.iflytek.printer.commonui;

import android.view.View;

class ShowIndicatorTask implements Runnable
{
    final LoadingIndicatorView view;

    ShowIndicatorTask(LoadingIndicatorView loadingIndicatorView)
    {
        view = loadingIndicatorView;
    }

    @Override
    public void run()
    {
        view.postedShow = false;
        if (!view.needsLayout)
        {
            view.startTime = System.currentTimeMillis();
            view.setVisibility(View.VISIBLE);
        }
    }

}
