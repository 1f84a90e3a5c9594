/*
 * Static entry point for a request-monitoring module. init keeps the application context, sets up
 * EagleEyeConfigStore and keeps the given config, or a default one if none is given. addLogExt,
 * updateLogStatue and commitLog forward a trace id's data to MonitorLogProcessor only while
 * isEagleEyeEnable holds. That check needs both the user flag and a stored close version that
 * differs from the app's version name. disableEagleEye clears the flag and the cache.
 * forceEnableEagleEye clears the close version and any counter that has reached its limit, then
 * enables. init must run before enabling has any effect.
 */
package com.iflytek.eagleeye;

import android.app.Application;
import android.content.Context;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.eagleeye.cache.MonitorLogCache;
import com.iflytek.eagleeye.config.EagleEyeConfigStore;
import com.iflytek.eagleeye.net.recorder.ConnectionEventRecorder;
import com.iflytek.eagleeye.processor.MonitorLogProcessor;
import com.iflytek.eagleeye.util.BlackListUtil;
import com.iflytek.eagleeye.util.EagleEyeLog;
import com.iflytek.eagleeye.util.PackageUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * <h2>EagleEye介绍</h2>
 * <p>EagleEye即鹰眼，监控模块的入口</p>
 */
public class EagleEye {

    private static final String TAG = "EagleEye";
    /**
     * Context
     */
    private static Context context;
    /**
     * EagleEye a switch for outer user
     */
    private static volatile boolean enabled = true;
    /**
     * EagleEye config
     */
    private static volatile EagleEyeConfig config;

    /**
     * Throws even when reached through reflection, so the class is only used through its static
     * methods.
     */
    private EagleEye() {
        throw new IllegalStateException("can't create EagleEye");
    }

