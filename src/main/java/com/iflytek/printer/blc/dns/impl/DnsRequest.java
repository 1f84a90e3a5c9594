/*
 * Fetches one host's IP list from an HTTP DNS endpoint synchronously, parses the JSON reply and
 * passes host, IPs, receipt time and TTL to an UploadCallback. It also reports timing stages to an
 * optional ProgressCallback. LocalDnsCache is the listener that stores the result. Either callback
 * may be null, and every call to them is guarded.
 */
package com.iflytek.printer.blc.dns.impl;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.blc.callback.ProgressCallback;
import com.iflytek.printer.blc.callback.UploadCallback;
import com.iflytek.printer.blc.request.SimpleGetRequest;
import com.iflytek.printer.url.UrlAddresses;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DnsRequest {
    private UploadCallback listener;
    private ProgressCallback recorder;

    public DnsRequest(UploadCallback listener, ProgressCallback recorder) {
        this.listener = listener;
        this.recorder = recorder;
    }

    /**
     * Runs on the caller's thread and blocks until the response arrives or fails; it returns
     * nothing, so results reach the caller only through the listener.
     */
    public void fetch(String host) {
        long startTime = System.currentTimeMillis();
        if (recorder != null) {
            recorder.onProgress("", startTime);
        }
        String url = UrlAddresses.rebase("http://203.107.1.2/ACCOUNT_ID/d?host=" + host);
        try {
            SimpleGetRequest request = new SimpleGetRequest();
            request.setUrl(url);
            // Any failure here or during parsing goes to the catch below, so the listener is
            // called only after a reply has been fully parsed.
            final byte[] data = request.executeSync();
            int contentLength = data.length;
            if(contentLength >= 0) {
                if (recorder != null) {
                    recorder.onStat("", null, url, null, System.currentTimeMillis());
                }
                if (recorder != null) {
                    recorder.onStart(System.currentTimeMillis());
                }
                JSONObject jsonObject = new JSONObject(new String(data));
                String httpDnsHost = jsonObject.getString("host");
                JSONArray jsonArray = jsonObject.getJSONArray("");
                int length = jsonArray.length();
                // The IPs keep the reply's order, which matters because DnsCacheEntry later serves
                // only the first one.
                List<String> ips = new ArrayList();
                for (int i = 0; i < length; i++) {
                    ips.add(jsonArray.getString(i));
                }
                // getString, getJSONArray and getLong throw on keys that are missing or of the
                // wrong type, so a reply without a ttl produces no cache update.
                long ttl = jsonObject.getLong("ttl");
                if (LogUtils.isDebugEnabled()) {
                    LogUtils.info("", "execute, cost " + (System.currentTimeMillis() - startTime) + "ms, response host = " + httpDnsHost + "" + ips + ", ttl = " + ttl);
                }
                if (listener != null) {
                    listener.onUpload(httpDnsHost, ips, System.currentTimeMillis(), ttl);
                }
                if (recorder != null) {
                    recorder.onFinish(System.currentTimeMillis());
                }
            }
        } catch(Exception ee) {
            //返回值异常
            if(recorder != null) {
                // Errors always report code -1; the exception detail appears only in debug logs.
                recorder.onError(-1, "Exception");
            }
            if (LogUtils.isDebugEnabled()) {
                LogUtils.info("HttpDnsRequest", "errorCode = -1, msg = Exception " + ee.getMessage());
            }
            if (LogUtils.isDebugEnabled()) {
                LogUtils.info("", "HttpDnsRequest occurError, cost " + (System.currentTimeMillis() - startTime));
            }
        }
    }
}
