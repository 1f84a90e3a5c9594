package com.iflytek.crashcollect.stats;

import android.content.Context;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.statssdk.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Default crash upload: the report goes to the statistics SDK as a "crashlognew" log, which is
 * uploaded with the error logs.
 */
public final class CrashStats {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void uploadCrash(CrashInfo crashInfo) {
        if (crashInfo == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("crashinfo", crashInfo.toJson());
        params.put("crashtype", String.valueOf(crashInfo.type));
        Logger.onEvent("crashlognew", "crashlognew", crashInfo.exname, params);
        Logger.upload("crashlognew");
    }

    private CrashStats() {
    }
}
