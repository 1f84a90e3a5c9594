/*
 * Keeps a bounded in-memory buffer of formatted log lines and returns them as one string on flush.
 * log writes on the caller's thread until setLooper supplies a Looper, after which writes are
 * posted to that looper. Lines are stored newest first, and each append trims the oldest lines
 * once the total character count exceeds maxSize; flush emits them oldest first. All buffer state
 * is guarded by lock.
 */
package com.iflytek.crashcollect.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.common.date.DateUtils2;
import com.iflytek.common.util.log.LogUtils;

import java.util.LinkedList;

public final class CustomLogImpl implements LogWriter
{

    /**
     * Limit in characters across all stored lines; default 10240.
     */
    private int maxSize = 10240;
    private LinkedList<String> logLines;
    /**
     * Running sum of stored line lengths, kept in step with logLines by appendLog.
     */
    private int currentSize = 0;
    private byte[] lock = new byte[1];
    /**
     * Scratch builder shared by flush and appendLog, cleared before and after each use under lock.
     */
    private StringBuilder builder;
    private Handler handler;
    private int pid = Process.myPid();

    @Override
    public String flush()
    {
        synchronized (lock)
        {
            // Returns null, not "", before anything has been logged.
            if (CollectionUtils.isEmpty(logLines))
            {
                return null;
            }

            if (builder == null)
            {
                builder = new StringBuilder();
            }

            builder.delete(0, builder.length());

            // Walks from tail to head so the oldest line comes first; "!@#" goes between lines
            // with no trailing separator.
            for (int i = logLines.size() - 1; i >= 0; i--)
            {
                String log = logLines.get(i);
                builder.append(log);
                if (i > 0)
                {
                    builder.append("!@#");
                }
            }

            String result = builder.toString();
            builder.delete(0, builder.length());
            return result;
        }
    }

    @Override
    public void log(final String logLevel, final String tag, final String message)
    {
        // Before setLooper the line is appended synchronously on the caller's thread.
        if (handler == null)
        {
            appendLog(logLevel, tag, message);
            return;
        }

        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                appendLog(logLevel, tag, message);
            }
        });
    }

    @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
    @Override
    public void logWithThrowable(String logLevel, String tag, String message, Throwable tr)
    {
        log(logLevel, tag, message + " " + Log.getStackTraceString(tr));
    }

    @Override
    public void setMaxSize(int maxSize)
    {
        synchronized (lock)
        {
            // Zero or negative restores the default; a smaller limit only takes effect at the next
            // append.
            if (maxSize > 0)
            {
                this.maxSize = maxSize;
            }
            else
            {
                this.maxSize = 10240;
            }
        }
    }

    @Override
    public void setLooper(Looper looper)
    {
        handler = new Handler(looper);
    }

    final void appendLog(String logLevel, String tag, String message)
    {
        synchronized (lock)
        {
            if (logLines == null)
            {
                logLines = new LinkedList<String>();
            }

            if (builder == null)
            {
                builder = new StringBuilder();
            }

            builder.delete(0, builder.length());

            // The tid is that of the writing thread, which is the looper thread once a handler is
            // set.
            int tid = Process.myTid();
            String currTime = DateUtils2.formatNowMillis();
            // Line format: time, pid, tid, level and tag separated by spaces, then ": " and the
            // message.
            builder.append(currTime)
                   .append(" ")
                   .append(pid)
                   .append(" ")
                   .append(tid)
                   .append(" ")
                   .append(logLevel)
                   .append(" ")
                   .append(tag)
                   .append(": ")
                   .append(message);

            String log = builder.toString();
            logLines.addFirst(log);
            if (LogUtils.isEnabled())
            {
                LogUtils.debug("CustomLogImpl", "log | log = " + log);
            }

            currentSize += builder.length();

            // E.g. maxSize 100 with stored lines of 60 (oldest) and 50 characters: the total of
            // 110 drops the 60-character line, leaving 50; at least one line is always kept.
            if (currentSize > maxSize)
            {
                while (currentSize > maxSize && logLines.size() > 1)
                {
                    String lastLine = logLines.getLast();
                    int len = lastLine.length();
                    logLines.removeLast();
                    currentSize -= len;
                }

                //只剩一条且仍超长时，将其截断到上限
                if (currentSize > maxSize && logLines.size() == 1)
                {
                    // A single 150-character line with maxSize 100 is cut to its first 100
                    // characters.
                    String cutLine = logLines.getFirst().substring(0, maxSize);
                    logLines.set(0, cutLine);
                    currentSize = maxSize;
                }
            }

            builder.delete(0, builder.length());
        }
    }
}
