/*
 * Uploads one CephInputStream to a Ceph object URL with an HTTP PUT and reports the outcome
 * through IUploadListener. startUpload must be called on the main looper. It hashes the stream on
 * a shared single-thread executor, returns through ThreadPools.mainExecutor, and only if not
 * cancelled and the hash is non-empty builds the signed request in doUpload. CephRequestBody sends
 * the bytes and CephCallback reads the reply; both call the dispatch methods, which post to
 * ThreadPools.mainExecutor. mIsCancle and mCall are the state shared with these helpers and
 * cancel().
 */
package com.iflytek.cbg.aistudy.biz.ceph;

import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.cbg.common.task.ThreadPools;
import com.iflytek.cbg.common.util.FileUtil;

import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 将 CephInputStream 的内容上传到 ceph
 *
 */
public class CephUploader {
    final CephConfig mCephConfig;
    private static final String TAG = "CephFileUploader";
    IUploadListener mListener;
    /**
     * The call in flight; set by doUpload and cleared by cancel() and CephCallback.onResponse.
     */
    Call mCall;
    /**
     * Reset by each startUpload and set by cancel(); checked after hashing, in CephCallback and in
     * the error and success dispatches.
     */
    boolean mIsCancle;
    /**
     * Static, so MD5 hashing for every CephUploader instance runs one stream at a time.
     */
    private static final ExecutorService mExecutorService
            = Executors.newSingleThreadExecutor();
    /**
     * Shared by all instances and built on first use in initOkHttpClient.
     */
    private static OkHttpClient okHttpClient;

    public CephUploader(CephConfig config) {
        this.mCephConfig = config;
    }

    private OkHttpClient initOkHttpClient() {
        if (null == okHttpClient) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return okHttpClient;
    }

    public void setListener(IUploadListener l) {
        this.mListener = l;
    }

    public void cancel() {
        // The flag is set before the call is cancelled, so a hash still running or a dispatch
        // already posted sees it and stops.
        mIsCancle = true;
        final Call call = mCall;
        if (null != call) {
            call.cancel();
            mCall = null;
        }
    }

