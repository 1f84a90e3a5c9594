/*
 * Static file helpers: most calls pass straight through to the download library's FileUtils, while
 * asset reading, recursive size and size formatting are done here.
 */
package com.iflytek.cbg.common.util;

import android.content.Context;
import android.net.Uri;

import com.iflytek.common.lib.net.download.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 文件读写、删除与大小。
 */
public class FileUtil {

    public static void closeQuietly(Closeable closeable) {
        FileUtils.closeQuietly(closeable);
    }

    public static boolean deleteRecursively(String path) {
        return FileUtils.delete(path);
    }

    public static boolean deleteRecursively(File file) {
        return FileUtils.delete(file);
    }

    /** 覆盖写入 UTF-8 文本，上级目录不存在时创建 */
    public static boolean writeString(File file, String content) {
        if (file == null || content == null) {
            return false;
        }
        return FileUtils.writeFile(file.getAbsolutePath(), content.getBytes(StandardCharsets.UTF_8), true, false);
    }

    /** 文件不存在或读取失败时为 null */
    public static String readString(String path) {
        return FileUtils.readString(path);
    }

    public static byte[] readBytes(File file) {
        return file == null ? null : FileUtils.readFileBytes(file.getAbsolutePath());
    }

    public static String readAssetString(Context context, String assetName) {
        // Declared outside the try so finally can close it even when reading fails midway; it is
        // still null there if open itself throws.
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            // Reads in 8 KB chunks until -1 marks the end; a 20000-byte asset typically takes
            // reads of 8192, 8192 and 3616 bytes.
            byte[] buffer = new byte[8192];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any IO failure, including a missing asset, gives null.
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static boolean copyFile(File from, File to) {
        return FileUtils.copyFile(from, to, true);
    }

    /** 文件或目录（含子项）的总字节数 */
    public static long getSize(File file) {
        // Missing files count as zero, and a null listFiles result, such as from an unreadable
        // directory, adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Recurses into subdirectories; directory entries themselves add no bytes of their
                // own.
                size += getSize(child);
            }
        }
        return size;
    }

    /** 如 512B、1.50KB、2.00MB、1.00GB */
    public static String formatSize(long bytes) {
        // Thresholds are powers of 1024: 1536 bytes gives 1.50KB, and 1048576 gives 1.00MB.
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            // Locale.US keeps a dot as the decimal separator whatever the device locale.
            return String.format(Locale.US, "%.2fKB", bytes / 1024f);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", bytes / (1024f * 1024));
        }
        return String.format(Locale.US, "%.2fGB", bytes / (1024f * 1024 * 1024));
    }

    public static String getPath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }
}
