package com.iflytek.statssdk.entity;

/**
 * A file to send with Logger.uploadFileSync: its path, creation time and the business tag.
 */
public class UploadFileEntity {

    public String filePath;
    public long createTime;
    public String fileBiz;
}
