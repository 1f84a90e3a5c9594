/*
 * Downloads a URL in one request. It optionally continues from the current length of the target
 * file, using an open-ended Range header. The server's reply decides the write mode: it appends
 * only when the server answers 206 with a total length and the stored key matches the response's
 * key. Otherwise it writes from the start, either by restarting from offset 0 or by overwriting
 * with a full 200 body. execute then overrides the result with 740 if the strategy was cancelled,
 * and deletes files only when it was also discarded.
 */
package com.iflytek.common.lib.net.download.strategy;

import android.text.TextUtils;

import com.iflytek.common.util.io.CursorCloser;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.lib.net.listener.ProgressListener;
import com.iflytek.common.lib.net.download.DownloadConfig;
import com.iflytek.common.lib.net.download.DownloadRequest;
import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.common.lib.net.download.util.RangeRequests;
import com.iflytek.common.lib.net.download.util.ResponseHeaders;
import com.iflytek.common.lib.net.download.cache.DownloadFileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 单线程下载策略
 */
public final class SingleThreadStrategy extends AbstractDownloadStrategy {

    private Headers response;

    private Call call;

    public SingleThreadStrategy(OkHttpClient client, DownloadConfig config, DownloadRequest task, File file, ProgressListener listener) {
        super(client, config, task, file, listener);
    }

    /**
     * 根据配置决定是否从已下载的位置继续下载，返回下载结果码
     */
    @Override
    public int execute() {
        long startOffset = 0;
        if (config.isResumable()) {
            // Math.max guards against a negative length being used as an offset. A missing file
            // gives offset 0, and so a full download.
            startOffset = Math.max(0, FileUtils.getFileLength(file));
        }

        int errorCode = downloadSingleThread(startOffset);
        if (isCancelled()) {
            cleanupIfDiscarded();
            // writeResponseToFile returns true when stopped by cancel, so the code is forced to
            // 740 here.
            errorCode = 740;
        }
        return errorCode;
    }

    /**
     * 从 offset 处发起下载请求，必要时退回从头下载
     */
    private int downloadSingleThread(long offset) {
        // The offset starts the open-ended Range header. Offset 0 sends "bytes=0-", which asks for
        // the whole file.
        Request request = RangeRequests.buildResumeRequest(url, offset);

        ResponseBody body = null;
        Response headerResponse;

        call = client.newCall(request);
        try {
            headerResponse = call.execute();

            if (!headerResponse.isSuccessful()) {
                if (LogUtils.isDebugging()) {
                    LogUtils.error("SingleThreadDownloadStrategy", String.format("download failed. url=%s, statusCode=%s", url, headerResponse.code()));
                }
                headerResponse.close();

                // 断点请求失败时删除已下载的文件并从头下载
                if (offset != 0) {
                    FileUtils.deleteFile(file);
                    offset = 0;
                    return downloadSingleThread(offset);
                }
                return 807;
            }

            body = headerResponse.body();
            if (body == null) {
                if (LogUtils.isDebugging()) {
                    LogUtils.error("SingleThreadDownloadStrategy", String.format("download failed, no body. url=%s, statusCode=%s", url, headerResponse.code()));
                }
                return 807;
            }

        } catch (IOException ioException) {
            if (LogUtils.isDebugging()) {
                LogUtils.warn("SingleThreadDownloadStrategy", String.format("download failed. url=%s", url), ioException);
            }
            return 807;
        }

        response = headerResponse.headers();

        // 获取内容总长度
        long contentLength = ResponseHeaders.getContentLength(headerResponse);

        String flag = DownloadFileHelper.buildEtagKey(url, headerResponse);
        boolean writeSuccess;

        // When offset is non-zero but the server ignored the range and sent 200, the else branch
        // overwrites the file from the start instead of appending.
        if (offset != 0 && ResponseHeaders.supportsRange(headerResponse)) {
            // 标识与本地保存的一致时追加写入，否则从头下载
            String localDigest = DownloadFileHelper.getFileMd5(url, directory);
            if (TextUtils.isEmpty(flag) || !TextUtils.equals(localDigest, flag)) {
                DownloadFileHelper.writeContent(url, directory, flag);
                body.close();
                // The body is closed before the new request, and the retry at offset 0 always
                // takes the else branch.
                return downloadSingleThread(0);
            }

            writeSuccess = writeResponseToFile(body, file, contentLength, true);
        } else {
            DownloadFileHelper.writeContent(url, directory, flag);

            writeSuccess = writeResponseToFile(body, file, contentLength, false);
        }

        if (writeSuccess) {
            return 0;
        }

        return 807;
    }

    @Override
    public Headers getResponse() {
        return response;
    }

    /**
     * Only a discard removes data. A plain cancel keeps the partial file, so a resumable config
     * can continue from its length next time.
     */
    private void cleanupIfDiscarded() {
        if (isDiscarded()) {
            DownloadFileHelper.deleteFile(url, directory);
            FileUtils.deleteFile(file);
        }
    }

    /**
     * 将网络请求的返回数据作为输入流，写入到指定的文件
     */
    private boolean writeResponseToFile(ResponseBody body, File file, long totalLength, boolean append) {
        long downloadLength = 0;
        if (append) {
            // When appending, counting starts at the existing file length, so progress is measured
            // against the full size. For example, 400 bytes on disk, 100 bytes read and a total of
            // 1000 give 0.5.
            downloadLength = Math.max(0, FileUtils.getFileLength(file));
        }

        InputStream is = null;
        OutputStream os = null;
        try {
            is = body.byteStream();
            os = new FileOutputStream(file, append);
            byte[] buffer = new byte[8192];

            // The cancel flag is checked before each read of up to 8192 bytes. Leaving the loop
            // this way still flushes and returns true.
            while (!isCancelled()) {
                int read = is.read(buffer, 0, buffer.length);
                if (read == -1) {
                    if (listener != null) {
                        listener.onProgress(downloadLength, totalLength, 1);
                    }
                    break;
                }
                os.write(buffer, 0, read);
                if (listener != null) {
                    downloadLength += read;
                    // An unknown total length (-1 or 0) is reported as progress -1, not as a
                    // fraction.
                    float progress = totalLength > 0 ? (float) downloadLength / totalLength : -1;
                    listener.onProgress(downloadLength, totalLength, progress);
                }
            }
            os.flush();
        } catch (Exception e) {
            if (LogUtils.isDebugging()) {
                LogUtils.warn("SingleThreadDownloadStrategy", "write response to file failed. url=" + url, e);
            }
            return false;
        } finally {
            CursorCloser.closeQuietly(is);
            CursorCloser.closeQuietly(os);
        }

        return true;
    }
}
