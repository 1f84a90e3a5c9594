/*
 * Connects one CephFileUploader's outcome to the shared bookkeeping of its MultiCephUploader. It
 * records the task's url or error, then either starts the next queued task or, when
 * mStopAllIfError is set, cancels the rest.
 */
package com.iflytek.cbg.aistudy.biz.ceph;

class FileUploadListener implements CephFileUploader.IUploadListener {
    final CephFileUploader fileUploader;
    final MultiCephUploader multiUploader;
    final UploadTask task;

    FileUploadListener(MultiCephUploader multiUploader, CephFileUploader fileUploader, UploadTask task) {
        this.multiUploader = multiUploader;
        this.fileUploader = fileUploader;
        this.task = task;
    }

    @Override
    public void onUploadFailed(String error) {
        // Removed first so that the stopAll below does not cancel this already finished uploader.
        multiUploader.mUploaders.remove(fileUploader);
        multiUploader.mFailedTasks.add(task);
        task.mError = error;
        if (multiUploader.mConfig.mStopAllIfError) {
            //有一个失败，全部停止
            multiUploader.stopAll();
            if(null != multiUploader.mListener){
                //通知当前失败，
                multiUploader.mListener.onUploadTaskFinished(task, false);
                //回调总结果
                multiUploader.mListener.onUploadResult(multiUploader.mSuccessTasks, multiUploader.mFailedTasks);
            }
        } else {
            if(null != multiUploader.mListener){
                multiUploader.mListener.onUploadTaskFinished(task, false);
            }
            //下一个任何，回调结束的时候回调总结果
            multiUploader.startNextTaskCheckComplete();
        }
    }

    @Override
    public void onUploadSuccess(String url) {
        multiUploader.mUploaders.remove(fileUploader);
        task.mUrl = url;
        if(null != multiUploader.mListener){
            multiUploader.mListener.onUploadTaskFinished(task, true);
        }
        // The listener sees the task as finished before it joins mSuccessTasks.
        multiUploader.mSuccessTasks.add(task);
        multiUploader.startNextTaskCheckComplete();
    }

}
