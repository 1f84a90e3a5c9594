package com.iflytek.crashcollect.crashupload.shrink;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

/**
 * Cuts a crash report down before upload.
 */
public interface DataShrinker {

    CrashInfo shrink(CrashInfo info);
}
