/*
 * Computes the MD5 of a file's contents by streaming it through MessageDigest and formats the
 * result with HashUtils.toHex.
 */
package com.iflytek.common.util.crypto;

import com.iflytek.common.util.hash.HashUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileHashUtils {

    /** 文件内容的 MD5（小写十六进制），读取失败时为 null */
    public static String getFileHash(File file) {
        // Directories, missing paths and null give null before any read.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // Reads in 8 KB chunks so the file is never held in memory whole; only the n bytes
            // read on each pass are hashed.
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            return HashUtils.toHex(md.digest());
        } catch (Exception e) {
            return null;
        }
    }
}
