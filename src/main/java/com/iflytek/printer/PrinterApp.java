/*
 * Application subclass whose startup runs in two phases: attachBaseContext sets logging switches
 * and initialises URL addresses, config stores, app config, crash reporting, statistics, request
 * submission, the printer manager, HTTP parameters and global config. After that, onCreate
 * registers activity lifecycle callbacks, logs the user profile at most once per calendar day and
 * uploads cached custom logs, and onSwitchForeground repeats those last two steps. Android calls
 * attachBaseContext before onCreate, so every store that onCreate reads is already initialised by
 * then.
 */
package com.iflytek.printer;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.iflytek.biz.http.BaseParameterManager;
import com.iflytek.common.util.log.DebugLog;
import com.iflytek.easytrans.dependency.libglobalconfig.GlobalConfigManager;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.base.BaseApplication;
import com.iflytek.printer.blc.manager.RequestSubmitter;
import com.iflytek.printer.core.PrinterManager;
import com.iflytek.printer.depend.appconfig.AppConfig;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.depend.cache.SettingStore;
import com.iflytek.printer.depend.crash.CrashReporter;
import com.iflytek.printer.depend.log.OpLogReporter;
import com.iflytek.printer.depend.log.StatsDataImpl;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.printer.customlog.CustomLogManagerImpl;
import com.iflytek.printer.url.UrlAddresses;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.xxjhttp.manager.XXJParameterManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PrinterApp extends BaseApplication {

    /**
     * Built with this app when the object is constructed; it has no effect until onCreate
     * registers it.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new PrinterLifecycleCallbacks(this);

    public boolean foreground;

    public int activityCount;

    @Override
    public void onCreate() {
        super.onCreate();

        this.registerActivityLifecycleCallbacks(lifecycleCallbacks);

        checkUserInfoLog();

        CustomLogManagerImpl.getInstance().uploadCachedLogs();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // super must run first so the base context exists before any initialiser below uses this
        // as a Context.
        super.attachBaseContext(base);

        DebugLog.setEnabled(false);

        UrlAddresses.init(this);

        // Initialises RunConfig, which checkUserInfoLog reads and writes from onCreate, so this
        // call must stay in this earlier phase.
        initConfig();

        AppConfig.readWifiMac(this).initScreenSize();

        initBackend(this);

        StatsDataImpl.getInstance(this).initLogger();

        OpLogReporter.reportActive();

        OpLogReporter.uploadErrorLogs();

        RequestSubmitter.init(this);

        PrinterManager.getInstance().init(getApplicationContext());

        XXJParameterManager.initData(this, "100PRT", "100PRT", "ime", "1.0.9");
        BaseParameterManager.getInstance().setVersionCode(10201);
        BaseParameterManager.getInstance().setVersionName("1.0.9");
        // The serial number passed here is the ANDROID_ID string returned by getAndroidId.
        BaseParameterManager.getInstance().setSn(getAndroidId());

        HtmlLogger.setEnabled(false);

        DebugLog.setEnabled(false);

        GlobalConfigManager.getInstance().init(this, new PrinterGlobalConfig(this), false);
    }

    /**
     * Repeats onCreate's daily profile check and cached-log upload each time this is called; the
     * date check inside keeps the profile event to once per day.
     */
    public void onSwitchForeground() {
        if (DebugLog.isEnabled()) {
            DebugLog.d("PrinterApp", "onSwitchForeground() | ");
        }

        checkUserInfoLog();

        CustomLogManagerImpl.getInstance().uploadCachedLogs();
    }

    //检查用户信息日志
    public void checkUserInfoLog() {
        if (DebugLog.isEnabled()) {
            DebugLog.d("PrinterApp", "checkUserInfoLog() | ");
        }

        if (!AccountManagerImpl.getInstance().isLogin()) return;

        // The date has day precision in the device's default time zone, so two calls on the same
        // local day give equal strings and the second one returns at the check below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = sdf.format(new Date());
        String saveDate = RunConfig.getString("last_user_info_log_time", "");
        if (TextUtils.equals(nowDate, saveDate)) {

            if (DebugLog.isEnabled()) {
                DebugLog.d("PrinterApp", "checkUserInfoLog() | < INTERVAL_DAY, return!");
            }

            return;
        }
        // The date is saved before the user info is fetched, so if getUserInfo returns null the
        // day still counts as done and no profile event is logged until the next day.
        RunConfig.putString("last_user_info_log_time", nowDate);

        // 获取用户信息
        UserInfo userInfo = AccountManagerImpl.getInstance().getUserInfo();
        if (userInfo == null) return;

        if (DebugLog.isEnabled()) {
            DebugLog.d("PrinterApp", "checkUserInfoLog() | collect User Info Log");
        }

        EventLogger.logUserProfile(userInfo.getGradeCode(), userInfo.getPhaseCode(), userInfo.getSex());
    }

    @Override
    public Context getApplicationContext() {
        // If super returns null, the application itself is returned, so callers such as
        // PrinterManager.init always receive a non-null Context.
        Context context = super.getApplicationContext();
        return context == null ? this : context;
    }

    public void initBackend(Context context) {

        CrashReporter.init(context, new PrinterEventCallback(this));
    }

    public void initConfig() {

        RunConfig.init(this);

        SettingStore.init(this);
    }

    public String getAndroidId() {
        return Settings.System.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
