/*
 * Reads and writes string settings through a content provider, with one key per URI path segment.
 * getString and getBoolean fall back to the default on a null context, an empty key, a query
 * failure or an empty value. setString always writes under the client-prefixed key, while reads
 * add that prefix only when isClient is true.
 */
package com.iflytek.easytrans.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public class LauncherConfig {
    public static boolean getBoolean(Context context, String key, boolean defVal, boolean isClient) {
        String sValue = getString(context, key, String.valueOf(defVal), isClient);
        try {
            // parseBoolean does not throw and returns true only for "true" in any case, so any
            // other stored text yields false rather than defVal.
            return Boolean.parseBoolean(sValue);
        } catch (Exception e) {
        }

        return defVal;
    }

    public static void setBoolean(Context context, String key, boolean value) {
        setString(context, key, String.valueOf(value));
    }

    public static String getString(Context context, String key, String defVal, boolean isClient) {
        if (context == null) {
            return defVal;
        }

        if (TextUtils.isEmpty(key)) {
            return defVal;
        }

        String value = null;
        // With isClient set, key "mode" is queried as "_client_mode", which matches what setString
        // writes.
        Uri uri = Uri.parse("content://com.iflytek.launcher.config/query_single/" + (isClient ?
                ("_client_" + key) : key));
        Cursor cResult = null;

        try {
            cResult = context.getContentResolver().query(uri, null, null, null, null);

            if (cResult != null && cResult.moveToFirst()) {
                // Only the first column of the first row is read.
                value = cResult.getString(0);
            }

        } catch (Exception e) {
            // ignore
        } finally {
            if (cResult != null) {
                cResult.close();
            }
        }

        // A stored empty string is treated like an absent value and returns defVal.
        return TextUtils.isEmpty(value) ? defVal : value;
    }

    public static void setString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // Writes always go to the client-prefixed key, so only getString with isClient true reads
        // them back.
        key = "_client_" + key;
        Uri uri = Uri.parse("content://com.iflytek.launcher.config/query_single/" + key);

        try {
            ContentValues values = new ContentValues();
            values.put("value", value);
            // Failures are swallowed, so callers get no signal that the write failed.
            context.getContentResolver().insert(uri, values);
        } catch (Exception e) {
            // ignore
        }
    }
}
