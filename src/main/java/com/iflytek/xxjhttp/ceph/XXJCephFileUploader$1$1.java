package com.iflytek.xxjhttp.ceph;

import android.text.TextUtils;

class XXJCephFileUploader$1$1 implements Runnable {

    final XXJCephFileUploader$1 outer;
    final byte[] data;
    final String md5;

    XXJCephFileUploader$1$1(XXJCephFileUploader$1 outer, byte[] data, String md5) {
        this.outer = outer;
        this.data = data;
        this.md5 = md5;
    }

    @Override
    public void run() {
        // Checked again because cancel() may run while the file is read; a cancelled upload gets
        // no callback.
        if (outer.uploader.mIsCancle) {
            return;
        }
        // Unreadable or empty files fail here, before any request is built.
        if (null == data || data.length <= 0 || TextUtils.isEmpty(md5)) {
            outer.uploader.dispatchError("上传出错");
            return;
        }
        outer.uploader.doUpload(outer.localFilePath, outer.remoteFilePath, data, md5);
    }
}
