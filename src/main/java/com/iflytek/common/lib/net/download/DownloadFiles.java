/*
 * Derives the temp, digest and record file paths for a download from a hash of its URL inside the
 * save directory, and deletes them on request. The same URL and directory map to the same three
 * names each time, unless the hash falls back to a random UUID; then every call gives a new name.
 */
package com.iflytek.common.lib.net.download;

import android.text.TextUtils;

import java.io.File;
import java.util.UUID;

import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.common.util.hash.HashUtils;

public class DownloadFiles {

    public static File tempFile(String url, String dirPath) {
        String tempName = hashName(url) + ".fdltmp";
        return new File(dirPath, tempName);
    }

    public static File digestFile(String url, String dirPath) {
        String tempName = hashName(url) + ".fdldigest";
        return new File(dirPath, tempName);
    }

    public static File recordFile(String url, String dirPath) {
        String tempName = hashName(url) + ".fdlrecord";
        return new File(dirPath, tempName);
    }

    /**
     * Deletes the temp, digest and record files in that order. It returns false at the first
     * delete that fails and leaves the later files in place.
     */
    public static boolean isIntact(String url, String dirPath) {
        if (!FileUtils.delete(tempFile(url, dirPath))) {
            return false;
        }

        if (!FileUtils.delete(digestFile(url, dirPath))) {
            return false;
        }

        if (!FileUtils.delete(recordFile(url, dirPath))) {
            return false;
        }

        return true;
    }

    public static boolean finishDownload(String url, String dirPath) {
        return FileUtils.delete(digestFile(url, dirPath));
    }

    public static boolean isRecordValid(String url, String dirPath) {
        return FileUtils.delete(recordFile(url, dirPath));
    }

    private static String hashName(String originalUrl) {
        if (TextUtils.isEmpty(originalUrl)) {
            return UUID.randomUUID().toString();
        }

        String name = HashUtils.hash(originalUrl);
        if (name == null) {
            return UUID.randomUUID().toString();
        }

        return name;
    }
}
