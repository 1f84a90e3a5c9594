/*
 * Holds a practice paper's questions with one AiPracticeState per question, and moves the whole
 * paper through three display modes: answering, self-checking and analysis. Subclasses supply the
 * request Observables for loading and submitting; queryQuestionList and submitAnswers wrap them
 * with BaseSchedulerTransformer and report results to the caller's listener. A successful load
 * rebuilds the question and state lists in step, so index i in one always matches index i in the
 * other. A successful submit auto-checks every sub-question, switches to analysis and marks each
 * state as recorded.
 */
package com.iflytek.cbg.aistudy.bizq.prac.model;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.biz.http.BaseResponse;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.cbg.aistudy.biz.PracticeQuestionTimer;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.AiCommonModel;
import com.iflytek.cbg.aistudy.bizq.AiPracticeState;
import com.iflytek.cbg.aistudy.bizq.DisplayMode;
import com.iflytek.cbg.aistudy.bizq.OnQuesStateChangedListener;
import com.iflytek.cbg.aistudy.bizq.QuestionListResp;
import com.iflytek.cbg.aistudy.bizq.QuestionPosition;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QViewConfig;
import com.iflytek.cbg.aistudy.qview.QuestionDisplayState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;

import java.util.List;

public abstract class BaseAiPracticeModel extends AiCommonModel<AiPracticeState> {
    private static final String TAG = "PracticeModel";
    /**
     * Handed to every AiPracticeState that initQuestions creates, so state changes of any question
     * reach the same listener.
     */
    protected final OnQuesStateChangedListener mListener;
    // 1: answering, 2: self-checking, 3: analysis
    protected int mDisplayMode = DisplayMode.DISPLAY_MODE_ANSWERING;

    public BaseAiPracticeModel(UserAccInfo accInfo, String paperId,
                               List<WrongReason> wrongReasonList,
                               OnQuesStateChangedListener listener) {
        super(accInfo, paperId, null, wrongReasonList);
        mListener = listener;
    }

    @Override
    public void reset() {
        super.reset();
        // Restores the answering mode after the superclass reset, so the next check or submit can
        // change mode again.
        mDisplayMode = DisplayMode.DISPLAY_MODE_ANSWERING;
    }

    protected void initQuestions(List<QuestionInfoV2> questions) {
        // Both lists are cleared before the empty check, so an empty result leaves the model with
        // no questions rather than the previous paper.
        mQuestionList.clear();
        mQuestionStates.clear();
        if (ListUtils2.isEmpty(questions)) {
            return;
        }
        mQuestionList.addAll(questions);
        int size = getQuestionCount();
        for (int index = 0; index < size; index++) {
            // States are added in question order, which keeps mQuestionStates aligned with
            // mQuestionList by index; getFirstUnAnswerd relies on this.
            AiPracticeState state = createQuestionState(index, getQuestion(index), mListener);
            mQuestionStates.add(state);
        }
    }

    /**
     * Hook for subclasses to build their own state; the default starts every question as
     * un-answered.
     */
    protected AiPracticeState createQuestionState(int index, QuestionInfoV2 question,
                                                  OnQuesStateChangedListener listener) {
        return new AiPracticeState(index, question, QuestionDisplayState.STATE_UN_ANSWERED, listener);
    }

