/*
 * Holds one upload request: the local path, the remote name used as the object key, and the
 * listener for the result. The manager compares tasks by identity.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.imageupload;

public class ImageUploadTask {

    private String mPath;

    private String mRemoteFileName;

    private ImageUploadTaskListener mUploadTaskListener;

    public ImageUploadTask(String path, String remoteFileName, ImageUploadTaskListener listener) {
        mPath = path;
        mRemoteFileName = remoteFileName;
        mUploadTaskListener = listener;
    }

    public String getPath() {
        return mPath;
    }

    public String getRemoteFileName() {
        return mRemoteFileName;
    }

    public ImageUploadTaskListener getUploadTaskListener() {
        return mUploadTaskListener;
    }

}
