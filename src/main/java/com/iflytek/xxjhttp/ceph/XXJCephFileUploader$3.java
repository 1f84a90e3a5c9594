package com.iflytek.xxjhttp.ceph;

class XXJCephFileUploader$3 implements Runnable {

    final XXJCephFileUploader uploader;
    final String imageUrl;

    XXJCephFileUploader$3(XXJCephFileUploader uploader, String imageUrl) {
        this.uploader = uploader;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        if (null != uploader.mListener && !uploader.mIsCancle) {
            // The host rewrite is applied only here, at delivery, and skipped when no listener is
            // set.
            String targetUrl = uploader.mCephConfig.buildTargetUrl(imageUrl);
            uploader.mListener.onUploadSuccess(targetUrl);
        }
    }
}
