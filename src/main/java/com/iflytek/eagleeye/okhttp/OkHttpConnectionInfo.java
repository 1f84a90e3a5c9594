/*
 * Adapts an OkHttp Request and Response to the HttpConnectionInfo view the recorder reads. Each
 * getter answers from the response or the request once it is set, and otherwise falls back to the
 * base class; getUrl has no such fallback. The event listener sets the request at call start and
 * again at request headers end, and sets the response at response headers end. Before then, the
 * response getters return whatever the base class returns.
 */
package com.iflytek.eagleeye.okhttp;

import com.iflytek.eagleeye.net.base.HttpConnectionInfo;

import java.net.URL;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * the OkHttp connection information.
 *
 */
public class OkHttpConnectionInfo extends HttpConnectionInfo {
    private static final String CONTENT_TYPE = "Content-Type";

    /**
     * Null until the listener's first setRequest call.
     */
    private Request request;
    /**
     * Null until response headers end, so before then the response getters fall back to the base
     * class.
     */
    private Response response;

    @Override
    public URL getUrl() {
        // There is no base fallback here: without a request this returns null.
        if (request != null && request.url() != null) {
            return request.url().url();
        }

        return null;
    }

    @Override
    public int getResponseCode() {
        if (response != null) {
            return response.code();
        }
        return super.getResponseCode();
    }

    @Override
    public String getResponseMessage() {
        if (response != null) {
            return response.message();
        }
        return super.getResponseMessage();
    }

    @Override
    public String getRequestMethod() {
        if (request != null) {
            return request.method();
        }
        return super.getRequestMethod();
    }

    @Override
    public String getLibraryName() {
        return "okhttp";
    }

    @Override
    public String getRequestHeader(String fieldName) {
        if (request != null) {
            return request.header(fieldName);
        }
        return super.getRequestHeader(fieldName);
    }

    @Override
    public Map<String, List<String>> getRequestHeaders() {
        if (request != null) {
            Headers headers = request.headers();
            if (headers != null) {
                return headers.toMultimap();
            }
        }
        return super.getRequestHeaders();
    }

    @Override
    public String getResponseHeader(String name) {
        if (response != null) {
            return response.header(name);
        }
        return super.getResponseHeader(name);
    }

    /**
     * While a response exists the name argument is ignored, and every response header comes back
     * as one multimap.
     */
    @Override
    public Map<String, List<String>> getResponseHeaders(String name) {
        if (response != null) {
            Headers headers = response.headers();
            if (headers != null) {
                return headers.toMultimap();
            }
        }
        return super.getResponseHeaders(name);
    }

    @Override
    public String getContentType() {
        if (response != null) {
            ResponseBody body = response.body();
            if (body != null) {
                MediaType contentType = body.contentType();
                // If the body has no parsed media type, the raw Content-Type header is returned,
                // which may be null.
                if (contentType == null) {
                    return response.header(CONTENT_TYPE);
                }
                return contentType.toString();
            }
        }
        return super.getContentType();
    }

    @Override
    public long getContentLength() {
        if (response != null) {
            ResponseBody body = response.body();
            if (body != null) {
                // OkHttp reports -1 for an unknown length, and that -1 is passed through instead
                // of falling back to the base class.
                return body.contentLength();
            }
        }
        return super.getContentLength();
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
