/*
 * Helpers that add a string to a JSONObject only when the object, key and value are all present,
 * with one variant that catches and logs failures.
 */
package com.iflytek.easytrans.core.json;

import android.text.TextUtils;

import com.iflytek.easytrans.core.util.log.LogUtil2;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static void putStringIfNotEmpty(JSONObject json, String key, String value) throws JSONException {
        if (json == null)
            return;
        if (TextUtils.isEmpty(key))
            return;

        // Null or empty values are skipped, so this method never writes the key with an empty
        // string.
        if (!TextUtils.isEmpty(value))
            json.put(key, value);
    }

    /**
     * Same rule as putStringIfNotEmpty, but any exception is logged and swallowed, so callers need
     * no try block.
     */
    public static void putStringSafely(JSONObject json, String key, String value) {
        try {
            putStringIfNotEmpty(json, key, value);
        } catch (Exception e) {
            LogUtil2.debugWithThrowable("JsonUtils", "putStringOpt()| error happened", e);
        }
    }
}
