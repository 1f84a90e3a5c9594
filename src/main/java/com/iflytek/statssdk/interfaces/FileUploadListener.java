/*
 * Callback pair for a file upload: the response text on success, or an error code and message on
 * failure.
 */
package com.iflytek.statssdk.interfaces;

/**
 * Result of Logger.uploadFileSync.
 */
public interface FileUploadListener {

    void onSuccess(String response);

    void onFailure(int errorCode, String message);
}
