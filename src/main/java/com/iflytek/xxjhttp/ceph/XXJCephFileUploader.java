/*
 * Uploads a local file to an object store with a signed HTTP PUT and reports the resulting URL to
 * an IUploadListener. startUpload must be called on the main thread and hands the file read and
 * MD5 hashing to a shared single-thread executor. The result is posted back to mHandler, where
 * doUpload signs the request and enqueues it on a shared OkHttp client. CephCallback parses the
 * JSON reply on an OkHttp thread, and dispatchSuccess or dispatchError posts the outcome back to
 * mHandler. The mIsCancle flag is set by cancel and cleared by startUpload, and it is checked at
 * each step so a cancelled upload reports nothing.
 */
package com.iflytek.xxjhttp.ceph;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.cbg.common.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class XXJCephFileUploader {

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that first
     * initializes this class; upload steps and listener callbacks run there.
     */
    final static Handler mHandler = new Handler();
    /**
     * Shared by all instances, so file reads from uploads that overlap run one at a time, in the
     * order they were submitted.
     */
    private static final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    final XXJCephConfig mCephConfig;
    boolean mIsCancle;
    IUploadListener mListener;
    Call mCall;
    private static final String TAG = "CephFileUploader";

    public XXJCephFileUploader(final XXJCephConfig cephConfig) {
        this.mCephConfig = cephConfig;
    }

    /**
     * One client serves all instances; it is built on the first upload with 60-second connect,
     * read and write timeouts.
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

    public void setListener(IUploadListener listener) {
        this.mListener = listener;
    }

    /**
     * 取消
     */
    public void cancel() {
        // The flag also silences results already posted or in flight, because each later step
        // checks it before reporting.
        this.mIsCancle = true;
        Call call = mCall;
        if (null != call) {
            call.cancel();
            mCall = null;
        }
    }

    public void startUpload(final String localFilePath, final String remoteFilePath) {
        // Calls from any other thread are dropped silently, with no error callback.
        if (Looper.getMainLooper() != Looper.myLooper())
            return;

        // Clearing the flag lets an uploader run again after cancel.
        mIsCancle = false;

        mExecutorService.execute(new ReadFileRunnable(this, localFilePath, remoteFilePath));
    }

    final void doUpload(final String localPath, final String remotePath, final byte[] bytes, final String md5) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"),
                bytes);
        // The path is ossUrl/appId/pool/remotePath with mode=0; signature, timestamp and
        // accessKeyId are added below as further query parameters.
        String url = mCephConfig.mOssUrl + "/" + mCephConfig.mOssAppId + "/" + mCephConfig.mPoolName + "/" + remotePath + "?mode=0";
        // The same seconds value goes into both the signature and the timestamp parameter, so the
        // signed string and the query agree.
        long tmpTime = System.currentTimeMillis();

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

        // The Content-MD5 header carries the file's MD5 as 32 lowercase hex characters from
        // md5Encode.
        Request request = new Request.Builder()
                .method("PUT", requestBody)
                .url(absoluteUrl)
                .addHeader("Content-MD5", md5)
                .build();

        // Stored so cancel can abort it; onResponse clears it once a reply arrives.
        mCall = initOkHttpClient().newCall(request);
        mCall.enqueue(new CephCallback(this, localPath, remotePath));
    }

    private static String createSignature(String tsStamp, String ossAppId, String poolId, String accessKey, String saveKey, String secretKey) {
        // The signed string is a=<appId>&b=<pool>&k=<accessKey>&o=<remotePath>&t=<seconds>, with
        // the secret key appended right after the timestamp and no separator; its MD5 in hex is
        // the signature. getBytes uses the platform default charset.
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
     * Returns null for null input or when MD5 is unavailable; otherwise the 16 digest bytes become
     * 32 lowercase hex characters.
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
                // The byte is sign-extended to int, but masking with 0xf after the shift keeps
                // only the high nibble, since >>> binds tighter than &. Byte 0xAB gives 'a' here
                // and 'b' on the next line.
                chars[k++] = hexDigits[byte0 >>> 4 & 0xf];
                chars[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(chars);
        } catch (Exception e) {
            return null;
        }
    }

    final void dispatchError(String error) {
        mHandler.post(new DispatchErrorRunnable(this, error));
    }

    final void dispatchSuccess(final String imageUrl) {
        mHandler.post(new DispatchSuccessRunnable(this, imageUrl));
    }

    static class ReadFileRunnable implements Runnable {

        final XXJCephFileUploader uploader;
        final String localFilePath;
        final String remoteFilePath;

        ReadFileRunnable(XXJCephFileUploader uploader, String localFilePath, String remoteFilePath) {
            this.uploader = uploader;
            this.localFilePath = localFilePath;
            this.remoteFilePath = remoteFilePath;
        }

        @Override
        public void run() {
            // Runs on the executor thread, which keeps disk reads and hashing off mHandler's
            // thread. A null byte array makes md5Encode return null, and UploadRunnable reports
            // that as an error.
            byte[] bytes = FileUtil.readBytes(new File(localFilePath));
            final String md5 = XXJCephFileUploader.md5Encode(bytes);
            // Posting back moves doUpload, and with it the mCall assignment, onto mHandler's
            // thread.
            XXJCephFileUploader.mHandler.post(new UploadRunnable(this, bytes, md5));
        }

        static class UploadRunnable implements Runnable {

            final ReadFileRunnable reader;
            final byte[] data;
            final String md5;

            UploadRunnable(ReadFileRunnable reader, byte[] data, String md5) {
                this.reader = reader;
                this.data = data;
                this.md5 = md5;
            }

            @Override
            public void run() {
                // A cancel made while the file was being read stops here, before any request is
                // sent.
                if (reader.uploader.mIsCancle) {
                    return;
                }
                // Empty data or a missing hash ends the upload with a fixed error message and no
                // request.
                if (null == data || data.length <= 0 || TextUtils.isEmpty(md5)) {
                    reader.uploader.dispatchError("上传出错");
                    return;
                }
                reader.uploader.doUpload(reader.localFilePath, reader.remoteFilePath, data, md5);
            }
        }
    }

    static class DispatchErrorRunnable implements Runnable {

        final XXJCephFileUploader uploader;
        final String error;

        DispatchErrorRunnable(XXJCephFileUploader uploader, String error) {
            this.uploader = uploader;
            this.error = error;
        }

        @Override
        public void run() {
            // Checked again at delivery, because cancel may run between the post and this
            // callback.
            if (null != uploader.mListener && !uploader.mIsCancle)
                uploader.mListener.onUploadFailed(error);
        }
    }

    static class DispatchSuccessRunnable implements Runnable {

        final XXJCephFileUploader uploader;
        final String imageUrl;

        DispatchSuccessRunnable(XXJCephFileUploader uploader, String imageUrl) {
            this.uploader = uploader;
            this.imageUrl = imageUrl;
        }

        @Override
        public void run() {
            // The server URL goes through the config's host replacement before it reaches the
            // listener.
            if (null != uploader.mListener && !uploader.mIsCancle) {
                String targetUrl = uploader.mCephConfig.buildTargetUrl(imageUrl);
                uploader.mListener.onUploadSuccess(targetUrl);
            }
        }
    }

    static class CephCallback
            implements Callback {

        final XXJCephFileUploader uploader;
        private final String mLocalPath;
        private final String mRemotePath;

        public CephCallback(XXJCephFileUploader uploader, String localPath, String remotePath) {
            this.uploader = uploader;
            this.mLocalPath = localPath;
            this.mRemotePath = remotePath;
        }

        /**
         * Runs on an OkHttp thread. Failures after cancel, including the one OkHttp reports for a
         * cancelled call, are dropped. Otherwise the error is logged with the config, whose secret
         * key is masked, and the exception message is dispatched.
         */
        @Override
        public void onFailure(Call call,
                              final IOException e) {
            if (uploader.mIsCancle || uploader.mListener == null)
                return;

            String errorMsg1 = XXJCephUploadException.buildMessage(this.uploader.mCephConfig, mLocalPath, mRemotePath);
            Logger2.error("CephFileUploader", "upload failed", new XXJCephUploadException(errorMsg1, e));
            uploader.dispatchError(e.getMessage());
        }

        @Override
        public void onResponse(Call call,
                               Response response) {
            // Declared outside the try so the catch block can log whatever body was read.
            String result = null;
            try {
                // Cleared first so a later cancel does not act on a finished call.
                uploader.mCall = null;
                result = response.body().string();
                if (uploader.mIsCancle || uploader.mListener == null)
                    return;
                // The outcome depends on the body alone: a non-empty result.url means success. A
                // missing result object or malformed JSON throws JSONException and goes to the
                // catch block, and a missing or empty url reports a failure and is logged with the
                // raw body.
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
                if (uploader.mIsCancle || uploader.mListener == null)
                    return;

                String errorMsg1 = XXJCephUploadException.buildMessage(this.uploader.mCephConfig, mLocalPath, mRemotePath, result);
                Logger2.error("CephFileUploader", "upload failed", new XXJCephUploadException(errorMsg1, e));
                uploader.dispatchError(e.getMessage());
            }
        }
    }

    /**
     * Both methods are called through mHandler, so they run on that handler's thread.
     */
    public interface IUploadListener {

        void onUploadSuccess(String url);

        void onUploadFailed(String msg);

    }
}
