/*
 * Feeds the stats SDK its configuration when the SDK calls initConfig, which sets app identity
 * fields, the debug flag, log-type structures, per-event-type upload options, a retention period,
 * the uid event type and required request parameters. The three private register methods run in a
 * fixed order inside initConfig and only add entries to the configuration object they are given. A
 * static volatile field keeps the instance most recently made by create(), so other code can reach
 * that instance and the configuration it was handed.
 */
package com.iflytek.printer.depend.log;

import android.content.Context;
import android.util.Pair;

import com.iflytek.common.util.log.DebugLog;
import com.iflytek.printer.depend.appconfig.AppConfig;
import com.iflytek.statssdk.entity.options.LogOptions;
import com.iflytek.statssdk.entity.options.LogStructure;
import com.iflytek.statssdk.interfaces.ILogConfig;
import com.iflytek.statssdk.interfaces.ILogConfiguration;

import java.util.HashMap;

public class LogConfigImpl implements ILogConfig {

    /**
     * Replaced on every create() call and null until the first one, so getCurrentConfigImpl() can
     * return null.
     */
    private static volatile LogConfigImpl instance;

    /**
     * Null until initConfig runs, then holds the configuration object the SDK passed in.
     */
    public ILogConfiguration mILogConfiguration;

    public static LogConfigImpl getCurrentConfigImpl() {
        return instance;
    }

    /**
     * Each call builds a fresh instance and overwrites the static one, so earlier references are
     * no longer returned by getCurrentConfigImpl().
     */
    public static LogConfigImpl create() {
        instance = new LogConfigImpl();
        return instance;
    }


    @Override
    public void initConfig(Context context, ILogConfiguration iLogConfiguration) {
        // AppConfig.readWifiMac(context) is called once here for the version name and again on the
        // next line for the channel id.
        iLogConfiguration.setVersionName(AppConfig.readWifiMac(context).getVersionName());
        iLogConfiguration.setAppId("YOUR_APP_ID");
        iLogConfiguration.setChannelId(AppConfig.readWifiMac(context).resolveDeviceId());

        // The reference is stored before the type and option registrations, so it is already set
        // if any of them fail partway.
        mILogConfiguration = iLogConfiguration;

        iLogConfiguration.setDebugMode(DebugLog.isDebug());

        // Log structures are added first, then the two option tables; the options are keyed by the
        // same type names used here and by sub-keys such as "oplog_rt".
        registerLogTypes(iLogConfiguration);

        registerLogOptions(iLogConfiguration);

        registerExtraLogOptions(iLogConfiguration);

        /* 日志有效期天数设置 */
        iLogConfiguration.setLogValidityDays(5);

        /* 配置需要上传uid的eventType */
        iLogConfiguration.addNeedUidEventType("oplog");

        /* 配置需要携带业务ID */
        HashMap<String, String> requiredParams = new HashMap<String, String>();
        // Every upload carries this "bizid" entry through setRequiredParams.
        requiredParams.put("bizid", "YOUR_BIZ_ID");
        iLogConfiguration.setRequiredParams(requiredParams);
    }

    /**
     * The name appears twice on each line, as the map key and as the LogStructure's own name, and
     * the two must stay equal. Of these types, x-input, chatmsg, x-ee, x-vee, x-spread,
     * x-input-keyword, imethemesearchlog and loclog also get options below, while brlog, procmlog,
     * adbacklog, lifelog and labelreglog do not.
     */
    private void registerLogTypes(ILogConfiguration iLogConfiguration) {
        iLogConfiguration.addLogType("brlog", new LogStructure("brlog", 1, true, 0, null));
        iLogConfiguration.addLogType("procmlog", new LogStructure("procmlog", 1, true, 0, null));
        // Only the last argument differs among these lines: null for some types, a Pair of a
        // boolean and an int for the rest.
        iLogConfiguration.addLogType("x-input", new LogStructure("x-input", 4, true, 1, Pair.create(true, 2)));
        iLogConfiguration.addLogType("chatmsg", new LogStructure("chatmsg", 4, true, 1, Pair.create(true, 1)));
        iLogConfiguration.addLogType("x-ee", new LogStructure("x-ee", 4, true, 1, Pair.create(false, 1)));
        iLogConfiguration.addLogType("x-vee", new LogStructure("x-vee", 4, true, 1, Pair.create(false, 2)));
        iLogConfiguration.addLogType("x-spread", new LogStructure("x-spread", 2, false, 1, Pair.create(true, 1)));
        iLogConfiguration.addLogType("x-input-keyword", new LogStructure("x-input-keyword", 4, true, 1, Pair.create(true, 1)));
        iLogConfiguration.addLogType("imethemesearchlog", new LogStructure("imethemesearchlog", 1, true, 0, Pair.create(true, 1)));
        iLogConfiguration.addLogType("adbacklog", new LogStructure("adbacklog", 1, false, 0, null));
        iLogConfiguration.addLogType("loclog", new LogStructure("loclog", 1, false, 0, Pair.create(true, 1)));
        iLogConfiguration.addLogType("lifelog", new LogStructure("lifelog", 1, false, 0, Pair.create(true, 1)));
        iLogConfiguration.addLogType("labelreglog", new LogStructure("labelreglog", 1, false, 0, Pair.create(true, 1)));
    }

