/*
 * Front controller of the stats SDK. init configures LogHandler and creates a single
 * DefaultController; every later public call packs its arguments into a Bundle and posts a message
 * with a fixed what code to that handler, so the work runs on the handler's thread. Calls made
 * before init are dropped and logged. Config listeners are kept here together with the event type
 * they watch, and reset hands each one the current server configs for that type. The file upload
 * and the static extra-param helpers run directly on the calling thread instead.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.statssdk.config.LogConfigManager;
import com.iflytek.statssdk.core.AppEnvironment;
import com.iflytek.statssdk.core.ServerUrls;
import com.iflytek.statssdk.entity.UploadFileEntity;
import com.iflytek.statssdk.interfaces.FileUploadListener;
import com.iflytek.statssdk.interfaces.IConfigChangeListener;
import com.iflytek.statssdk.interfaces.ILogConfig;
import com.iflytek.statssdk.internal.api2.DataStatsProxy;
import com.iflytek.statssdk.internal.api2.Resettable;
import com.iflytek.statssdk.utils.LogX;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point behind Logger: turns each call into a message for the SDK's handler thread
 * (LogHandler), and tells config listeners when the server config was reset.
 */
public class BaseController implements Resettable {

    /**
     * Volatile so calls from other threads see the handler set by init without taking the lock.
     */
    private volatile LogHandler handler;
    /**
     * Each entry is {listener, eventType}; the list is guarded by its own monitor, not by the
     * object's.
     */
    private final List<Object[]> configListeners = new ArrayList<Object[]>();

    public synchronized void init(Context context, DataStatsProxy statsProxy, ILogConfig config) {
        // Runs on every init, before message 1 is sent, even when the handler already exists.
        LogHandler.configure(statsProxy, config);
        // The handler is created only on the first init, using the application context when there
        // is one; later inits reuse it.
        if (handler == null) {
            handler = new DefaultController(context.getApplicationContext() == null ? context
                    : context.getApplicationContext(), this);
        }
        // Message 1 is posted on every init, including repeated calls.
        handler.sendEmptyMessage(1);
    }

    private boolean post(int what, Bundle data) {
        // Read once, so a concurrent init cannot change the value between the check and its use.
        LogHandler h = handler;
        if (h == null) {
            if (LogX.isEnabled()) {
                LogX.warn("BaseController", "not initialized, drop message " + what);
            }
            return false;
        }
        Message msg = h.obtainMessage(what);
        if (data != null) {
            msg.setData(data);
        }
        // Returns false when the SDK is not initialized or sendMessage fails.
        return h.sendMessage(msg);
    }

    public void onActiveEvent(String eventName, String appId, String actVer, String actDf, String bundleInfo) {
        Bundle b = new Bundle();
        b.putString("eventName", eventName);
        b.putString("appid", appId);
        b.putString("actver", actVer);
        b.putString("actdf", actDf);
        b.putString("bundleinfo", bundleInfo);
        post(9, b);
    }

    public void setExtraParams(HashMap<String, String> extraParams) {
        Bundle b = new Bundle();
        for (Map.Entry<String, String> e : extraParams.entrySet()) {
            b.putString(e.getKey(), e.getValue());
        }
        post(2, b);
    }

    public String getUid() {
        return UidManager.getInstance().getUid();
    }

    /**
     * eventType is the log type, controlCode the options key, eventName the label (opcode).
     */
    private static Bundle eventBundle(String eventType, String controlCode, String eventName) {
        Bundle b = new Bundle();
        b.putString("eventType", eventType);
        b.putString("controlCode", controlCode);
        // A null eventName is stored as an empty string; a null type or code is stored as it is.
        b.putString("eventName", eventName == null ? "" : eventName);
        return b;
    }

    public void onStatsEvent(String eventType, String controlCode, String eventName, int count) {
        Bundle b = eventBundle(eventType, controlCode, eventName);
        // The eventIsStat flag with eventCount marks a counted statistic; it shares message 7 with
        // the payload events.
        b.putBoolean("eventIsStat", true);
        b.putInt("eventCount", count);
        post(7, b);
    }

    /** extra is a JSON object or array of such objects. */
    public void onEvent(String eventType, String controlCode, String eventName, String extra) {
        Bundle b = eventBundle(eventType, controlCode, eventName);
        b.putString("jsonOrJsonArrayLog", extra);
        post(7, b);
    }

    public void onEvent(String eventType, String controlCode, String eventName, Map<String, String> extra) {
        Bundle b = eventBundle(eventType, controlCode, eventName);
        if (extra != null) {
            // The map is serialized to a JSON object string under "parameters"; a null map leaves
            // the key out.
            b.putString("parameters", new JSONObject(extra).toString());
        }
        post(7, b);
    }

