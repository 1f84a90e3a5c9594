/*
 * Uploads one local image with an HTTP PUT and reports either the returned URL or a failure to one
 * Listener. start() checks the file on the calling thread. prepare() then reads and hashes the
 * bytes on the work handler, and upload() builds the signed request on the main handler and
 * enqueues it on a shared OkHttp client. CephCallback gets the reply on an OkHttp thread, parses
 * the JSON and posts the outcome back to the main handler. mCanncelled is checked at each later
 * hop, so cancel() stops delivery at whatever stage the upload has reached.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.imageupload;

import android.net.Uri;
import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.biz.answerhandle.LogTag;
import com.iflytek.cbg.aistudy.config.QConfig;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.common.lib.net.download.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ImageUploader {

    public interface Listener {

        void onUploadFailed(String errorMsg);

        void onUploadSuccess(String imageUrl);

    }

    static final String TAG = LogTag.tag("imgupload");

    private String mFilePath;

    private String mRemoteRelativePath;

    Listener mListener;

    /**
     * Set by cancel() and cleared by start(); the steps posted by prepare and CephCallback check
     * it before acting.
     */
    boolean mCanncelled;

    /**
     * Null until upload() runs, so a cancel() before that point only sets the flag.
     */
    private Call mCall;

    private static OkHttpClient sOkHttpClient;

    /**
     * One client is shared by every uploader. It is created lazily under the class lock, with
     * 60-second connect, read and write timeouts and retry on connection failure.
     */
    private OkHttpClient initOkHttpClient() {
        if (sOkHttpClient == null) {
            synchronized (ImageUploader.class) {
                if (sOkHttpClient == null) {
                    sOkHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(60l, TimeUnit.SECONDS)
                            .readTimeout(60l, TimeUnit.SECONDS)
                            .writeTimeout(60l, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .build();
                }
            }
        }
        return sOkHttpClient;
    }

    public ImageUploader(String filePath, String remoteRelativePath) {
        mFilePath = filePath;
        mRemoteRelativePath = remoteRelativePath;
    }

    /**
     * Runs on the work handler. After reading and hashing, it posts upload to the main handler,
     * and a cancel that arrives in between stops it there.
     */
    final void prepare() {
        final byte[] data = FileUtils.readFileBytes(mFilePath);//文件内容
        final String dataMD5 = getDataMD5(data);//文件md5

        TaskRunner.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mCanncelled) {
                    return;
                }
                upload(dataMD5, data);
            }
        });
    }

    /**
     * Joins the fields in alphabetical key order, appends the secret and takes the MD5 hex. b
     * carries o and o carries key. Example: bucket B, object x.jpg and time 1234 give
     * "a=B&b=question_images&k=B&o=x.jpg&t=1234" followed by the secret.
     */
    private String createSignature(String timestamp, String key, String o, String a, String k, String secret) {
        String bodyA = "a=" + a + "&b=" + o + "&k=" + k + "&o=" + key + "&t=" + timestamp;
        return getDataMD5((bodyA + secret).getBytes());
    }

    final void upload(String md5, byte[] data) {
        // Catches empty file contents and a null MD5, which getDataMD5 returns for null data or
        // when MD5 is unavailable.
        if (TextUtils.isEmpty(md5) || ListUtils2.isEmptyBytes(data)) {
            TaskRunner.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onUploadFailed("文件数据读取错误");
                    }
                }
            });
            return;
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), data);

        String cephDomain = QConfig.getCephUrl();

        String bucket = QConfig.getCephAppId();
        String objectKey = mRemoteRelativePath;
        // The remote name goes into the path as given, and the bucket id is used again as both a
        // and k in the signature.
        String address = cephDomain + "/" + bucket + "/question_images/" + objectKey + "?mode=0";
        // Unix time in whole seconds; the same string is signed and sent as the timestamp
        // parameter, so the two always match.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String a = bucket;
        String k = QConfig.getCephAppId();
        String secret = QConfig.getCpheKeySecret();//分配密钥
        String o = "question_images";

        // The final URL is address plus signature, timestamp and accessKeyId, e.g.
        // <domain>/B/question_images/x.jpg?mode=0&signature=<md5>&timestamp=1234&accessKeyId=B.
        String signature = createSignature(timestamp, objectKey, o, a, k, secret);
        //拼接请求地址
        String target = Uri.parse(address).buildUpon().appendQueryParameter("signature", signature)
                .appendQueryParameter("timestamp", timestamp).appendQueryParameter("accessKeyId", k).build().toString();

        Request request = new Request.Builder()
                .method("PUT", requestBody)
                .url(target)
                .addHeader("Content-MD5", md5)
                .build();

        // mCall is kept so cancel() can abort the request; enqueue returns at once and the reply
        // arrives on CephCallback.
        mCall = initOkHttpClient()
                .newCall(request);
        mCall.enqueue(new CephCallback(this));
    }

    /**
     * Clearing the flag lets an uploader be started again. A missing file is reported through the
     * main handler, the same way as every other result.
     */
    public void start() {
        String log = TAG;
        Logger2.log(log, "start");
        mCanncelled = false;
        if (!existFile(mFilePath)) {
            TaskRunner.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onUploadFailed("文件不存在");
                    }
                }
            });
        } else {
            TaskRunner.getWorkHandler().post(new Runnable() {
                @Override
                public void run() {
                    prepare();
                }
            });
        }
    }

    /**
     * Setting the flag first drops callbacks already in flight; then the HTTP call is aborted if
     * one exists.
     */
    public void cancel() {
        mCanncelled = true;
        if (mCall != null) {
            mCall.cancel();
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * The server's JSON reply as parsed by Gson; only a non-empty result.url counts as success.
     */
    public static class UploadResponse implements Serializable {
        public String code;
        public String desc;
        public Result result;

        public String getUrl() {
            return result == null ? null : result.url;
        }

        public static class Result implements Serializable {
            public String url;
        }
    }

    /**
     * get data md5
     */
    public static String getDataMD5(byte[] data) {
        // Returns 32 lowercase hex digits: BigInteger(1, m) reads the digest as positive, and
        // %032x restores the leading zeros it would drop. A missing MD5 algorithm returns null.
        String resultString = null;
        if (data == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] m = md.digest(data);
            resultString = String.format("%032x", new BigInteger(1, m));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return resultString;
    }

    /**
     * 检查该文件是否存在
     */
    public static boolean existFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        return file.exists();
    }

    /**
     * Runs on OkHttp's threads and reads the uploader's flag and listener from there; every
     * listener call is posted to the main handler.
     */
    static class CephCallback implements Callback {
        final ImageUploader uploader;

        CephCallback(ImageUploader uploader) {
            this.uploader = uploader;
        }

        @Override
        public void onFailure(Call call, final IOException e) {
            String log = TAG;
            StringBuilder msgBuilder = new StringBuilder();
            msgBuilder.append("onFailure = ");
            if (e != null) {
                msgBuilder.append(e.toString());
            }
            Logger2.log(log, msgBuilder.toString());
            if (uploader.mCanncelled || uploader.mListener == null) {
                return;
            }
            TaskRunner.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // This goes through onUploadFailed, which posts again, so cancellation is
                    // checked once more before the listener runs.
                    onUploadFailed(e.getMessage());
                }
            });

        }

        @Override
        public void onResponse(Call call, Response response) {
            String log = TAG;
            Logger2.log(log, "onResponse");
            String json = null;
            try {
                if (uploader.mCanncelled || uploader.mListener == null) {
                    response.close();
                    return;
                }
                // Reading the body or parsing the JSON can throw, and any such failure lands in
                // the catch below.
                json = response.body().string();
                log = TAG;
                StringBuilder infoBuilder = new StringBuilder();
                infoBuilder.append("json = ");
                infoBuilder.append(json);
                Logger2.log(log, infoBuilder.toString());
                UploadResponse uploadResponse = GsonUtil.fromJson(json, UploadResponse.class);
                String url = null;
                if (uploadResponse != null) {
                    url = uploadResponse.getUrl();
                }
                // A reply that parses but has no URL is a failure; the raw JSON is logged inside
                // QImageUploadException.
                if (TextUtils.isEmpty(url)) {
                    onUploadFailed("文件上传失败");
                    QImageUploadException exception = new QImageUploadException(json);
                    Logger2.log(TAG, "qimage upload failed", exception);
                } else {
                    String uploadSuccessLog = TAG;
                    StringBuilder urlLog = new StringBuilder();
                    urlLog.append("url = ");
                    urlLog.append(url);
                    Logger2.log(uploadSuccessLog, urlLog.toString());
                    onUploadSuccess(url);
                }
            } catch (Exception e) {
                // json stays null if the body could not be read, so the logged exception may carry
                // no server text.
                if (uploader.mCanncelled || uploader.mListener == null) {
                    return;
                }
                QImageUploadException uploadException = new QImageUploadException(json, e);
                Logger2.log(TAG, "qimage upload failed", uploadException);
                onUploadFailed(e.getMessage());
            }
        }

        /**
         * The listener gets a fixed message whatever errorMsg holds, so every network and parse
         * failure shows the same text.
         */
        final void onUploadFailed(String errorMsg) {
            TaskRunner.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (uploader.mCanncelled) {
                        return;
                    }
                    uploader.mListener.onUploadFailed("文件上传失败");
                }
            });
        }

        private void onUploadSuccess(final String url) {
            TaskRunner.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (uploader.mCanncelled) {
                        return;
                    }
                    uploader.mListener.onUploadSuccess(url);
                }
            });
        }

    }

}
