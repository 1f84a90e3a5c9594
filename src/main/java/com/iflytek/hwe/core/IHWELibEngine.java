/*
 * Process-wide wrapper around a single IHWELib engine instance. init must succeed before
 * getInstance is called, or getInstance throws. After that, input sends strokes plus a hex-encoded
 * previous result to the native instance, and getResult reads the recognition JSON back and parses
 * it into a RecognizeResult. Both methods use the one handle stored by init.
 */
package com.iflytek.hwe.core;

import android.util.Log;

import com.google.gson.Gson;

final public class IHWELibEngine {

    /**
     * volatile so that getInstance, which reads without locking, sees the engine that the
     * synchronized init publishes only after it is fully set up.
     */
    private static volatile IHWELibEngine instance;
    private IHWELib lib;
    /**
     * One-element array; iHWECreateInst writes the instance handle into slot 0, which input and
     * getResult read.
     */
    private long[] inst_list;

    public static IHWELibEngine getInstance(){
        if (null == instance) {
            throw new IllegalStateException("请调用init先进行初始化");
        }

        return instance;
    }

    /**
     * Initializes the native library (configs, resDir) and creates the instance that input and
     * getResult use, then sets instance. Returns the native code, 0 on success; on a failure
     * instance stays unset. Once set, later calls keep it.
     */
    public static synchronized int init(String configs, String resDir) {
        if (null != instance) {
            return 0;
        }
        IHWELib lib = new IHWELib();
        int ret = lib.iHWEInitialize(configs, resDir);
        if (ret != 0) {
            Log.d("IHWELibEngine", "iHWEInitialize failed:" + ret);
            return ret;
        }
        long[] inst_list = new long[1];
        ret = lib.iHWECreateInst(inst_list, "");
        if (ret != 0) {
            Log.d("IHWELibEngine", "iHWECreateInst failed:" + ret);
            return ret;
        }
        IHWELibEngine engine = new IHWELibEngine();
        engine.lib = lib;
        engine.inst_list = inst_list;
        instance = engine;
        return ret;
    }

    public int input(int[] stroke_x, int[] stroke_y, int[] stroke_len, String pre_result){
        long phdl = inst_list[0];
        // pre_result is sent as the uppercase hex of its chars, e.g. ab becomes 6162; a null or
        // empty value passes through unchanged.
        String pre_result_unicode = UnicodeHexUtils.toHex(pre_result);
        // The stroke count comes from the length of stroke_x and is 0 when stroke_x is null;
        // stroke_y and stroke_len are passed as given.
        int nstroke = 0;
        if (null != stroke_x) {
            nstroke = stroke_x.length;
        }
        int ret = lib.iHWEInput(phdl, 0, stroke_x, stroke_y, stroke_len, nstroke, pre_result_unicode);
        if (ret == 0) {
            Log.d("IHWELibEngine", "iHWEInput success");
        }else{
            Log.d("IHWELibEngine", "iHWEInput failed:" + ret);
        }

        return ret;
    }

    public Result getResult(){
        Result result = new Result();
        long phdl = inst_list[0];
        String[] result_str = new String[1];
        String json = "";
        String[] params = new String[1];
        params[0] = "";
        // Result type 1 is passed as given; result_str[0] holds the JSON only when the call
        // returns 0.
        int ret = lib.iHWEGetResult(phdl, 1, result_str, params);
        if (ret == 0) {
            Log.d("IHWELibEngine", "iHWEGetResult success");
            json = result_str[0];
        }else{
            Log.d("IHWELibEngine", "iHWEGetResult failed:" + ret);
        }

        RecognizeResult recognize_result = null;
        // When the call fails, json stays empty and result ends up null; malformed JSON also
        // leaves result null, so callers check retValue and result separately.
        try {
            recognize_result = new Gson().fromJson(json, RecognizeResult.class);
        }catch (Exception e){
            recognize_result = null;
        }
        result.retValue = ret;
        result.result = recognize_result;
        result.json = json;

        return result;
    }

    public static class Result{
        public int retValue;
        public RecognizeResult result;
        public String json;

        public Result(){
            // -9999 marks a Result that has not been filled; getResult always overwrites it with
            // the native return code.
            retValue = -9999;
        }
    }
}
