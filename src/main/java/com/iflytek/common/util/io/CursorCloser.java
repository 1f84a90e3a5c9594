/*
 * Closes things quietly, deletes files and directories recursively, and writes to streams. The
 * close, closeQuietly and deleteFile overloads forward to a single implementation each, so every
 * name behaves the same.
 */
package com.iflytek.common.util.io;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 关闭游标/流、删除文件与写出数据的工具。
 */
public class CursorCloser {

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Catches Exception, not only IOException, so runtime failures during close are
                // also swallowed.
                closeable.close();
            } catch (Exception ignored) {
                // 关闭失败无需处理
            }
        }
    }

    /** 删除文件或整个目录，返回删除后路径是否已不存在 */
    public static boolean delete(String path) {
        // A null path returns false, whereas a null File in the overload below returns true.
        return path != null && delete(new File(path));
    }

    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        // Children are deleted first because File.delete fails on a non-empty directory; listFiles
        // returns null for an unreadable directory, so that directory keeps its contents and its
        // own delete fails.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Also counts as success when delete reports failure but the path is gone anyway; a child
        // that could not be deleted leaves its directory in place, so the call returns false.
        return file.delete() || !file.exists();
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    public static boolean deleteFile(File file) {
        return delete(file);
    }

    public static void write(OutputStream out, byte[] data) throws IOException {
        if (out != null && data != null) {
            // A null stream or null data does nothing; every call flushes, so the data is pushed
            // out before the method returns.
            out.write(data);
            out.flush();
        }
    }

    public static void writeString(OutputStream out, String data) throws IOException {
        if (data != null) {
            // Encodes the string as UTF-8 whatever the platform charset is.
            write(out, data.getBytes(StandardCharsets.UTF_8));
        }
    }
}
