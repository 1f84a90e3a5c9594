/*
 * Network interceptor that records, for the latest exchange it sees, the peer IP address and the
 * status code. For a successful response it also records the URL, ETag, length, Last-Modified and
 * range support.
 */
package com.iflytek.common.lib.net.download;

import java.io.IOException;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.iflytek.common.lib.net.download.util.ResponseHeaders;

/**
 * 用于记录HTTP请求重要信息
 */
class InfoRecordingInterceptor implements Interceptor {
    private DownloadMiscInfo info;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Each exchange replaces the info object, so after redirects or several range requests
        // getInfo reports only the last exchange.
        info = new DownloadMiscInfo();
        Connection messageConnection = chain.connection();
        // The address is recorded only when a connection and its resolved address are both
        // present.
        if (messageConnection != null && messageConnection.route().socketAddress().getAddress() != null) {
            info.setRemoteAddress(messageConnection.route().socketAddress().getAddress().getHostAddress());
        }
        Request request = chain.request();

        Response response = chain.proceed(request);
        info.setResponseCode(response.code());
        if (response.isSuccessful()) {
            info.setUrl(response.request().url().toString());
            info.setEtag(ResponseHeaders.getETag(response));
            info.setContentLength(ResponseHeaders.getContentLength(response));
            info.setLastModified(response.header("Last-Modified"));
            info.setResumable(ResponseHeaders.supportsRange(response));
        }

        return response;
    }

    DownloadMiscInfo getInfo() {
        return info;
    }
}
