/*
 * Downloads one URL into a file with OkHttp and reports progress through a ProgressListener. The
 * constructor builds the request. start records the target directory, file name and listener, then
 * enqueues the call so that onFailure or onResponse runs on OkHttp's callback thread. onResponse
 * streams the body into the file in 2048-byte chunks, reporting 0 to 99 while writing, 100 after
 * the flush, and (-1, -1) on failure. The streams are instance fields that these steps share, and
 * they are closed and cleared at the end of each response.
 */
package com.iflytek.printer.blc.request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载，只暴露下载接口，不暴露上传接口
 *
 */
public class FileDownloader implements Callback {

    private final Request request;
    private Call call;
    private InputStream inputStream;
    private FileOutputStream outputStream;
    private String dirPath;
    private String fileName;
    private ProgressListener listener;

    public FileDownloader(String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        request = builder.build();
    }

    /**
     * Requires start to have run first, since call is assigned only there.
     */
    public void cancel() {
        call.cancel();
    }

    public void start(String dirPath, String fileName, ProgressListener listener) {
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.listener = listener;
        // A new client is built on every start, with five-minute connect, read and write timeouts.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.MINUTES).readTimeout(5, TimeUnit.MINUTES).writeTimeout(5, TimeUnit.MINUTES).build();
        call = client.newCall(request);
        call.enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (listener != null) listener.onProgress(-1, -1);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        byte[] buffer = new byte[2048];
        int len;

        long total;
        long current;
        int percent;

        try {
            inputStream = response.body().byteStream();
            // Responses outside the 2xx range are reported as failure before any file is touched.
            if (!response.isSuccessful()) {
                if (listener != null) listener.onProgress(-1, -1);
                return;
            }
            File dir = new File(dirPath);
            if (!dir.exists()) dir.mkdirs();
            File file = new File(dir, fileName);
            // An existing file of that name is deleted first, so the download never appends to old
            // content.
            if (file.exists()) file.delete();
            file.createNewFile();

            total = response.body().contentLength();
            current = 0;
            outputStream = new FileOutputStream(file);
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
                current += len;
                // Scaled to 99 so that 100 is reserved for completion. With total 1000 and current
                // 500, 500/1000*99 = 49.5, cast to 49. An unknown length (contentLength of -1)
                // keeps the value at 0.
                percent = total > 0 ? (int) (current * 1.0f / total * 99) : 0;
                if (listener != null) listener.onProgress(percent, total);
            }
            outputStream.flush();
            if (listener != null) listener.onProgress(100, total);
        } catch (Exception e) {
            if (listener != null) listener.onProgress(-1, -1);
        } finally {
            // Closes both streams whatever happened, ignoring close errors, then clears the
            // fields.
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
            }
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (Exception e) {
            }
            inputStream = null;
            outputStream = null;
        }
    }
}
