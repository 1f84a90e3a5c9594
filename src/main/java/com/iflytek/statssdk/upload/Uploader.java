package com.iflytek.statssdk.upload;

/**
 * Sends normal log uploads to the secondary server.
 */
public class Uploader extends BaseLogUploader {

    @Override
    protected boolean isBatchMode() {
        return false;
    }
}
