package com.iflytek.crashcollect.base;

import com.iflytek.crashcollect.entity.PluginInfo;

/**
 * What a CrashCallback may add to a crash report: where it came from, whether the app was in the
 * foreground, and plugin data. Setters return the filler for chaining.
 */
public interface CrashInfoFiller {

    CrashInfoFiller setCrashOrigin(String origin);

    CrashInfoFiller setCrashForeground(boolean foreground);

    CrashInfoFiller setPluginInfo(PluginInfo pluginInfo);

    CrashInfoFiller putCustomData(String key, String value);

    /** The collector's own judgement of foreground at the time of the crash. */
    boolean isForegroundCrashJudgeBySdk();
}
