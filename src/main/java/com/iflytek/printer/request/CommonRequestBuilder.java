/*
 * Builds the common header proto that is attached to outgoing requests. One process-wide instance
 * keeps a single RequestInfo cache. Each buildRequest call first refreshes that cache through
 * fillDefaults from RunConfig and AppConfig, then copies every non-empty field into a new
 * CommonRequest and adds a call scene and a trace id. Session values are re-read on every build,
 * while app and device identifiers are read only while still empty and are reused afterwards.
 * attachContext must run first, since every AppConfig lookup uses the stored context.
 */
package com.iflytek.printer.request;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.trace.TraceIdGenerator;
import com.iflytek.printer.blc.entity.RequestInfo;
import com.iflytek.printer.blc.pb.nano.CommonProtos;
import com.iflytek.printer.blc.pb.request.CommonRequestFactory;
import com.iflytek.printer.depend.appconfig.AppConfig;
import com.iflytek.printer.depend.cache.RunConfig;

public class CommonRequestBuilder implements CommonRequestFactory {
    /**
     * Shared instance, created lazily on the first getInstance call.
     */
    private static CommonRequestBuilder instance;
    /**
     * Set by attachContext and null until then; getSource and fillDefaults pass it to every
     * AppConfig lookup.
     */
    private Context context;
    /**
     * Cache shared across builds: fillDefaults refreshes it, and buildRequest copies it into each
     * new request.
     */
    private RequestInfo requestInfo;

    public static CommonRequestBuilder getInstance() {
        if (instance == null) {
            instance = new CommonRequestBuilder();
        }
        return instance;
    }

