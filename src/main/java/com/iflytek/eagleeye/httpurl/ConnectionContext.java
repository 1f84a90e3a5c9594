/*
 * Answers connection-info queries for an HttpURLConnection. The URL is fixed at construction. Once
 * setConnection has been called, every other getter reads from the live connection; before that,
 * each falls back to the base class. Reads that can fail on the connection return -1 or null
 * instead of throwing, so monitoring never breaks the caller's request.
 */
package com.iflytek.eagleeye.httpurl;

import com.iflytek.eagleeye.net.base.HttpConnectionInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * HttpURLConnection 的连接信息。打开连接前只有 url，连接建立后从连接读取其余信息。
 */
public class ConnectionContext extends HttpConnectionInfo {

    private final URL url;
    private HttpURLConnection connection;

    public ConnectionContext(URL url) {
        this.url = url;
    }

    /**
     * Until this is called, each getter except getUrl and getLibraryName returns the base class's
     * value.
     */
    public void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public URL getUrl() {
        return url;
    }

    @Override
    public String getLibraryName() {
        return "httpurlconnection";
    }

    /**
     * Reading the response code can make the connection send the request. An IOException or any
     * other failure is reported as -1.
     */
    @Override
    public int getResponseCode() {
        if (connection != null) {
            try {
                return connection.getResponseCode();
            } catch (Exception e) {
                return -1;
            }
        }
        return super.getResponseCode();
    }

    @Override
    public String getResponseMessage() {
        // Like the response code, a failure while reading the message gives null rather than an
        // exception.
        if (connection != null) {
            try {
                return connection.getResponseMessage();
            } catch (Exception e) {
                return null;
            }
        }
        return super.getResponseMessage();
    }

    @Override
    public String getRequestMethod() {
        if (connection != null) {
            return connection.getRequestMethod();
        }
        return super.getRequestMethod();
    }

    /**
     * getRequestProperty throws IllegalStateException once the connection is open, so request
     * headers can be read only before connecting; null is returned after that.
     */
    @Override
    public String getRequestHeader(String fieldName) {
        if (connection != null) {
            try {
                return connection.getRequestProperty(fieldName);
            } catch (IllegalStateException e) {
                // already connected
                return null;
            }
        }
        return super.getRequestHeader(fieldName);
    }

    @Override
    public Map<String, List<String>> getRequestHeaders() {
        // getRequestProperties has the same rule: before connecting it returns the headers, and
        // after connecting the IllegalStateException becomes null.
        if (connection != null) {
            try {
                return connection.getRequestProperties();
            } catch (IllegalStateException e) {
                return null;
            }
        }
        return super.getRequestHeaders();
    }

    @Override
    public String getResponseHeader(String name) {
        if (connection != null) {
            return connection.getHeaderField(name);
        }
        return super.getResponseHeader(name);
    }

    /**
     * The name argument is not used; all response header fields are returned.
     */
    @Override
    public Map<String, List<String>> getResponseHeaders(String name) {
        if (connection != null) {
            return connection.getHeaderFields();
        }
        return super.getResponseHeaders(name);
    }

    @Override
    public String getContentType() {
        if (connection != null) {
            return connection.getContentType();
        }
        return super.getContentType();
    }

    /**
     * HttpURLConnection gives the length as an int, -1 when it is unknown, and it is widened to
     * long here.
     */
    @Override
    public long getContentLength() {
        if (connection != null) {
            return connection.getContentLength();
        }
        return super.getContentLength();
    }
}
