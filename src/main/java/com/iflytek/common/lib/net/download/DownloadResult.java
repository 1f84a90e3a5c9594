/*
 * Outcome of a download: code 0 with the saved file on success, or a nonzero code with a null
 * file, optionally carrying the recorded DownloadMiscInfo.
 */
package com.iflytek.common.lib.net.download;

import java.io.File;

/**
 * 下载结果。
 */
public class DownloadResult {
    private int code;
    private File file;
    private DownloadMiscInfo info;

    public static DownloadResult error(int errorCode) {
        return new DownloadResult(errorCode, null, null);
    }

    public static DownloadResult errorWithInfo(int errorCode, DownloadMiscInfo info) {
        return new DownloadResult(errorCode, null, info);
    }

    /**
     * Package-private, so only the download package can report success; code outside it can build
     * only error results.
     */
    static DownloadResult success(File file, DownloadMiscInfo info) {
        return new DownloadResult(0, file, info);
    }

    private DownloadResult(int code, File file, DownloadMiscInfo info) {
        this.code = code;
        this.file = file;
        this.info = info;
    }

    /**
     * 返回错误代码。
     *
     * @return 错误代码。0表示成功。
     */
    public int getCode() {
        return this.code;
    }

    /**
     * 文件。成功时返回下载文件。失败时返回null。
     * @return 返回文件
     */
    public File getFile() {
        return this.file;
    }
}
