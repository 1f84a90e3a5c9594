/*
 * Turns the OkHttp result of one PUT from CephUploader.doUpload into a dispatchSuccess or
 * dispatchError call on that uploader. It reads the uploader's mIsCancle and mListener to drop
 * unwanted results, and clears its mCall once a response arrives. Each reported error also logs a
 * CephUploadException built from the config, stream tag and remote path.
 */
package com.iflytek.cbg.aistudy.biz.ceph;

import android.text.TextUtils;

import com.base.log.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CephCallback implements Callback {
    private static final String TAG = "CephFileUploader";
    private final CephInputStream mInputStream;
    private final String mRemotePath;
    final CephUploader uploader;

    public CephCallback(CephUploader uploader, CephInputStream inputStream, String remotePath) {
        this.uploader = uploader;
        mInputStream = inputStream;
        mRemotePath = remotePath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A cancelled upload, or one with no listener, ends silently without logging.
        if (uploader.mIsCancle || null == uploader.mListener) {
            return;
        }
        final String message = CephUploadException.buildMessage(uploader.mCephConfig,
                mInputStream.getInputStreamTag(), mRemotePath);
        final CephUploadException ex = new CephUploadException(message, e);
        Logger2.e(TAG, "upload failed", ex);
        uploader.dispatchError(mInputStream, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        String raw = null;
        try {
            // The call has finished, so cancel() no longer has a call to cancel.
            uploader.mCall = null;
            // The body is read before the cancel check so raw is available to the error logs
            // below; if this read throws, raw stays null in the catch.
            raw = response.body().string();
            if (uploader.mIsCancle || null == uploader.mListener) {
                return;
            }
            // The reply must hold a "result" object; without it getJSONObject throws and the catch
            // branch reports the JSONException message.
            final JSONObject json = new JSONObject(raw).getJSONObject("result");
            String url = null;
            if (json.has("url")) {
                url = json.getString("url");
            }
            // A missing or empty url counts as failure: the listener gets a fixed message and the
            // log keeps the raw body.
            if (TextUtils.isEmpty(url)) {
                uploader.dispatchError(mInputStream, "上传失败");
                final String message = CephUploadException.buildMessage(uploader.mCephConfig,
                        mInputStream.getInputStreamTag(), mRemotePath, raw);
                final CephUploadException ex = new CephUploadException(message);
                Logger2.e(TAG, "upload failed", ex);
                return;
            }
            uploader.dispatchSuccess(mInputStream, url);
        } catch (IOException | JSONException e) {
            if (uploader.mIsCancle || null == uploader.mListener) {
                return;
            }
            final String message = CephUploadException.buildMessage(uploader.mCephConfig,
                    mInputStream.getInputStreamTag(), mRemotePath, raw);
            final CephUploadException ex = new CephUploadException(message, e);
            Logger2.e(TAG, "upload failed", ex);
            uploader.dispatchError(mInputStream, e.getMessage());
        }
    }
}