    public void queryQuestionList(Context context, CompositeDisposable loader,
                                  IQueryQuestionListener listener) {
        doQueryList(context, loader).compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber<>(context, new HttpCallback<QuestionListResp>() {
                    @Override
                    public void beforeRequest() {
                        if (null != listener) {
                            listener.onQueryBegin();
                        }
                    }

                    @Override
                    public void requestError(String msg) {
                        if (null != listener) {
                            listener.onQueryError(msg);
                        }
                    }

                    @Override
                    public void requestSuccess(QuestionListResp result) {
                        // A response whose code is invalid goes to onQueryFaild, and the current
                        // questions are left untouched.
                        if (result.isCodeInvalid()) {
                            if (null != listener) {
                                listener.onQueryFaild(result);
                            }
                        } else {
                            List<QuestionInfoV2> questionList = result.getQuestions();
                            // The model is rebuilt before the listener runs, so onQuerySuccess can
                            // already read questions and states.
                            initQuestions(questionList);
                            if (listener != null) {
                                listener.onQuerySuccess(questionList);
                            }
                        }
                    }

                    @Override
                    public void requestCompleted() {

                    }
                }, loader));
    }

    public void submitAnswers(Context context, PracticeQuestionTimer practiceTimer, CompositeDisposable loader,
                              ISubmitQuestionListener submitQueryListener) {
        Logger2.log(TAG, "start submit answers");
        doSubmitAnswers(context, practiceTimer, loader).compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber<>(context, new HttpCallback<BaseResponse>() {
                    @Override
                    public void beforeRequest() {
                        if (null != submitQueryListener) {
                            submitQueryListener.onSubmitBegin();
                        }
                    }

                    @Override
                    public void requestError(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            // An empty error message is replaced by a fixed fallback text, so
                            // onSubmitError never receives an empty string.
                            msg = "服务异常，请稍后重试";
                        }
                        if (null != submitQueryListener) {
                            submitQueryListener.onSubmitError(msg);
                        }
                    }

                    @Override
                    public void requestSuccess(BaseResponse result) {
                        if (result.isCodeInvalid()) {
                            if (null != submitQueryListener) {
                                submitQueryListener.onQueryFailed(result);
                            }
                        } else {
                            // Only a response with a valid code reaches here; an invalid code goes
                            // to onQueryFailed and no checking or mode change happens.
                            BaseAiPracticeModel.this.onSubmitSuccess(submitQueryListener);
                        }
                    }

                    @Override
                    public void requestCompleted() {

                    }
                }, loader));
    }

    /**
     * Supplies the submit request; threading is added by submitAnswers, so the returned Observable
     * needs no scheduler of its own.
     */
    protected abstract Observable<? extends BaseResponse> doSubmitAnswers(Context context,
                                                                            PracticeQuestionTimer practiceTimer,
                                                                            CompositeDisposable loader);

    final void onSubmitSuccess(ISubmitQuestionListener submitQueryListener) {
        // Passing false makes autoCheck end in analysis mode rather than self-checking.
        autoCheck(false);
        int size = getQuestionCount();
        for (int index = 0; index < size; index++) {
            AiPracticeState state = getQuestionState(index);
            // Every state is flagged once the server has accepted the answers.
            state.setHasInsertedRecord(true);
        }
        if (submitQueryListener != null) {
            submitQueryListener.onSubmitSuccess();
        }
    }

    //自动批改作答答案
    public boolean autoCheck(boolean simulation) {
        int size = getQuestionCount();
        for (int index = 0; index < size; index++) {
            IAiQuestionState questionState = getQuestionState(index);
            int subQuestionCount = questionState.getSubQuestionCount();
            for (int subQuestionPosition = 0; subQuestionPosition < subQuestionCount; subQuestionPosition++) {
                // Sub-questions already checked are not graded again; only ones checked by the
                // engine get their display refreshed, others are left as they are.
                if (questionState.isChecked(subQuestionPosition)) {
                    //已批改过的只需刷新数据显示就行了
                    if (questionState.isCheckedByEngine()) {
                        questionState.refreshIfCheckByEngine(subQuestionPosition);
                    }
                } else {
                    // Each unchecked sub-question is graded here, with the same simulation flag
                    // that picks the mode below.
                    questionState.autoCheck(subQuestionPosition, simulation);
                }
            }
        }
        if (simulation) {
            return moveToSelfChecking();
        } else {
            return moveToAnalysis();
        }
    }

    public int getDisplayMode() {
        return mDisplayMode;
    }


    public boolean hasSubjectiveQuestion() {
        if (ListUtils2.isEmpty(mQuestionList)) {
            return false;
        }
        for (QuestionInfoV2 q : mQuestionList) {
            // True as soon as any one question has a subjective sub-question; an empty or missing
            // list gives false.
            if (q.hasSubjectiveSubQuestion()) {
                return true;
            }
        }
        return false;
    }

    //进入自检模式
    public boolean moveToSelfChecking() {
        // Guard makes the move happen once; moving from analysis back to self-checking is allowed
        // since only the current mode is checked.
        if (mDisplayMode == DisplayMode.DISPLAY_MODE_SELFCHECK) {
            return false;
        }
        for (IAiQuestionState state : mQuestionStates) {
            state.moveToSelfChecking();
        }
        mDisplayMode = DisplayMode.DISPLAY_MODE_SELFCHECK;
        return true;
    }

    public boolean moveToAnalysis() {
        // Same once-only guard as moveToSelfChecking; every state is switched before the mode
        // field changes.
        if (mDisplayMode == DisplayMode.DISPLAY_MODE_ANALYSIS) {
            return false;
        }
        for (IAiQuestionState state : mQuestionStates) {
            state.moveToAnalysis();
        }
        mDisplayMode = DisplayMode.DISPLAY_MODE_ANALYSIS;
        return true;
    }

    //返回首个未作答小题位置
    public QuestionPosition getFirstUnAnswerd() {
        // Loops over the question list but reads mQuestionStates by the same index, which holds
        // only while initQuestions keeps both lists equal in length.
        int questionSize = mQuestionList.size();
        for (int questionPosition = 0; questionPosition < questionSize; questionPosition++) {
            AiPracticeState questionState = mQuestionStates.get(questionPosition);
            int subQuestionCount = questionState.getSubQuestionCount();
            for (int subQuestionPosition = 0; subQuestionPosition < subQuestionCount; subQuestionPosition++) {
                UserAnswer userAnswer = getUserAnswer(questionPosition, subQuestionPosition);
                // A skipped sub-question counts as handled, so it is never returned as
                // un-answered.
                if (!userAnswer.isAnswered() && !userAnswer.isSkipped()) {
                    //找到未作答的
                    return new QuestionPosition(questionPosition, subQuestionPosition, questionState, questionState.getQuestion());
                }
            }
        }
        // The no-argument position means nothing was found; isAllAnswered reads this through
        // isValid.
        return new QuestionPosition();
    }

    public boolean isAllAnswered() {
        QuestionPosition unAnswered = getFirstUnAnswerd();
        return !unAnswered.isValid();
    }

    public int getFirstSelfCheckQuestion() {
        // Starting from -1 makes the search begin at index 0.
        return getNextSelfCheckQuestionPosition(-1);
    }

    /**
     * Returns the first question after post whose first sub-question is in the pre-self-check
     * state, or -1; for 3 questions, post 1 checks only index 2, and post 2 gives -1 at once.
     */
    public int getNextSelfCheckQuestionPosition(int post) {
        int size = ListUtils2.size(mQuestionList);
        post++;
        if (post >= size) {
            post = -1;
        } else {
            for (int i = post; i < size; i++) {
                AiPracticeState state = getQuestionState(i);
                // Only sub-question 0 is looked at to decide whether a question waits for
                // self-check.
                if (state.getState(0) == QuestionDisplayState.STATE_PRE_SELFCHECK) {
                    post = i;
                    break;
                }
                // Reset on each miss, so -1 remains when the loop ends without a match.
                post = -1;
            }
        }
        return post;
    }

    public QViewConfig getViewConfig(int questionIndex) {
        return null;
    }

    @Override
    public QuestionInfoV2 getQuestion(int index) {
        return ListUtils2.getItemAt(mQuestionList, index);
    }

    /**
     * Supplies the question-list request; submitting, scheduling and rebuilding the model are
     * handled by queryQuestionList.
     */
    protected abstract Observable<? extends QuestionListResp> doQueryList(Context context,
                                                                            CompositeDisposable loader);

    public void skip(int questionPos, int subQuestionPos) {
        // questionPos must be a valid index into the state list.
        AiPracticeState state = mQuestionStates.get(questionPos);
        state.skip(subQuestionPos);
    }

    /**
     * Callbacks for submitAnswers: onSubmitError is for a failed request, onQueryFailed for a
     * response with an invalid code.
     */
    public interface ISubmitQuestionListener {

        void onSubmitBegin();

        void onSubmitSuccess();

        void onSubmitError(String errInfo);

        void onQueryFailed(BaseResponse response);
    }

    /**
     * Callbacks for queryQuestionList; onQuerySuccess runs after the model has been rebuilt.
     */
    public interface IQueryQuestionListener {
        void onQueryBegin();

        void onQuerySuccess(List<QuestionInfoV2> questionList);

        void onQueryError(String errInfo);

        void onQueryFaild(BaseResponse result);
    }
}
