package com.iflytek.statssdk.upload;

/**
 * Uploads the real-time log channel ("uplog_realtime") to the main server.
 */
public final class DelayedUploadStrategy extends BaseLogUploader {

    @Override
    protected boolean isBatchMode() {
        return true;
    }
}
