/*
 * Holds a single shared engine that initializes the native image library on demand and tracks live
 * sessions. createSession initializes first, then registers only sessions whose own setup
 * succeeds; a session's destroy calls removeSession, which uninitializes the library once no
 * sessions remain. The public methods and removeSession all synchronize on the engine object, so
 * init, registration and release never interleave.
 */
package com.iflytek.ebg.aistudy.imageprocess.engine;

import android.os.SystemClock;

import com.base.log.Logger2;
import com.iflytek.hwr.core.IHPPLib;

import java.util.HashSet;
import java.util.Set;

public class IHPPEngine {
    private static final String TAG = "IHPPEngine";

    public static final IHPPEngine INSTANCE = new IHPPEngine();

    private final Set<IImageSession> mSessionSet = new HashSet<>();
    private boolean mHasInited = false;

    /**
     * 初始化引擎
     */
    private boolean initLocked(IHPPConfig config) {
        // Once initialized, later configs are ignored, so the first caller's app key stays in
        // effect.
        if (mHasInited) {
            return true;
        }

        long start = SystemClock.elapsedRealtime();

        try {
            int errCode = IHPPLib.iHPPInitialize(config.mAppKey, "");
            mHasInited = errCode == 0;
            if (!mHasInited) {
                Logger2.error(TAG, "init ihpp error, code = " + errCode);
                return false;
            }

            return true;
        } finally {
            long end = SystemClock.elapsedRealtime();
            Logger2.debug(TAG, "initEngine cost " + (end - start) + "ms");
        }
    }

    /**
     * 释放引擎(注意此操作会影响所有session的正常使用)
     */
    private void releaseEngineLocked() {
        if (!mHasInited) {
            return;
        }

        // Cleared before the native call, so a nonzero uninitialize code still leaves the engine
        // marked released.
        mHasInited = false;
        int errCode = IHPPLib.iHPPUninitialize();
        if (errCode != 0) {
            Logger2.error(TAG, "release engine error, code = " + errCode);
        }
    }

    public synchronized IImageSession createSession(IHPPConfig config, String operation) {
        if (!this.initLocked(config)) {
            return null;
        }

        ImageSessionImpl session = new ImageSessionImpl(this, operation);
        if (!session.init()) {
            return null;
        }

        mSessionSet.add(session);
        return session;
    }

    synchronized void removeSession(IImageSession session) {
        mSessionSet.remove(session);
        //已经没有session了,可以安全的销毁引擎
        if (mSessionSet.isEmpty()) {
            releaseEngineLocked();
        }
    }

    /**
     * 是否已经全部销毁
     */
    public synchronized boolean isAllDestroyed() {
        return mSessionSet.isEmpty();
    }

    /**
     * 释放所有session
     */
    public synchronized void releaseAll() {
        // Iterates a copy because each destroy calls removeSession, which removes from mSessionSet
        // during the loop; the lock is reentrant, so that nested call does not block.
        Set<IImageSession> copy = new HashSet<>(mSessionSet);
        for (IImageSession session : copy) {
            session.destroy();
        }
    }
}
