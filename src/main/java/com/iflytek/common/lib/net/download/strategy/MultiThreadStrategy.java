/*
 * Downloads a URL in parallel byte ranges. It first probes the server, and only when the probe
 * shows range support does it split the file into blocks; otherwise it hands the same arguments to
 * SingleThreadStrategy. Before blocks start, the local files are checked and a block record is
 * loaded or created. One writer thread is started before the block tasks are submitted to a shared
 * pool. A BlockTaskGroup collects their results, and the method waits first on the group, then on
 * the writer. The blocks, writer and taskGroup fields are kept so cancelTasks, reached through
 * StrategyCancelListener when the writer finishes, can stop everything.
 */
package com.iflytek.common.lib.net.download.strategy;

import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.lib.net.listener.ProgressListener;
import com.iflytek.common.lib.net.download.DownloadConfig;
import com.iflytek.common.lib.net.download.DownloadFiles;
import com.iflytek.common.lib.net.download.DownloadRequest;
import com.iflytek.common.lib.net.download.ProbeResult;
import com.iflytek.common.lib.net.download.UrlProbe;
import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.common.lib.net.download.task.record.BlockRange;
import com.iflytek.common.lib.net.download.task.record.DownloadRecord;
import com.iflytek.common.lib.net.download.task.record.DownloadRecordHelper;
import com.iflytek.common.lib.net.download.block.BlockDownloadTask;
import com.iflytek.common.lib.net.download.block.BlockTaskGroup;
import com.iflytek.common.lib.net.download.block.WriteFileThread;
import com.iflytek.common.lib.net.download.cache.DownloadFileHelper;
import com.iflytek.f.threading.impl.NamedThreadFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class MultiThreadStrategy extends AbstractDownloadStrategy {

    /**
     * Shared by every instance. Zero core threads plus a SynchronousQueue means each submitted
     * block task gets an idle thread or a new one at once, with no queueing, and idle threads end
     * after 30 seconds.
     */
    private static ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            30L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new NamedThreadFactory("HTTP_DOWNLOAD"));

    private Headers response;
    private List<BlockDownloadTask> blocks;
    private WriteFileThread writer;
    private BlockTaskGroup taskGroup;

    public MultiThreadStrategy(OkHttpClient client, DownloadConfig config, DownloadRequest task, File file, ProgressListener listener) {
        super(client, config, task, file, listener);
    }

    /**
     * 执行多线程下载策略
     * 1.做第一次探测，用来判断是否支持多线程下载
     * - 支持则继续 2 运行
     * - 不支持则交给 SingleThreadDownloadStrategy 处理
     * 2.根据探测结果，配置分块下载记录
     * 3.加载或创建分块下载记录
     * 4.根据下载记录，开始分块文件下载任务
     * 5.开始写文件任务
     * 6.等待所有分块文件下载任务完成或出错
     * 7.根据分块下载结果，停止写文件任务或者完成写文件任务
     * 8.如果下载任务被取消，则将分块下载记录写入文件并平退出
     * 9.传递下载结果
     */
    @Override
    public int execute() {
        ProbeResult probeResult = UrlProbe.probe(client, url);
        if (LogUtils.isDebugging()) {
            LogUtils.debug("MultiThreadDownloadStrategy", String.format("trial completed, url=%s, isSuccess=%b, supportBreak=%b",
                    url, probeResult.isSuccessful(), probeResult.isResumable()));
        }

        if (!probeResult.isSuccessful()) {
            // The probe failed, so there is nothing to download and no fallback is tried.
            return 807;
        }

        if (probeResult.getResponse() != null) {
            // Kept even when the code falls back below, so getResponse on this object returns the
            // probe's headers.
            response = probeResult.getResponse().headers();
        }

        if (probeResult.isResumable()) {
            return downloadBlocks(probeResult);
        } else {
            // The fallback gets its own cancel flags, separate from this object's.
            SingleThreadStrategy singleThreadStrategy = new SingleThreadStrategy(client, config, task, file, listener);
            return singleThreadStrategy.execute();
        }
    }

    private int downloadBlocks(ProbeResult probeResult) {
        long contentLength = probeResult.getContentLength();

        // 如果当前下载策略配置为支持断点下载，则验证当前下载文件是否有效、是否已下载完整
        if (config.isResumable()) {
            int returnCode = prepareDownloadFiles(probeResult.getResponse());

            if (returnCode != 0) {
                return returnCode;
            }
        } else {
            // When the config is not resumable, no local state is reused. The 735 path applies
            // when isIntact reports false.
            if (!DownloadFiles.isIntact(url, directory)) {
                return 735;
            }
        }

        // 加载或创建分块下载记录
        DownloadRecord record = obtainDownloadRecord(probeResult.getContentLength());
        if (record == null) {
            return 735;
        }
        if (LogUtils.isDebugging()) {
            LogUtils.debug("MultiThreadDownloadStrategy", "prepare download record success.");
        }

        // 为每个分块创建一个下载任务
        blocks = createBlockTasks(record);

        // 提交写文件任务
        try {
            // The writer is built before any block task exists, because the task group needs it.
            // The IOException path returns 720 before any thread has started.
            writer = new WriteFileThread(record, file, contentLength);
            // The tracker's starting progress is computed from the record's block positions at
            // this moment, so it counts bytes already saved by an earlier run.
            writer.setErrorListener(new ProgressTracker(record.getBlocks(), contentLength, listener));
            writer.setFinishListener(new StrategyCancelListener(this));
        } catch (IOException e) {
            return 720;
        }
        // Started before the block tasks are submitted, so it is already running when the first
        // block reports data.
        writer.start();
        if (LogUtils.isDebugging()) {
            LogUtils.debug("MultiThreadDownloadStrategy", "write file thread started.");
        }

        // 提交所有的下载任务
        taskGroup = new BlockTaskGroup(writer, blocks);
        for (BlockDownloadTask blockTask : blocks) {
            // The listener is set before each task is submitted, so no callback can reach a task
            // that has no listener.
            blockTask.setListener(taskGroup);
            executor.execute(blockTask);
        }
        if (LogUtils.isDebugging()) {
            LogUtils.debug("MultiThreadDownloadStrategy", "all download task has submitted.");
        }

        // 等待所有下载任务结束
        try {
            if (LogUtils.isDebugging()) {
                LogUtils.debug("MultiThreadDownloadStrategy", "start wait all download task to complete.");
            }
            // Blocks until the group reports a result, or until cancelTasks wakes it.
            int returnCode = taskGroup.awaitResult();
            if (LogUtils.isDebugging()) {
                LogUtils.debug("MultiThreadDownloadStrategy", "all download task has completed. errorCode=" + returnCode);
            }

            if (returnCode != 0) {
                // On a block error the writer is stopped and the record is saved, so a later run
                // can resume from the saved positions.
                writer.cancel();
                DownloadRecordHelper.writeRecord(url, directory, record);
                return returnCode;
            }
        } catch (InterruptedException e) {
            if (LogUtils.isDebugging()) {
                LogUtils.warn("MultiThreadDownloadStrategy", "wait for file block download completed.", e);
            }
            // No record is written on interruption. All tasks are stopped and 700 is returned.
            cancelTasks();
            return 700;
        }

        // 等待写文件任务结束
        try {
            if (LogUtils.isDebugging()) {
                LogUtils.debug("MultiThreadDownloadStrategy", "start wait file write to complete.");
            }
            int errorCode = writer.awaitCompletion();
            if (LogUtils.isDebugging()) {
                LogUtils.debug("MultiThreadDownloadStrategy", "file write has completed. errorCode=" + errorCode);
            }

            if (errorCode != 0) {
                // The record is saved so a later run can resume from the positions the writer
                // reached.
                DownloadRecordHelper.writeRecord(url, directory, record);
                return errorCode;
            }
        } catch (InterruptedException e) {
            if (LogUtils.isDebugging()) {
                LogUtils.warn("MultiThreadDownloadStrategy", "wait for file write completed failed.", e);
            }
            return 720;
        }

        // 判断下载任务是否被取消
        if (isCancelled()) {
            if (LogUtils.isDebugging()) {
                LogUtils.debug("MultiThreadDownloadStrategy", "download stopped. url=" + url);
            }
            if (isDiscarded()) {
                DownloadFiles.isIntact(url, directory);
                // Discarded: the partial file is deleted. A plain cancel keeps the file and saves
                // the record for a later resume.
                FileUtils.deleteFile(file);
            } else {
                DownloadRecordHelper.writeRecord(url, directory, record);
            }

            return 740;
        }

        DownloadFiles.isRecordValid(url, directory);
        DownloadFiles.finishDownload(url, directory);

        if (LogUtils.isDebugging()) {
            LogUtils.debug("MultiThreadDownloadStrategy", "download success. url=" + url);
        }

        return 0;
    }


    /**
     * Called from StrategyCancelListener and after an interrupted wait, possibly before
     * downloadBlocks has set every field, hence the null checks. Blocks and writer are cancelled
     * first, then waiters are woken so awaitResult can return.
     */
    final void cancelTasks() {
        if (blocks != null) {
            for (BlockDownloadTask blockTask : blocks) {
                blockTask.cancel();
            }
        }
        if (writer != null) {
            writer.cancel();
        }
        if (taskGroup != null) {
            taskGroup.wakeWaiters();
        }
    }

    /**
     * 返回探测请求的响应头
     */
    @Override
    public Headers getResponse() {
        return response;
    }

    /**
     * 验证当前的下载文件是否有效直接决定是否重新下载或者断点续传
     */
    private int prepareDownloadFiles(Response headResponse) {
        // The local state is kept only when four things hold: the key built from the probe
        // response is non-empty, the target, digest and record files all exist, and the key equals
        // the stored one. Otherwise the file is recreated and the new key is stored. Returns 0 to
        // continue, 735 if isIntact reports false, or 728 if the file cannot be created.
        File digestFile = DownloadFiles.digestFile(url, directory);
        File recordFile = DownloadFiles.recordFile(url, directory);

        // 标识与本地保存的一致且相关文件都存在时，直接继续下载
        String md5Url = DownloadFileHelper.buildEtagKey(url, headResponse);
        if (!TextUtils.isEmpty(md5Url) && file.exists() && digestFile.exists() && recordFile.exists()
                && TextUtils.equals(md5Url, DownloadFileHelper.getFileMd5(url, directory))) {
            return 0;
        }

        if (!DownloadFiles.isIntact(url, directory)) {
            return 735;
        }

        // 重新创建下载文件
        if (!FileUtils.createFile(file, true)) {
            return 728;
        }
        // 保存新的标识
        DownloadFileHelper.writeContent(url, directory, md5Url);

        return 0;
    }

    /**
     * 读取已有的分块下载记录，不存在时重新创建
     */
    private DownloadRecord obtainDownloadRecord(long contentLength) {
        // Reuses a stored record only if isRecordValid accepts it for the current config and
        // content length. A missing record, or an invalid one, is replaced by a fresh one. Null is
        // returned only on the invalid-record path when isIntact reports false, and the caller
        // turns that into 735.
        DownloadRecord record = DownloadRecordHelper.readRecord(url, directory);
        if (record == null) {
            DownloadFiles.isRecordValid(url, directory);

            if (LogUtils.isDebugging()) {
                LogUtils.debug("MultiThreadDownloadStrategy", "no download record, create a new download record. url=" + url);
            }

            record = DownloadRecordHelper.createRecord(config, contentLength);
        } else if (!DownloadRecordHelper.isRecordValid(config, contentLength, record)) {
            if (!DownloadFiles.isIntact(url, directory)) {
                if (LogUtils.isDebugging()) {
                    LogUtils.error("MultiThreadDownloadStrategy", "Cannot delete download temp files when download record is invalid. url=" + url);
                }
                return null;
            }
            record = DownloadRecordHelper.createRecord(config, contentLength);
        }
        return record;
    }

    /**
     * 为尚未下载完成的分块创建下载任务
     */
    private List<BlockDownloadTask> createBlockTasks(DownloadRecord record) {

        // Blocks whose current is past end get no task, so a resumed download fetches only the
        // rest. A fully recorded file yields an empty list.
        List<BlockDownloadTask> result = new ArrayList<BlockDownloadTask>(record.getBlockCount());
        for (int i = 0; i < record.getBlockCount(); ++i) {
            BlockRange range = record.getBlocks()[i];
            if (range.getCurrent() <= range.getEnd()) {
                result.add(new BlockDownloadTask(url, client, range));
            }
        }
        return result;
    }
}
