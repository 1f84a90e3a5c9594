/*
 * Receives the upload outcome and passes it on. Success forwards the upload key as the result.
 * Failure reports an error with an empty code and message, so the uploader's error text only
 * reaches the log.
 */
package com.iflytek.printer.camera.takepicture.search;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.xxjhttp.ceph.XXJCephFileUploader;

class UploadListener implements com.iflytek.xxjhttp.ceph.XXJCephFileUploader.IUploadListener {
    final FullPageSearchModelImpl model;
    final Callback callback;

    UploadListener(FullPageSearchModelImpl model, Callback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onUploadFailed(String error) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.verbose("FullPageOcrSearchModelImpl", "upload failed ->" + error.toString().trim());
        }
        callback.onError("", "");
    }

    @Override
    public void onUploadSuccess(String uploadKey) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.verbose("FullPageOcrSearchModelImpl", "upload success ->" + uploadKey.toString().trim());
        }
        // The key becomes the input of UploadResultHandler.onResult, which starts the search.
        callback.onResult(uploadKey);
    }
}
