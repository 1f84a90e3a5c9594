package com.iflytek.xxjhttp.ceph;

import com.iflytek.cbg.common.util.FileUtil;

import java.io.File;

class XXJCephFileUploader$1 implements Runnable {

    final XXJCephFileUploader uploader;
    final String localFilePath;
    final String remoteFilePath;

    XXJCephFileUploader$1(XXJCephFileUploader uploader, String localFilePath, String remoteFilePath) {
        this.uploader = uploader;
        this.localFilePath = localFilePath;
        this.remoteFilePath = remoteFilePath;
    }

    @Override
    public void run() {
        // Runs on the executor thread. A null byte array gives a null digest, which the posted
        // step reports as an error.
        byte[] bytes = FileUtil.readBytes(new File(localFilePath));
        final String md5 = XXJCephFileUploader.md5Encode(bytes);
        XXJCephFileUploader.mHandler.post(new XXJCephFileUploader$1$1(this, bytes, md5));
    }
}
