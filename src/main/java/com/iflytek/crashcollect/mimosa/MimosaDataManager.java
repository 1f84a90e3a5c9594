package com.iflytek.crashcollect.mimosa;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

/**
 * Keeps the out-of-memory crash that comes with a heap dump, under the dump's file name.
 */
public interface MimosaDataManager {

    void save(CrashInfo info, String filename);
}
