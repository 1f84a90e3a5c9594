package com.iflytek.xxjhttp.ceph;

import android.text.TextUtils;

import com.base.log.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class XXJCephFileUploader$CephCallback
        implements Callback {

    final XXJCephFileUploader uploader;
    private final String mLocalPath;
    private final String mRemotePath;

    public XXJCephFileUploader$CephCallback(XXJCephFileUploader uploader, String localPath, String remotePath) {
        this.uploader = uploader;
        this.mLocalPath = localPath;
        this.mRemotePath = remotePath;
    }

    @Override
    public void onFailure(Call call,
                          final IOException e) {
        // Cancelled or unobserved uploads are neither logged nor reported; the text reported is
        // e.getMessage(), which may be null.
        if (uploader.mIsCancle || uploader.mListener == null)
            return;

        String errorMsg1 = XXJCephUploadException.buildMessage(this.uploader.mCephConfig, mLocalPath, mRemotePath);
        Logger2.error("CephFileUploader", "upload failed", new XXJCephUploadException(errorMsg1, e));
        uploader.dispatchError(e.getMessage());
    }

    @Override
    public void onResponse(Call call,
                           Response response) {
        // Declared outside the try so the catch can log the raw body when JSON parsing fails.
        String result = null;
        try {
            uploader.mCall = null;
            result = response.body().string();
            if (uploader.mIsCancle || uploader.mListener == null)
                return;
            // The HTTP status is not checked: success means a body {"result":{"url":"..."}} with a
            // non-empty url. A missing "result" object lands in the catch.
            JSONObject jb = new JSONObject(result);
            JSONObject resultObject = jb.getJSONObject("result");
            String url = null;
            if (resultObject.has("url"))
                url = resultObject.getString("url");
            if (TextUtils.isEmpty(url)) {
                uploader.dispatchError("上传失败");
                String errorMsg0 = XXJCephUploadException.buildMessage(this.uploader.mCephConfig, mLocalPath, mRemotePath, result);
                Logger2.error("CephFileUploader", "upload failed", new XXJCephUploadException(errorMsg0));
                return;
            }
            uploader.dispatchSuccess(url);
        } catch (IOException | JSONException e) {
            // Checked again because the exception may come before the check above.
            if (uploader.mIsCancle || uploader.mListener == null)
                return;

            String errorMsg1 = XXJCephUploadException.buildMessage(this.uploader.mCephConfig, mLocalPath, mRemotePath, result);
            Logger2.error("CephFileUploader", "upload failed", new XXJCephUploadException(errorMsg1, e));
            uploader.dispatchError(e.getMessage());
        }
    }
}
