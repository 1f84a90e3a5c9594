/*
 * Gives the request recorder one read-only view of a connection whatever network library made it.
 * Subclasses must supply the URL and library name; every other getter defaults to unknown.
 * ConnectionEventRecorder reads the URL, method, library name, response code and message, and
 * content type through it.
 */
package com.iflytek.eagleeye.net.base;

import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * 一次 HTTP 连接的信息，由各网络库（okhttp、HttpURLConnection）提供具体实现。
 * 未知的值返回 null 或 -1。
 */
public abstract class HttpConnectionInfo {

    public abstract URL getUrl();

    /**
     * -1 makes the recorder's fillResponseState leave the log's state and error fields untouched.
     */
    public int getResponseCode() {
        return -1;
    }

    public String getResponseMessage() {
        return null;
    }

    public String getRequestMethod() {
        return null;
    }

    public abstract String getLibraryName();

    public String getRequestHeader(String fieldName) {
        return null;
    }

    public Map<String, List<String>> getRequestHeaders() {
        return null;
    }

    public String getResponseHeader(String name) {
        return null;
    }

    public Map<String, List<String>> getResponseHeaders(String name) {
        return null;
    }

    public String getContentType() {
        return null;
    }

    public long getContentLength() {
        return -1;
    }
}
