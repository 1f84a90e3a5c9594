/*
 * Holds the statistics SDK's configuration in static state shared by the whole process: one
 * LogConfiguration instance, the log validity days and the list of server parameter configs. init
 * must run first; it lets the host's ILogConfig write values through the private Configurator,
 * attaches the "config" table, then reapplies stored server configs over the host values. Getters
 * read straight from configuration fields, and several getters share one field, so a single config
 * value can move more than one interval. Configs arriving later go through updateParamConfs, which
 * merges them into the list, applies their entries and stores them.
 */
package com.iflytek.statssdk.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.statssdk.control.SettingsStore;
import com.iflytek.statssdk.core.AppEnvironment;
import com.iflytek.statssdk.core.ServerUrls;
import com.iflytek.statssdk.entity.options.LogOptions;
import com.iflytek.statssdk.entity.options.LogStructure;
import com.iflytek.statssdk.entity.pb.nano.ActiveProtos$ParamConf;
import com.iflytek.statssdk.entity.pb.nano.CommonProtos$Entry;
import com.iflytek.statssdk.interfaces.ILogConfig;
import com.iflytek.statssdk.interfaces.ILogConfiguration;
import com.iflytek.statssdk.storage.config.ConfigTable;
import com.iflytek.statssdk.storage.db.DatabaseManager;
import com.iflytek.statssdk.storage.quota.LogQuota;
import com.iflytek.statssdk.utils.LogX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Process-wide access to the statistics configuration: the host's settings given through
 * ILogConfig at init, the log types and options it registered, and the parameter configs the
 * server returns with the activation response (kept in the "config" table).
 */
public final class LogConfigManager {

    /**
     * Milliseconds in a day: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * The single mutable instance: the Configurator writes it during init, and applyConfigValue
     * updates it whenever server configs arrive.
     */
    private static LogConfiguration configuration = new LogConfiguration();
    /**
     * Default of 7 is kept unless the host passes a positive value.
     */
    private static int logValidityDays = 7;
    /**
     * Kept in arrival order; a replaced config is removed and the new one goes to the end.
     */
    private static List<ActiveProtos$ParamConf> paramConfs = new ArrayList<ActiveProtos$ParamConf>();
    /**
     * Null before init; while null, updateParamConfs applies configs but skips persisting them.
     */
    private static ConfigTable configTable;

    private LogConfigManager() {
    }

    public static synchronized void init(Context context, ILogConfig config) {
        // The host's config runs before the table is attached, so stored server values are applied
        // over whatever the host set.
        if (config != null) {
            config.initConfig(context, new Configurator());
        }
        configTable = new ConfigTable("config");
        DatabaseManager.getInstance().attachTable(configTable);
        // Passed with persist false because these configs came from the table; rewriting them
        // would only repeat what is already stored.
        List<ActiveProtos$ParamConf> stored = configTable.queryConfigs();
        if (stored != null && !stored.isEmpty()) {
            updateParamConfs(stored, false);
        }
    }

    // ---------------------------------------------------------------- log types and options

    public static synchronized LogStructure getLogStructure(String logType) {
        // Plain lookups treat an unregistered type as a non-statistic log.
        return getLogStructure(logType, false);
    }

    /**
     * A type nobody registered is a common JSON log, or a statistics count when isStat.
     */
    public static synchronized LogStructure getLogStructure(String logType, boolean isStat) {
        LogStructure structure = logType == null ? null : configuration.logStructuresByCode.get(logType);
        if (structure == null) {
            // The fallback is built fresh on each call and is not registered, so a later
            // registration of the type still takes effect.
            structure = new LogStructure(logType, isStat ? 2 : 1, false, 0, null);
        }
        return structure;
    }

    public static synchronized void putLogStructure(String logType, LogStructure structure) {
        // Replaces any structure already registered under this type.
        configuration.logStructuresByCode.put(logType, structure);
    }

    /**
     * Options registered for the control code, else those of its type (the part before the first
     * '_'), else the defaults.
     */
    public static synchronized LogOptions getLogOptions(String controlCode) {
        LogOptions options = controlCode == null ? null : configuration.logOptionsByCode.get(controlCode);
        // Only the text before the first '_' is tried: "crash_native" falls back to "crash", and
        // "a_b_c" to "a". A code starting with '_' or without one gets no type fallback.
        if (options == null && controlCode != null && controlCode.indexOf('_') > 0) {
            options = configuration.logOptionsByCode.get(controlCode.substring(0, controlCode.indexOf('_')));
        }
        // Never null: the builder's defaults are returned when neither key is registered.
        return options != null ? options : new LogOptions.Builder().build();
    }