    /**
     * Initializes EagleEye with the given application context.
     *
     * @param context application context, must be not null
     * @param config  config of EagleEye {@link EagleEyeConfig}
     * @exception IllegalArgumentException if context
     *                                      <code>null</code>.
     */
    public synchronized static void init(Context context, EagleEyeConfig config) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null!");
        }
        // An Application is kept as it is. Any other context is swapped for its application
        // context, so the static field holds the app-wide context rather than the caller's. It
        // falls back to the given context only when getApplicationContext returns null.
        if (context instanceof Application) {
            EagleEye.context = context;
        } else {
            Context ctx = context.getApplicationContext();
            EagleEye.context = ctx == null ? context : ctx;
        }
        //初始化EagleEye配置存储
        EagleEyeConfigStore.init(EagleEye.context);
        //如果外部没有做配置的话，这里使用默认配置
        EagleEye.config = config == null ? EagleEye.createDefaultConfig() : config;
        // The version line is printed only when EagleEyeLog debug output is on.
        if (EagleEyeLog.isDebugEnabled()) {
            EagleEyeLog.logInfo(TAG, "EagleEye Version: 1.0.1018");
        }
    }

    /**
     * Creates the default eagle eye config.
     *
     * @return the eagle eye config
     */
    private static EagleEyeConfig createDefaultConfig() {
        // The builder's defaults are a fail limit of 10, an error limit of 5, the keys "cmd" and
        // "traceId", and empty black host and cmd sets.
        return new EagleEyeConfig.Builder().build();
    }

    /**
     * This setter is used for setting application
     * code customized configurations for log request upload.
     * <p>
     * <p>
     * <b>This config method is optional for caller.</b>
     * </p>
     *
     * @param listener user define upload listener
     */
    public synchronized static void setOnUploadListener(OnUploadListener listener) {
        MonitorLogProcessor.setUploadListener(listener);
    }

    /**
     * Disable eagle eye.
     * 停止采集数据且清空缓存
     */
    public synchronized static void disableEagleEye() {
        // Clearing the cache discards data that was collected but not uploaded, and enabling again
        // does not bring it back.
        enabled = false;
        MonitorLogCache.clearAll();
    }

    /**
     * Enable Eagle Eye
     */
    public synchronized static void enableEagleEye() {
        // Enabling needs init to have stored a context. Without one the call only logs (in debug
        // mode) and the flag keeps its current value.
        if (EagleEye.context == null) {
            if (EagleEyeLog.isDebugEnabled()) {
                EagleEyeLog.logNotice(TAG, "invoke init method first");
            }
            return;
        }
        EagleEye.enabled = true;
    }

    /**
     * 强制开启 并取消异常次数判断
     */
    public synchronized static void forceEnableEagleEye() {
        //清空关闭的版本
        EagleEyeConfigStore.setCloseVersion(" ");
        //清空超限的异常次数
        int errorCount = ConnectionEventRecorder.getErrorCount();
        int failCount = ConnectionEventRecorder.getFailCount();
        EagleEyeConfig config = getConfig();
        // A counter is reset only once it has reached its limit. With the default error limit of
        // 5, a count of 3 is kept and a count of 5 is reset. getConfig supplies the default config
        // if init has not run.
        if (errorCount >= config.maxErrorCallCount) {
            ConnectionEventRecorder.resetErrorCount();
        }
        if (failCount >= config.maxFailCallCount) {
            ConnectionEventRecorder.resetFailCount();
        }
        // This still depends on init. Before init the close version and counters are cleared, but
        // the flag is not changed.
        enableEagleEye();
    }

    /**
     * 添加额外参数
     */
    public static void addLogExt(String traceId, Map<String, Object> extParams) {
        // When collection is off, the ext params are dropped and only a debug log is written.
        if (isEagleEyeEnable()) {
            MonitorLogProcessor.appendExtParams(traceId, extParams);
        } else {
            if (EagleEyeLog.isDebugEnabled()) {
                EagleEyeLog.logInfo(TAG, "addLogExt failure,eagle eye is off!");
            }
        }
    }

    /**
     * 更新某一个统计数据的状态
     */
    public static void updateLogStatue(String traceId, @Statue String statue,
                                       @ErrorType String errorType, String errorMsg, String keepGoingAppend) {
        // The new status fields are dropped when collection is off, in the same way as addLogExt.
        if (isEagleEyeEnable()) {
            MonitorLogProcessor.appendFields(traceId, statue, errorType, errorMsg, keepGoingAppend);
        } else {
            if (EagleEyeLog.isDebugEnabled()) {
                EagleEyeLog.logInfo(TAG, "addLogExt failure,eagle eye is off!");
            }
        }
    }

    /**
     * 提交本条日志
     */
    public static void commitLog(String traceId) {
        // When collection is off the log for this trace id is not uploaded here.
        if (isEagleEyeEnable()) {
            MonitorLogProcessor.uploadByTraceId(traceId);
        } else {
            if (EagleEyeLog.isDebugEnabled()) {
                EagleEyeLog.logInfo(TAG, "addLogExt failure,eagle eye is off!");
            }
        }
    }

    /**
     * Is enabled for current state
     * 是否能够采集 如若能采集返回true
     */
    public static boolean isEagleEyeEnable() {
        boolean state;
        // Collection is blocked for the app version saved as the close version. For example, a
        // stored "2.3" with app version "2.3" gives false even when the user flag is true.
        boolean versionEnable = !EagleEyeConfigStore.getCloseVersion().equals(PackageUtil.getVersionName(getContext()));
        state = enabled && versionEnable;
        if (EagleEyeLog.isDebugEnabled()) {
            EagleEyeLog.logDebug(TAG, "enable state: " + state + " ,version enable: " + versionEnable + " ,user set enable: " + enabled);
        }
        return state;
    }

    /**
     * Register black url's listener.
     */
    public static void setBlackUrlCallback(BlackUrlCallback callback) {
        BlackListUtil.setCallback(callback);
    }

    /**
     * Gets context
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Gets is log is enabled
     */
    public static boolean isLogEnable() {
        return LogUtils.isLogEnabled();
    }

    public static Collection<String> getBlackHosts() {
        // Returns an empty list before init. After init it returns the config's own collection.
        return config == null ? Collections.<String>emptyList() : config.blackHosts;
    }

    public static Collection<String> getBlackCmds() {
        return config == null ? Collections.<String>emptyList() : config.blackCmds;
    }

    public static void updateOriginIp(String traceId, String ip) {
        // Forwards the ip without checking isEagleEyeEnable.
        MonitorLogProcessor.appendLog(traceId, ip);
    }

    public static void setAutoCommit(boolean autoCommit) {
        // Stores the auto-commit choice through EagleEyeConfigStore.setEnabled, and does not touch
        // the user flag above.
        EagleEyeConfigStore.setEnabled(autoCommit);
    }

    /**
     * @return config of eagle eye {@link EagleEyeConfig}
     */
    public static EagleEyeConfig getConfig() {
        if (config == null) {
            // Before init this builds and keeps a default config, which a later init then
            // replaces.
            config = createDefaultConfig();
        }
        return config;
    }

    public static void setLogEnable(boolean enable) {
        // Sets EagleEyeLog's debug switch, which controls the debug-only logging in this class.
        EagleEyeLog.setDebugEnabled(enable);
    }

    /**
     * 错误类型
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface ErrorType {
    }

    /**
     * 状态描述
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Statue {
    }
}
