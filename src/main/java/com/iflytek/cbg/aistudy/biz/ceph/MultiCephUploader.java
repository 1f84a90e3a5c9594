/*
 * Runs a queue of UploadTasks with at most mConfig.mConcurrentCount uploads at once, each through
 * its own CephFileUploader. startUpload fills the first slots. After that, FileUploadListener
 * calls startNextTaskCheckComplete whenever a task ends; it either starts the next queued task or,
 * once the queue is empty and nothing is running, reports the success and failure lists.
 * mUploaders, mSuccessTasks, mFailedTasks and mRunningCount are shared with FileUploadListener.
 */
package com.iflytek.cbg.aistudy.biz.ceph;

import com.iflytek.cbg.common.util.ListUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class MultiCephUploader {
    /**
     * Uploaders still in flight; stopAll cancels exactly these.
     */
    final Set<CephFileUploader> mUploaders = new HashSet<>();
    final List<UploadTask> mSuccessTasks = new ArrayList<>();
    final List<UploadTask> mFailedTasks = new ArrayList<>();
    private final List<UploadTask> mTasks = new LinkedList<>();
    private int mRunningCount;
    private final CephConfig mCephConfig;
    final UploaderConfig mConfig;
    final IUploadListener mListener;


    /**
     * @param uploadTasks 文件上传对象，不允许为空
     * @param config      配置
     * @param listener    lis
     */
    public MultiCephUploader(List<UploadTask> uploadTasks,
                             UploaderConfig config, CephConfig cephConfig, IUploadListener listener) {
        if (ListUtils2.isEmpty(uploadTasks)) {
            throw new IllegalArgumentException("uploadTasks is empty");
        }
        if (null == config || cephConfig == null) {
            throw new IllegalArgumentException("null == config || cephConfig == null");
        }
        // The tasks are added to this object's own list, so later changes to the caller's list do
        // not affect the queue.
        mTasks.addAll(uploadTasks);
        mConfig = config;
        mCephConfig = cephConfig;
        mListener = listener;
    }

    public void startUpload() {
        // For example, 5 tasks with a concurrency of 2 start 2 now and leave 3 queued; a
        // concurrency of 0 starts none.
        final int startCount = Math.min(mTasks.size(), mConfig.mConcurrentCount);

        for (int i = 0; i < startCount; i++) {
            final UploadTask task = mTasks.remove(0);
            startTask(task);
        }
    }

    final void startNextTaskCheckComplete() {
        // With tasks A, B, C and a concurrency of 2: A ends and C starts; B ends with the queue
        // empty but C still running, so nothing is reported; C ends with the count at 0, and
        // onUploadResult fires.
        mRunningCount--;
        if (mTasks.isEmpty()) {
            if (mRunningCount == 0 && null != mListener) {
                mListener.onUploadResult(mSuccessTasks, mFailedTasks);
            }
        } else {
            final UploadTask task = mTasks.remove(0);
            startTask(task);
        }
    }

    private void startTask(UploadTask task) {
        if (null != mListener) {
            mListener.onUploadTaskStart(task);
        }
        final CephFileUploader uploader = new CephFileUploader(mCephConfig);
        uploader.setListener(new FileUploadListener(this, uploader, task));
        mUploaders.add(uploader);
        mRunningCount++;
        uploader.startUpload(task.mFile.getAbsolutePath(), task.mRemoteFileName);
    }

    /**
     * Leaves the queue and mRunningCount unchanged.
     */
    public void stopAll() {
        for (CephFileUploader uploader : mUploaders) {
            uploader.cancel();
        }
        mUploaders.clear();
    }

    /**
     * 上传多个文件
     *
     */
    public interface IUploadListener {
        /**
         * 某一个文件任务开始
         * @param currentTask 当前任务
         */
        void onUploadTaskStart(UploadTask currentTask);

        /**
         * 结果
         *
         * @param successFiles 上传成功的文件
         * @param failFiles    上传失败的文件
         */
        void onUploadResult(List<UploadTask> successFiles, List<UploadTask> failFiles);


        /**
         * 当前任务结束
         * @param currentTask 当前任务，用于获取错误状态
         * @param success 是否上传成功
         */
        void onUploadTaskFinished(UploadTask currentTask, boolean success);
    }
}
