/*
 * Passes progress to the wrapped listener at most about once per second. Unknown (negative)
 * progress goes through once a second has passed, and the first known progress goes through at
 * once. Later updates need both a rise of at least 0.01 and a full second.
 */
package com.iflytek.common.lib.net.download;

import com.iflytek.common.lib.net.listener.ProgressListener;

class ThrottledProgressListener implements ProgressListener {
    private ProgressListener listener;
    private long lastNotifyTime;
    private float lastProgress;

    ThrottledProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(long doneBytes, long totalBytes, float progress) {
        final long nowTime = System.currentTimeMillis();

        // 进度小于0时，每1秒通知一次
        if (progress < 0) {
            if (nowTime - lastNotifyTime >= 1000L) {
                listener.onProgress(doneBytes, totalBytes, progress);
                lastNotifyTime = nowTime;
            }
            return;
        }

        // 第一次执行，立即通知
        if (lastProgress == 0 && lastNotifyTime == 0) {
            // Example: if the first call had progress -1, lastNotifyTime is already set, so a
            // later 0.5 skips this branch and needs a one-second gap plus a rise over lastProgress
            // 0.
            listener.onProgress(doneBytes, totalBytes, progress);
            lastProgress = progress;
            lastNotifyTime = nowTime;
            return;
        }

        // 非第一次：进度变化超过1%且距离上次通知超过1秒才再次通知
        if (progress - lastProgress >= 0.01f && nowTime - lastNotifyTime >= 1000L) {
            listener.onProgress(doneBytes, totalBytes, progress);
            lastProgress = progress;
            lastNotifyTime = nowTime;
        }
    }
}
