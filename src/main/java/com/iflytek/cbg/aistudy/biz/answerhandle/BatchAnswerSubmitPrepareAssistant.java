/*
 * Gets answers ready for a batch submit by running answer image uploads and answer correction,
 * then writing fitting correction results into the practice model. autoHandleAnswer starts both
 * tasks early, one question at a time. menualHandleAnswer and prepareForTemporaryStorage each open
 * a prepare round by setting one of two flags. Manager callbacks go into StatusManager only while
 * a round is open. StatusManager's listener then sends wait, success or fail to the listener
 * picked by the round type, and success or failure closes the round by clearing both flags.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.biz.answerhandle.answercorrect.CorrectResult;
import com.iflytek.cbg.aistudy.bizq.AiCommonModel;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量答题提交前答案预处理协助器,
 * 即在批量提交前, 对答案进行上传和纠错处理, 将得到的信息填入答案数据模型并返回 提交是否还在准备中 处理结果
 */
public class BatchAnswerSubmitPrepareAssistant {

    private static final String TAG = LogTag.tag("batchhelp");
    private CorrectQuestionAnswerManager mCorrectManager;
    private AnswerImageUploadManager mUploadManager;
    StatusManager mStatusManager;
    private String mSubjectCode;
    Listener mListener;
    /**
     * Gets callbacks only while mForTemporaryStorage is set; getUseListener picks between it and
     * mListener.
     */
    private Listener mTemporaryStorageListener;

    /**
     * Model from the latest prepare call; attachCorrectResult reads it, including later from the
     * asynchronous onSuccess.
     */
    private AiCommonModel mPracticeModel;

    /**
     * Each prepare method sets its own flag and clears the other, so at most one is true;
     * resetFlag clears both.
     */
    private boolean mHasManualPrepare;
    private boolean mForTemporaryStorage;

    public BatchAnswerSubmitPrepareAssistant(String subjectCode) {
        mSubjectCode = subjectCode;
        mCorrectManager = new CorrectQuestionAnswerManager();
        mUploadManager = new AnswerImageUploadManager();
        mStatusManager = new StatusManager();
        mStatusManager.setListener(new StatusManager.Listener() {
            @Override
            public void onWaitForFinish() {

                // While menualHandleAnswer is starting the managers, callbacks fired at once would
                // report waiting before it has checked the status; it posts its own wait notice
                // instead.
                if (mIsWaitCallbackLocked) {
                    return;
                }
                Listener useListener = getUseListener();
                if (useListener != null) {
                    // True only when correct status is 1, the value onWaitCorrectToFinish sets.
                    useListener.onWaitForFinish(mStatusManager.getCorrectStatus() == 1);
                }
            }

            @Override
            public void onSuccess() {

                List<String> invalidQuestionIds = null;
                // Only manual rounds attach results; temporary-storage rounds cancel correction,
                // so the listener gets null.
                if (canAttachCorrectResultToAnswerModel()) {
                    invalidQuestionIds = attachCorrectResult();
                }

                Listener useListener = getUseListener();
                if (useListener != null) {
                    useListener.onPrepareSuccess(invalidQuestionIds);
                }
                // After the flags are cleared, canHandleCallback is false, so late manager
                // callbacks are dropped until the next prepare call.
                resetFlag();

            }

            @Override
            public void onFail() {
                Listener useListener = getUseListener();
                if (useListener != null) {
                    useListener.onPrepareFail();
                }
                resetFlag();
            }
        });
        setupListeners();
    }

    final void resetFlag() {
        mHasManualPrepare = false;
        mForTemporaryStorage = false;
    }