    public void upload(String eventType) {
        Bundle b = new Bundle();
        b.putString("eventType", eventType);
        post(8, b);
    }

    /** Writes buffered logs to the database so nothing collected is lost. */
    public void release() {
        post(12, null);
    }

    public void addConfigChangeListener(IConfigChangeListener listener, String eventType) {
        if (listener == null) {
            return;
        }
        synchronized (configListeners) {
            // No duplicate check: the same listener added twice with two types gets two callbacks.
            configListeners.add(new Object[]{listener, eventType});
        }
    }

    public void removeConfigChangeListener(IConfigChangeListener listener) {
        synchronized (configListeners) {
            // Removes every entry of this listener, compared by identity, walking backwards so
            // removals do not shift entries not yet visited.
            for (int i = configListeners.size() - 1; i >= 0; i--) {
                if (configListeners.get(i)[0] == listener) {
                    configListeners.remove(i);
                }
            }
        }
    }

    public List<Map> getConfigListByFlag(String eventType) {
        return LogConfigManager.getConfigList(eventType);
    }

    public void addLogStructure(String eventType, int target) {
        Bundle b = new Bundle();
        b.putString("eventType", eventType);
        b.putInt("target", target);
        post(33, b);
    }

    public void setUserId(String userId) {
        Bundle b = new Bundle();
        b.putString("userId", userId);
        post(34, b);
    }

    /** Run after init and after every config update, on the handler thread. */
    @Override
    public void reset() {
        List<Object[]> copy;
        synchronized (configListeners) {
            // Snapshots the list under the lock and calls listeners outside it, so a callback can
            // add or remove listeners and a slow listener does not block registration.
            copy = new ArrayList<Object[]>(configListeners);
        }
        for (Object[] entry : copy) {
            // A null type receives the configs of every type, as getConfigList returns all of
            // them.
            String type = (String) entry[1];
            ((IConfigChangeListener) entry[0]).onConfigChanged(type, getConfigListByFlag(type));
        }
    }

    /**
     * Posts the file to the snapshot address on the calling thread and reports the answer.
     */
    public void uploadFileSync(UploadFileEntity entity, FileUploadListener listener) {
        // A missing entity, an empty path or a path that is not a regular file fails with -1
        // before any network access.
        if (entity == null || TextUtils.isEmpty(entity.filePath) || !new File(entity.filePath).isFile()) {
            if (listener != null) {
                listener.onFailure(-1, "file not found");
            }
            return;
        }
        HttpURLConnection conn = null;
        try {
            String url = ServerUrls.getSnapshotUploadUrl();
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
            File file = new File(entity.filePath);
            // The query string is joined with '&' when the URL already has '?'; biz and the file
            // name are URL-encoded, while time and appid are added as they are.
            conn = (HttpURLConnection) new URL(url + (url.contains("?") ? "&" : "?") + "biz="
                    + URLEncoder.encode(String.valueOf(entity.fileBiz), "UTF-8") + "&time=" + entity.createTime
                    + "&name=" + URLEncoder.encode(file.getName(), "UTF-8")
                    + "&appid=" + AppEnvironment.getInstance().getAppId()).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // The request body is the raw bytes of the file.
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream out = conn.getOutputStream();
            InputStream in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int n;
            try {
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            // Closing the output completes the request body before the response code is requested.
            out.close();
            int code = conn.getResponseCode();
            // Any 2xx code reads the whole response as UTF-8 for onSuccess; other codes report
            // their status code and message.
            if (code >= 200 && code < 300) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                InputStream resp = conn.getInputStream();
                while ((n = resp.read(buf)) > 0) {
                    bos.write(buf, 0, n);
                }
                resp.close();
                if (listener != null) {
                    listener.onSuccess(bos.toString("UTF-8"));
                }
            } else if (listener != null) {
                listener.onFailure(code, conn.getResponseMessage());
            }
        } catch (Exception e) {
            if (listener != null) {
                // Exceptions are reported with code -1 and the exception text.
                listener.onFailure(-1, String.valueOf(e));
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static void addLogExtraParams(Map<String, String> params) {
        AppEnvironment.getInstance().addExtraParams(params);
    }

    public static void addLogExtraParam(String key, String value) {
        // A null value is ignored instead of being stored.
        if (value != null) {
            AppEnvironment.getInstance().addExtraParam(key, value);
        }
    }

    public static void removeLogExtraParams(String... keys) {
        AppEnvironment.getInstance().removeExtraParams(keys);
    }
}
