/*
 * Each method is called for one phase of a request and, except onConnectionReleased, goes through
 * currentLog. That call starts the log lazily and stops recording once the cached log is gone.
 * onCallEnd and onError close the request through finish(), which sets finished, so every later
 * event does nothing. Recording failures never reach the request: they are caught and counted in
 * static counters shared by all instances.
 */
package com.iflytek.eagleeye.net.recorder;

import android.text.TextUtils;

import com.iflytek.eagleeye.EagleEye;
import com.iflytek.eagleeye.EagleEyeConfig;
import com.iflytek.eagleeye.cache.MonitorLogCache;
import com.iflytek.eagleeye.config.EagleEyeConfigStore;
import com.iflytek.eagleeye.entity.InterfaceMonitorLog;
import com.iflytek.eagleeye.net.base.HttpConnectionInfo;
import com.iflytek.eagleeye.processor.MonitorLogProcessor;
import com.iflytek.eagleeye.util.BigTextUtil;
import com.iflytek.eagleeye.util.EagleEyeLog;
import com.iflytek.eagleeye.util.PackageUtil;
import com.iflytek.eagleeye.util.URLUtil;

import java.net.InetAddress;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 记录一次网络请求的各阶段事件，写入该请求的 {@link InterfaceMonitorLog}，请求结束或失败时交给
 * {@link MonitorLogProcessor} 处理。一个实例只记录一次请求。
 * <p>
 * 请求的 traceId 取 url 中 {@link EagleEyeConfig#traceIdUrlKey} 参数，没有时为本次请求生成一个；
 * 日志以 traceId 存在 {@link MonitorLogCache} 中，业务层可以在请求过程中补充字段。
 * <p>
 * 记录自身出错（异常）或事件无法对应到日志（失败）的次数累计达到配置上限时，本版本关闭 EagleEye，
 * 直到 {@link EagleEye#forceEnableEagleEye()}。
 */
public class ConnectionEventRecorder {
    private static final String TAG = "ConnectionEventRecorder";

    /** 网络异常的错误类型 */
    static final String ERROR_TYPE_NETWORK = "1";
    /** http 错误码的错误类型 */
    static final String ERROR_TYPE_HTTP = "2";
    static final String ERROR_TYPE_SUCCESS = "0";
    static final String STATE_SUCCESS = "success";
    static final String STATE_FAILURE = "failure";
    private static final String AUTO_COMMIT_KEY = "autocommit";

    /**
     * Counts Throwables caught while recording, across all instances, until resetErrorCount.
     */
    private static final AtomicInteger errorCount = new AtomicInteger();
    /**
     * Counts events that could not be tied to a log, across all instances, until resetFailCount.
     */
    private static final AtomicInteger failCount = new AtomicInteger();

    private String traceId;
    private InterfaceMonitorLog log;
    /**
     * Once true, currentLog returns null and every phase method becomes a no-op for this instance.
     */
    private boolean finished;

    public static int getErrorCount() {
        return errorCount.get();
    }

    public static int getFailCount() {
        return failCount.get();
    }

    public static void resetErrorCount() {
        errorCount.set(0);
    }

    public static void resetFailCount() {
        failCount.set(0);
    }

    // ---------------- HttpURLConnection 打开连接阶段 ----------------

    /** 打开连接前：请求开始 */
    public void connectStart(HttpConnectionInfo info) {
        onCallStart(info);
    }

    /** 连接对象已打开 */
    public void connectEnd(HttpConnectionInfo info) {
        // Opening the connection object only makes sure the log exists; no DNS time is recorded
        // here.
        onDnsStart(info);
    }

    /** 打开连接失败 */
    public void connectFailed(HttpConnectionInfo info, Exception e) {
        // A failed open ends the whole request, not just one route as onConnectFailed does.
        onError(info, e);
    }

    public void dnsEnd(HttpConnectionInfo info, InetAddress[] addresses) {
        onDnsEnd(info, addresses);
    }

    // ---------------- 请求各阶段 ----------------

    public void onCallStart(HttpConnectionInfo info) {
        try {
            // A second call keeps the first traceId and startRequest instead of restarting the
            // log.
            if (finished || log != null || info == null) {
                return;
            }
            URL url = info.getUrl();
            EagleEyeConfig config = EagleEye.getConfig();
            String id = url == null ? null : URLUtil.getQueryParam(url, config.traceIdUrlKey);
            // Without the URL parameter each request gets its own random id, so unrelated requests
            // never share a cached log.
            traceId = TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id;
            // May return a log the business layer already created under this traceId, so earlier
            // fields are kept.
            log = MonitorLogCache.getOrCreateLog(traceId);
            log.startRequest = System.currentTimeMillis();
            if (url != null) {
                log.cmd = URLUtil.getQueryParam(url, config.cmdUrlKey);
                log.originalUrl = BigTextUtil.truncateLongText(url.toExternalForm());
                log.scheme = url.getProtocol();
                log.host = url.getHost();
                log.port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
                // getFile keeps path and query together, e.g. "/a?b=1".
                log.pathAndQuery = url.getFile();
            }
            log.requestMethod = info.getRequestMethod();
            log.protocol = info.getLibraryName();
        } catch (Throwable t) {
            // Counted rather than thrown, so a recording bug cannot break the request being
            // measured.
            onRecordError(t);
        }
    }

    public void onDnsStart(HttpConnectionInfo info) {
        currentLog(info);
    }

    public void onDnsEnd(HttpConnectionInfo info, InetAddress[] addresses) {
        try {
            InterfaceMonitorLog l = currentLog(info);
            if (l == null) {
                return;
            }
            l.dnsEndTime = System.currentTimeMillis();
            // Only the first resolved address is kept.
            if (addresses != null && addresses.length > 0 && addresses[0] != null) {
                l.originalIp = addresses[0].getHostAddress();
            }
        } catch (Throwable t) {
            onRecordError(t);
        }
    }

    public void onConnectStart(HttpConnectionInfo info) {
        currentLog(info);
    }

    public void onConnectEnd(HttpConnectionInfo info) {
        InterfaceMonitorLog l = currentLog(info);
        if (l != null) {
            l.connEndTime = System.currentTimeMillis();
        }
    }

    /** 一条路由连接失败；okhttp 可能换路由重试，请求本身还没有结束 */
    public void onConnectFailed(HttpConnectionInfo info, Exception e) {
        InterfaceMonitorLog l = currentLog(info);
        // The details stay on the log even if a later route succeeds, because fillResponseState
        // only writes errorDetails for non-2xx codes.
        if (l != null && e != null) {
            l.errorDetails = BigTextUtil.truncateLongText(e.toString());
        }
    }

    public void onConnectionReleased() {
        if (EagleEyeLog.isDebugEnabled()) {
            EagleEyeLog.logDebug(TAG, "connection released, traceId=" + traceId);
        }
    }

    public void onRequestHeadersStart(HttpConnectionInfo info) {
        InterfaceMonitorLog l = currentLog(info);
        // 复用连接时没有连接事件，以开始发送请求的时刻作为连接就绪的时刻
        if (l != null && l.connEndTime == 0) {
            l.connEndTime = System.currentTimeMillis();
            // With neither event seen, both times are equal, so DNS and connect durations come out
            // as zero.
            if (l.dnsEndTime == 0) {
                l.dnsEndTime = l.connEndTime;
            }
        }
    }

    public void onRequestBodyEnd(HttpConnectionInfo info, long byteCount) {
        InterfaceMonitorLog l = currentLog(info);
        if (l != null) {
            l.endRequest = System.currentTimeMillis();
            // A negative count means the size is unknown and leaves requestSize unset.
            if (byteCount >= 0) {
                l.requestSize = String.valueOf(byteCount);
            }
        }
    }

    public void onResponseHeadersStart(HttpConnectionInfo info) {
        InterfaceMonitorLog l = currentLog(info);
        // Only the first response-headers event sets the time; later ones keep it.
        if (l != null && l.startResponse == 0) {
            l.startResponse = System.currentTimeMillis();
        }
    }

    public void onResponseBodyEnd(HttpConnectionInfo info, long byteCount) {
        try {
            InterfaceMonitorLog l = currentLog(info);
            if (l == null) {
                return;
            }
            l.endResponse = System.currentTimeMillis();
            if (byteCount >= 0) {
                l.responseSize = String.valueOf(byteCount);
            }
            l.contentType = info.getContentType();
            fillResponseState(l, info);
        } catch (Throwable t) {
            onRecordError(t);
        }
    }

    /** 请求正常结束：日志交给处理器（上报或等待业务层补充） */
    public void onCallEnd(HttpConnectionInfo info) {
        try {
            InterfaceMonitorLog l = currentLog(info);
            if (l == null) {
                return;
            }
            // When no response-body event arrived, the end time and HTTP state are filled here
            // instead.
            if (l.endResponse == 0) {
                l.endResponse = System.currentTimeMillis();
                fillResponseState(l, info);
            }
            // Any state other than success counts as failed, including no state at all when the
            // response code was unknown.
            finish(l, !STATE_SUCCESS.equals(l.state));
        } catch (Throwable t) {
            onRecordError(t);
        }
    }

    /** 请求失败：记下异常，日志立即上报 */
    public void onError(HttpConnectionInfo info, Exception e) {
        try {
            InterfaceMonitorLog l = currentLog(info);
            if (l == null) {
                return;
            }
            if (l.endResponse == 0) {
                l.endResponse = System.currentTimeMillis();
            }
            l.state = STATE_FAILURE;
            l.errorType = ERROR_TYPE_NETWORK;
            // A network error overrides any HTTP code already recorded, e.g. a 200 becomes "-1"
            // with type "1".
            l.errorCode = "-1";
            if (e != null) {
                l.errorDetails = BigTextUtil.truncateLongText(e.toString());
            }
            finish(l, true);
        } catch (Throwable t) {
            onRecordError(t);
        }
    }

    private void fillResponseState(InterfaceMonitorLog l, HttpConnectionInfo info) {
        int code = info.getResponseCode();
        // The default -1 of HttpConnectionInfo means no response was seen.
        if (code <= 0) {
            return;
        }
        l.errorCode = String.valueOf(code);
        // For example 204 gives success with type "0", and 302 gives failure with type "2" and the
        // response message as details.
        if (code >= 200 && code < 300) {
            l.state = STATE_SUCCESS;
            l.errorType = ERROR_TYPE_SUCCESS;
        } else {
            l.state = STATE_FAILURE;
            l.errorType = ERROR_TYPE_HTTP;
            l.errorDetails = BigTextUtil.truncateLongText(info.getResponseMessage());
        }
    }

    private void finish(InterfaceMonitorLog l, boolean failed) {
        // Cleared before dispatch so later events find no log and cannot change the one being
        // processed.
        finished = true;
        log = null;
        // Failures are always enabled; for a success the autocommit setting decides.
        l.enabled = failed || isAutoCommit(l);
        MonitorLogProcessor.dispatchLog(l);
    }

    private boolean isAutoCommit(InterfaceMonitorLog l) {
        if (!TextUtils.isEmpty(l.originalUrl)) {
            try {
                // The URL parameter wins over the stored setting, e.g. "autocommit=false" disables
                // it; any value but "true" (any case) parses as false.
                String value = URLUtil.getQueryParam(new URL(l.originalUrl), AUTO_COMMIT_KEY);
                if (!TextUtils.isEmpty(value)) {
                    return Boolean.parseBoolean(value);
                }
            } catch (Exception ignored) {
            }
        }
        // Also used when originalUrl no longer parses as a URL.
        return EagleEyeConfigStore.isEnabled();
    }

    /**
     * 本次请求的日志。业务层已提交（日志已离开缓存）或请求已结束时返回 null；
     * 事件先于请求开始到达时按 url 找回或补记请求开始。
     */
    private InterfaceMonitorLog currentLog(HttpConnectionInfo info) {
        if (finished) {
            return null;
        }
        if (log == null) {
            // Handles events that arrive before onCallStart; if the log still cannot be made (e.g.
            // info is null), the event counts as a failure.
            onCallStart(info);
            if (log == null) {
                onRecordFail("no log for event, url=" + (info == null ? null : info.getUrl()));
                return null;
            }
        }
        // Compared by identity: once the cache holds a different object, or none, for this
        // traceId, recording stops for good.
        if (log.traceId == null || !log.traceId.equals(traceId) || MonitorLogCache.getLog(traceId) != log) {
            // 已被提交上报并回收
            finished = true;
            log = null;
            return null;
        }
        return log;
    }

    private static void onRecordError(Throwable t) {
        if (EagleEyeLog.isDebugEnabled()) {
            EagleEyeLog.logWarning(TAG, "record failure", t);
        }
        // Checked with >=, so every error from the limit onward calls closeForThisVersion again.
        if (errorCount.incrementAndGet() >= EagleEye.getConfig().maxErrorCallCount) {
            closeForThisVersion();
        }
    }

    private static void onRecordFail(String message) {
        if (EagleEyeLog.isDebugEnabled()) {
            EagleEyeLog.logNotice(TAG, message);
        }
        if (failCount.incrementAndGet() >= EagleEye.getConfig().maxFailCallCount) {
            closeForThisVersion();
        }
    }

    private static void closeForThisVersion() {
        String version = PackageUtil.getVersionName(EagleEye.getContext());
        // Without a version name nothing is stored and only the debug notice is written.
        if (!TextUtils.isEmpty(version)) {
            EagleEyeConfigStore.setCloseVersion(version);
        }
        if (EagleEyeLog.isDebugEnabled()) {
            EagleEyeLog.logNotice(TAG, "too many record failures, eagle eye closed for version " + version);
        }
    }
}
