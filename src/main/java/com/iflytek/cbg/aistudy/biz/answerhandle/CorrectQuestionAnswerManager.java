/*
 * Tracks the correction result for each question and schedules correction tasks through an inner
 * queue, which starts a task at once only while fewer than two are running. autoCorrect handles
 * one question whose answers changed, and manualCorrect walks every question of a model. Each
 * result is cached by question id together with a clone of the answers it was computed from, so a
 * new task is queued only when those answers differ. Finished tasks report back through the queue,
 * which updates the manager's result map and failed-id set and then promotes the next waiting
 * task. When nothing is pending, the listener receives the number of failed questions.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle;

import android.text.TextUtils;
import android.util.ArraySet;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.biz.answerhandle.answercorrect.CorrectResult;
import com.iflytek.cbg.aistudy.biz.answerhandle.answercorrect.CorrectResult.ExceptionCorrectResult;
import com.iflytek.cbg.aistudy.biz.answerhandle.answercorrect.OnlineCorrectResult;
import com.iflytek.cbg.aistudy.bizq.AiCommonModel;
import com.iflytek.cbg.aistudy.correct.SubjectCorrectAbilityConfig;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.aiability.check.CheckResponse;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CorrectQuestionAnswerManager {

    /**
     * Holds one result per question id, including exception results for invalid answers. An entry
     * is dropped when the answers change, when a manual pass finds the question no longer
     * correctable, or when removeCorrectResult is called.
     */
    private Map<String, CorrectResult> mCorrectResultMap = new HashMap<>();

    /**
     * Ids whose latest correction failed; its size is the count passed to onCorrectFinish. It is
     * emptied by each manual pass and by cancel, and an id leaves it when autoCorrect runs for
     * that question or its correction succeeds.
     */
    Set<String> mFailCorrectQuestionsIds = new ArraySet<>();

    /**
     * The queue keeps a back-reference to this manager so its task callbacks can write into the
     * result map and failed-id set.
     */
    private CorrectTaskQueue mTaskQueue = new CorrectTaskQueue(this);

    Listener mListener;

    static final String TAG = LogTag.tag("correctmgr");

    /**
     * onWaitCorrectToFinish comes only from manualCorrect when tasks remain pending.
     * onCorrectFinish comes from the queue each time a task ends and no task is left, whether it
     * was queued by autoCorrect or manualCorrect.
     */
    public interface Listener {
        void onWaitCorrectToFinish();

        void onCorrectFinish(int failCount);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CorrectType {
        int UNKNOWN = 0;
        int ENFORCE_CORRECT = 1;
        int SUGGUEST_CORRECT = 2;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Returns null for an empty id or when no result is cached for it.
     */
    public CorrectResult getCorrectResult(String questionId) {
        CorrectResult correctedResult = null;
        if (!TextUtils.isEmpty(questionId) && mCorrectResultMap != null) {
            correctedResult = mCorrectResultMap.get(questionId);
        }
        return correctedResult;
    }

    public void removeCorrectResult(String questionId) {
        if (!TextUtils.isEmpty(questionId) && mCorrectResultMap != null) {
            mCorrectResultMap.remove(questionId);
        }
    }

    /**
     * Returns early when the question or scene lacks correction support, when there are no
     * answers, when the cached result was built from the same answers, or when the engine check
     * says no engine correction is needed.
     */
    public void autoCorrect(QuestionInfoV2 question, IAiQuestionState state,
                            String aiScene) {
        if (!SubjectCorrectAbilityConfig.supportCorrection(question, aiScene)){
            Logger2.log(TAG, "autoCorrect return false");
            return;
        }
        // Clearing the failed mark first means a previously failed question is counted again only
        // if its new correction also fails.
        mFailCorrectQuestionsIds.remove(question.getId());
        if (question == null || state == null || ListUtils2.isEmpty(state.getAnswers())) {
            return;
        }
        CorrectResult correctedResult = mCorrectResultMap.get
                (question.getId());
        boolean needCorrect = true;
        if (correctedResult != null) {
            // For example, a result cloned from answer A followed by a change to B drops the
            // cached result, cancels that question's pending task and goes on to queue a new one;
            // unchanged answers stop here.
            if (correctedResult.isAnswerChanged(state.getAnswers())) {
                clearCorrectResultAndProcess(question);
                needCorrect = true;
            } else {// 答案没有变化，不需要校正
                needCorrect = false;
            }
        }
        if (!needCorrect){
            return;
        }
        // This engine check runs only after a stale result has already been cleared, so a changed
        // answer that no longer needs the engine leaves no cached result behind.
        if (!CorrectQuestionAnswerTask.needCorrectByEngine(question, state.getAnswers
                (), aiScene)) {
            return;
        }
        startCorrect(question, state, aiScene);
    }

    /**
     * 手动校正全部答案
     */
    public boolean manualCorrect(AiCommonModel commonModel, String aiScene) {
        // Returns true when at least one task is still pending after the pass, so the caller
        // should wait for onCorrectFinish. With nothing pending, neither listener callback fires.
        if (!SubjectCorrectAbilityConfig.supportCorrection(aiScene)) {
            Logger2.log(TAG, "manualCorrect return false");
            return false;
        }
        // The failed ids are reset before the null and empty checks, so a supported call that then
        // finds no model or no questions still clears the count.
        mFailCorrectQuestionsIds.clear();
        if (commonModel == null) {
            return false;
        }
        List<QuestionInfoV2> questions = commonModel.getQuestionList();
        if (ListUtils2.isEmpty(questions)) {
            return false;
        }
        // Question i is paired with state i by index, so the model's question list and its states
        // must line up.
        for (int i = 0; i < questions.size(); i++) {
            QuestionInfoV2 question = questions.get(i);
            IAiQuestionState state = commonModel.getQuestionState(i);
            List<UserAnswer> userAnswers = state.getAnswers();

            // 是否需要进行校正
            if (!CorrectQuestionAnswerTask.needCorrectByEngine(question,
                    userAnswers, aiScene)) {
                // A question that no longer qualifies loses any cached result and pending task, so
                // no stale result stays attached to it.
                Logger2.log(TAG, "manualCorrect question cannot correct");
                clearCorrectResultAndProcess(question);
                continue;
            }

            CorrectResult correctedResult = mCorrectResultMap.get
                    (question.getId());
            // A cached result built from identical answers is kept and skipped; a missing or
            // outdated one is cleared and restarted.
            if (correctedResult != null && !correctedResult.isAnswerChanged
                    (userAnswers)) {
                Logger2.log(TAG, "correct result is same");
                continue;
            }
            clearCorrectResultAndProcess(question);
            startCorrect(question, state, aiScene);
        }

        // Callers are told to wait only when work is pending; an empty queue here means no finish
        // callback will follow.
        if (!mTaskQueue.isEmpty() && mListener != null) {
            mListener.onWaitCorrectToFinish();
        }

        // For example, with three questions where one is unchanged and two are restarted, the
        // queue holds two tasks and the method returns true.
        return !mTaskQueue.isEmpty();
    }

    /**
     * Uses the queue's cancel-all, which does not call startNextTask, so no onCorrectFinish
     * follows a cancel.
     */
    public void cancel() {
        mTaskQueue.cancel();
        mFailCorrectQuestionsIds.clear();
    }

    /**
     * Removing the result and cancelling the pending task together keeps the map and the queue
     * consistent for this question.
     */
    private void clearCorrectResultAndProcess(QuestionInfoV2 question) {
        if (question == null){
            return;
        }
        mCorrectResultMap.remove(question.getId());
        mTaskQueue.cancel(question.getId());
    }

    private void startCorrect(QuestionInfoV2 question, IAiQuestionState state, String
            aiScene) {
        // addTask itself cancels any existing task for the same question id before adding the new
        // one.
        mTaskQueue.addTask(question, state, aiScene);
    }

    /**
     * Returns null when the response fails the task's validity check; otherwise it logs the first
     * whole-score entry, if any, and wraps the response.
     */
    private CorrectResult createCorrectResult(CheckResponse checkResponse) {
        if (!CorrectQuestionAnswerTask.isCheckResponseValid(checkResponse)) {
            return null;
        }
        if (checkResponse.getData() != null && !ListUtils2.isEmpty(checkResponse
                .getData().getResult())) {
            Logger2.log(TAG, "whole score = " + checkResponse.getData()
                    .getResult().get(0).toString());
        }
        return new OnlineCorrectResult(checkResponse);
    }

    /**
     * Called by the queue after the task has been removed. The cloned answers are what
     * isAnswerChanged later compares against.
     */
    final void handleCorrectSuccess(CorrectResult correctResult, QuestionInfoV2 question,
                                    IAiQuestionState state) {
        mFailCorrectQuestionsIds.remove(question.getId());
        correctResult.cloneUserAnswers(state.getAnswers());
        mCorrectResultMap.put(question.getId(), correctResult);
    }

    /**
     * For an invalid answer, an exception result is cached with cloned answers, so unchanged
     * invalid answers are not re-queued by autoCorrect. Both cases mark the id as failed.
     */
    final void handleCorrectFail(boolean invalidAnswer, String errorMsg,
                                 QuestionInfoV2 question, IAiQuestionState state) {
        if (invalidAnswer){
            ExceptionCorrectResult correctResult= new ExceptionCorrectResult();
            correctResult.mIsExceptionQuestion = true;
            correctResult.mUserAnswers = UserAnswerUtils.cloneUserAnswers(state.getAnswers());
            mCorrectResultMap.put(question.getId(), correctResult);
        }
        mFailCorrectQuestionsIds.add(question.getId());
    }

    /**
     * mCorrectTaskMap indexes every pending task, running or waiting, by question id and alone
     * decides isEmpty; the two lists give running order and first-in-first-out waiting order.
     */
    class CorrectTaskQueue {

        final CorrectQuestionAnswerManager manager;

        int mMaxRunningTaskCount;
        List<CorrectQuestionAnswerTask> mRunningTasks;
        List<CorrectQuestionAnswerTask> mWaitTasks;

        Map<String, CorrectQuestionAnswerTask> mCorrectTaskMap;

        CorrectTaskQueue(CorrectQuestionAnswerManager correctQuestionAnswerManager) {
            manager = correctQuestionAnswerManager;
            // Caps how many tasks addTask and cancel(String) will let run at the same time.
            mMaxRunningTaskCount = 2;
            mRunningTasks = new ArrayList<>(0);
            mWaitTasks = new ArrayList<>(0);
            mCorrectTaskMap = new HashMap<>();
        }

        boolean isEmpty() {
            return mCorrectTaskMap == null || mCorrectTaskMap.size() == 0;
        }

        void removeTask(CorrectQuestionAnswerTask task) {
            if (task == null) {
                return;
            }
            mRunningTasks.remove(task);
            mWaitTasks.remove(task);
            mCorrectTaskMap.remove(task.getQuestionId());
        }

        void onCorrectFail(boolean invalidAnswer, String errorMsg, CorrectQuestionAnswerTask task,
                           QuestionInfoV2 question,
                           IAiQuestionState state) {
            // The task is removed before the manager and startNextTask run, so isEmpty no longer
            // sees it and the finish callback can fire for the last task.
            removeTask(task);
            manager.handleCorrectFail(invalidAnswer,errorMsg, question, state);
            startNextTask();
        }

        void onCorrectSuccess(CorrectResult correctResult, CorrectQuestionAnswerTask task,
                              QuestionInfoV2 question,
                              IAiQuestionState state) {
            removeTask(task);
            manager.handleCorrectSuccess(correctResult, question, state);
            startNextTask();
        }

        /**
         * When no task is pending, reports the failed count to the listener. Otherwise it moves
         * the oldest waiting task to running. Its callers remove a task first, so a slot has just
         * been freed.
         */
        void startNextTask() {
            if (isEmpty()) {
                if (manager.mListener != null) {
                    manager.mListener.onCorrectFinish(manager.mFailCorrectQuestionsIds.size());
                }
                return;
            }
            if (mWaitTasks.size() > 0) {
                Logger2.log(TAG, "startNextTask");
                CorrectQuestionAnswerTask task = mWaitTasks.get(0);
                mWaitTasks.remove(task);
                mRunningTasks.add(task);
                task.start();
            }
        }

        void addTask(final QuestionInfoV2 question, final IAiQuestionState state, String aiScene) {
            Logger2.log(TAG, "add correct task");
            // The task is built from the answers list read at this moment.
            final CorrectQuestionAnswerTask task = new
                    CorrectQuestionAnswerTask(aiScene, question, state.getAnswers());
            CorrectQuestionAnswerTask.Listener taskListener = new CorrectQuestionAnswerTask
                    .Listener() {

                @Override
                public void onCorrectFail(boolean invalidAnswer,String errorMsg) {
                    Logger2.log(TAG, "onCorrectFail = " + errorMsg);
                    CorrectTaskQueue.this.onCorrectFail(invalidAnswer,errorMsg, task, question, state);
                }

                @Override
                public void onCorrectSuccess(CorrectResult correctResult) {
                    CorrectTaskQueue.this.onCorrectSuccess(correctResult, task, question, state);
                }
            };
            task.setListener(taskListener);
            // Cancelling first keeps one task per question id; otherwise put would replace the map
            // entry while the old task kept running in a list.
            cancel(question.getId());
            mCorrectTaskMap.put(question.getId(), task);
            // For example, with two tasks already running, the new task is appended to mWaitTasks
            // and starts later from startNextTask.
            if (mRunningTasks.size() < mMaxRunningTaskCount) {
                Logger2.log(TAG, "add correct task can start directoryly");
                mRunningTasks.add(task);
                task.start();
            } else {
                Logger2.log(TAG, "add correct task need wait");
                mWaitTasks.add(task);
            }
        }

        /**
         * Returns null for an empty id or when no task is pending for it.
         */
        CorrectQuestionAnswerTask getTask(String questionId) {
            if (TextUtils.isEmpty(questionId)) {
                return null;
            }
            return mCorrectTaskMap.get(questionId);
        }

        /**
         * Cancelling starts the oldest waiting task when a running slot is free. No finish
         * callback is sent from here.
         */
        void cancel(String questionId) {
            // Does nothing when the question has no pending task.
            CorrectQuestionAnswerTask task = getTask(questionId);
            if (task != null) {
                task.cancel();
                removeTask(task);
                // The isEmpty check stops startNextTask from sending onCorrectFinish when the
                // cancelled task was the last one.
                if (mRunningTasks.size() < mMaxRunningTaskCount && !isEmpty()) {
                    startNextTask();
                }
            }
        }

        /**
         * Stops every pending task and empties all three collections. It does not call
         * startNextTask, so no finish callback is sent.
         */
        void cancel() {
            for (Map.Entry<String, CorrectQuestionAnswerTask> taskEntry : mCorrectTaskMap
                    .entrySet()) {
                CorrectQuestionAnswerTask task = taskEntry.getValue();
                task.cancel();
            }
            mCorrectTaskMap.clear();
            mRunningTasks.clear();
            mWaitTasks.clear();
        }
    }
}