    final Listener getUseListener() {
        if (mForTemporaryStorage) {
            return mTemporaryStorageListener;
        }
        return mListener;
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public void setTemporaryStorageListener(Listener temporaryStorageListener) {
        this.mTemporaryStorageListener = temporaryStorageListener;
    }

    /**
     * 将纠错结果填入答案数据模型, <b>记得调用之前先调用 {@link #canAttachCorrectResultToAnswerModel} 方法确定能否执行填入操作 </b>
     *
     * @return 返回自由题中识别异常的题目id列表
     */
    final List<String> attachCorrectResult() {

        AiCommonModel practiceModel = this.mPracticeModel;
        if (practiceModel == null) {
            return null;
        }

        List<QuestionInfoV2> questionList = practiceModel.getQuestionList();
        if (ListUtils2.isEmpty(questionList)) {
            return null;
        }

        List<String> invalidQuestionIds = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            QuestionInfoV2 question = questionList.get(i);
            IAiQuestionState questionState = practiceModel.getQuestionState(i);

            List<UserAnswer> answers = questionState.getAnswers();

            CorrectResult correctResult = mCorrectManager.getCorrectResult(question.getId());
            if (correctResult != null) {
                Logger2.log(TAG, "attachCorrestReulstToQuestion id = " + question.getId());
                // 批改内容和最新答案内容对比, 若对比相同则将批改内容加进去
                if (UserAnswerUtils.equals(answers, correctResult.mUserAnswers)) {
                    correctResult.attachCorrestReulstToQuestion(question, questionState);
                    if (correctResult.isExceptionQuestion()) {
                        // Removing the exception result stops a later attach from reporting the
                        // same id again.
                        mCorrectManager.removeCorrectResult(question.getId()); // 移除纠正结果
                        invalidQuestionIds.add(question.getId());
                    }
                }
            }
        }

        return invalidQuestionIds;
    }

    final boolean canAttachCorrectResultToAnswerModel() {
        return mHasManualPrepare;
    }

    /**
     * A callback counts only during a manual or temporary-storage round; outside one, for example
     * after autoHandleAnswer, the status is left alone.
     */
    final boolean canHandleCallback() {
        return mHasManualPrepare || mForTemporaryStorage;
    }

    private void setupListeners() {
        mCorrectManager.setListener(new CorrectQuestionAnswerManager.Listener() {
            @Override
            public void onWaitCorrectToFinish() {
                if (!canHandleCallback()) {
                    return;
                }
                mStatusManager.setCorrectStatus(1);
            }

            @Override
            public void onCorrectFinish(int correctCount) {
                if (!canHandleCallback()) {
                    return;
                }
                // Example: correctCount 0 gives status 2, and correctCount 4 gives status 3.
                mStatusManager.setCorrectStatus(correctCount > 0 ? 3 :
                        2);
            }
        });

        mUploadManager.setListener(new AnswerImageUploadManager.Listener() {
            @Override
            public void waitForUploadFinish() {
                if (!canHandleCallback()) {
                    return;
                }
                // Upload status codes used here: 1 waiting, 2 on success, 3 on failure.
                mStatusManager.setUploadStatus(1);
            }

            @Override
            public void onUploadSuccess() {
                if (!canHandleCallback()) {
                    return;
                }
                mStatusManager.setUploadStatus(2);
            }

            @Override
            public void onUploadFail() {
                if (!canHandleCallback()) {
                    return;
                }
                mStatusManager.setUploadStatus(3);
            }
        });
    }

    /**
     * Returns at once during a manual round so that round's status is not reset. Any callbacks it
     * causes reach StatusManager only while a round is open.
     */
    public void autoHandleAnswer(QuestionInfoV2 qinfo, IAiQuestionState aiQuestionInfo) {
        if (mHasManualPrepare) {
            return;
        }

        mStatusManager.reset();

        mUploadManager.autoUploadAnswerImage(qinfo, aiQuestionInfo.getAnswers(), mSubjectCode);
        mCorrectManager.autoCorrect(qinfo, aiQuestionInfo, mSubjectCode);
    }

