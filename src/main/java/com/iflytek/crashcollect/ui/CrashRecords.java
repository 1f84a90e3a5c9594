/*
 * Finds and parses readable crash record files in a crashcollector folder under the app's external
 * cache. list returns the files whose names start with the record prefix, newest modified first,
 * and read turns one file into a CrashInfo or null.
 */
package com.iflytek.crashcollect.ui;

import android.content.Context;

import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 调试模式下 CrashInfoReadableWriter 写在外部缓存目录 crashcollector 下的可读崩溃记录。
 */
final class CrashRecords {

    private static final String PREFIX = "crash_readable_";

    private CrashRecords() {
    }

    static File getDir(Context context) {
        // getExternalCacheDir returns null when external storage is not available; then there is
        // no folder and no records.
        File base = context.getExternalCacheDir();
        return base == null ? null : new File(base, "crashcollector");
    }

    /** 所有记录文件，新的在前 */
    static List<File> list(Context context) {
        List<File> result = new ArrayList<File>();
        File dir = getDir(context);
        File[] files = dir == null ? null : dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File d, String name) {
                return name.startsWith(PREFIX);
            }
        });
        // listFiles returns null when the folder is missing or unreadable, and an empty list is
        // returned instead.
        if (files == null) {
            return result;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are compared in reverse, so the most recently modified file sorts
                // first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        result.addAll(Arrays.asList(files));
        return result;
    }

    static CrashInfo read(File file) {
        // Any failure, such as a missing file or bad JSON, gives null, and the callers skip that
        // record.
        try {
            return CrashInfo.fromJson(FileUtils.readFile(file.getAbsolutePath()));
        } catch (Throwable e) {
            return null;
        }
    }
}
