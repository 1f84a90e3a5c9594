package com.iflytek.crashcollect.baseinfocollect;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

/**
 * Fills a crash report with the state of the device, the app and its threads.
 */
public interface BaseEnvironmentCollect {

    void setProcessName(String processName);

    void fillBasicCrashInfo(CrashInfo crashInfo);
}
