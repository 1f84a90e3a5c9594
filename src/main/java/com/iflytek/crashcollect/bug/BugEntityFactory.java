/*
 * Turns a CrashInfo into a BugEntity record by copying its fields and adding the exception name
 * and feature line from CrashStackBuilder.buildFeatures. It also adds a bug id that
 * CrashUtils.buildBugId builds from both; null input or a failed extraction gives null instead of
 * a record.
 */
package com.iflytek.crashcollect.bug;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.feature.CrashStackBuilder;
import com.iflytek.crashcollect.utils.CrashUtils;

public class BugEntityFactory {

    public static BugEntity createBug(CrashInfo info) {
        if (info == null) {
            return null;
        } else {
            String[] features;
            try {
                // buildFeatures returns a two-element array, exception name first and feature line
                // second, with no null elements; any exception here, including an empty stack,
                // makes the whole result null.
                features = CrashStackBuilder.buildFeatures(info);
            } catch (Exception e) {
                if (LogUtils.isLoggable()) {
                    LogUtils.e("crashcollector_BugHelper", "genBug | FeatureExtracter.extract error", e);
                }

                return null;
            }

            String bugId = CrashUtils.buildBugId(info, features);
            BugEntity bugEntity = new BugEntity();
            bugEntity.bugid = bugId;
            bugEntity.uid = info.uid;
            bugEntity.version = info.appVersion;
            bugEntity.channel = info.channel;
            bugEntity.type = info.type;
            bugEntity.crashstack = info.crashStack;
            bugEntity.exname = features[0];
            bugEntity.feature = features[1];
            bugEntity.state = Integer.valueOf(0);
            String crashTime = info.crashTime;
            bugEntity.crashtime = crashTime;
            // crashday keeps only the first ten characters of the time; a time of ten characters
            // or fewer leaves crashday unset rather than copied.
            if (crashTime != null && crashTime.length() > 10) {
                crashTime = crashTime.substring(0, 10);
                bugEntity.crashday = crashTime;
            }

            bugEntity.createtime = Long.valueOf(System.currentTimeMillis());
            // crashThreadName has the form "process#thread"
            String progressName = info.crashThreadName;
            if (progressName != null && progressName.length() > 0) {
                // Only the first '#' splits, so "a#b#c" gives process "a" and thread "b#c";
                // without a '#' both fields stay unset.
                int index = progressName.indexOf('#');
                if (index != -1) {
                    String progressName2 = progressName.substring(0, index);
                    String threadName = progressName.substring(index + 1);
                    bugEntity.progressname = progressName2;
                    bugEntity.threadname = threadName;
                }
            }

            bugEntity.millissincestart = info.millisSinceStart;
            // ANR bugs carry plgpkg in extra, and all others carry "1" for a startup crash and "2"
            // otherwise, which BugManager.needRepair tests.
            if (info.type == CrashInfo.ANR_CRASH) {
                bugEntity.extra = info.plgpkg;
            } else {
                bugEntity.extra = info.isStartupCrash ? "1" : "2";
            }

            return bugEntity;
        }
    }
}
