/*
 * Runs one download from end to end. It checks the thread, the config and the request, then
 * derives a client with short timeouts and an info-recording interceptor. A single- or
 * multi-thread strategy writes into a URL-hashed temp file, and on success that file is renamed to
 * the request's name or to one resolved from the response. Failures come back as nonzero codes in
 * the DownloadResult, and the controller, if given, is checked both before and after the strategy
 * runs.
 */
package com.iflytek.common.lib.net.download;

import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Headers;

import com.iflytek.common.lib.net.client.HttpClientFactory;
import com.iflytek.common.lib.net.download.strategy.AbstractDownloadStrategy;
import com.iflytek.common.lib.net.download.strategy.MultiThreadStrategy;
import com.iflytek.common.lib.net.download.strategy.SingleThreadStrategy;
import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.common.lib.net.download.util.ResponseHeaders;
import com.iflytek.common.lib.net.listener.ProgressListener;
import com.iflytek.common.util.log.LogUtils;

public final class DownloadTool {
    /**
     * 下载文件。
     *
     * @param config     下载配置。不能为null。
     * @param request    下载请求。不能为null。
     * @param controller 下载控制器。可以为null。
     * @param listener   进度监听器。可以为null。
     * @return 下载结果。
     */
    public static DownloadResult download(DownloadConfig config, DownloadRequest request, DownloadController controller,
                                          ProgressListener listener) {
        if (LogUtils.isEnabled()) {
            LogUtils.log("DownloadTool", String.format("start download, url=%s, saveDirPath=%s, " +
                    "saveName=%s, eTag=%s", request.getUrl(), request.getSaveDirPath(), request.getSaveName(),
                    request.getETag()));
            LogUtils.log("DownloadTool", String.format("start download, url=%s, maxThreadCountPerDownload=%d, " +
                    "minByteCountPerThread=%d", request.getUrl(), config.getMaxThreadCount(),
                    config.getMinBytesPerThread()));
        }

        // 不允许在主线程调用
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (LogUtils.isEnabled()) {
                LogUtils.log("DownloadTool", "download called in main thread, url=" + request.getUrl());
            }
            // download returns only after the strategy finishes, so it is refused with 741 on the
            // main looper's thread.
            return DownloadResult.error(741);
        }

        // The config is checked before the request, and the first failing check decides the code:
        // 742 for fewer than 1 thread, 743 for fewer than 1 byte per thread.
        int errorCodeCheckConfig = validateConfig(config);
        if (LogUtils.isEnabled()) {
            LogUtils.log("DownloadTool", "download config validate result:" +
                    errorCodeCheckConfig + ",url=" + request.getUrl());
        }
        if (errorCodeCheckConfig != 0) {
            return DownloadResult.error(errorCodeCheckConfig);
        }

        int errorCodeCheckRequest = validateRequest(request);
        if (LogUtils.isEnabled()) {
            LogUtils.log("DownloadTool", "download request validate result:" +
                    errorCodeCheckRequest + ",url=" + request.getUrl());
        }
        if (errorCodeCheckRequest != 0) {
            return DownloadResult.error(errorCodeCheckRequest);
        }

        // 确保目标路径文件夹存在
        if (!FileUtils.mkdirs(request.getSaveDirPath())) {
            // The directory is created only after validation, so a rejected request leaves the
            // filesystem untouched.
            return DownloadResult.error(728);
        }

        // 获取OkHttp客户端
        OkHttpClient client = HttpClientFactory.getClient(config.getClientName());
        // OkHttpClient对象为null，返回创建OkHttpClient出错
        if (client == null) {
            return DownloadResult.error(700);
        }