    /** The options registered under exactly this type, or null when it was never registered. */
    public static synchronized LogOptions getLogTypeConfig(String logType) {
        // No type fallback and no defaults, unlike getLogOptions.
        return logType == null ? null : configuration.logOptionsByCode.get(logType);
    }

    public static void setLogOption(String logType, int importance, int timely) {
        // Only importance and timely are set; the options go through the same putLogOptions as the
        // Configurator's addLogOptions.
        configuration.putLogOptions(logType,
                new LogOptions.Builder().setImportanceStrategy(importance).setTimelyStrategy(timely).build());
    }

    public static void regRelyRealTimeActive(String logType) {
        LogConfiguration.addRealTimeCode(logType);
    }

    public static synchronized boolean isRealtimeLogEnabled() {
        return configuration.isRealTimeActive();
    }

    public static synchronized boolean isUidRequired(String logType) {
        // A null type is never uid-required; types are added only through addNeedUidEventType.
        return logType != null && configuration.uidEventTypes.contains(logType);
    }

    public static boolean isLogTidEnabled() {
        return configuration.mNeedUniqueLogTrace;
    }

    // ---------------------------------------------------------------- timing

    public static long getUploadInterval() {
        // uploadInterval also backs getSuccessTriggerInterval.
        return configuration.uploadInterval;
    }

    public static int getUploadTriggerCount() {
        return configuration.triggerUploadNum;
    }

    /** Delay before buffered logs are written to the database; shorter for more important logs. */
    public static long getTimingMoveDelay(int importance) {
        // Importance is turned into level 4 - importance, so importance 3 asks for level 1 and
        // importance 1 for level 3; the result is capped by timingStorageMaxWait.
        return Math.min(configuration.timingStorageMaxWait, LogConfiguration.getWaitTimeByLevel(4 - importance));
    }

    public static long getNetworkChangeInterval() {
        return configuration.networkChangeMinInterval;
    }

    public static long getNetTriggerInterval() {
        // minUploadInterval also backs getNormalInterval and getActiveMinInterval, so one config
        // value moves all three.
        return configuration.minUploadInterval;
    }

    /** Number of upload successes after which follow-up uploads pause for the success interval. */
    public static int getSuccessTriggerLimit() {
        // The same retryCount also limits retries in getRetryStrategy and getRetryPolicy.
        return configuration.retryCount;
    }

    public static long getSuccessTriggerInterval() {
        return configuration.uploadInterval;
    }

    public static long getSuccessUploadDelay() {
        // limitUploadInterval is also returned by getUrgentInterval.
        return configuration.limitUploadInterval;
    }

    /** Longest wait of a real-time log: the immediate wait for "__immediately" events. */
    public static long getRealTimeUploadDelay(boolean immediately) {
        return immediately ? configuration.mImmediatelyWaitTime : configuration.mrlogMaxUploadWait;
    }

    /** Retry delay (ms) and the most retries after a failed log upload. */
    public static Pair<Long, Integer> getRetryStrategy() {
        return Pair.create(configuration.retryInterval, configuration.retryCount);
    }

    /** Retry delay (ms) and the most retries after a failed activation upload. */
    public static Pair<Long, Integer> getRetryPolicy() {
        // Shares retryCount with getRetryStrategy; the interval is retryInterval scaled by the
        // enlarger given to setRetryPolicy.
        return Pair.create(configuration.uploadRetryInterval, configuration.retryCount);
    }

    public static long getStatLogInterval() {
        return configuration.maxPeriodicInterval;
    }

    public static long getUrgentInterval() {
        return configuration.limitUploadInterval;
    }

    public static long getNormalInterval() {
        return configuration.minUploadInterval;
    }

    public static long getAnonLoginInterval() {
        // Reuses the activation retry interval.
        return configuration.uploadRetryInterval;
    }

    public static long getActiveMinInterval() {
        return configuration.minUploadInterval;
    }

    public static long getActiveUploadInterval() {
        // Fixed at 43,200,000 ms (12 hours); no config key changes it.
        return DAY / 2;
    }

    public static synchronized List<Integer> getUploadHours(String code) {
        return configuration.getRushHours(code);
    }

    // ---------------------------------------------------------------- sizes and quotas

    public static int getMaxUploadCount() {
        return configuration.uploadCapacity;
    }

