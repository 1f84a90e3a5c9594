/*
 * Adapter for the base logging layer that passes only warnings and above, discards plain log
 * messages, and forwards logged throwables to the tracking error reporter.
 */
package com.iflytek.framelib.log;

import android.util.Log;

import com.base.log.LogAdapter;
import com.iflytek.easytrans.dependency.tracking.TrackingHelper;

public class LogAgentAdapter extends LogAdapter
{
    @Override
    public boolean isLoggable(int priority, String tag)
    {
        if (priority >= Log.WARN)
        {
            return true;
        }

        return false;
    }

    @Override
    public void log(int priority, String tag, String message)
    {

    }

    @Override
    public void logError(int priority, String tag, Throwable t)
    {
        TrackingHelper.reportError(t);
    }
}
