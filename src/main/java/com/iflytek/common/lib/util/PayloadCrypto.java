/*
 * Gzip compression of byte arrays and of files. encrypt, decrypt, compress and decompress call
 * gzip or gunzip unchanged. Null input gives null, and an IOException gives null, or false for the
 * file variant.
 */
package com.iflytek.common.lib.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 上传与存储内容的 gzip 压缩/解压。失败时返回 null（文件压缩返回 false）。
 */
public class PayloadCrypto {

    public static byte[] gzip(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gz = new GZIPOutputStream(out);
            gz.write(data);
            // Closing before toByteArray is required: close finishes the deflater and writes the
            // gzip trailer, and without it the output is truncated.
            gz.close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] gunzip(byte[] data) {
        if (data == null) {
            return null;
        }
        // Input without a gzip header makes the constructor throw ZipException, an IOException, so
        // the result is null.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] encrypt(byte[] data) {
        return gzip(data);
    }

    public static byte[] decrypt(byte[] data) {
        return gunzip(data);
    }

    public static byte[] compress(byte[] data) {
        return gzip(data);
    }

    public static byte[] decompress(byte[] data) {
        return gunzip(data);
    }

    /** 把 filePath 压缩为 gzip 文件 outputFilePath */
    public static boolean compress(String filePath, String outputFilePath) {
        // try-with-resources closes both streams, and closing the gzip stream writes its trailer
        // into the output file.
        try (InputStream in = new FileInputStream(filePath);
             OutputStream out = new GZIPOutputStream(new FileOutputStream(outputFilePath))) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