    public static long getLogQuota() {
        return configuration.maxUploadBytes;
    }

    public static long getDataTrafficLimit() {
        return configuration.getMaxDataTrafficBytes();
    }

    public static float getRushLimitRatio() {
        return 2f;
    }

    /** Row cap per importance in each log table. */
    public static int getMaxCount(int importance) {
        // Importance 1 allows 5000 rows, 2 allows 3000, and any other value, including 0 or 3,
        // allows 1000.
        switch (importance) {
            case 1:
                return 5000;
            case 2:
                return 3000;
            default:
                return 1000;
        }
    }

    /** Rows older than this are removed; the host sets the number of days. */
    public static long getExpiredTime() {
        // With 7 days this is now minus 604,800,000 ms; the multiplication is done in long because
        // DAY is long.
        return System.currentTimeMillis() - logValidityDays * DAY;
    }

    /**
     * Byte quota per (importance, importance) bucket on a mobile network: the unused share of the
     * daily traffic limit, split by the configured weights (equal when none are set).
     */
    public static synchronized Map<Pair<Integer, Integer>, LogQuota> getQuotaMap(float ratio, Set<Integer> importances) {
        // LinkedHashMap keeps the iteration order of the given set.
        Map<Pair<Integer, Integer>, LogQuota> map = new LinkedHashMap<Pair<Integer, Integer>, LogQuota>();
        // A null or empty set returns an empty map without reading the traffic limit.
        if (importances == null || importances.isEmpty()) {
            return map;
        }
        // A negative ratio is clamped to zero. For example, ratio 0.5 with a limit of 10,000
        // leaves 5,000 bytes available.
        long available = (long) (Math.max(0f, ratio) * getDataTrafficLimit());
        for (Integer importance : importances) {
            // The key repeats the importance, so weights in sizeWeights must be keyed the same way
            // to match.
            Pair<Integer, Integer> key = Pair.create(importance, importance);
            Float weight = configuration.sizeWeights.get(key);
            // Without a weight the share is 1/n; two unweighted importances out of 5,000 get 2,500
            // each, truncated to a long.
            float share = weight != null ? weight : 1f / importances.size();
            map.put(key, new LogQuota((long) (available * share)));
        }
        return map;
    }

    /** Charges bytes loaded for a mobile upload to today's traffic. */
    public static void applyQuota(long usedBytes) {
        // Zero or negative amounts are ignored.
        if (usedBytes > 0) {
            SettingsStore.addDataTraffic(usedBytes);
        }
    }

    // ---------------------------------------------------------------- server parameter configs

    /**
     * Keeps the configs of the activation response (replacing those of the same type and code),
     * applies their entries as configuration values and, when persist, stores them.
     */
    public static synchronized void updateParamConfs(List<ActiveProtos$ParamConf> confs, boolean persist) {
        // A null list is ignored, and null entries are skipped below.
        if (confs == null) {
            return;
        }
        for (ActiveProtos$ParamConf conf : confs) {
            if (conf == null) {
                continue;
            }
            // Walks backwards so removing an entry does not skip the next one; every entry with
            // the same (type, code) is removed, and TextUtils.equals treats two nulls as equal.
            for (int i = paramConfs.size() - 1; i >= 0; i--) {
                ActiveProtos$ParamConf old = paramConfs.get(i);
                if (TextUtils.equals(old.type, conf.type) && TextUtils.equals(old.code, conf.code)) {
                    paramConfs.remove(i);
                }
            }
            paramConfs.add(conf);
            if (conf.ctrls != null) {
                for (CommonProtos$Entry entry : conf.ctrls) {
                    if (entry != null) {
                        // Entries are applied in list order, so for a key set by several configs
                        // the value passed last is applied last.
                        configuration.applyConfigValue(entry.key, entry.value);
                    }
                }
            }
        }
        if (persist && configTable != null) {
            // The table is rewritten with the whole merged list, not only the new configs, and
            // receives a copy of it.
            configTable.clearConfigs();
            configTable.insertConfigs(new ArrayList<ActiveProtos$ParamConf>(paramConfs));
        }
        if (LogX.isEnabled()) {
            LogX.info("LogConfigManager", "param configs updated, count " + paramConfs.size());
        }
    }

