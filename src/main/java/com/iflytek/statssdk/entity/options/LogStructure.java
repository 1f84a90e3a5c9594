package com.iflytek.statssdk.entity.options;

import android.util.Pair;

/**
 * How one log type is stored and uploaded.
 * <ul>
 * <li>storageType: 1 common table, 2 statistics counts (one payload per day), 3 stored once
 * (no repeats), 4 common table for raw logs, 5 monitor logs merged into one payload;</li>
 * <li>keepLogAsItIs: the payload is stored and sent exactly as given;</li>
 * <li>contentType: 0 JSON text, 1 binary part of its own;</li>
 * <li>uploadZipEncrypt: for binary parts, first = compress and encrypt, second = cipher level
 * (0 none).</li>
 * </ul>
 */
public class LogStructure {

    private final String logType;
    private final int storageType;
    private final boolean keepLogAsItIs;
    private final int contentType;
    private final Pair<Boolean, Integer> uploadZipEncrypt;

    public LogStructure(String logType, int storageType, boolean keepLogAsItIs, int contentType,
                        Pair<Boolean, Integer> uploadZipEncrypt) {
        this.logType = logType;
        this.storageType = storageType;
        this.keepLogAsItIs = keepLogAsItIs;
        this.contentType = contentType;
        this.uploadZipEncrypt = uploadZipEncrypt;
    }

    public String getLogType() {
        return logType;
    }

    public int getStorageType() {
        return storageType;
    }

    public boolean isKeepLogAsItIs() {
        return keepLogAsItIs;
    }

    public int getContentType() {
        return contentType;
    }

    public Pair<Boolean, Integer> getUploadZipEncrypt() {
        return uploadZipEncrypt;
    }

    /**
     * Content type of the binary part, naming the log type so the receiver can tell parts apart.
     */
    public String getMime() {
        return "application/octet-stream; logtype=" + logType;
    }
}