    /**
     * A Builder with no setter called keeps the SDK's default strategies, as oplog, asrerrorlog
     * and x-spread do here.
     */
    private void registerLogOptions(ILogConfiguration iLogConfiguration) {
        // 行为日志
        iLogConfiguration.addLogOptions("oplog", new LogOptions.Builder().build());
        // Differs from plain "oplog" only by its timely strategy.
        iLogConfiguration.addLogOptions("oplog_rt", new LogOptions.Builder().setTimelyStrategy(1).build());
        // 统计日志
        iLogConfiguration.addLogOptions("statlog", new LogOptions.Builder().setLogSwitch(0).build());
        // 监控日志
        iLogConfiguration.addLogOptions("monitorlog", new LogOptions.Builder().setImportanceStrategy(3).setTimelyStrategy(1).build());
        // 新用户日志
        iLogConfiguration.addLogOptions("newuserlog", new LogOptions.Builder().setTimelyStrategy(1).build());
        // 语音接口日志
        iLogConfiguration.addLogOptions("x-input", new LogOptions.Builder().setTimelyStrategy(3).build());
        // 聊天日志
        iLogConfiguration.addLogOptions("chatmsg", new LogOptions.Builder().setTimelyStrategy(3).build());
        // 引擎错误日志
        iLogConfiguration.addLogOptions("x-ee", new LogOptions.Builder().setTimelyStrategy(3).build());
        // 方言引擎错误日志
        iLogConfiguration.addLogOptions("x-ee_fangyan", new LogOptions.Builder().setLogSwitch(1).setTimelyStrategy(3).build());
        // Same options as "x-ee" above.
        iLogConfiguration.addLogOptions("x-vee", new LogOptions.Builder().setTimelyStrategy(3).build());
        //ASR错误日志
        iLogConfiguration.addLogOptions("asrerrorlog", new LogOptions.Builder().build());
        // 错误日志
        iLogConfiguration.addLogOptions("errorlog", new LogOptions.Builder().setImportanceStrategy(2).setTimelyStrategy(4).build());
        // 推广日志
        iLogConfiguration.addLogOptions("x-spread", new LogOptions.Builder().build());
        // APM 日志
        iLogConfiguration.addLogOptions("apmlog", new LogOptions.Builder().setTimelyStrategy(2).setImportanceStrategy(3).build());
        // 推荐语
        iLogConfiguration.addLogOptions("x-input-keyword", new LogOptions.Builder().setTimelyStrategy(2).build());
        //主题搜索日志
        iLogConfiguration.addLogOptions("imethemesearchlog", new LogOptions.Builder().setTimelyStrategy(3).build());
        //位置上报日志
        iLogConfiguration.addLogOptions("loclog", new LogOptions.Builder().setTimelyStrategy(2).setImportanceStrategy(1).build());
    }

    /**
     * Adds more options to the same configuration; the keys extend the base names (statlog, oplog,
     * monitorlog) with a suffix.
     */
    private void registerExtraLogOptions(ILogConfiguration configuration) {
        //拨号时长统计
        configuration.addLogOptions("statlog_dianhua", new LogOptions.Builder().setLogSwitch(0).build());
        //语音引擎使用时长
        configuration.addLogOptions("statlog_enginrestime", new LogOptions.Builder().setLogSwitch(0).build());
        // These two bundle keys use log switch 1, as "x-ee_fangyan" does, while the other statlog_
        // and oplog_expression entries here use 0.
        configuration.addLogOptions("oplog_bundletime", new LogOptions.Builder().setLogSwitch(1).build());
        configuration.addLogOptions("oplog_bundleanalyze", new LogOptions.Builder().setLogSwitch(1).build());
        //表情使用情况
        configuration.addLogOptions("oplog_expression", new LogOptions.Builder().setLogSwitch(0).build());
        //主动通知点击日志
        configuration.addLogOptions("oplog_notice_rt", new LogOptions.Builder().setTimelyStrategy(1).setImportanceStrategy(1).build());
        //结算信息
        configuration.addLogOptions("oplog_settle", new LogOptions.Builder().setTimelyStrategy(1).setImportanceStrategy(1).build());
        //重要日志
        configuration.addLogOptions("oplog_impt", new LogOptions.Builder().setImportanceStrategy(1).build());
        //次重要日志
        configuration.addLogOptions("oplog_rt_sec_impt", new LogOptions.Builder().setTimelyStrategy(1).build());
        //引擎日志
        configuration.addLogOptions("monitorlog_speech", new LogOptions.Builder().setImportanceStrategy(2).setTimelyStrategy(2).build());
        // Same importance as "monitorlog_speech" but a different timely strategy.
        configuration.addLogOptions("monitorlog_speech_e", new LogOptions.Builder().setImportanceStrategy(2).setTimelyStrategy(1).build());
        //新版崩溃日志
        configuration.addLogOptions("crashlognew", new LogOptions.Builder().setImportanceStrategy(2).setTimelyStrategy(4).build());
        // Built with no setter, so it takes the SDK defaults.
        configuration.addLogOptions("oplog_speechdoutu", new LogOptions.Builder().build());
        // Same strategies as "monitorlog_speech_e".
        configuration.addLogOptions("oplog_recovery", new LogOptions.Builder().setImportanceStrategy(2).setTimelyStrategy(1).build());
    }


}
