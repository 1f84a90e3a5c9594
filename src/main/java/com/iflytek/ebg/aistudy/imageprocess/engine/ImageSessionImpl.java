/*
 * Implements one session around a native instance handle: init creates the instance and sets its
 * operation, process feeds encoded bytes in and reads one result buffer out, and destroy frees the
 * handle and unregisters from the engine. A handle of NULL_PTR marks a session that is not or no
 * longer usable.
 */
package com.iflytek.ebg.aistudy.imageprocess.engine;

import com.base.log.Logger2;
import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.hwr.core.IHPPLib;

class ImageSessionImpl implements IImageSession {
    private static final String TAG = "ImageSessionImpl";

    private final IHPPEngine mEngine;
    private final String mOperation;
    /**
     * Zero until init succeeds and again after destroy; doDestroy checks it so destroying twice
     * frees the native instance only once.
     */
    private long mInstanceHandle = 0L;

    protected ImageSessionImpl(IHPPEngine engine, String operation) {
        mEngine = engine;
        mOperation = operation;
    }

    boolean init() {
        // The native call writes the new handle into this one-element array, used as an
        // out-parameter.
        long[] hppInst = new long[]{NULL_PTR};
        int errCode = IHPPLib.iHPPCreateInst(hppInst, "");
        if (errCode != 0) {
            Logger2.error(TAG, "create ihpp instance error, code = " + errCode);
        } else {
            mInstanceHandle = hppInst[0];
        }

        if (mInstanceHandle == NULL_PTR) {
            return false;
        }

        if (!setParam("operation", mOperation)) {
            // Passing false skips removeSession, because this session was never added to the
            // engine's set.
            this.doDestroy(false);
            mInstanceHandle = NULL_PTR;
        }

        return mInstanceHandle != NULL_PTR;
    }

    @Override
    public boolean setParam(String key, String value) {
        int errCode = IHPPLib.iHPPSetParam(mInstanceHandle, key, value);
        Logger2.debug(TAG, "setParam: key = " + key + ", value = " + value + " -> code = " + errCode);
        return errCode == 0;
    }

    @Override
    public byte[] process(byte[] data) {
        if (CollectionUtils.isEmpty(data)) {
            return null;
        }

        int width = 0;
        int height = 0;
        String fmt = "binarize";
        int ret = IHPPLib.iHPPInput(mInstanceHandle, width, height, data, 0, 0, fmt);
        if (ret != 0) {
            Logger2.error(TAG, mOperation+" picture file error, code = " + ret);
            return null;
        }

        // One-element out-arrays receive the result buffer and a string value from iHPPGetResult;
        // only the buffer is returned.
        byte[][] pczImgData = new byte[1][];
        String[] pValue = {""};
        ret = IHPPLib.iHPPGetResult(mInstanceHandle, 0, pczImgData, pValue);
        if (ret != 0) {
            Logger2.error(TAG, mOperation+" read picture result error, code = " + ret);
            return null;
        }

        if (pczImgData[0] == null) {
            Logger2.error(TAG, mOperation+" read picture result is null");
            return null;
        }

        Logger2.debug(TAG, mOperation+" success");
        return pczImgData[0];
    }


    private void doDestroy(boolean notifyEngine) {
        try {
            if (mInstanceHandle == NULL_PTR) {
                return;
            }

            // The handle is cleared before the native destroy so a throwing call cannot leave a
            // stale handle; the finally block still unregisters from the engine.
            long instHandle = mInstanceHandle;
            mInstanceHandle = NULL_PTR;
            int errCode = IHPPLib.iHPPDestroyInst(instHandle);
            if (errCode != 0) {
                Logger2.error(TAG, "destroy engine instance error, code = " + errCode);
            }
        } finally {
            if (notifyEngine) {
                mEngine.removeSession(this);
            }
        }
    }

    /**
     * 销毁实例(如果还有其他实例存在,则不会真正销毁引擎)
     */
    @Override
    public void destroy() {
        doDestroy(true);
    }
}
