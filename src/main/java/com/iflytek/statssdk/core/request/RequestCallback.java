package com.iflytek.statssdk.core.request;

/**
 * Phases of a RequestTask, reported on the thread that runs it.
 */
public interface RequestCallback {

    void onStart(RequestTask task);

    void onDnsEnd(RequestTask task);

    void onConnectEnd(RequestTask task);

    void onRequestEnd(RequestTask task, String contentType);

    void onStartResponse(RequestTask task);

    /** The response body of a 2xx answer. */
    void onResponse2(RequestTask task, byte[] data);

    /** errorType 1: network error, 2: http error (httpCode holds the status). */
    void onErrorResponse2(RequestTask task, int httpCode, int errorType, String message);
}
