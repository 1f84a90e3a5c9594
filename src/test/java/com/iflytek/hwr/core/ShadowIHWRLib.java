package com.iflytek.hwr.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN for the vendor's pinyin handwriting library (libihwrn), which can't load on this host:
 * a Robolectric shadow of IHWRLib, named in robolectric.properties. It recognises no writing.
 * Each instance keeps the number of strokes its last iHWRInput was handed (the caller marks each
 * stroke's last point with 0 in os), and iHWRGetResult answers in the JSON that
 * ChinesePhoneticRecognizeResult is read from: one candidate "strokes:N" for N strokes, none
 * when no stroke was handed.
 */
@Implements(IHWRLib.class)
public class ShadowIHWRLib {
    private static final AtomicLong lastHandle = new AtomicLong();
    /** Per instance handle: the strokes of its last input. */
    private static final Map<Long, Integer> strokes = new ConcurrentHashMap<>();

    @Implementation
    protected static int iHWRInitialize(String resdir, String initParam) {
        return 0;
    }

    @Implementation
    protected static int iHWRCreateInst(long[] instparam, String langDesc) {
        instparam[0] = lastHandle.incrementAndGet();
        strokes.put(instparam[0], 0);
        return 0;
    }

    @Implementation
    protected static int iHWRInput(long inst_hd, int iinputMode, int[] ox, int[] oy, int[] os, int oin, String input_options) {
        if (!strokes.containsKey(inst_hd)) {
            return -1;
        }
        int count = 0;
        for (int i = 0; os != null && i < os.length; i++) {
            if (os[i] == 0) {
                count++;
            }
        }
        strokes.put(inst_hd, count);
        return 0;
    }

    @Implementation
    protected static int iHWRGetResult(long inst_hd, int iGet, String[] result, String[] strExtraOption) {
        Integer count = strokes.get(inst_hd);
        if (count == null) {
            return -1;
        }
        JsonArray candidates = new JsonArray();
        if (count > 0) {
            JsonObject candidate = new JsonObject();
            candidate.addProperty("top_index", "0");
            candidate.addProperty("value", "strokes:" + count);
            candidates.add(candidate);
        }
        JsonObject json = new JsonObject();
        json.add("recog_result", candidates);
        json.addProperty("top_n", String.valueOf(candidates.size()));
        result[0] = json.toString();
        return 0;
    }
}