    public void startUpload(final CephInputStream stream, final String remotePath) {
        // A call from any other thread returns without any callback.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            //必须在主线程
            return;
        }
        mIsCancle = false;
        mExecutorService.execute(() -> {
            final String md5 = md5EncodeFile(stream);
            ThreadPools.mainExecutor.execute(() -> {
                // cancel() may have run while the hash was computed; in that case no request is
                // made.
                if (mIsCancle) {
                    return;
                }
                // md5EncodeFile returns null for an empty stream or a read failure, and either
                // case ends as an upload error.
                if (TextUtils.isEmpty(md5)) {
                    dispatchError(stream, "上传出错");
                    return;
                }
                doUpload(stream, remotePath, md5);
            });
        });
    }

    private void doUpload(CephInputStream stream, String remotePath, String md5) {
        RequestBody body = createCephRequestBody(stream);
        // The object path is ossUrl/appId/poolName/remotePath with ?mode=0; the three signing
        // parameters are appended after mode.
        final String baseUrl = mCephConfig.mOssUrl + "/"
                + mCephConfig.mOssAppId + "/" + mCephConfig.mPoolName + "/" + remotePath + "?mode=0";
        // Seconds since the epoch; for example, 1234567 ms becomes "1234".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signature = createSignature(timestamp, mCephConfig.mOssAppId,
                mCephConfig.mPoolName, mCephConfig.mAccessKeyId, remotePath, mCephConfig.mSecretKey);

        final String signedUrl = Uri.parse(baseUrl)
                .buildUpon()
                .appendQueryParameter("signature", signature)
                .appendQueryParameter("timestamp", timestamp)
                .appendQueryParameter("accessKeyId", mCephConfig.mAccessKeyId)
                .build().toString();
        final Request request = new Request.Builder()
                .method("PUT", body)
                .url(signedUrl)
                .header("Content-MD5", md5)
                .build();
        mCall = initOkHttpClient().newCall(request);
        mCall.enqueue(new CephCallback(this, stream, remotePath));
    }

    private static String createSignature(String timestamp, String appId,
                                          String bucket, String accessKeyId, String objectKey, String secretKey) {
        // Fields are joined in a fixed order: appId "x", bucket "p", key "k", object "a.jpg" and
        // timestamp "1000" give a=x&b=p&k=k&o=a.jpg&t=1000. The secret key is then appended and
        // the whole string is hashed to 32 lower-case hex characters.
        final String sign = "a=" + appId + "&b=" + bucket + "&k=" + accessKeyId + "&o=" + objectKey + "&t=" + timestamp;
        return md5Encode((sign + secretKey).getBytes());
    }

    /**
     * 对文件全文生成MD5摘要
     *
     * @param stream 要生成摘要的文件流
     */
    public static final String md5EncodeFile(CephInputStream stream) {
        try {
            stream.reOpen();
            byte[] buffer = new byte[4096];
            int length;
            MessageDigest md = MessageDigest.getInstance("MD5");
            // An empty stream yields null; the finally block still closes the stream.
            if (stream.getStreamLength() <= 0) {
                //文件可能是空的
                return null;
            }

            while ((length = stream.read(buffer)) > 0) {
                md.update(buffer, 0, length);
            }

            byte[] bytes = md.digest();
            int j = bytes.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < bytes.length; i++) {
                byte byte0 = bytes[i];
                // The byte is sign-extended to an int, so & 0xf keeps only the nibble: byte 0xA5
                // gives 'a' then '5', and 16 digest bytes become 32 characters.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            Logger2.e(TAG, "md5EncodeFile: "+stream.getInputStreamTag(), e);
            return null;
        } finally {
            FileUtil.closeQuietly(stream);
        }
    }

    private static String md5Encode(byte[] source) {
        if (source == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(source);
            byte[] bytes = md.digest();
            int j = bytes.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < bytes.length; i++) {
                byte byte0 = bytes[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lower-case hex digits indexed by nibble value, used by both digest loops.
     */
    private static char[] hexDigits = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    final void dispatchError(final CephInputStream file, final String message) {
        ThreadPools.mainExecutor.execute(() -> {
            final IUploadListener listener = mListener;
            // mListener is read once, so the null check and the call use the same listener.
            if (null != listener && !mIsCancle) {
                listener.onUploadFailed(file, message);
            }
        });
    }

    final void dispatchSuccess(final CephInputStream file, final String url) {
        ThreadPools.mainExecutor.execute(() -> {
            if (null != mListener && !mIsCancle) {
                // The url from the reply passes through CephConfig.buildTargetUrl before it
                // reaches the listener.
                final String targetUrl = mCephConfig.buildTargetUrl(url);
                mListener.onUploadSuccess(file, targetUrl);
            }
        });
    }

    final void dispatchProgress(final CephInputStream file, final long uploaded, final long total) {
        ThreadPools.mainExecutor.execute(() ->{
            final IUploadListener listener = mListener;
            // Progress checks only the listener, not mIsCancle.
            if (null != listener) {
                listener.onUploadProgress(file, uploaded, total);
            }

        });
    }

    private RequestBody createCephRequestBody(CephInputStream stream) {
        // Fails before any request is built if no stream is given.
        if (stream == null) {
            throw new NullPointerException("file == null");
        }
        return new CephRequestBody(this, stream);
    }

    /**
     * 上传nuo ceph 回调
     *
     */
    public interface IUploadListener {
        /**
         * 成功
         *
         * @param file file
         * @param url  url
         */
        void onUploadSuccess(CephInputStream file, String url);

        /**
         * 失败
         *
         * @param file    file
         * @param message message
         */
        void onUploadFailed(CephInputStream file, String message);

        /**
         * 进度
         *
         * @param file     file
         * @param position progress
         * @param total    total
         */
        void onUploadProgress(CephInputStream file, long position, long total);

    }
}
