/*
 * Appends entries of INFO and above to app.log in a logs folder under the java.io.tmpdir
 * directory, or under the current directory if that property is unset. Both log and logError go
 * through the same private write under the instance lock, and that lock also guards the shared
 * SimpleDateFormat. Before each write, a file above the size limit is renamed to app.log.1,
 * replacing the previous one.
 */
package com.base.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把 INFO 及以上级别的日志追加写入文件（应用缓存目录下 logs/app.log），文件超过上限时轮换为 app.log.1。
 */
public class PersistentLogAgent extends LogAdapter {

    /**
     * 1 MiB is 1,048,576 bytes. The limit is checked before appending, so the file can pass it by
     * one entry before it is rotated.
     */
    private static final long MAX_FILE_SIZE = 1024 * 1024;

    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);

    protected File getLogFile() {
        File dir = new File(System.getProperty("java.io.tmpdir", "."), "logs");
        return new File(dir, "app.log");
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return priority >= Log.INFO;
    }

    @Override
    public synchronized void log(int priority, String tag, String message) {
        write(priority, tag, message);
    }

    @Override
    public synchronized void logError(int priority, String tag, Throwable t) {
        // The stack trace is written as a separate, multi-line entry with the same priority and
        // tag.
        write(priority, tag, Log.getStackTraceString(t));
    }

    private void write(int priority, String tag, String message) {
        File file = getLogFile();
        File dir = file.getParentFile();
        // If the folder is missing and cannot be created, the entry is dropped without any error.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        if (file.length() > MAX_FILE_SIZE) {
            File old = new File(file.getPath() + ".1");
            old.delete();
            file.renameTo(old);
        }
        Writer writer = null;
        try {
            writer = new FileWriter(file, true);
            writer.write(mTimeFormat.format(new Date()) + ' ' + priorityChar(priority) + '/' + tag + ": " + message + '\n');
        } catch (IOException e) {
            // 写日志失败不影响业务
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static char priorityChar(int priority) {
        switch (priority) {
            case Log.VERBOSE: return 'V';
            case Log.DEBUG: return 'D';
            case Log.INFO: return 'I';
            case Log.WARN: return 'W';
            case Log.ERROR: return 'E';
            // ASSERT and any unknown priority map to 'A'.
            default: return 'A';
        }
    }
}
