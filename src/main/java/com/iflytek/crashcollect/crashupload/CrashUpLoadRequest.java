package com.iflytek.crashcollect.crashupload;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

/**
 * Host-supplied way to send a crash report; without one, crashes go up as statistics logs.
 */
public interface CrashUpLoadRequest {

    void uploadCrash(CrashInfo crashInfo);
}