        // 新建拦截器，记录一些重要信息
        InfoRecordingInterceptor infoInterceptor = new InfoRecordingInterceptor();
        // 使用5秒的连接超时、读超时和写超时
        client = client.newBuilder()
                .connectTimeout(5 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(5 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(5 * 1000, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(infoInterceptor)
                .build();

        // From here, client is a copy made with newBuilder, which shares the base client's
        // connection pool and dispatcher. Its 5-second timeouts override those from ClientConfig
        // for this download only, and the network interceptor sees each real exchange.
        String url = request.getUrl();
        // 下载时，以临时文件下载和保存，待下载完成再以真实文件名保存
        final File tempSavePath = DownloadFiles.tempFile(url, request.getSaveDirPath());
        if (LogUtils.isEnabled()) {
            LogUtils.log("DownloadTool",
                    String.format("download url=%s, tempSavePath=%s", url, tempSavePath.getAbsolutePath()));
        }

        // 进度监听器
        ProgressListener progressListener = null;
        if (listener != null) {
            // Wrapped so the caller gets roughly one update per second at most.
            progressListener = new ThrottledProgressListener(listener);
        }

        // 根据配置选择下载策略
        AbstractDownloadStrategy strategy;
        // A thread count of exactly 1 takes the single-thread strategy, since validation has
        // already rejected counts below 1.
        if (config.getMaxThreadCount() > 1) {
            strategy = new MultiThreadStrategy(client, config, request, tempSavePath, progressListener);
        } else {
            strategy = new SingleThreadStrategy(client, config, request, tempSavePath, progressListener);
        }
        if (LogUtils.isEnabled()) {
            LogUtils.log("DownloadTool",
                    String.format("download url=%s, strategy=%s", url, strategy.getClass().getCanonicalName()));
        }

        if (controller != null) {
            if (controller.isStopped()) {
                if (LogUtils.isEnabled()) {
                    LogUtils.log("DownloadTool", "download stopped" + url);
                }
                // 下载执行前已被停止，如果要删除临时文件，则删除
                if (controller.isDeleteOnStop()) {
                    FileUtils.delete(tempSavePath);
                }
                // No request has passed the interceptor yet, so the info carried here is null.
                return DownloadResult.errorWithInfo(740, infoInterceptor.getInfo());
            } else {
                // The canceller is handed over only when the controller is not already stopped,
                // right before execute.
                controller.setCancellable(new StrategyCanceller(strategy));
            }
        }

        int errorCode = strategy.execute();
        if (LogUtils.isEnabled()) {
            LogUtils.log("DownloadTool",
                    String.format("download completed, url=%s, errorCode=%d", url, errorCode));
        }

        if (errorCode != 0) {
            return DownloadResult.errorWithInfo(errorCode, infoInterceptor.getInfo());
        }

        // 已被停止
        if (controller != null && controller.isStopped()) {
            if (LogUtils.isEnabled()) {
                LogUtils.log("DownloadTool", "download stopped" + url);
            }
            // A stop that arrived while the strategy ran still gives 740 even when execute
            // returned 0, and the rename below does not happen.
            return DownloadResult.errorWithInfo(740, infoInterceptor.getInfo());
        }

        // 获取远端的File名字，保存文件时命名为用
        Headers response = strategy.getResponse();
        String saveName = request.getSaveName();
        if (TextUtils.isEmpty(saveName)) {
            // With no save name in the request, FileNameResolver picks one from
            // Content-Disposition, then the URL's last path segment, then a random UUID.
            saveName = FileNameResolver.resolveFileName(request.getUrl(), response);
        }
        // 将准真实名字切换为真实名字
        if (!FileUtils.rename(tempSavePath, saveName)) {
            // Returning here skips checkFiles, so the digest and record files are not deleted
            // after a failed rename.
            return DownloadResult.errorWithInfo(734, infoInterceptor.getInfo());
        }

        // 清理临时文件、校验文件和记录文件
        checkFiles(url, request.getSaveDirPath());

        File savedFile = new File(request.getSaveDirPath(), saveName);
        if (LogUtils.isEnabled()) {
            LogUtils.log("DownloadTool",
                    String.format("download success, url=%s, savePath=%s, eTag=%s", url, savedFile.getAbsolutePath(),
                            ResponseHeaders.getETagFromHeaders(response)));
        }
        return DownloadResult.success(savedFile, infoInterceptor.getInfo());
    }

    /**
     * 校验下载配置。
     *
     * @param config 下载配置。
     * @return 校验结果。0表示通过。
     */
    private static int validateConfig(DownloadConfig config) {
        if (config.getMaxThreadCount() < 1) {
            return 742;
        }

        if (config.getMinBytesPerThread() < 1) {
            return 743;
        }

        return 0;
    }

    /**
     * 验证下载请求。
     *
     * @param request 下载请求。
     * @return 校验结果。0表示通过。
     */
    private static int validateRequest(DownloadRequest request) {
        if (TextUtils.isEmpty(request.getUrl())) {
            return 708;
        }

        if (TextUtils.isEmpty(request.getSaveDirPath())) {
            return 721;
        }

        String saveName = request.getSaveName();
        // Names with the helper suffixes are refused with 724, since they could clash with the
        // temp, digest and record files that DownloadFiles creates and deletes in the same
        // directory.
        if (!TextUtils.isEmpty(saveName)
                && (saveName.endsWith(".fdltmp")
                || saveName.endsWith(".fdlrecord")
                || saveName.endsWith(".fdldigest"))) {
            return 724;
        }

        File saveDir = new File(request.getSaveDirPath());

        // 保存目录不是目录
        if (saveDir.exists() && !saveDir.isDirectory()) {
            // A missing directory passes and is created later by mkdirs; only an existing path
            // that is not a directory is rejected, with the same 724.
            return 724;
        }

        return 0;
    }

    /**
     * Deletes the temp, digest and record files for a URL in a directory and discards whether the
     * deletes succeeded.
     */
    public static void checkFiles(String url, String dirPath) {
        DownloadFiles.isIntact(url, dirPath);
    }

}
