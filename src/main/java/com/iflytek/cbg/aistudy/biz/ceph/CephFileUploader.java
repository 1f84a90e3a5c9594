/*
 * Uploads a local file to Ceph with one signed HTTP PUT and reports the returned URL or an error
 * to a listener. startUpload must be called on the main thread. It reads the whole file and its
 * MD5 on a shared single-thread executor, then, back on the handler, doUpload builds the signed
 * request and enqueues it on a shared OkHttpClient. CephCallback receives OkHttp's result, and
 * dispatchError and dispatchSuccess post the outcome to the handler. The mIsCancle flag set by
 * cancel is checked at each step before the listener is called.
 */
package com.iflytek.cbg.aistudy.biz.ceph;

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

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 将本地文件上传到 ceph
 */
public class CephFileUploader {
    private final static String                                  TAG          = "CephFileUploader";
    /**
     * Created lazily by initOkHttpClient and shared by all uploaders, with 60 second timeouts and
     * retry on connection failure.
     */
    private static    OkHttpClient                               okHttpClient;
    private static final Handler                                 mHandler      = new Handler();
    /**
     * One shared background thread reads files for every uploader, so concurrent uploads read
     * their files one after another.
     */
    private static final ExecutorService                         mExecutorService = Executors.newSingleThreadExecutor();
    /**
     * Maps a 4-bit value to its lowercase hex character for md5Encode.
     */
    private static char[]                                        hexDigits     = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    final CephConfig                                             mCephConfig;
    IUploadListener                                              mListener;
    /**
     * The request in flight, kept so cancel can abort it; onResponse clears it.
     */
    Call                                                         mCall;
    boolean                                                     mIsCancle;


    public CephFileUploader(CephConfig cephConfig) {
        mCephConfig = cephConfig;
    }


