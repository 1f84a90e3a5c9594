/*
 * Compresses and decompresses byte arrays in memory with gzip, using java.util.zip streams. Both
 * methods return null for null input and also for any exception, so a caller cannot tell from a
 * null result which case occurred. Streams are closed in finally blocks, and errors on close are
 * ignored.
 */
package com.iflytek.util.codec;

import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip 压缩/解压工具类
 *
 */
public final class GzipUtils {

    /**
     * 将字节数组进行gzip解压缩
     *
     * @param str 字节数组
     * @return 解压缩后的字节数组
     */
    public static byte[] decompress(byte[] str) {
        if (str == null) {
            return null;
        }
        GZIPInputStream gi = null;
        ByteArrayOutputStream out = null;
        try {
            // The GZIPInputStream constructor reads the gzip header right away, so input without a
            // valid header fails here and yields null.
            gi = new GZIPInputStream(new ByteArrayInputStream(str));
            out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int read;
            // Reads in 8 KB chunks until read returns -1 at the end of the stream; truncated data
            // throws and yields null.
            while ((read = gi.read(buf)) != -1) {
                out.write(buf, 0, read);
            }
            out.flush();
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (gi != null) {
                    gi.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     *
     * 将字节数组进行gzip压缩
     *
     * @param data
     *            字节数组
     * @return 压缩后的字节数组
     */
    public static byte[] compress(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream byteOut = null;
        GZIPOutputStream gzipOut = null;
        try {
            // The initial capacity is the input length; the buffer grows if the compressed output
            // is larger.
            byteOut = new ByteArrayOutputStream(data.length);
            gzipOut = new GZIPOutputStream(byteOut);
            gzipOut.write(data, 0, data.length);
            // finish writes the remaining deflated data and the gzip trailer, so byteOut holds
            // complete output even when flush is skipped.
            gzipOut.finish();
            // API 19 上不调用 flush
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
                gzipOut.flush();
            }
            return byteOut.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (gzipOut != null) {
                    gzipOut.close();
                }
                if (byteOut != null) {
                    byteOut.close();
                }
            } catch (IOException e) {
            }
        }
    }

}
