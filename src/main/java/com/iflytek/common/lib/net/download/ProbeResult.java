/*
 * Result of UrlProbe.probe, filled in through package-private fields. When the request fails with
 * an IOException, successful and resumable stay false, the length stays 0 and the response stays
 * null.
 */
package com.iflytek.common.lib.net.download;

import okhttp3.Call;
import okhttp3.Response;

public final class ProbeResult {
    Call call;
    Response response;
    boolean successful;
    boolean resumable;
    long contentLength;

    /**
     * 是否探测成功
     */
    public boolean isSuccessful() {
        return successful;
    }

    /**
     * 探测的URL是否支持范围下载
     */
    public boolean isResumable() {
        return resumable;
    }

    /**
     * 远端文件大小
     */
    public long getContentLength() {
        return contentLength;
    }

    /**
     * 返回原始的OkHttp响应。
     */
    public Response getResponse() {
        return response;
    }
}
