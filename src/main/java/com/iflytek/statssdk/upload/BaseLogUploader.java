/*
 * Turns a map of log type to serialized lines into one upload request through RequestHelper. send
 * first takes out every type whose LogStructure content type is 1 and encodes each into a
 * MIME-tagged byte payload. It then packs the remaining text types into a single JSON object
 * string. The upload goes ahead if there is text or the binary list was created. Subclasses set
 * the batch flag or override send entirely. send removes binary types from the map it is given.
 */
package com.iflytek.statssdk.upload;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.common.util.crypto.LegacyCipher;
import com.iflytek.common.lib.util.PayloadCrypto;
import com.iflytek.common.util.text.StringUtils;
import com.iflytek.lwl.LwlCore;
import com.iflytek.statssdk.config.LogConfigManager;
import com.iflytek.statssdk.core.RequestHelper;
import com.iflytek.statssdk.entity.options.LogStructure;
import com.iflytek.statssdk.internal.api2.RequestSender;
import com.iflytek.statssdk.utils.LogX;
import com.iflytek.statssdk.utils.TextCodec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLogUploader implements RequestSender {

    /**
     * Counts lines across all types and skips null lists; e.g. {a:[x,y], b:null} gives 2. A null
     * or empty map gives 0.
     */
    protected static int countLogs(Map<String, List<String>> logs) {
        int total = 0;
        if (logs == null || logs.isEmpty()) {
            return total;
        }
        for (List<String> itemList : logs.values()) {
            if (itemList == null) {
                continue;
            }
            total += itemList.size();
        }
        return total;
    }

    /**
     * Passed as the last argument of RequestHelper.uploadLog from the base send.
     */
    protected abstract boolean isBatchMode();

    @Override
    public boolean send(int llid, Map<String, List<String>> logs, OnRequestEndListener listener) {
        // Empty log
        if (logs == null || logs.isEmpty()) {
            return false;
        }

        // Step 1
        // split text, binary data
        List<Pair<String, byte[]>> binaries = null;
        // An explicit iterator is used so binary types can be removed from the caller's map during
        // the loop; removing inside a for-each would throw ConcurrentModificationException.
        for (Iterator<String> iterator = logs.keySet().iterator(); iterator.hasNext(); ) {
            String logType = iterator.next();
            LogStructure structure = LogConfigManager.getLogStructure(logType);
            if (1 == structure.getContentType()) {
                // binary data
                if (binaries == null) {
                    binaries = new ArrayList<>();
                }
                Pair<String, byte[]> pair = encodeBinaryLog(structure, logs.get(logType));
                if (pair != null) {
                    binaries.add(pair);
                }
                // remove so, the remained data are all text logs
                iterator.remove();
            }
        }

        // Step 2
        // 两种数据类型至少存在一种数据
        String textLog = buildTextPayload(logs);
        // binaries is non-null as soon as any binary type was seen, even if every encoding
        // returned null, so that case still goes on to upload with an empty list. If all types
        // were binary, logs is empty by now and textLog is null.
        if (StringUtils.isEmpty(textLog) && binaries == null) {
            // 说明所有的日志加起来，也为空，不需要上传
            return false;
        }

        // countLogs runs after the binary types were removed, so the count covers text lines only.
        return new RequestHelper(listener)
                .uploadLog(llid, countLogs(logs), textLog, binaries, isBatchMode());
    }

    /**
     * Joins non-empty lines, each ending in a newline, converts the text to bytes, then applies up
     * to two steps chosen by the structure's Pair. PayloadCrypto.encrypt runs when first is true,
     * and LegacyCipher.encrypt runs when second is non-zero. Returns the structure's MIME type
     * with the bytes. Returns null if the structure or lines are null, no text remains, or either
     * step yields null.
     */
    private static Pair<String, byte[]> encodeBinaryLog(LogStructure structure, List<String> lines) {
        if (structure == null || lines == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            if (StringUtils.isEmpty(line)) {
                continue;
            }
            // 换行
            sb.append(line);
            // A newline is only added when missing; e.g. lines "a" and "b\n" produce "a\nb\n".
            if (!line.endsWith("\n")) {
                sb.append("\n");
            }
        }
        String log = sb.toString();
        if (TextUtils.isEmpty(log)) {
            return null;
        }

        if (LogX.isEnabled()) {
            LogX.warnLegacy("BaseLogUploadImpl", "uploadLog, bin log is " + log);
        }

        // compress and encrypt
        byte[] bytes = TextCodec.toBytes(log);
        Pair<Boolean, Integer> mode = structure.getUploadZipEncrypt();
        if (mode != null && mode.first) {
            bytes = PayloadCrypto.encrypt(bytes);
        }
        Pair<String, byte[]> pair;
        if (bytes == null) {
            return null;
        }

        if (mode != null && mode.second != 0) {
            // LWL 是否有 so 库
            if (mode.second == 2 && LwlCore.isSoLoaded() && LogX.isEnabled()) {
                LogX.info("BaseLogUploadImpl", "binlog upload | strong encrypt, len: " + bytes.length);
            }
            // This same step runs for every non-zero second value; a value of 2 only adds a log
            // line above when the native library is loaded.
            byte[] lts = LegacyCipher.encrypt(bytes);
            if (LogX.isEnabled()) {
                LogX.info("BaseLogUploadImpl", "binlog upload | old encrypt, len: " + bytes.length);
            }
            bytes = lts;
        }

        if (bytes == null) {
            return null;
        }

        pair = Pair.create(structure.getMime(), bytes);
        return pair;
    }

    /**
     * Builds {"type":[object, ...]} per type; null lines and lines that aren't a JSON object are
     * skipped.
     */
    private static String buildTextPayload(Map<String, List<String>> logs) {
        if (logs == null || logs.isEmpty()) {
            if (LogX.isEnabled()) {
                LogX.warnLegacy("BaseLogUploadImpl", "uploadLog(), uploadLogData is empty!");
            }
            return null;
        }
        // A bad line only skips that line, but any other JSONException in this block discards the
        // whole text payload and returns null.
        try {
            StringBuilder typeList = null;
            JSONObject jsonObject = new JSONObject();
            for (Iterator<? extends Map.Entry<String, List<String>>> iterator = logs.entrySet().iterator();
                 iterator.hasNext(); ) {
                Map.Entry<String, List<String>> entry = iterator.next();
                String type = entry.getKey();
                List<String> logList = entry.getValue();
                JSONArray jsonArray = new JSONArray();
                for (String item : logList) {
                    if (item != null) {
                        try {
                            jsonArray.put(new JSONObject(item));
                        } catch (JSONException e) {
                            if (LogX.isEnabled()) {
                                LogX.warnLegacy("BaseLogUploadImpl", "uploadLog, skip invalid text log of type " + type);
                            }
                        }
                    }
                }
                // Every type gets a key even when all of its lines were skipped, so a type with
                // only invalid lines still appears as an empty array, e.g. {"oplog":[]}.
                jsonObject.put(type, jsonArray);
                if (LogX.isEnabled()) {
                    if (typeList == null) {
                        typeList = new StringBuilder();
                        typeList.append(type);
                    } else {
                        typeList.append(",");
                        typeList.append(type);
                    }
                }
            }

            String textLog = jsonObject.toString();
            if (LogX.isEnabled()) {
                LogX.warnLegacy("BaseLogUploadImpl", "uploadLog, text log type is " + typeList);
                LogX.warnLegacy("BaseLogUploadImpl", "uploadLog, text log is " + textLog);
            }
            return textLog;
        } catch (JSONException ignore) {
            return null;
        }
    }

}
