/*
 * Keeps at most one AnswerImageUploadTask per question id and reports when the answer images have
 * been uploaded. autoUploadAnswerImage silently starts or refreshes the upload for one question.
 * manualUploadAnswerImage walks every question of a model, drops tasks whose answers no longer
 * need uploading, starts or retries the rest and tells the listener to wait. Each task reports
 * back through onSingleAnswerUploadTaskFinish. In manual mode the first failure cancels all tasks
 * and reports failure, and an empty map reports success. mAutoFlag is set by whichever entry point
 * ran last, so it decides how every later finish is handled.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.bizq.AiCommonModel;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 作答图片的上传管理，负责未上传图片的补传，并对上传出错和作答变化进行处理
 */
public class AnswerImageUploadManager {
    private final static String TAG = LogTag.tag("uploadmgr");
    /**
     * Callbacks used only in manual mode: waitForUploadFinish when tasks remain after a manual
     * pass, then onUploadFail or onUploadSuccess once the outcome is known.
     */
    public interface Listener {
        void waitForUploadFinish();
        void onUploadSuccess();
        void onUploadFail();
    }

    /**
     * Question id to its task. A task leaves the map when it finishes with no failures or is
     * cancelled. In auto mode it stays after failed sub-uploads, so a later call can retry them on
     * the same task.
     */
    private Map<String, AnswerImageUploadTask> mUploadTaskMap = new HashMap<>(0);

    private Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * An existing task whose answer snapshot differs is cancelled and replaced. One with the same
     * answers only restarts its failed sub-uploads, so sub-uploads still running are left alone.
     */
    private void uploadAnswerImage(QuestionInfoV2 questionInfo, List<UserAnswer> answers, String subjectCode) {
        Logger2.log(TAG, "uploadAnswerImage");
        AnswerImageUploadTask task = getUploadTask(questionInfo);
        if (task != null) {
            // 自动补偿中，如果答案发生了变化， 那么取消掉这次上传，做一次新的上传
            boolean answerChanged = task.isAnswerChanged(answers);
            if (answerChanged) {
                cancelUpload(task);
                task = null;
            } else {
                // 自动补偿过程中，答案没有发生变化，只是有失败的任务，那么只需要重试失败的任务
                Logger2.log(TAG, "uploadAnswerImage already exist");
                task.retryFailTasks();
            }
        }
        if (task == null) {
            Logger2.log(TAG, "really uploadAnswerImage");
            // 没有在执行中的任务，那么开始一个新的任务
            AnswerImageUploadTask newTask = new AnswerImageUploadTask(questionInfo, answers, subjectCode);
            // Registered before start so that the finish callback's removal and the empty-map
            // check in onSingleAnswerUploadTaskFinish see this task.
            mUploadTaskMap.put(questionInfo.getId(), newTask);
            newTask.setListener((failCount) -> {
                onSingleAnswerUploadTaskFinish(newTask, failCount);
            });
            newTask.start();
        }
    }

    // 自动补偿的完成不需要提示用户，只需要依赖系统层面的结果
    private boolean mAutoFlag;

    /**
     * Called by a task when none of its sub-uploads is still running, with the number that failed.
     * Example in manual mode with two questions: A finishes with 0 failures and is removed, the
     * map size is 1 and nothing is reported. B then finishes with 0, the map is empty and
     * onUploadSuccess is sent. Had B reported 1 failure, every task would be cancelled and
     * onUploadFail sent. In auto mode only the removal happens.
     */
    final void onSingleAnswerUploadTaskFinish(AnswerImageUploadTask task, int errorCount) {
        if (errorCount == 0) {
            mUploadTaskMap.remove(task.getQuestionId());
        }
        if (mAutoFlag) {
            return;
        }
        if (errorCount > 0) {
            cancelAll();
            if (mListener != null) mListener.onUploadFail();
            return;
        }
        if (mUploadTaskMap.size() == 0 && mListener != null) {
            mListener.onUploadSuccess();
        }
    }

