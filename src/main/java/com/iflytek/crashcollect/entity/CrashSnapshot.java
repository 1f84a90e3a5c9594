/*
 * Copies the crash fields of a CrashInfo into final fields for the host's callback. The process
 * name is not taken from the crash info; it is looked up through the collector's context when the
 * snapshot is built.
 */
package com.iflytek.crashcollect.entity;

import com.iflytek.common.util.display.ProcessUtils;
import com.iflytek.crashcollect.CrashCollector;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;

/**
 * Read-only view of a crash handed to the host's CrashCallback.
 */
public class CrashSnapshot {

    /** 1 java crash, 2 native crash, 3 ANR, 4 caught exception. */
    public final int crashType;
    public final String crashStack;
    public final String crashMsg;
    public final String crashThreadName;
    public final long crashTimeStamp;
    public final String processName;

    /**
     * The info must not be null, because its fields are read directly.
     */
    public CrashSnapshot(CrashInfo info) {
        this.crashType = info.type;
        this.crashStack = info.crashStack;
        this.crashMsg = info.crashMsg;
        this.crashThreadName = info.crashThreadName;
        this.crashTimeStamp = info.crashTimeStamp;
        this.processName = ProcessUtils.getProcessName(CrashCollector.getContext());
    }
}
