package com.iflytek.hwe.core;

import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN for the vendor's handwriting evaluation library (libihwen), which can't load on this
 * host: a Robolectric shadow of IHWELib, named in robolectric.properties. It recognises no
 * writing. Each instance keeps what its last iHWEInput was handed, and iHWEGetResult answers in
 * the JSON that RecognizeResult is read from: with points written, the word the caller handed as
 * pre_result (its hex code) is the written character, state 0; with none, no candidate, state -1.
 */
@Implements(IHWELib.class)
public class ShadowIHWELib {
    private static final AtomicLong lastHandle = new AtomicLong();
    /** Per instance handle: the hex word of its last input, "" when that input had no points. */
    private static final Map<Long, String> inputs = new ConcurrentHashMap<>();

    @Implementation
    protected int iHWEInitialize(String configs, String resDir) {
        return 0;
    }

    @Implementation
    protected int iHWECreateInst(long[] handles, String params) {
        handles[0] = lastHandle.incrementAndGet();
        inputs.put(handles[0], "");
        return 0;
    }

    @Implementation
    protected int iHWEInput(long inst, int type, int[] o, int[] x, int[] y, int size, String params) {
        if (!inputs.containsKey(inst)) {
            return -1;
        }
        inputs.put(inst, size == 0 || params == null ? "" : params);
        return 0;
    }

    @Implementation
    protected int iHWEGetResult(long inst, int type, String[] result, String[] params) {
        String word = inputs.get(inst);
        if (word == null) {
            return -1;
        }
        JsonObject json = new JsonObject();
        json.addProperty("state", word.isEmpty() ? -1 : 0);
        if (!word.isEmpty()) {
            JsonObject written = new JsonObject();
            written.addProperty("unicode", word);
            json.add("hwr_result", written);
        }
        result[0] = json.toString();
        return 0;
    }
}
