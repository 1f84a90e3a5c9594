/*
 * Singleton that configures the learning-machine HTTP service: it supplies the base URL and stored
 * user token to XXJServiceHelper. As the DNS monitor registered in its constructor, it also
 * reports failed DNS lookups. Callers get the service through the static getHttpService.
 */
package com.iflytek.printer.xxjservice;

import android.os.SystemClock;

import com.base.log.Logger2;
import com.iflytek.biz.http.httpdns.DnsServiceWrapper;
import com.iflytek.biz.http.httpdns.DnsServiceWrapper.IDnsMonitor;
import com.iflytek.biz.http.httpdns.DnsStats;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.easytrans.dependency.tracking.ErrorReporter;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.framelib.utils.SPUtil;
import com.iflytek.printer.url.UrlAddresses;
import com.iflytek.xxjhttp.helper.XXJHttpService;
import com.iflytek.xxjhttp.helper.XXJServiceHelper;

public final class HttpHelper extends XXJServiceHelper implements IDnsMonitor {
    private static final String TAG = "XXJHttpHelper";
    private static final HttpHelper INSTANCE = new HttpHelper();

    private HttpHelper() {
        // Runs once, when the class loads and INSTANCE is built, so the monitor is registered a
        // single time.
        DnsServiceWrapper.setDnsMonitor(this);
    }

    @Override
    protected boolean isDebug() {
        return false;
    }


    @Override
    protected String getBaseUrl(Class<?> cls) {
        // The class argument is ignored, so every service type shares the "xxjservice" address.
        return UrlAddresses.getAddress("xxjservice");
    }

    public static XXJHttpService getHttpService() {
        return INSTANCE.getHttpService(XXJHttpService.class);
    }

    @Override
    public String getToken() {
        // Yields an empty string when no token has been stored.
        String token = SPUtil.getString("user_token", "");
        HtmlLogger.debug("HttpHelper", "getToken()");
        return token;
    }

    @Override
    public void onDnsResult(DnsStats dnsStats) {
        if (dnsStats == null) {
            return;
        }
        long startStatTime = SystemClock.elapsedRealtime();
        // Reports only when the lookup returned no addresses and carried a throwable; a throwable
        // that comes with some results is not reported.
        if (ListUtils2.isEmpty(dnsStats.mDnsResult) && dnsStats.mThrowable != null) {
            ErrorReporter.report(dnsStats.mThrowable);
        }
        stat(dnsStats);
        Logger2.log(TAG, "stat耗时: " + (SystemClock.elapsedRealtime() - startStatTime));
    }

    private static void stat(DnsStats dnsStats) {
        // No DNS statistics are reported.
    }

}