    private OkHttpClient initOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)//设置重连
                .build();
        }
        return okHttpClient;
    }


    public void setListener(IUploadListener listener) {
        mListener = listener;
    }
    /**
     * 取消上传
     */
    public void cancel() {
        mIsCancle = true;
        // Read into a local so the null check and cancel act on the same call.
        Call call = mCall;
        if (call != null) {
            call.cancel();
           mCall = null;
        }
    }

    public void startUpload(final String localPath, final String remotePath) {
        // Calls from any thread other than the main thread are ignored without notifying the
        // listener.
        if (Looper.getMainLooper() != Looper.myLooper()){
            return;
        }
        // Reset before reading, so an earlier cancel does not suppress this upload.
        mIsCancle = false;
        mExecutorService.execute(() -> {
            // 将整个文件读取到内存中
            byte[] file = FileUtil.readBytes(new File(localPath));
            // md5Encode returns null for a null array, which the handler step below reports as an
            // error.
            String fileMd5 = md5Encode(file);
            mHandler.post(() -> {
                // cancel may have run while the file was being read.
                if (mIsCancle) {
                    return;
                }
                if (file == null || file.length <= 0 || TextUtils.isEmpty(fileMd5)) {
                    dispatchError("上传出错");
                    return;
                }
                doUpload(localPath, remotePath, file, fileMd5);
            });
        });

    }


    /**
     * 执行 http put 请求
     */
    private void doUpload(final String localPath, final String remotePath, byte[] file, String contentMd5) {
        /*-------------------------      创建 RequestBody 开始  ------------------------  */
        RequestBody fileData = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        /*-------------------------      创建 HTTP Request 开始  ------------------------  */
        // ceph 的URL规范
        String uploadURL = mCephConfig.mOssUrl + "/" + mCephConfig.mOssAppId + "/" + mCephConfig.mPoolName + "/" + remotePath + "?mode=0";
        // The base URL above has the form ossUrl/appId/pool/remotePath?mode=0, e.g. "u", "app",
        // "p", "dir/f.png" give "u/app/p/dir/f.png?mode=0"; the timestamp is in seconds, e.g.
        // 1466345295123 ms gives "1466345295".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The same timestamp string is signed here and sent as a query parameter, next to
        // signature and accessKeyId.
        String signature = createSignature(timestamp, mCephConfig.mOssAppId, mCephConfig.mPoolName, mCephConfig.mAccessKeyId, remotePath, mCephConfig.mSecretKey);
        // ceph 的 URI规范
        Uri uri = Uri.parse(uploadURL).buildUpon()       //根据url建立builder
            .appendQueryParameter("signature", signature).appendQueryParameter
                               ("timestamp", timestamp).appendQueryParameter("accessKeyId", mCephConfig.mAccessKeyId).build();
        // The body is the whole file as application/octet-stream, and Content-MD5 carries its hex
        // MD5 from startUpload.
        Request request = new Request.Builder().method("PUT", fileData).url(uri.toString()).addHeader("Content-MD5", contentMd5).build();

        /*-------------------------      创建 Callback 开始  ------------------------  */
        mCall = initOkHttpClient().newCall(request);
        // mCall is assigned before enqueue so cancel can abort the request once it is sent.
        mCall.enqueue(new CephCallback(this, localPath, remotePath));
    }


    /**
     * 创建签名
     *
     * @param t      当前的时间戳（精确到秒），使用系统默认的时区。（例：1466345295））
     * @param a      企业内部自有应用，由平台按照需要指定的应用ID，用于标识应用身份。
     * @param k      接入CEPH的企业appKey。
     * @param o      需上传的obejectKey。
     * @param secret 接入CEPH的企业secretKey。
     * @return md5sign
     */
    private static String createSignature(String t, String a, String b, String k, String o, String secret) {
        // Fields are joined in the fixed order a, b, k, o, t and the secret is appended with no
        // separator, e.g. app "x", pool "p", key "k1", path "f", time "10" give
        // "a=x&b=p&k=k1&o=f&t=10" followed by the secret, whose MD5 hex is the signature.
        String temp = "a=" + a + "&b=" + b + "&k=" + k + "&o=" + o + "&t=" + t;
        return md5Encode((temp + secret).getBytes());
    }


    /**
     * 计算MD5并转成十六进制字符串
     */
    private static String md5Encode(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            byte[] byteArray = messageDigest.digest();
            // Two hex characters per digest byte, so a 16-byte MD5 becomes 32 characters.
            char[] resultCharArray = new char[byteArray.length * 2];
            int index = 0;
            for (int i = 0; i < byteArray.length; i++) {
                byte b = byteArray[i];
                // Masking after the unsigned shift keeps the index in 0..15 for negative bytes, so
                // 0xA3 yields 'a' then '3'.
                resultCharArray[index++] = hexDigits[b >>> 4 & 0xf];
                resultCharArray[index++] = hexDigits[b & 0xf];
            }
            return new String(resultCharArray);
        } catch (Exception e) {
            return null;
        }
    }


    public interface IUploadListener {
        void onUploadSuccess(String url);

        void onUploadFailed(String err);
    }


    /**
     * Runs on OkHttp's callback thread; outcomes reach the listener only through dispatchError and
     * dispatchSuccess, which post to the handler.
     */
    static class CephCallback implements Callback {
        final CephFileUploader uploader;

        private final String                mLocalPath;
        private final String                mRemotePath;

        public CephCallback(CephFileUploader uploader, String localPath, String remotePath) {
            this.uploader = uploader;
            mLocalPath = localPath;
            mRemotePath = remotePath;
        }


        @Override
        public void onFailure(Call call, IOException e) {
            // A cancelled call also ends up here, so this check keeps cancellation silent.
            if (uploader.mIsCancle) {
                return;
            }
            // Failures are logged and reported only when a listener is set.
            if (uploader.mListener != null) {
                String resp = CephUploadException.buildMessage(uploader.mCephConfig, mLocalPath, mRemotePath);
                Logger2.error(TAG, "upload failed" , new CephUploadException(resp, e));
                uploader.dispatchError(e.getMessage());
            }

        }


        @Override
        public void onResponse(Call call, Response response) {
            // Cleared as soon as any response arrives, so a later cancel has no call to abort.
            uploader.mCall = null;
            String resp = null;
            try {
                // string() reads and closes the body, and it runs before the cancel check, so a
                // cancelled upload still consumes it.
                resp = response.body().string();
                if (uploader.mIsCancle) {
                    return;
                }
                if (uploader.mListener != null) {
                    // 成功之后的检测：从 result 中取出 url
                    JSONObject jsonObject = new JSONObject(resp);
                    // Success depends only on a non-empty result.url in the JSON body, not on the
                    // HTTP status; a missing result object throws JSONException, handled below.
                    JSONObject result = jsonObject.getJSONObject("result");
                    String url = null;
                    if (result.has("url")){
                         url = result.getString("url");
                    }
                    if (TextUtils.isEmpty(url)) {
                        uploader.dispatchError("上传失败");
                        String msg = CephUploadException.buildMessage(uploader.mCephConfig, mLocalPath, mRemotePath, resp);
                        Logger2.error(TAG, "upload failed" , new CephUploadException(msg));
                        return;
                    }
                    uploader.dispatchSuccess(url);
                }
            } catch (IOException | JSONException e) {
                // Read or parse failures are logged with the raw response, which is null when
                // reading the body itself failed.
                if (uploader.mIsCancle) {
                    return;
                }
                if (uploader.mListener != null) {
                    String msg = CephUploadException.buildMessage(uploader.mCephConfig, mLocalPath, mRemotePath, resp);
                    Logger2.error(TAG, "upload failed" , new CephUploadException(msg , e));
                    uploader.dispatchError(e.getMessage());
                }

            }

        }
    }


    final void dispatchError(String err) {
        // Posted to the handler and checked again there, since cancel or setListener may change
        // state between the post and its run.
        mHandler.post(() -> {
            if (mListener != null && !mIsCancle) {
                mListener.onUploadFailed(err);
            }
        });
    }


    final void dispatchSuccess(String url) {
        mHandler.post(() -> {
            if (mListener != null && !mIsCancle) {
                // The host rewrite from CephConfig is applied just before the listener sees the
                // URL.
                String targetUrl = mCephConfig.buildTargetUrl(url);
                mListener.onUploadSuccess(targetUrl);
            }
        });
    }
}
