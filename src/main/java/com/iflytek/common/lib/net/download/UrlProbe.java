/*
 * Sends one probe request built by RangeRequests and reports whether it succeeded, the remote
 * length and whether ranges are supported.
 */
package com.iflytek.common.lib.net.download;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.iflytek.common.lib.net.download.util.RangeRequests;
import com.iflytek.common.lib.net.download.util.ResponseHeaders;

public class UrlProbe {
    public static ProbeResult probe(OkHttpClient client, String url) {
        ProbeResult probeResult = new ProbeResult();

        Request request = RangeRequests.buildProbeRequest(url);

        Call call;
        Response response;

        try {
            call = client.newCall(request);
            // The call is stored before execute, so it is kept even when execute throws; on an
            // IOException the result keeps its defaults and has no response.
            probeResult.call = call;
            response = call.execute();
        } catch (IOException e) {
            return probeResult;
        }

        // The response is stored as is, without being closed, for both success and failure
        // statuses.
        probeResult.response = response;
        if (response.isSuccessful()) {
            probeResult.successful = true;
            probeResult.contentLength = ResponseHeaders.getContentLength(response);
            probeResult.resumable = ResponseHeaders.supportsRange(response);
        } else {
            probeResult.successful = false;
        }

        return probeResult;
    }
}
