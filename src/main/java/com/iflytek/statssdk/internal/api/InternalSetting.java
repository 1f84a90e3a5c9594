/*
 * Static entry points that forward log options and real-time event registrations to
 * LogConfigManager and hold one crash helper. Calling setCrashHelper also registers a
 * CrashHelperAdapter, so throwables reported through the hook registry reach the helper via
 * collectThrowable.
 */
package com.iflytek.statssdk.internal.api;

import com.iflytek.hook.registry.HookRegistry;
import com.iflytek.statssdk.config.LogConfigManager;
import com.iflytek.statssdk.utils.LogX;

public class InternalSetting

{
    private static ICrashHelper crashHelper;


    public static void setLogOption(String eventKey, int importance, int timely)
    {
        if (LogX.isEnabled()) {
            LogX.info("InternalLogger", "setLogOption: " + eventKey + "  timely: ");
        }
        LogConfigManager.setLogOption(eventKey, importance, timely);
    }

    public static void setCrashHelper(ICrashHelper helper)
    {
        crashHelper = helper;
        // A new adapter is registered on each call; it keeps no reference to the helper and reads
        // the static field when a throwable arrives.
        HookRegistry.setHook(new CrashHelperAdapter());
    }

    public static void collectThrowable(Throwable e)
    {
        // Read once into a local so a concurrent setCrashHelper cannot change it between the null
        // check and the call.
        ICrashHelper helper = crashHelper;
        if (helper != null) {
            helper.catchThrowable(e);
        }
    }


    public static void regRelyRealTimeActive(String eventType)
    {
        LogConfigManager.regRelyRealTimeActive(eventType);
    }
}
