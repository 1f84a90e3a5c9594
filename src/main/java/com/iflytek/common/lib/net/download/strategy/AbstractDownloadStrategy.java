/*
 * Base for the download strategies. It holds the client, config, request, target file and
 * listener, which subclasses read directly, and derives the URL and target directory once at
 * construction. Two volatile flags let another thread ask a running download to stop. Each
 * subclass runs the whole download inside execute and returns an int code, with 0 meaning success.
 */
package com.iflytek.common.lib.net.download.strategy;

import com.iflytek.common.lib.net.listener.ProgressListener;
import com.iflytek.common.lib.net.download.DownloadConfig;
import com.iflytek.common.lib.net.download.DownloadRequest;

import java.io.File;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

public abstract class AbstractDownloadStrategy {

    OkHttpClient client;
    DownloadConfig config;
    DownloadRequest task;
    File file;
    String directory;
    ProgressListener listener;
    String url;

    /**
     * Volatile so a flag set from another thread is seen by the subclasses' polling loops. Setting
     * it interrupts nothing: work stops only where a subclass checks it.
     */
    private volatile boolean cancelled;
    /**
     * The subclasses read this only after isCancelled is true, so calling discard without cancel
     * has no effect in the shown strategies.
     */
    private volatile boolean discarded;

    AbstractDownloadStrategy(OkHttpClient client, DownloadConfig config, DownloadRequest task, File file, ProgressListener listener) {
        this.client = client;
        this.config = config;
        this.task = task;
        this.file = file;
        this.listener = listener;
        // Derived once here, so task and file must be non-null. directory is the file's parent
        // path, and is null when the file has no parent.
        this.url = this.task.getUrl();
        this.directory = this.file.getParent();
    }

    boolean isCancelled() {
        return cancelled;
    }

    boolean isDiscarded() {
        return discarded;
    }

    public void cancel() {
        cancelled = true;
    }

    public void discard() {
        discarded = true;
    }

    /**
     * 执行当前下载策略
     */
    public abstract int execute();

    public abstract Headers getResponse();
}
