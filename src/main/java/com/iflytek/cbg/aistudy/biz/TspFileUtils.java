/*
 * Splits at the last platform separator only: "/sd/a.png" gives "a.png", a trailing separator
 * gives "", and a path with no separator comes back unchanged.
 */
package com.iflytek.cbg.aistudy.biz;

import java.io.File;

/**
 * 文件路径辅助。
 */
public class TspFileUtils {

    /** 路径中的文件名（最后一个分隔符之后的部分）；null 返回 "" */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int index = path.lastIndexOf(File.separatorChar);
        return index < 0 ? path : path.substring(index + 1);
    }
}