    /**
     * @return 以答案预处理结果为条件进入下一个页面（提交页），可以简单的返回 准备中(true)/直接处理答案(false)。
     */
    public boolean menualHandleAnswer(AiCommonModel model) {

        // Stored first so that attachCorrectResult, run now or from onSuccess later, reads this
        // model.
        mPracticeModel = model;

        mHasManualPrepare = true;
        mForTemporaryStorage = false;

        mStatusManager.reset();

        // Set before either manager starts so that onWaitForFinish stays quiet during the
        // synchronous part.
        mIsWaitCallbackLocked = true;

        // 锁定状态防止状态因为异步回调提前变化
        if (!mUploadManager.manualUploadAnswerImage(model, mSubjectCode)) {
            // When manual upload returns false, the upload status goes straight to 2, the value
            // onUploadSuccess uses.
            mStatusManager.justSetUploadStatus(2);
        }
        boolean correctFlag = mCorrectManager.manualCorrect(model, mSubjectCode);
        if(!correctFlag){
            // Same for correction: a false result sets correct status 2, so correction does not
            // hold up success.
            mStatusManager.justSetCorrectStatus(2);
        }
        mIsWaitCallbackLocked = false;


        // If both statuses settled during the calls above, results are attached right away. The
        // flags are cleared before the success notice, which is posted to the main handler so the
        // listener runs after this method returns.
        if (mStatusManager.isSuccess()) {
            final List<String> invalidQuestionIds = attachCorrectResult();
            resetFlag();
            TaskRunner.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onPrepareSuccess(invalidQuestionIds);
                    }
                }
            });
        } else {
            TaskRunner.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onWaitForFinish(correctFlag);
                    }
                }
            });

        }

        // True means still preparing; the final outcome then comes through the status listener.
        return !mStatusManager.isSuccess();
    }

    /**
     * Checked by the status listener's onWaitForFinish; true only inside menualHandleAnswer.
     */
    boolean mIsWaitCallbackLocked;

    /**
     * 监听只会监听本方法带来的预处理情况
     *
     * @return 返回值作用同 {@link #menualHandleAnswer}
     */
    public boolean prepareForTemporaryStorage(AiCommonModel model) {

        mPracticeModel = model;
        mForTemporaryStorage = true;
        mHasManualPrepare = false;

        mStatusManager.reset();

        // Correction is cancelled and its status forced to 2, so only the upload decides the
        // outcome.
        mCorrectManager.cancel(); // 缓存时，直接将纠错取消掉
        mStatusManager.justSetCorrectStatus(2);

        if (!mUploadManager.manualUploadAnswerImage(model, mSubjectCode)) {
            mStatusManager.justSetUploadStatus(2);
        }

        // Unlike menualHandleAnswer, no notice is posted here; the caller reads the return value,
        // and any later result goes to the temporary storage listener.
        return !mStatusManager.isSuccess();
    }


    /**
     * 取消预处理
     */
    public void cancel() {
        // Flags are cleared before the managers are cancelled, so any callbacks they fire while
        // cancelling are ignored.
        resetFlag();
        mStatusManager.reset();
        if (mCorrectManager != null) {
            mCorrectManager.cancel();
        }
        if (mUploadManager != null) {
            mUploadManager.cancel();
        }
    }

    /**
     * Calls come either from StatusManager's listener, on the mode-selected listener, or from
     * runnables that menualHandleAnswer posts, which always use mListener.
     */
    public interface Listener {
        /**
         * 因为答案任务还在进行中,所以是否等待判断和结果是否可用都要交由外部处理
         *
         * @param isWaitingCorrectionComplete 是否需要等待批改完成
         */
        void onWaitForFinish(boolean isWaitingCorrectionComplete);

        /**
         * 预处理成功
         *
         * @param invalidAnswerQuestionIds: 异常作答的题目id
         */
        void onPrepareSuccess(List<String> invalidAnswerQuestionIds);

        /**
         * 预处理失败
         */
        void onPrepareFail();
    }

}
