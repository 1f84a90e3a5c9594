package com.iflytek.xxjhttp.ceph;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Reading and hashing run on a shared single thread; the request and all listener callbacks go
 * through mHandler.
 */
public class XXJCephFileUploader {

    /**
     * Created on whichever thread first initializes this class, which needs a looper; all
     * dispatches land on that thread.
     */
    final static Handler mHandler = new Handler();
    /**
     * Shared by every uploader, so file reads from concurrent uploads run one after another.
     */
    private static final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    final XXJCephConfig mCephConfig;
    boolean mIsCancle;
    XXJCephFileUploader$IUploadListener mListener;
    Call mCall;
    private static final String TAG = "CephFileUploader";

    public XXJCephFileUploader(final XXJCephConfig cephConfig) {
        this.mCephConfig = cephConfig;
    }

    /**
     * One client shared by all uploaders, created on first use.
     */
    private static OkHttpClient okHttpClient = null;

    private OkHttpClient initOkHttpClient() {
        if (null == okHttpClient){
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true).build();
        }
        return okHttpClient;
    }

    public void setListener(XXJCephFileUploader$IUploadListener listener) {
        this.mListener = listener;
    }

    /**
     * 取消
     */
    public void cancel() {
        // Pending steps and callbacks check this flag and drop their results; a cancelled upload
        // reports no failure.
        this.mIsCancle = true;
        Call call = mCall;
        if (null != call) {
            call.cancel();
            mCall = null;
        }
    }

    public void startUpload(final String localFilePath, final String remoteFilePath) {
        // Calls off the main thread are ignored with no callback.
        if (Looper.getMainLooper() != Looper.myLooper())
            return;

        // Cleared so a cancel from an earlier upload does not suppress this one.
        mIsCancle = false;

        mExecutorService.execute(new XXJCephFileUploader$1(this, localFilePath, remoteFilePath));
    }

    final void doUpload(final String localPath, final String remotePath, final byte[] bytes, final String md5) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"),
                bytes);
        String url = mCephConfig.mOssUrl + "/" + mCephConfig.mOssAppId + "/" + mCephConfig.mPoolName + "/" + remotePath + "?mode=0";
        long tmpTime = System.currentTimeMillis();

        // The same seconds value goes into the signature and the timestamp parameter, so the two
        // must match.
        String createSignature = createSignature(
                String.valueOf(tmpTime / 1000),
                mCephConfig.mOssAppId,
                mCephConfig.mPoolName,
                mCephConfig.mAccessKeyId,
                remotePath,
                mCephConfig.mSecretKey);

        String absoluteUrl = Uri.parse(url).buildUpon()
                .appendQueryParameter("signature", createSignature)
                .appendQueryParameter("timestamp", String.valueOf(tmpTime / 1000))
                .appendQueryParameter("accessKeyId", mCephConfig.mAccessKeyId)
                .build().toString();

        // Content-MD5 carries the 32-char lowercase hex digest of the same body bytes.
        Request request = new Request.Builder()
                .method("PUT", requestBody)
                .url(absoluteUrl)
                .addHeader("Content-MD5", md5)
                .build();

        // Kept so cancel() can reach the call; the callback clears it on response.
        mCall = initOkHttpClient().newCall(request);
        mCall.enqueue(new XXJCephFileUploader$CephCallback(this, localPath, remotePath));
    }

    /**
     * Hashes "a=<app>&b=<pool>&k=<keyId>&o=<remotePath>&t=<seconds>" with the secret appended
     * directly, no separator, in the default charset; the key order is fixed.
     */
    private static String createSignature(String tsStamp, String ossAppId, String poolId, String accessKey, String saveKey, String secretKey) {
        StringBuilder sb = new StringBuilder();
        sb.append("a").append("=").append(ossAppId).append("&");
        sb.append("b").append("=").append(poolId).append("&");
        sb.append("k").append("=").append(accessKey).append("&");
        sb.append("o").append("=").append(saveKey).append("&");
        sb.append("t").append("=").append(tsStamp);
        sb.append(secretKey);
        return md5Encode(sb.toString().getBytes());
    }

    private static char[] hexDigits = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Null input or any digest error yields null; otherwise 16 digest bytes become 32 hex chars.
     */
    static String md5Encode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            byte[] res = digest.digest();
            int len = res.length;
            char chars[] = new char[len * 2];
            int k = 0;
            for (int i = 0; i < len; i++) {
                byte byte0 = res[i];
                // The byte is sign-extended first, so the mask is needed: 0xAB becomes 0xFFFFFFAB,
                // >>>4 gives 0x0FFFFFFA, &0xf gives 0xA, i.e. 'a'.
                chars[k++] = hexDigits[byte0 >>> 4 & 0xf];
                chars[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(chars);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Posted so listeners run on mHandler's thread, not on the executor or network thread.
     */
    final void dispatchError(String error) {
        mHandler.post(new XXJCephFileUploader$2(this, error));
    }

    final void dispatchSuccess(final String imageUrl) {
        mHandler.post(new XXJCephFileUploader$3(this, imageUrl));
    }
}
