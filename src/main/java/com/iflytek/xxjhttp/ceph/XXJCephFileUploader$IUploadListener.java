package com.iflytek.xxjhttp.ceph;

/**
 * Both callbacks arrive through posts to XXJCephFileUploader.mHandler.
 */
public interface XXJCephFileUploader$IUploadListener {

    void onUploadSuccess(String url);

    void onUploadFailed(String msg);

}
