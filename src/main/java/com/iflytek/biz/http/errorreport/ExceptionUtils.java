/*
 * Turns a throwable's printed stack trace into a String, optionally cut to a maximum length. The
 * two-argument form calls the one-argument form and trims only text longer than a positive limit.
 */
package com.iflytek.biz.http.errorreport;

import com.iflytek.common.util.io.CloseUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * 异常的工具
 */
public class ExceptionUtils {

    /**
     * 获取异常的堆栈信息
     *
     * @return 异常堆栈信息，获取失败时返回null
     */
    public static String getStackTrace(Throwable exception) {
        // A null exception gives null.
        if (exception == null) {
            return null;
        }

        String result = null;

        try {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream printStream = null;

            try {
                printStream = new PrintStream(baos);
                exception.printStackTrace(printStream);

                // Decoded with the platform default charset, the same one the PrintStream used to
                // encode.
                result = new String(baos.toByteArray());
            } finally {
                CloseUtils.closeQuietly(printStream);
                CloseUtils.closeQuietly(baos);
            }
        } catch (Throwable e) {
        }

        return result;
    }

    /**
     * 获取异常的堆栈信息
     *
     * @param exception 异常实例
     * @param limits 获取堆栈信息的长度
     * @return 返回异常堆栈信息，如果未获取到异常堆栈信息则返回null
     */
    public static String getStackTrace(Throwable exception, int limits) {
        String result = getStackTrace(exception);
        // A limit of 0 or below means no trimming; with limit 1024, a 3000-char trace keeps its
        // first 1024 chars.
        if (result != null && limits > 0 && result.length() > limits) {
            result = result.substring(0, limits);
        }

        return result;
    }
}
