/*
 * Unchecked exception whose message gives the absolute path of a file or folder that could not be
 * created, with or without an underlying cause.
 */
package com.iflytek.cbg.aistudy.biz;

import java.io.File;

/**
 * @Description 创建文件失败异常
 */
public class CreateFileFailedException extends RuntimeException {

    /**
     * 消息构建
     * @param file
     * @param isFolder
     * @return
     */
    private static String buildMessage(File file, boolean isFolder) {
        // The folder flag only chooses between the folder-failure and file-failure message
        // prefixes.
        if (isFolder) {
            return "创建目录失败："+file.getAbsolutePath();
        } else {
            return "创建文件失败："+file.getAbsolutePath();
        }
    }

    public CreateFileFailedException(File file, boolean isFolder, Throwable cause) {
        super(buildMessage(file, isFolder), cause);
    }

    public CreateFileFailedException(File file, boolean isFolder) {
        super(buildMessage(file, isFolder));
    }
}
