/*
 * Persists key/value settings in two places: an internal SettingsStore and small files under
 * external storage. Each value is wrapped as a one-entry JSON object and XOR-ed with a key; for
 * the internal store the result is also Base64-encoded. Reads reverse these steps and pull the
 * value back out by the same key. External files sit in one folder per suffix under the storage
 * root, named from a hash of suffix plus key, and each file's XOR key is its suffix. External
 * reads return the first non-empty value in suffix order, and writes go to every usable folder.
 */
package com.iflytek.statssdk.storage;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.base.codec.Base64Utils;
import com.iflytek.common.util.hash.HashUtils;
import com.iflytek.common.display.PermissionUtil;
import com.iflytek.common.display.StorageUtil;
import com.iflytek.common.util.text.StringUtils;
import com.iflytek.statssdk.control.SettingsStore;
import com.iflytek.statssdk.utils.cipher.XorCipher;
import com.iflytek.statssdk.utils.file.FileLockUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsStorage
{

    /**
     * External storage root, captured once at class load; the suffixes are appended to it.
     */
    private static final String baseDir;
    /**
     * listTargets walks these in order, so external reads prefer earlier entries.
     */
    private static final String[] pathSuffixes;

    public static String loadSetting(String key)
    {
        if (StringUtils.isEmpty(key))
            return null;
        // Null means the key was never saved internally; otherwise it is Base64 text of the XOR-ed
        // JSON.
        String base64 = SettingsStore.getString(key, null);
        String content = null;
        byte[] rawBytes;
        // The bytes of "ify_settings" are the XOR key for the internal store and must match the
        // one in saveSetting.
        if (base64 != null
                && (rawBytes = XorCipher.xor(Base64Utils.decode(base64), "ify_settings".getBytes())) != null)
        {
            // Bytes become text in the platform default charset, the same one saveSetting used
            // with getBytes.
            content = parseJsonValue(key, new String(rawBytes));
        }
        return content;
    }

    public static synchronized String loadSettingFromExternal(Context context, String key)
    {
        if (StringUtils.isEmpty(key))
            return null;
        // Without the write-storage permission, external reads and writes are skipped, and this
        // returns null.
        if (!PermissionUtil.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE"))
            return null;

        List<StorageTarget> targets = listTargets(key);
        for (StorageTarget target : targets) {
            // A folder whose file gives no bytes or no non-empty value is passed over, and the
            // next folder is tried.
            byte[] raw = FileLockUtils.readLocked(target.path);
            byte[] plain = XorCipher.xor(raw, target.suffix.getBytes());
            String value = null;
            if (plain != null) {
                String json = new String(plain);
                value = parseJsonValue(key, json);
            }
            // TextUtils.isEmpty also rejects the empty string that optString returns for a missing
            // key, so such a file does not end the search.
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    public static void saveSetting(String key, String value)
    {
        // Empty keys or values are never stored, so saving an empty string cannot clear a setting.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value))
            return;
        String json = buildJsonString(key, value);
        if (json == null)
            return;
        byte[] encrypted = XorCipher.xor(json.getBytes(), "ify_settings".getBytes());
        // Stored under the plain key; the JSON inside repeats the key, which loadSetting uses to
        // extract the value.
        SettingsStore.putString(key, Base64Utils.encode(encrypted));
    }

    public static synchronized void saveSettingToExternal(Context context, String key, String value)
    {
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value))
            return;
        if (!PermissionUtil.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE"))
            return;

        List<StorageTarget> targets = listTargets(key);
        // The JSON is built once but XOR-ed separately for each folder, because each folder's
        // suffix is its key.
        String json = buildJson(key, value);
        if (json == null) {
            return;
        }
        for (StorageTarget target : targets)
        {
            byte[] encrypted = XorCipher.xor(json.getBytes(), target.suffix.getBytes());
            if (encrypted != null) {
                // Written only to folders listTargets returned, including a first- or
                // second-suffix folder it has just created.
                FileLockUtils.writeLocked(target.path, encrypted);
            }
        }
    }

    private static String buildJson(String key, String value)
    {
        JSONObject obj = new JSONObject();
        try {
            obj.put(key, value);
            return obj.toString();
        }
        catch (JSONException e) {
            return null;
        }
    }


    // Only the iFly folders are created when missing; other folders are used only if they already exist.
    private static List<StorageTarget> listTargets(String key) {
        List<StorageTarget> targets = new ArrayList<>();
        for (String suffix : pathSuffixes) {
            String base = baseDir + suffix;
            File baseFile = new File(base);
            boolean exists = baseFile.exists();
            String path = null;
            if (exists) {
                // The file name is the last six characters of the hash of suffix+key: for suffix
                // "/iFly/" and key "k" the string "/iFly/k" is hashed, and a digest ending in
                // "a1b2c3" gives baseDir + "/iFly/a1b2c3".
                String digest = HashUtils.hash(suffix + key);
                if (StringUtils.isEmpty(digest))
                    continue;
                String shortDigest = digest.substring(digest.length() - 6);
                path = base + shortDigest;
            }
            else if ("/iFly/".equals(suffix)) {
                // If mkdirs fails, this folder is dropped, so neither reads nor writes use it.
                if (baseFile.mkdirs()) {
                    String digest = HashUtils.hash(suffix + key);
                    if (StringUtils.isEmpty(digest))
                        continue;
                    String shortDigest = digest.substring(digest.length() - 6);
                    path = base + shortDigest;
                } else
                    continue;
            }
            else if ("/.iFly/".equals(suffix)) {
                if (baseFile.mkdirs()) {
                    String digest = HashUtils.hash(suffix + key);
                    if (StringUtils.isEmpty(digest))
                        continue;
                    String shortDigest = digest.substring(digest.length() - 6);
                    path = base + shortDigest;
                } else
                    continue;
            }
            else {
                continue;
            }
            if (path != null) {
                StorageTarget target = new StorageTarget();
                target.path = path;
                target.suffix = suffix;
                targets.add(target);
            }
        }
        return targets;
    }

    /**
     * Used by the internal store; returns null if JSONObject rejects the pair.
     */
    private static String buildJsonString(String key, String value)
    {
        JSONObject obj = new JSONObject();
        try {
            obj.put(key, value);
            return obj.toString();
        }
        catch (JSONException e) {
            return null;
        }
    }

    private static String parseJsonValue(String key, String json)
    {
        // Malformed JSON, such as bytes XOR-ed with a different key, yields null.
        try
        {
            JSONObject obj = new JSONObject(json);
            // optString gives an empty string, not null, when the key is absent, and loadSetting
            // passes that on to its caller.
            return obj.optString(key);
        } catch (JSONException e) {

        }return null;
    }

    /**
     * Fixes the root and the four suffixes before any static method runs; the root is not re-read
     * if storage changes later.
     */
    static
    {
        baseDir = StorageUtil.getExternalStoragePath();
        String[] suffixes = new String[4];
        suffixes[0] = "/iFly/";
        suffixes[1] = "/.iFly/";
        suffixes[2] = "/Android/";
        suffixes[3] = "/.Android/";
        pathSuffixes = suffixes;
    }
}
