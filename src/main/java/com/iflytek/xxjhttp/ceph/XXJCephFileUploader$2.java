package com.iflytek.xxjhttp.ceph;

class XXJCephFileUploader$2 implements Runnable {

    final XXJCephFileUploader uploader;
    final String error;

    XXJCephFileUploader$2(XXJCephFileUploader uploader, String error) {
        this.uploader = uploader;
        this.error = error;
    }

    @Override
    public void run() {
        // The listener is read at delivery; if none is set, the error is dropped.
        if (null != uploader.mListener && !uploader.mIsCancle)
            uploader.mListener.onUploadFailed(error);
    }
}