    public void attachContext(Context context) {
        // Storing the application context rather than the caller's keeps this long-lived singleton
        // from holding an Activity or another short-lived context.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized on the same monitor as fillDefaults, so creating the cache and filling it
     * cannot interleave.
     */
    private synchronized RequestInfo ensureRequestInfo() {
        if (this.requestInfo == null) {
            this.requestInfo = new RequestInfo();
        }
        return this.requestInfo;
    }

    @Override
    public String getSource() {
        // Uses the same lookup that fillDefaults stores in df.
        return AppConfig.readWifiMac(this.context).resolveDeviceId();
    }

    public CommonProtos.CommonRequest buildDefaultRequest() {
        // Null scene and null trace id give a request with scene "undefine" and a freshly
        // generated trace id.
        return buildRequest(null, null);
    }

    @Override
    public CommonProtos.CommonRequest buildRequest(String callScene, String traceId) {
        // Passes isRefresh false, which only matters while the MAC is still missing.
        return buildRequest(callScene, traceId, false);
    }

    public CommonProtos.CommonRequest buildRequest(String callScene, String traceId, boolean isRefresh) {
        if (this.requestInfo == null) {
            this.requestInfo = ensureRequestInfo();
        }
        // Refreshing first means uid, sid and the other session values reflect RunConfig at the
        // time of this call, not at the first build.
        fillDefaults(isRefresh);
        CommonProtos.CommonRequest request = new CommonProtos.CommonRequest();
        // If any copy throws, the exception is dropped and the fields copied so far stay set; the
        // request still gets its scene and trace id below.
        try {
            // Only non-empty values are copied, so a missing cache entry leaves the proto field at
            // its default instead of sending an empty string.
            if (!TextUtils.isEmpty(this.requestInfo.appId)) {
                request.appId = this.requestInfo.appId;
            }
            if (!TextUtils.isEmpty(this.requestInfo.uid)) {
                request.uid = this.requestInfo.uid;
            }
            if (!TextUtils.isEmpty(this.requestInfo.imei)) {
                request.imei = this.requestInfo.imei;
            }
            if (!TextUtils.isEmpty(this.requestInfo.mac)) {
                request.mac = this.requestInfo.mac;
            }
            if (!TextUtils.isEmpty(this.requestInfo.imsi)) {
                request.imsi = this.requestInfo.imsi;
            }
            if (!TextUtils.isEmpty(this.requestInfo.osid)) {
                request.osid = this.requestInfo.osid;
            }
            if (!TextUtils.isEmpty(this.requestInfo.ua)) {
                request.ua = this.requestInfo.ua;
            }
            if (!TextUtils.isEmpty(this.requestInfo.version)) {
                request.version = this.requestInfo.version;
            }
            if (!TextUtils.isEmpty(this.requestInfo.df)) {
                request.df = this.requestInfo.df;
            }
            if (!TextUtils.isEmpty(this.requestInfo.caller)) {
                request.caller = this.requestInfo.caller;
            }
            if (!TextUtils.isEmpty(this.requestInfo.cpu)) {
                request.cpu = this.requestInfo.cpu;
            }
            if (!TextUtils.isEmpty(this.requestInfo.androidId)) {
                request.androidId = this.requestInfo.androidId;
            }
            if (!TextUtils.isEmpty(this.requestInfo.cellId)) {
                request.cellId = this.requestInfo.cellId;
            }
            if (!TextUtils.isEmpty(this.requestInfo.state)) {
                request.state = this.requestInfo.state;
            }
            if (!TextUtils.isEmpty(this.requestInfo.userId)) {
                request.userId = this.requestInfo.userId;
            }
            if (!TextUtils.isEmpty(this.requestInfo.sid)) {
                request.sid = this.requestInfo.sid;
            }
            if (!TextUtils.isEmpty(this.requestInfo.ap)) {
                request.ap = this.requestInfo.ap;
            }
            if (!TextUtils.isEmpty(this.requestInfo.bundleInfo)) {
                request.bundleInfo = this.requestInfo.bundleInfo;
            }
        } catch (Exception e) {
        }
        // A null scene and an empty scene both become "undefine".
        if (!TextUtils.isEmpty(callScene)) {
            request.callScene = callScene;
        } else {
            request.callScene = "undefine";
        }
        // Only null triggers generation. An empty string "" skips generation and then fails the
        // check below, so the request carries no trace id.
        if (traceId == null) {
            traceId = TraceIdGenerator.generate();
        }
        if (!TextUtils.isEmpty(traceId)) {
            request.traceId = traceId;
        }
        return request;
    }

    // Device identifiers are only read while RunConfig allows collecting them.
    private synchronized void fillDefaults(boolean isRefresh) {
        Context appContext = this.context;
        // The fields up to fallbackId are overwritten on every call. The later ones are read only
        // while empty, so the first non-empty value is cached for all later builds.
        this.requestInfo = ensureRequestInfo();
        this.requestInfo.uid = RunConfig.getUid();
        this.requestInfo.userId = RunConfig.getUserId();
        this.requestInfo.extraUserInfo = RunConfig.getExtraUserInfo();
        this.requestInfo.caller = AppConfig.readWifiMac(appContext).getSessionId();
        this.requestInfo.sid = RunConfig.getSid();
        this.requestInfo.state = AppConfig.readWifiMac(appContext).getSdkVersion();
        this.requestInfo.ap = AppConfig.readWifiMac(appContext).getNetworkName();
        this.requestInfo.fallbackId = AppConfig.readWifiMac(appContext).getFallbackId();
        if (TextUtils.isEmpty(this.requestInfo.appId)) {
            this.requestInfo.appId = AppConfig.readWifiMac(appContext).getProductCode();
        }
        // Device identifiers need both an empty cache entry and permission. While collection is
        // disallowed they stay empty and are left out of the request, but a value cached earlier
        // is still sent.
        if (TextUtils.isEmpty(this.requestInfo.imei) && RunConfig.canCollectDeviceIds()) {
            this.requestInfo.imei = AppConfig.readWifiMac(appContext).getSimIdentifierValue();
        }
        if (TextUtils.isEmpty(this.requestInfo.mac) && RunConfig.canCollectDeviceIds()) {
            // isRefresh reaches only this call, and only while mac is empty. For example, once a
            // first build has cached a MAC, calling buildRequest(scene, id, true) leaves it
            // unchanged.
            this.requestInfo.mac = AppConfig.readWifiMac(appContext).getMacAddress(isRefresh);
        }
        if (TextUtils.isEmpty(this.requestInfo.imsi) && RunConfig.canCollectDeviceIds()) {
            this.requestInfo.imsi = AppConfig.readWifiMac(appContext).getPhoneIdentifier();
        }
        if (TextUtils.isEmpty(this.requestInfo.osid)) {
            this.requestInfo.osid = AppConfig.readWifiMac(appContext).getOsName();
        }
        if (TextUtils.isEmpty(this.requestInfo.ua)) {
            this.requestInfo.ua = AppConfig.readWifiMac(appContext).getScreenInfo();
        }
        if (TextUtils.isEmpty(this.requestInfo.version)) {
            this.requestInfo.version = AppConfig.readWifiMac(appContext).getAppVersion();
        }
        if (TextUtils.isEmpty(this.requestInfo.df)) {
            this.requestInfo.df = AppConfig.readWifiMac(appContext).resolveDeviceId();
        }
        if (TextUtils.isEmpty(this.requestInfo.cpu)) {
            this.requestInfo.cpu = AppConfig.readWifiMac(appContext).getUniqueId();
        }
        if (TextUtils.isEmpty(this.requestInfo.androidId) && RunConfig.canCollectDeviceIds()) {
            this.requestInfo.androidId = AppConfig.readWifiMac(appContext).getAndroidId();
        }
        if (TextUtils.isEmpty(this.requestInfo.cellId)) {
            this.requestInfo.cellId = AppConfig.readWifiMac(appContext).getOperatorName();
        }
    }
}
