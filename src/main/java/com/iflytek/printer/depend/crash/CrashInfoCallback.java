/*
 * Supplies the crash SDK with per-crash extras and with the privacy consent state, using the
 * context and process name given by CrashCollectorHelper.init.
 */
package com.iflytek.printer.depend.crash;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.base.CrashInfoFiller;
import com.iflytek.crashcollect.entity.CrashSnapshot;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.depend.foreground.ForegroundState;

class CrashInfoCallback implements CrashCallback {

    private Context context;
    private String processName;

    CrashInfoCallback(Context context, String processName) {
        this.context = context;
        this.processName = processName;
    }

    @Override
    public void fillExtraInfo(CrashSnapshot crashSnapshot, CrashInfoFiller crashInfoFiller) {
        if (crashInfoFiller == null) {
            return;
        }
        if (this.context != null && !TextUtils.isEmpty(processName)) {
            int crashType = crashSnapshot.crashType;
        }
        // A crash counts as foreground only when AppStateMonitor.forceBackground is false and
        // either ForegroundState reports foreground or the SDK judges it so. The origin is always
        // app, and no plugin info is attached.
        crashInfoFiller.setCrashOrigin("app").setCrashForeground(!AppStateMonitor.forceBackground && (ForegroundState.isForeground() || crashInfoFiller.isForegroundCrashJudgeBySdk())).setPluginInfo(null);
    }

    @Override
    public boolean isPrivacyAgree() {
        // Asks RunConfig on each call instead of storing the answer in this object.
        return RunConfig.isPrivacyPolicyAuthorized();
    }

    @Override
    public void doFastWork(CrashSnapshot crashSnapshot, long l) {
    }
}
