/*
 * Coordinates image uploads for several questions' answers, keeping one upload task per question
 * id and caching finished results whose image urls were replaced. Automatic uploads run without
 * notifying the listener; a manual upload refreshes tasks for a list of answers, sets a flag and
 * tells the listener to wait. As tasks report through onSingleUploadTaskFinish, successful ones
 * move from the task map to the cache. In manual mode the first failure cancels everything and
 * reports failure, while an emptied task map reports success.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.primary;

import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.biz.answerhandle.LogTag;
import com.iflytek.cbg.aistudy.biz.answerhandle.primary.PrimaryAnswerImageUploadTask.UploadResultBox;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.JsSubmitAnswer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrimaryAnswerImageUploadManager {
    private static String TAG = LogTag.tag("_manager");
    private Listener mListener;
    private boolean mHasManualUpload;
    private List<JsSubmitAnswer> mSubmitAnswers;

    /**
     * Tasks still pending or failed, keyed by question id; a task leaves this map once it succeeds
     * or is cancelled.
     */
    private Map<String, PrimaryAnswerImageUploadTask> mUploadTaskMap = new HashMap<>(0);
    // key：题目id；value：图片url已经更新的上传结果
    private Map<String, UploadResultBox> mSuccessResultCache = new HashMap<>(0);

    public void setListener(Listener listener) {
        mListener = listener;
    }

    private void uploadAnswerImage(JsSubmitAnswer answer) {
        if (answer == null || TextUtils.isEmpty(answer.topicId)) {
            return;
        }

        PrimaryAnswerImageUploadTask task = mUploadTaskMap.get(answer.topicId);
        // A task for the same question is reused only when the answer is unchanged, in which case
        // its failed uploads restart; otherwise it is cancelled and replaced by a fresh one.
        if (task != null) {
            // 如果答案和任务里答案不同，取消任务
            boolean changed = task.isAnswerChanged(answer);
            if (changed) {
                Logger2.log(TAG, "answer changed");
                task.cancel();
                task = null;
            } else {
                Logger2.log(TAG, "answer same");
                // 答案相同，重试其中失败任务
                task.retryFailTasks();
            }
        }

        if (task == null) {
            task = new PrimaryAnswerImageUploadTask(answer);
            mUploadTaskMap.put(answer.topicId, task);
            // A final copy is needed because task is reassigned above, and the listener must
            // capture this exact task.
            final PrimaryAnswerImageUploadTask finalTask = task;
            task.setListener(new PrimaryAnswerImageUploadTask.Listener() {
                @Override
                public void onUploadFinish(UploadResultBox result) {
                    onSingleUploadTaskFinish(finalTask, result);
                }
            });
        }

        task.start();
    }

    /**
     * 自动上传答案中的图片资源，上传结果不通知监听者
     */
    public void autoUploadAnswerImage(JsSubmitAnswer answer) {
        // Does nothing while a manual upload is pending, and only starts work when some image url
        // is neither empty nor an http image url.
        if (answer != null && !mHasManualUpload) {
            if (!PrimaryAnswerImageUploadTask.needUpload(answer)) {
                return;
            }
            uploadAnswerImage(answer);
        }
    }

    public void cancel() {
        for (Map.Entry<String, PrimaryAnswerImageUploadTask> entry : mUploadTaskMap.entrySet()) {
            PrimaryAnswerImageUploadTask task = entry.getValue();
            task.cancel();
        }
        mUploadTaskMap.clear();
        mSuccessResultCache.clear();
    }

    private void cancel(String questionId) {
        if (TextUtils.isEmpty(questionId)) {
            return;
        }

        PrimaryAnswerImageUploadTask task = mUploadTaskMap.get(questionId);
        if (task != null) {
            task.cancel();
        }

        mUploadTaskMap.remove(questionId);
        mSuccessResultCache.remove(questionId);
    }

    public UploadResultBox getResultBox(String questionId) {
        return mSuccessResultCache.get(questionId);
    }

    final void onSingleUploadTaskFinish(PrimaryAnswerImageUploadTask task, UploadResultBox result) {
        // Both maps are updated before the manual-mode check, so a success that empties the task
        // map triggers onUploadSuccess in the same call.
        if (result.isSuccess()) {
            mUploadTaskMap.remove(task.getQuestionId());
            mSuccessResultCache.put(task.getQuestionId(), result);
        }

        if (mHasManualUpload) {
            if (!result.isSuccess()) {
                mHasManualUpload = false;

                // Cancelling all tasks also clears the success cache, so a later manual upload
                // uploads every answer again.
                cancel();

                if (mListener != null) {
                    mListener.onUploadFail();
                }
            } else if (mUploadTaskMap.size() == 0) {
                if (mListener != null) {
                    mHasManualUpload = false;
                    mListener.onUploadSuccess();
                }
            }
        }
    }

    public boolean manualUploadAnswerImage(List<JsSubmitAnswer> answers) {
        if (ListUtils2.isEmpty(answers)) {
            return false;
        }

        mSubmitAnswers = answers;

        // 尝试刷新任务列表
        for (JsSubmitAnswer answer : answers) {
            if (!PrimaryAnswerImageUploadTask.needUpload(answer)) {
                // Answers with no local images drop any task and cached result for that question.
                cancel(answer.topicId);

                continue;
            }

            UploadResultBox box = getResultBox(answer.topicId);
            // A cached success for an unchanged answer needs no new upload; for example,
            // submitting the same answer again after all its images uploaded skips it.
            if (box != null && box.isSuccess()) {
                boolean changed = box.isAnswerChanged(answer);
                if (!changed) {
                    continue;
                }
            }

            uploadAnswerImage(answer);
        }

        // False means no upload is pending, and the listener is not called.
        if (mUploadTaskMap.size() == 0) {
            return false;
        }

        mHasManualUpload = true;

        if (mListener != null) {
            mListener.waitForUploadFinish();
        }

        return true;
    }

    public interface Listener {
        /**
         * 图片全部上传完成
         */
        void onUploadSuccess();

        /**
         * 图片上传失败，手动上传模式下使用
         */
        void onUploadFail();

        /**
         * 正在上传中...
         */
        void waitForUploadFinish();
    }

}