    /**
     * Used when a question no longer needs an upload, so a task left over for it is stopped and
     * forgotten.
     */
    private void cancelUpload(QuestionInfoV2 questionInfo) {
        if (questionInfo == null) return;
        AnswerImageUploadTask task = mUploadTaskMap.get(questionInfo.getId());
        cancelUpload(task);
    }

    private void cancelUpload(AnswerImageUploadTask task) {
        if (task == null) return;
        task.cancel();
        mUploadTaskMap.remove(task.getQuestionId());
    }

    /**
     * Cancels every task and empties the map. The cancelled tasks send no finish afterwards,
     * because their sub-uploaders ignore callbacks once their handle is cleared.
     */
    private void cancelAll() {
        if (mUploadTaskMap.size() == 0) return;
        Iterator<Map.Entry<String, AnswerImageUploadTask>> it = mUploadTaskMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, AnswerImageUploadTask> entry = it.next();
            entry.getValue().cancel();
        }
        mUploadTaskMap.clear();
    }


    /**
     * Public way to stop all uploads; no listener callback follows it.
     */
    public void cancel() {
        cancelAll();
    }

    /**
     * 自动上传一道题目的作答图片：根据题目和作答内容，立即可以判断出这个题目答案图片是否需要上传，如果需要，且发现作答和正在执行的任务不同
     * 那么就取消已经启动的上传任务，重新上传。
     * 自动上传的结果不通知外部，只在内部静默修补。
     */
    public void autoUploadAnswerImage(QuestionInfoV2 questionInfo, List<UserAnswer> answers, String subjectCode) {
        if (questionInfo == null || ListUtils2.isEmpty(answers)) {
            Logger2.log(TAG, "autoUploadAnswerImage empty useranswers");
            return;
        }
        boolean needUpload = AnswerImageUploadTask.needUpload(questionInfo, answers, subjectCode);
        if (!needUpload) {
            Logger2.log(TAG, "autoUploadAnswerImage cannot upload");
            return;
        }
        Logger2.log(TAG, "autoUploadAnswerImage");
        // Switches the shared mode to silent, so tasks left from an earlier manual pass stop
        // reporting their finishes too.
        mAutoFlag = true;
        // 真正会启动的上传
        uploadAnswerImage(questionInfo, answers, subjectCode);
    }

    public boolean manualUploadAnswerImage(AiCommonModel model, String subjectCode) {
        if (model == null) {
            return false;
        }
        List<QuestionInfoV2> questionList = model.getQuestionList();
        if (ListUtils2.isEmpty(questionList)) {
            return false;
        }
        // Manual mode from here on: task finishes are reported to the listener.
        mAutoFlag = false;
        for (int i = 0; i < questionList.size(); i++) {
            QuestionInfoV2 question = questionList.get(i);
            // The state is looked up by index, so getQuestionState(i) must describe the same
            // question as questionList.get(i).
            List<UserAnswer> answers = model.getQuestionState(i).getAnswers();
            boolean needUpload = AnswerImageUploadTask.needUpload(question, answers, subjectCode);
            if (!needUpload) {
                Logger2.log(TAG, "autoUploadAnswerImage cannot upload question image");
                cancelUpload(question);
                continue;
            }
            uploadAnswerImage(question, answers, subjectCode);
        }
        // Sent only when some task remains, which includes tasks kept from earlier auto uploads
        // whose failed parts were just retried.
        if (hasUploadTask()) {
            Logger2.log(TAG, "really manualUploadAnswerImage");
            if (mListener != null) {
                mListener.waitForUploadFinish();
            }
        }
        // Tells the caller whether to wait for a listener result; false means no task remained
        // after the pass.
        return mUploadTaskMap != null && mUploadTaskMap.size() > 0;
    }

    private boolean hasUploadTask() {
        return mUploadTaskMap.size() > 0;
    }

    private AnswerImageUploadTask getUploadTask(QuestionInfoV2 question) {
        if (question == null) return null;
        return mUploadTaskMap.get(question.getId());
    }

}
