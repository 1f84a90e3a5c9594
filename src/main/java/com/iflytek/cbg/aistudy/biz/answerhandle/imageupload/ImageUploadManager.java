/*
 * Queues image uploads so that at most two run at once and the rest wait in first-in-first-out
 * order. upload() returns an ImageUploadTask that serves as the handle for cancelTask(). Each
 * running task gets its own InnerUploader. A success, failure or cancel removes that task and its
 * uploader from the running lists and then starts the next waiting task. The three lists are
 * shared by all these paths, and ImageUploader delivers its results through the main handler.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.imageupload;

import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.biz.answerhandle.LogTag;
import com.iflytek.cbg.common.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

public final class ImageUploadManager {

    private static final String TAG = LogTag.tag("imguploadmgr");

    private static volatile ImageUploadManager sInstantce = null;

    private int mMaxRunningTaskCount;

    /**
     * mRunningTasks and mRunningUploaders are added to and removed from together; each running
     * task has one InnerUploader whose mUploadTask points back to it.
     */
    private List<ImageUploadTask> mRunningTasks;

    private List<ImageUploadTask> mWaitingTasks;

    private List<InnerUploader> mRunningUploaders;

    public static ImageUploadManager getInstance() {
        if (sInstantce == null) {
            synchronized (ImageUploadManager.class) {
                if (sInstantce == null) {
                    sInstantce = new ImageUploadManager();
                }
            }
        }
        return sInstantce;
    }

    private ImageUploadManager() {
        mMaxRunningTaskCount = 2;
        mRunningTasks = new ArrayList<>(0);
        mWaitingTasks = new ArrayList<>(0);
        mRunningUploaders = new ArrayList<>(0);
    }

    /**
     * Removing the task from mWaitingTasks keeps it out of both lists at once. The listener is
     * read here and passed to the manager's callbacks, which free the slot before they notify the
     * caller.
     */
    private void uploadTask(final ImageUploadTask task) {
        mRunningTasks.add(task);
        mWaitingTasks.remove(task);

        InnerUploader uploader = new InnerUploader(task.getPath(), task.getRemoteFileName(), task);
        mRunningUploaders.add(uploader);

        final ImageUploadTaskListener uploadTaskListener = task.getUploadTaskListener();

        uploader.setListener(new ImageUploader.Listener() {
            @Override
            public void onUploadFailed(String errorMsg) {
                ImageUploadManager.this.onUploadFailed(uploader, errorMsg, uploadTaskListener);
            }

            @Override
            public void onUploadSuccess(String imageUrl) {
                ImageUploadManager.this.onUploadSuccess(uploader, imageUrl, uploadTaskListener);
            }
        });
        uploader.start();
    }

    final void onUploadFailed(InnerUploader uploader, String errorMsg, ImageUploadTaskListener listener) {
        Logger2.log(TAG, "onUploadFailed");
        mRunningTasks.remove(uploader.mUploadTask);
        mRunningUploaders.remove(uploader);
        if (listener != null) {
            listener.onUploadFailed(errorMsg);
        }
        startNextTask();
    }

    /**
     * The order matches onUploadFailed: free the slot, notify, then refill. Example: two tasks run
     * and one waits; one succeeds, so running drops to 1, the listener runs, the waiting task
     * starts, and running is back to 2.
     */
    final void onUploadSuccess(InnerUploader uploader, String imageUrl, ImageUploadTaskListener listener) {
        Logger2.log(TAG, "onUploadSuccess");
        mRunningTasks.remove(uploader.mUploadTask);
        mRunningUploaders.remove(uploader);
        if (listener != null) {
            listener.onUploadSuccess(imageUrl);
        }
        startNextTask();
    }

    /**
     * Takes the oldest waiting task and does nothing on an empty queue; there is no cap check
     * because each caller has just freed a slot.
     */
    private void startNextTask() {
        if (mWaitingTasks.size() == 0) {
            return;
        }
        ImageUploadTask task = mWaitingTasks.get(0);
        mWaitingTasks.remove(0);
        uploadTask(task);
    }

    /**
     * A null or empty path returns null and queues nothing; remoteFileName becomes the object key
     * in the upload URL.
     */
    public ImageUploadTask upload(String path, String remoteFileName, ImageUploadTaskListener listener) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        ImageUploadTask task = new ImageUploadTask(path, remoteFileName, listener);
        Logger2.log(TAG, "current running task count = " + mRunningTasks.size());
        if (mRunningTasks.size() < mMaxRunningTaskCount) {
            uploadTask(task);
        } else {
            mWaitingTasks.add(task);
        }
        return task;
    }

    /**
     * Finds the running uploader by identity, aborts it and starts the next waiting task; no
     * listener method is called for a cancelled task.
     */
    public void cancelTask(ImageUploadTask task) {
        if (task == null || ListUtils2.isEmpty(mRunningTasks)) {
            return;
        }
        InnerUploader uploaderToCancel = null;
        for (InnerUploader uploader : mRunningUploaders) {
            if (uploader.mUploadTask == task) {
                uploaderToCancel = uploader;
                break;
            }
        }
        if (uploaderToCancel != null) {
            uploaderToCancel.cancel();
            mRunningUploaders.remove(uploaderToCancel);
            mRunningTasks.remove(task);
            startNextTask();
        }
        mWaitingTasks.remove(task);
    }

    public static class InnerUploader extends ImageUploader {

        ImageUploadTask mUploadTask;

        public InnerUploader(String filePath, String remoteRelativePath, ImageUploadTask task) {
            super(filePath, remoteRelativePath);
            mUploadTask = task;
        }

    }
}
