/*
 * Wraps the native handwriting library as a process-wide engine. init must succeed once before
 * getInstance, input or getResult can be used. init initializes the library, creates one native
 * instance, and keeps its handle. input forwards its arrays to that instance through iHWRInput.
 * getResult fetches the engine output as JSON and parses it alongside the native return code.
 */
package com.iflytek.hwr.core;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.iflytek.hwr.recognize.ChinesePhoneticRecognizeResult;

import java.nio.charset.Charset;

/**
 * 引擎
 */
public final class IHWRLibEngine {
    /**
     * The native methods are static; calls go through this reference.
     */
    private IHWRLib engine;

    /**
     * One element, written by iHWRCreateInst. handles[0] is the instance handle used by input and
     * getResult.
     */
    private long[] handles;

    private static volatile IHWRLibEngine instance;

    /**
     * Throws IllegalStateException until an init call has returned 0.
     */
    public static IHWRLibEngine getInstance() {
        if (instance == null) {
            throw new IllegalStateException("先调用init进行初始化");
        }
        return instance;
    }

    /**
     * Initializes the native library with its resource directory, creates the instance for
     * langDesc into handles[0] and sets instance. Returns the native code, 0 on success; on a
     * failure instance stays unset. Once set, later calls keep it.
     */
    public static synchronized int init(String resDir, String langDesc) {
        if (instance != null) {
            return 0;
        }
        int retCode = IHWRLib.iHWRInitialize(resDir, "");
        if (retCode != 0) {
            Log.d("IHWRLibEngine", "iHWRInitialize failed:" + retCode);
            return retCode;
        }
        long[] handles = new long[1];
        // iHWRCreateInst writes the new instance handle into handles[0].
        retCode = IHWRLib.iHWRCreateInst(handles, langDesc);
        if (retCode != 0) {
            Log.d("IHWRLibEngine", "iHWRCreateInst failed:" + retCode);
            return retCode;
        }
        IHWRLibEngine libEngine = new IHWRLibEngine();
        libEngine.engine = new IHWRLib();
        libEngine.handles = handles;
        instance = libEngine;
        return retCode;
    }

    public int input(int[] x, int[] y, int[] s) {
        Log.d("IHWRLibEngine", "iHWRInput success () | x = " + x.length + new Gson().toJson(x)
                + "\n y = " + y.length + new Gson().toJson(y)
                + "\n s = " + s.length + new Gson().toJson(s));
        // The point count is x's length, or 0 for a null x; mode 0 and empty options are passed.
        int retCode = engine.iHWRInput(handles[0], 0, x, y, s, x == null ? 0 : x.length, "");
        if (retCode == 0) {
            Log.d("IHWRLibEngine", "iHWRInput success");
        } else {
            Log.d("IHWRLibEngine", "iHWRInput failed:" + retCode);
        }
        return retCode;
    }

    public ChinesePhoneticOutputParams getResult() {
        ChinesePhoneticOutputParams resultParams = new ChinesePhoneticOutputParams();
        String resultJson = "";
        String outResult[] = new String[1];
        String outExtraOption[] = new String[1];
        outExtraOption[0] = "";
        // The native call writes the output text into outResult[0], but it is read only when
        // retCode is 0.
        int retCode = engine.iHWRGetResult(handles[0], 2, outResult, outExtraOption);
        // Stored before branching, so callers can tell a native failure from a failed parse.
        resultParams.engineRetCode = retCode;
        if (retCode == 0) {
            Log.d("IHWRLibEngine", "iHWRInvokeGetResult success");
            resultJson = outResult[0];
        } else {
            Log.d("IHWRLibEngine", "iHWRInvokeGetResult failed:" + retCode);
        }

        ChinesePhoneticRecognizeResult result = null;
        // Any parsing exception is caught and printed, leaving result null instead of propagating
        // to the caller.
        try {
            result = new GsonBuilder().create().fromJson(resultJson, ChinesePhoneticRecognizeResult.class);
            "".getBytes(Charset.forName("GBK"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        resultParams.result = result;
        Log.d("IHWRLibEngine", "iHWRInvokeGetResult success");

        return resultParams;
    }

}