    /** Each config of the type as a map of its entries, with its code under "code". */
    public static synchronized List<Map> getConfigList(String type) {
        List<Map> list = new ArrayList<Map>();
        for (ActiveProtos$ParamConf conf : paramConfs) {
            // A null type returns every config.
            if (type != null && !type.equals(conf.type)) {
                continue;
            }
            Map<String, String> map = new HashMap<String, String>();
            // "code" is put first, so an entry whose key is "code" overwrites it.
            map.put("code", conf.code);
            if (conf.ctrls != null) {
                for (CommonProtos$Entry entry : conf.ctrls) {
                    if (entry != null) {
                        map.put(entry.key, entry.value);
                    }
                }
            }
            list.add(map);
        }
        // The list is read-only, but the maps inside it are not.
        return Collections.unmodifiableList(list);
    }

    /**
     * The SDK side of ILogConfiguration that the host's ILogConfig fills in.
     */
    private static final class Configurator implements ILogConfiguration {

        @Override
        public void setServerUrl(String url) {
            ServerUrls.setBaseUrl(url);
            // Setting a server URL turns test mode off, so setDebugMode(true) must come after it
            // for test mode to stay on.
            ServerUrls.testMode = false;
        }

        @Override
        public void setUseHttps(boolean value) {
            ServerUrls.setUseHttps(value);
        }

        @Override
        public void setTestServerUrl(String url) {
            ServerUrls.setTestDataUrl(url);
        }

        @Override
        public void setConfigurationValue(String key, String value) {
            configuration.applyConfigValue(key, value);
        }

        @Override
        public void setMaxDataTraffic(int size) {
            configuration.maxDataTraffic = size;
        }

        @Override
        public void setShowDebugLog(boolean showDebugLog) {
            LogX.setEnabled(showDebugLog);
        }

        @Override
        public void setDebugMode(boolean debugMode) {
            // A later setServerUrl resets this to false.
            ServerUrls.testMode = debugMode;
        }

        @Override
        public void setRushHours(String date, Integer... hours) {
            configuration.setRushHours(date, hours);
        }

        @Override
        public void setAppId(String appid) {
            AppEnvironment.getInstance().setAppId(appid);
        }

        @Override
        public void setAccurateId(String aId) {
            AppEnvironment.getInstance().setDeviceId(aId);
        }

        @Override
        public void setVersionName(String versionName) {
            AppEnvironment.getInstance().setAppVersion(versionName);
        }

        @Override
        public void addNeedUidEventType(String eventType) {
            // Null or empty types are ignored.
            if (!TextUtils.isEmpty(eventType)) {
                configuration.uidEventTypes.add(eventType);
            }
        }

        @Override
        public void setChannelId(String channelId) {
            AppEnvironment.getInstance().setCustomId(channelId);
        }

        @Override
        public void setRetryPolicy(int maxLimit, int enlarger) {
            // This count is shared by getRetryStrategy, getRetryPolicy and getSuccessTriggerLimit.
            configuration.retryCount = maxLimit;
            // An enlarger below 1 counts as 1; retryInterval 30,000 with enlarger 3 gives 90,000.
            // retryInterval is read now, so a retryInterval set later does not change this value.
            configuration.uploadRetryInterval = configuration.retryInterval * Math.max(1, enlarger);
        }

        @Override
        public void setLogValidityDays(int days) {
            // Zero or negative days keep the current value.
            if (days > 0) {
                logValidityDays = days;
            }
        }

        @Override
        public void setProxyServer(String proxyHost, int proxyPort, String scheme) {
            if (!TextUtils.isEmpty(proxyHost)) {
                // Sets JVM-wide proxy properties, for example "https.proxyHost" and
                // "https.proxyPort" for scheme "https"; a null scheme means "http", and an empty
                // host sets nothing.
                System.setProperty((scheme == null ? "http" : scheme) + ".proxyHost", proxyHost);
                System.setProperty((scheme == null ? "http" : scheme) + ".proxyPort", String.valueOf(proxyPort));
            }
        }

        @Override
        public void setNeedUniqueLogTrace(boolean needUniqueLogTrace) {
            configuration.mNeedUniqueLogTrace = needUniqueLogTrace;
        }

        @Override
        public void setRequiredParams(HashMap<String, String> requiredParams) {
            ServerUrls.addExtraParams(requiredParams);
        }

        @Override
        public void addLogType(String logType, LogStructure structure) {
            // Uses the same registration path as putLogStructure.
            putLogStructure(logType, structure);
        }

        @Override
        public void addLogOptions(String logType, LogOptions options) {
            configuration.putLogOptions(logType, options);
        }
    }
}
