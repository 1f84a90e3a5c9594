/*
 * Prepares one question's answers for submission by running an image upload task and a correction
 * task side by side and tracking both through a StatusManager. Its callbacks become this class's
 * listener events. prepare takes a copy of the answers, cancels earlier tasks, starts both tasks
 * and records whether each is running or already done. It then posts invokeCallback to the main
 * handler, so the listener hears the outcome after prepare returns. A correction marked invalid or
 * exceptional turns success into onPrepareFail(true), and a kept successful result lets a later
 * prepare with the same answers skip correction.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.biz.answerhandle.answercorrect.CorrectResult;
import com.iflytek.cbg.aistudy.correct.SubjectCorrectAbilityConfig;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.ArrayList;
import java.util.List;

public class SingleAnswerSubmitPrepareAssistant {
    QuestionInfoV2 mQuestion;
    private List<UserAnswer> mUserAnswers;

    private AnswerImageUploadTask mUploadTask;
    private CorrectQuestionAnswerTask mCorrectTask;
    private String mSubjectCode;

    StatusManager mStatusManager;

    /**
     * Set to true only during prepare's setup, so StatusManager's wait notifications raised while
     * tasks are starting are dropped.
     */
    boolean mIsWaitCallbackLocked;
    /**
     * Set when correction reports an invalid answer or an exception result; cleared when prepare
     * starts a new correction.
     */
    boolean mInvalidAnswer;

    Listener mListener;
    CorrectResult mCorrectResult;

    private static final String TAG = LogTag.tag("singlehelp");

    public interface Listener {
        // 开始等待上传和校正
        void onWaitForFinish(boolean isCorrectFinish);

        void onPrepareSuccess();

        void onPrepareFail(boolean invalidAnswer);
    }

    public SingleAnswerSubmitPrepareAssistant(QuestionInfoV2 question,
                                              String subjectCode) {
        this.mSubjectCode = subjectCode;
        this.mQuestion = question;
        mStatusManager = new StatusManager();
        mStatusManager.setListener(new StatusManager.Listener() {
            @Override
            public void onWaitForFinish() {
                // Wait events are suppressed while prepare is still setting statuses.
                if (mIsWaitCallbackLocked) {
                    return;
                }
                if (mListener != null) {
                    // 1: running
                    mListener.onWaitForFinish(mStatusManager
                            .getCorrectStatus() == 1);
                }
            }

            @Override
            public void onSuccess() {
                // Both tasks may finish without error and still end in failure when the correction
                // marked the answer invalid.
                if (mInvalidAnswer) {
                    onFail();
                } else if (mListener != null) {
                    mListener.onPrepareSuccess();
                }
            }

            @Override
            public void onFail() {
                if (mListener != null) {
                    mListener.onPrepareFail(mInvalidAnswer);
                }
            }
        });
    }

    public QuestionInfoV2 getQuestion() {
        return mQuestion;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    // Status values: 1 running, 2 success, 3 fail
    public void prepare(final IAiQuestionState questionState) {
        if (questionState == null) {
            return;
        }
        mIsWaitCallbackLocked = true;
        mStatusManager.reset();

        // A copy of the answers is taken, so later edits to the state's list do not change what
        // the tasks and the changed-answer check see.
        mUserAnswers = new ArrayList<>(questionState.getAnswers());
        // Cancels the previous tasks through the old fields before they are replaced below.
        cancel();

        // 上传图片
        mUploadTask = new AnswerImageUploadTask(mQuestion, mUserAnswers, mSubjectCode);
        mUploadTask.setListener(new AnswerImageUploadTask.Listener() {
            @Override
            public void onUploadFinish(int failCount) {
                // A single failed upload marks the whole upload as failed (3); otherwise it is a
                // success (2).
                mStatusManager.setUploadStatus(failCount > 0 ? 3
                        : 2);
            }
        });

        // 校正
        mCorrectTask = new CorrectQuestionAnswerTask(mSubjectCode, mQuestion, mUserAnswers);
        mCorrectTask.setListener(new CorrectQuestionAnswerTask.Listener() {
            @Override
            public void onCorrectFail(boolean invalidAnswer,String errorMsg) {
                mInvalidAnswer = invalidAnswer;
                mStatusManager.setCorrectStatus(3);
            }

            @Override
            public void onCorrectSuccess(CorrectResult correctResult) {
                if (correctResult != null) {
                    // An exception result is not stored in mCorrectResult, so it never lets a
                    // later prepare skip correction.
                    if (correctResult.isExceptionQuestion()){
                        mInvalidAnswer = true;
                        mStatusManager.setCorrectStatus(3);
                        return;
                    }
                    mCorrectResult = correctResult;
                    // Only a normal result is attached to the question and state, and it is kept
                    // for the changed-answer check in the next prepare.
                    correctResult.attachCorrestReulstToQuestion(mQuestion, questionState);
                    mStatusManager.setCorrectStatus(2);
                } else {
                    // A null result counts as a failed correction.
                    mStatusManager.setCorrectStatus(3);
                }
            }
        });
        boolean uploadRunningFlag = mUploadTask.start();
        Logger2.log(TAG, "uploadRunningFlag = " + uploadRunningFlag);
        if (!uploadRunningFlag) {
            // When start returns false, the upload is treated as done (2) rather than running.
            mStatusManager.justSetUploadStatus(2);
        } else {
            mStatusManager.justSetUploadStatus(1);
        }
        boolean correctRunningFlag = false;
        CorrectResult oldCorrectResult = mCorrectResult;
        // For example, after a success for answers A, a new prepare with A gives needCorrect
        // false, so correction is reported as done without starting.
        boolean needCorrect = oldCorrectResult == null || oldCorrectResult
                .isAnswerChanged(mUserAnswers);
        if (SubjectCorrectAbilityConfig.supportCorrection(mQuestion,
                mSubjectCode) && needCorrect) {
            correctRunningFlag = mCorrectTask.start();
            mInvalidAnswer = false;
        }
        Logger2.log(TAG, "correctRunningFlag = " + correctRunningFlag);
        // An unsupported subject, unchanged answers or a task that did not start all leave
        // correction marked as success (2).
        if (!correctRunningFlag) {
            mStatusManager.justSetCorrectStatus(2);
        } else {
            mStatusManager.justSetCorrectStatus(1);
        }
        mIsWaitCallbackLocked = false;
        // Posting defers invokeCallback until after prepare returns, running it on the main
        // handler's thread once the setup lock is released.
        TaskRunner.getMainHandler()
                .post(new Runnable() {
                    @Override
                    public void run() {
                        mStatusManager.invokeCallback();
                    }
                });
    }

    /**
     * Stops only the current tasks; statuses, mInvalidAnswer and mCorrectResult are left as they
     * are.
     */
    public void cancel() {
        AnswerImageUploadTask uploadTask = mUploadTask;
        if (uploadTask != null) {
            uploadTask.cancel();
        }
        CorrectQuestionAnswerTask correctTask = mCorrectTask;
        if (correctTask != null) {
            correctTask.cancel();
        }
    }
}
