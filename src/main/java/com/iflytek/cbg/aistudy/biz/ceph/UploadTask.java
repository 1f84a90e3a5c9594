/*
 * One file to upload and its remote name; FileUploadListener fills mUrl on success and mError on
 * failure.
 */
package com.iflytek.cbg.aistudy.biz.ceph;

import java.io.File;

/**
 * 文件上传对象
 *
 */
public class UploadTask {
    public final File mFile;
    public final String mRemoteFileName;
    public String mUrl;
    /**
     * 错误提示
     */
    public String mError;

    public UploadTask(File file, String remoteFileName) {
        mFile = file;
        mRemoteFileName = remoteFileName;
    }
}
