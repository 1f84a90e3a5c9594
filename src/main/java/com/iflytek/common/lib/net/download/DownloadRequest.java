/*
 * Immutable description of one download: the url, the target directory, an optional file name and
 * an ETag.
 */
package com.iflytek.common.lib.net.download;

/**
 * 一次下载的目标：地址、保存目录、保存文件名（为空时由响应与地址决定）和已知的 ETag。
 */
public class DownloadRequest {

    private final String url;
    private final String saveDirPath;
    private final String saveName;
    private final String eTag;

    /**
     * The constructor is private and create is its only caller, so the ETag is null on every
     * instance.
     */
    private DownloadRequest(String url, String saveDirPath, String saveName, String eTag) {
        this.url = url;
        this.saveDirPath = saveDirPath;
        this.saveName = saveName;
        this.eTag = eTag;
    }

    public static DownloadRequest create(String url, String saveDirPath, String saveName) {
        return new DownloadRequest(url, saveDirPath, saveName, null);
    }

    public String getUrl() {
        return url;
    }

    public String getSaveDirPath() {
        return saveDirPath;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getETag() {
        return eTag;
    }
}
