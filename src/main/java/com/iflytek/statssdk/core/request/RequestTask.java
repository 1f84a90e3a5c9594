/*
 * Sends one POST with a byte body and reports its phases to a RequestCallback in a fixed order:
 * onStart, onDnsEnd, onConnectEnd, onRequestEnd, then either onErrorResponse2 or onStartResponse
 * followed by onResponse2. The public URL and IP fields are filled in while the task runs, so the
 * callback can read them from the task it is handed. send must come before run, because send sets
 * the URL and body that run reads. Any exception in the chain ends the task with onErrorResponse2
 * of type 1.
 */
package com.iflytek.statssdk.core.request;

import com.iflytek.statssdk.entity.InterfaceMonitorLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One POST of the statistics protocol. send() runs it on the SDK's request thread and reports
 * each phase to the callback.
 */
public final class RequestTask implements Runnable {

    /**
     * One daemon thread serves every task, so requests run one at a time in the order they were
     * sent and never keep the JVM alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "StatsSdkRequest");
            t.setDaemon(true);
            return t;
        }
    });

    public final String cmd;
    public final String traceId;
    public InterfaceMonitorLog log;
    public String requestTime;
    public String originalUrl;
    public String originalIp;
    public String redirectUrl;
    public String redirectIp;

    private final RequestCallback callback;
    private byte[] body;

    public RequestTask(String cmd, String traceId, RequestCallback callback) {
        this.cmd = cmd;
        this.traceId = traceId;
        this.callback = callback;
    }

    public int getRequestSize() {
        return body == null ? 0 : body.length;
    }

    /**
     * Returns at once after queuing the task; results arrive only through the callback, on the
     * request thread.
     */
    public void send(String url, byte[] data) {
        this.originalUrl = url;
        this.body = data;
        EXECUTOR.execute(this);
    }

    @Override
    public void run() {
        callback.onStart(this);
        HttpURLConnection conn = null;
        try {
            URL url = new URL(originalUrl);
            try {
                // The host is resolved here only to record its address; if this fails, originalIp
                // keeps its old value, which is null for a new task.
                originalIp = InetAddress.getByName(url.getHost()).getHostAddress();
            } catch (Exception e) {
                // the connection below reports the failure
            }
            callback.onDnsEnd(this);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.connect();
            callback.onConnectEnd(this);
            OutputStream out = conn.getOutputStream();
            // A null body goes out as an empty POST, which matches getRequestSize reporting 0.
            out.write(body == null ? new byte[0] : body);
            out.close();
            // Reading the status sends the request and waits for the answer, bounded by the 15 s
            // connect and 30 s read timeouts.
            int code = conn.getResponseCode();
            callback.onRequestEnd(this, conn.getContentType());
            // If redirects were followed, getURL differs from the requested URL; redirectUrl is
            // set only in that case.
            if (!url.equals(conn.getURL())) {
                redirectUrl = conn.getURL().toString();
            }
            // Any status outside 200-299 is reported as errorType 2 with the status as httpCode,
            // and the body is not read.
            if (code < 200 || code >= 300) {
                callback.onErrorResponse2(this, code, 2, conn.getResponseMessage());
                return;
            }
            callback.onStartResponse(this);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at end of stream; until then each chunk of up to 4096 bytes is
            // appended.
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            in.close();
            callback.onResponse2(this, bos.toByteArray());
        } catch (Exception e) {
            // Covers any exception, such as a malformed URL, a timeout or an I/O failure, as
            // errorType 1 with code -1 and the exception's toString as the message.
            callback.onErrorResponse2(this, -1, 1, String.valueOf(e));
        } finally {
            // Runs on every path, including the early return for HTTP errors.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
