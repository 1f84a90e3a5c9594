/*
 * Measures and prunes folders of heap dump files. The size is summed recursively through
 * subfolders, while the count covers direct entries only, folders included. Pruning sorts entries
 * newest first, always keeps the newest keep entries, and deletes any later entry that is also old
 * enough.
 */
package com.iflytek.crashcollect.utils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Housekeeping of the heap dump folders.
 */
public final class HprofFileUtil {

    public static long getDirSize(File dir) {
        long size = 0;
        // A null, missing or unreadable folder counts as zero bytes.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isFile() ? f.length() : getDirSize(f);
            }
        }
        return size;
    }

    public static int getFileCount(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        return files == null ? 0 : files.length;
    }

    /**
     * Deletes files older than expireMillis (all when 0), oldest first, keeping at most keep of
     * the newest ones.
     */
    public static void cleanDir(File dir, int keep, long expireMillis) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        long now = System.currentTimeMillis();
        for (int i = 0; i < files.length; i++) {
            // An expiry of zero or less treats every file as expired, so only the keep count
            // limits what stays. With keep 2, five files and expiry 0, the three oldest are
            // deleted.
            boolean expired = expireMillis <= 0 || now - files[i].lastModified() > expireMillis;
            // A negative keep spares nothing, and a keep larger than the file count deletes
            // nothing.
            if (i >= keep && expired) {
                // File.delete removes a folder only when it is empty, and the result is not
                // checked.
                files[i].delete();
            }
        }
    }

    public static void trimDir(File dir, int keep, long expireMillis) {
        cleanDir(dir, keep, expireMillis);
    }

    /** The name without its extension. */
    public static String getBaseName(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        // Requiring dot > 0 keeps names that start with a dot whole, so ".hprof" stays ".hprof",
        // while "a.b.hprof" gives "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private HprofFileUtil() {
    }
}
