/*
 * Thin wrappers: a file hash via FileHashUtils, and UTF-8 text writes via the download library's
 * FileUtils.
 */
package com.iflytek.common.base.io;

import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.common.util.crypto.FileHashUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class IoUtils {

    /** 文件内容的 MD5（小写十六进制） */
    public static String md5(File file) {
        return FileHashUtils.getFileHash(file);
    }

    /** 写入 UTF-8 文本；append 为 true 时追加 */
    public static boolean writeString(String content, String path, boolean append) {
        // A null content returns false without calling writeFile, so no file is created or
        // touched.
        return content != null && FileUtils.writeFile(path, content.getBytes(StandardCharsets.UTF_8), true, append);
    }
}
