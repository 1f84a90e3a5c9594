/*
 * Progress listener that a ResDownloadTask hands to the download tool; every progress callback is
 * ignored, so the download reports only its final result.
 */
package com.iflytek.printer.discovery;

import com.iflytek.common.lib.net.listener.ProgressListener;

class DownloadProgressListener implements ProgressListener {
    final ResDownloadTask task;
    DownloadProgressListener(ResDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long doneBytes, long totalBytes, float progress) {
        // progress is not tracked
    }
}
