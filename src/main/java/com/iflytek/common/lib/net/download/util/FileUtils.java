/*
 * File helpers for downloads: existence checks, directory and file creation, copies from files or
 * assets, whole-file reads and writes, renames, and path lookup for content URIs. Failures come
 * back as false, null or -1 rather than exceptions. Deleting and closing are delegated to
 * CursorCloser. copyFile and copyAsset both pass their stream to copyStream, which applies the
 * target-side rules.
 */
package com.iflytek.common.lib.net.download.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.iflytek.common.util.io.CursorCloser;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件读写、复制、删除与重命名。失败时返回 false/null，不抛异常。
 */
public class FileUtils {

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExists(String path) {
        // True only for a regular file; a directory at the path gives false.
        return path != null && new File(path).isFile();
    }

    public static boolean mkdirs(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        File dir = new File(dirPath);
        // True when the directory already exists or was created; a regular file at the path gives
        // false.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean createFile(String path) {
        // Never overwrites, so an existing regular file counts as success.
        return path != null && createFile(new File(path), false);
    }

    /** 创建空文件（含上级目录）；overwrite 为 true 时先删除已有文件 */
    public static boolean createFile(File file, boolean overwrite) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            if (!overwrite) {
                // Without overwrite, an existing path succeeds only if it is a regular file; an
                // existing directory gives false.
                return file.isFile();
            }
            // The delete result is ignored; if the old entry remains, createNewFile returns false.
            delete(file);
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean delete(File file) {
        return CursorCloser.delete(file);
    }

    public static boolean delete(String path) {
        return CursorCloser.delete(path);
    }

    public static boolean deleteFile(File file) {
        return CursorCloser.delete(file);
    }

    public static boolean deleteFile(String path) {
        return CursorCloser.delete(path);
    }

    public static long getFileLength(File file) {
        // -1 marks a null, missing or non-file path, which keeps it apart from 0 for an empty
        // file.
        return file != null && file.isFile() ? file.length() : -1;
    }

    public static long getLength(File file) {
        return getFileLength(file);
    }

    /** 在同一目录内改名为 newName，已有同名文件时先删除 */
    public static boolean rename(File file, String newName) {
        if (file == null || newName == null || !file.exists()) {
            return false;
        }
        // newName is resolved against the file's parent directory, so the file stays in the same
        // folder only when newName has no path separators.
        File target = new File(file.getParentFile(), newName);
        // Renaming to the current name succeeds without touching the disk.
        if (target.equals(file)) {
            return true;
        }
        // An existing target is removed first; if that removal fails, the rename is not attempted.
        if (target.exists() && !delete(target)) {
            return false;
        }
        return file.renameTo(target);
    }

    public static void close(Closeable closeable) {
        CursorCloser.closeQuietly(closeable);
    }

    public static void closeQuietly(Closeable closeable) {
        CursorCloser.closeQuietly(closeable);
    }

    public static boolean copyFile(String from, String to, boolean overwrite) {
        return from != null && to != null && copyFile(new File(from), new File(to), overwrite);
    }

    public static boolean copyFile(File from, File to, boolean overwrite) {
        // Only a regular source file is copied. The input stream is closed here, and the output
        // stream is closed inside copyStream.
        if (from == null || to == null || !from.isFile()) {
            return false;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(from);
            return copyStream(in, to, overwrite);
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    public static boolean copyAsset(Context context, String assetName, String toPath, boolean overwrite) {
        return toPath != null && copyAsset(context, assetName, new File(toPath), overwrite);
    }

    public static boolean copyAsset(Context context, String assetName, File to, boolean overwrite) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            return copyStream(in, to, overwrite);
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    private static boolean copyStream(InputStream in, File to, boolean overwrite) throws IOException {
        // Checked before the output is opened, because opening a FileOutputStream truncates an
        // existing target at once.
        if (to.exists() && !overwrite) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        OutputStream out = new FileOutputStream(to);
        try {
            // Copies in 8 KB chunks until read returns -1; e.g. a 20,000-byte source read in full
            // chunks takes reads of 8192, 8192 and 3616 bytes.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } finally {
            closeQuietly(out);
        }
    }

    /** 读出应用资产文件的全部字节 */
    public static byte[] read(Context context, String assetName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            // The whole asset is held in memory; any IOException, including a missing asset, gives
            // null.
            return readAll(in);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static byte[] readFileBytes(String path) {
        // A null, missing or directory path gives null before any stream is opened.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            return readAll(in);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static String readString(String path) {
        byte[] bytes = readFileBytes(path);
        // Bytes are decoded as UTF-8 whatever the platform default charset is.
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static String readFile(String path) {
        return readString(path);
    }

    /** 写出字节；append 为 true 时追加，mkdirs 为 true 时先建上级目录 */
    public static boolean writeFile(String path, byte[] data, boolean mkdirs, boolean append) {
        if (path == null || data == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (mkdirs && parent != null && !parent.isDirectory()) {
            // The mkdirs result is not checked; if the parent is still missing, opening the stream
            // throws and the method returns false.
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            // With append false, an existing file is truncated before the write.
            out = new FileOutputStream(file, append);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /** content:// 或 file:// 地址对应的本地文件路径 */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Other schemes are queried for the MediaStore DATA column of the first row.
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // A provider without a DATA column gives index -1, and the method falls through to
                // null.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
            // 无法查询时返回 null
        } finally {
            // Cursor is Closeable, so the shared close helper releases it whether or not the query
            // succeeded.
            closeQuietly(cursor);
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Each chunk is appended in order until read returns -1, which gives the whole stream as
        // one array.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
