/*
 * Collects what the host's crash callback reports about one crash, and keeps it for the collector
 * to read back through the getters. The foreground flag starts as the collector's own judgement
 * and changes only if the callback sets it. Each setter returns the same instance, so calls can be
 * chained.
 */
package com.iflytek.crashcollect.base;

import com.iflytek.crashcollect.entity.PluginInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The filler handed to CrashCallback.fillExtraInfo; its values are read back into the report.
 */
public final class CrashExtraInfo implements CrashInfoFiller {

    /**
     * Kept apart from foreground so the collector's judgement stays readable after the callback
     * overrides the flag.
     */
    private final boolean foregroundBySdk;
    private boolean foreground;
    private String appType;
    private PluginInfo pluginInfo;
    private final Map<String, String> customData = new HashMap<String, String>();

    public CrashExtraInfo(boolean foregroundBySdk) {
        this.foregroundBySdk = foregroundBySdk;
        this.foreground = foregroundBySdk;
    }

    @Override
    public CrashInfoFiller setCrashOrigin(String origin) {
        this.appType = origin;
        return this;
    }

    @Override
    public CrashInfoFiller setCrashForeground(boolean foreground) {
        this.foreground = foreground;
        return this;
    }

    @Override
    public CrashInfoFiller setPluginInfo(PluginInfo pluginInfo) {
        this.pluginInfo = pluginInfo;
        return this;
    }

    @Override
    public CrashInfoFiller putCustomData(String key, String value) {
        if (key != null) {
            // A null key is dropped silently, a repeated key replaces the earlier value, and null
            // values are stored.
            customData.put(key, value);
        }
        return this;
    }

    @Override
    public boolean isForegroundCrashJudgeBySdk() {
        return foregroundBySdk;
    }

    public boolean isForeground() {
        return foreground;
    }

    public String getAppType() {
        return appType;
    }

    public PluginInfo getPluginInfo() {
        return pluginInfo;
    }

    /**
     * Returns the live map rather than a copy, so the caller's changes show up in this filler.
     */
    public Map<String, String> getCustomData() {
        return customData;
    }
}
