/*
 * Runs a recommended-practice session between a model that loads question ids, fetches questions
 * by index and records answers, and a view that shows loading, errors, questions and button
 * states. queryFirstQuestion loads the id list and then shows question 0. Answers go from
 * onClickNextQuestion or invokeSubmit through innerSubmit, which either prepares the answer with a
 * correction assistant and optional animation or goes straight to doSubmitQuestion. That path then
 * records the answer via doSubmit and moves on or shows the final result. All paths share the
 * practice timer, the set of question ids awaiting self-check, and a flag that picks auto-advance
 * after submit or manual next-button paging.
 */
package com.iflytek.cbg.aistudy.bizq.rec.presenter;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArraySet;
import android.util.SparseArray;

import com.base.log.Logger;
import com.iflytek.biz.http.BaseResponse;
import com.iflytek.cbg.aistudy.biz.PracticeQuestionTimer;
import com.iflytek.cbg.aistudy.biz.answerhandle.SingleAnswerSubmitPrepareAssistant;
import com.iflytek.cbg.aistudy.bizq.IntPair;
import com.iflytek.cbg.aistudy.bizq.prac.presenter.IAnswerSnapshotAttach;
import com.iflytek.cbg.aistudy.bizq.rec.model.BaseAiRecPracModel;
import com.iflytek.cbg.aistudy.bizq.rec.model.BaseAiRecPracModel.IPrepareListener;
import com.iflytek.cbg.aistudy.bizq.rec.model.BaseAiRecPracModel.IQueryQuestionListener;
import com.iflytek.cbg.aistudy.bizq.rec.model.BaseAiRecPracModel.ISubmitQuestionListener;
import com.iflytek.cbg.aistudy.correct.SubjectCorrectAbilityConfig;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QuestionDisplayState;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.List;
import java.util.Set;

/**
 * Receives timer ticks as the timer's listener and forwards them to the attached view; several
 * methods call the view without a null check, so they expect attachView to have been called.
 */
public class BaseAiRecPracPresenter implements PracticeQuestionTimer.OnPracticeTimerListener {

    private static final String TAG = "BaseAiRecPracPresenter";

    /**
     * Timed per main position: started when a question is shown or paged to, and stopped on
     * submit, skip, no more questions, or detach.
     */
    final PracticeQuestionTimer mTimer = new PracticeQuestionTimer(this);

    protected final Context mContext;

    protected String mSubjectCode;

    protected final BaseAiRecPracModel mPracticeModel;
    protected IRecPracticeView mView;

    /**
     * Supplied by the caller and passed to every model call, so async work is tied to the caller's
     * disposable lifetime.
     */
    private final CompositeDisposable mDisposable;
    /**
     * Kept across calls while the same question id is being prepared, and replaced (after
     * cancelling the old one) when the id changes.
     */
    protected SingleAnswerSubmitPrepareAssistant mSubmitPrepareAssistant;

    /**
     * Record responses keyed by main position; an entry is added on every successful insert, so a
     * non-empty array means at least one record was stored.
     */
    protected SparseArray<BaseResponse> mSubmitResult = new SparseArray<>();
    /**
     * Ids of questions left in the pre-self-check state after submit; cleared before every query
     * and every submit so only the current question can be flagged.
     */
    private Set<String> mSelfCheckQuestionIds;

    /**
     * True means the next question is loaded automatically after a submit; false means the user
     * pages with the next button and the question view is only refreshed.
     */
    private boolean mNeedGoToNextQuestionAfterSubmit = true;

    public BaseAiRecPracPresenter(Context context, CompositeDisposable asyncLoader, BaseAiRecPracModel model, String subjectCode) {
        mContext = context;
        mPracticeModel = model;
        mSelfCheckQuestionIds = new ArraySet<>();
        mDisposable = asyncLoader;
        mSubjectCode = subjectCode;
    }

    public void attachView(IRecPracticeView view) {
        mView = view;
    }

    /**
     * Nulling the view makes the null-guarded async callbacks skip UI work; the timer is stopped
     * and any pending answer preparation cancelled.
     */
    public void detachView() {
        mView = null;
        mTimer.stop();
        if (mSubmitPrepareAssistant != null) {
            mSubmitPrepareAssistant.cancel();
        }
    }

    public void setSupportGoToNextQuestion(boolean support) {
        mNeedGoToNextQuestionAfterSubmit = support;
    }

    @Override
    public void onPracticeTimer(long duration) {
        if (mView != null) {
            mView.onPracticeTimer(duration);
        }
    }

    /**
     * Errors from loading the id list are shown at position 0 with submit set to false, as no
     * question exists yet.
     */
    public void queryFirstQuestion() {
        // 初始化id列表
        mPracticeModel.initIdList(mContext, mDisposable, new IPrepareListener() {

            @Override
            public void onPrepareBegin() {
                if (mView != null)
                    mView.showLoading(0, false);
            }

            @Override
            public void onPrepareError(String msg) {
                if (mView != null)
                    mView.showErrorView(0, msg, false);
            }

            @Override
            public void onPrepareFailed(BaseResponse response) {
                if (mView != null)
                    mView.showErrorView(0, response.getMsg(), false);
            }

            // The id list itself is not used here; the first question is fetched by index only
            // while a view is still attached.
            @Override
            public void onPrepareSuccess(List<String> mqIds) {
                if (mView == null)
                    return;
                doQueryQuestionInfo(0);
            }
        });
    }

    /**
     * Loads the question at position and either shows it with the timer running or reports that
     * nothing is left.
     */
    public void doQueryQuestionInfo(final int position) {
        mSelfCheckQuestionIds.clear();
        mPracticeModel.queryQuestionInfo(mContext, position, mDisposable,

                new IQueryQuestionListener() {
                    @Override
                    public void onQueryBegin(int position) {
                        if (mView != null)
                            mView.showLoading(position, false);
                    }


                    @Override
                    public void onQueryError(int position, String msg) {
                        if (mView != null) {
                            mView.showErrorView(position, msg, false);
                        }
                    }

                    @Override
                    public void onQueryFailed(int position, BaseResponse response) {
                        if (mView != null)
                            mView.showErrorView(position, response.getMsg(), false);
                    }

                    @Override
                    public void onQuerySuccess(int position, QuestionInfoV2 question) {
                        if (mView != null) {
                            boolean hasMore = mPracticeModel.hasMore();
                            // A null question ends the practice in both branches; when more are
                            // expected but nothing is cached at that index, the model first drops
                            // that id.
                            if (question == null) {
                                if (hasMore && mPracticeModel.getQuestion(position) == null) {
                                    mPracticeModel.removeQId(position);
                                    mTimer.stop();
                                    mView.onNoMoreQuestion();
                                } else{
                                    mTimer.stop();
                                    mView.onNoMoreQuestion();
                                }
                            } else {
                                // The timer restarts for this position before the view shows it,
                                // so time is counted from display.
                                mTimer.start(position);
                                mView.showQuestion(position, question, hasMore);
                            }
                        }
                    }
                });
    }


    /**
     * Stops timing this position, then advances directly if it was already recorded; otherwise
     * records it first. Example: position 3 not yet recorded gives doSubmit(3), and on success
     * question 4 is fetched in auto mode.
     */
    public void queryNextQuestion(int position) {
        mTimer.stop(position);
        if (mPracticeModel.hasSubmit(position)) {
            if (mNeedGoToNextQuestionAfterSubmit) {
                doQueryQuestionInfo(position + 1);
            }
        } else {
            doSubmit(position, () -> {
                if (mNeedGoToNextQuestionAfterSubmit) {
                    dispatchDoQueryQuestion(position + 1);
                } else {
                    // Reached only from onSubmitSuccess after its view check, so the view is
                    // attached here.
                    mView.updateQuestionView(position);
                }
            });
        }
    }

    /**
     * Records the answer at position with the timer's data; the runnable runs only after success
     * with a view attached, and on error or failure it is dropped and an error is shown with
     * submit set to true.
     */
    private void doSubmit(final int position, final Runnable runnable){
        mPracticeModel.insertQuestionRecord(mContext, position, mTimer, mDisposable, new ISubmitQuestionListener() {
            @Override
            public void onSubmitBegin(int position) {
                if (mView != null) {
                    mView.showLoading(position, true);
                }
            }

            @Override
            public void onSubmitError(int position, String msg) {
                if (mView != null) {
                    mView.showErrorView(position, msg, true);
                }
            }

            @Override
            public void onSubmitFailed(int position, BaseResponse response) {
                if (mView != null) {
                    mView.showErrorView(position, response.getMsg(), true);
                }
            }

            @Override
            public void onSubmitSuccess(int position, BaseResponse response) {
                // Stored before the view check so the record counts for
                // hasInsertAtLeastOneQuestion even if the view has detached.
                mSubmitResult.put(position, response);
                if (mView == null) {
                    return;
                }
                mView.refreshQuestionView(position);
                runnable.run();
            }
        });
    }

    /**
     * Updates timer, self-check view and next-button state when the main pager moves; nothing
     * happens if the model reports the position unchanged, so the timer is not restarted for the
     * same page.
     */
    public void onMainPagerChanged(IntPair top) {
        boolean changed = mPracticeModel.setPosition(top);
        if (!changed) {
            return;
        }
        mTimer.start(top.mFirst);
        checkSelfCheckStatus(top.mFirst);
        // 更新下一题按钮状态
        QuestionDisplayState state = mPracticeModel.getQuestionState(top.mFirst).getState();
        // Manual mode: 1 while unanswered, 3 on the last loaded question with nothing more to
        // load, otherwise 0; auto mode: 1 on the last question with nothing more, otherwise 0.
        if (!mNeedGoToNextQuestionAfterSubmit) {
            if (state == QuestionDisplayState.STATE_UN_ANSWERED) {
                mView.updateNextButtonStatus(1);
            } else if (mPracticeModel.isLastQuestion(top.mFirst) && !mPracticeModel.hasMore()) {
                mView.updateNextButtonStatus(3);
            } else {
                mView.updateNextButtonStatus(0);
            }
        } else if (mPracticeModel.isInLastQuestion() && !mPracticeModel.hasMore()) {// 是否为最后一小题
            mView.updateNextButtonStatus(1);
        } else {
            mView.updateNextButtonStatus(0);
        }
    }

    /**
     * Shows the self-check view only if this question's id is in the pending set; needs the
     * question at top to be loaded, since its id is read directly.
     */
    private void checkSelfCheckStatus(int top) {
        IAiQuestionState state = mPracticeModel.getQuestionState(top);
        QuestionInfoV2 questionInfo = mPracticeModel.getQuestion(top);
        boolean show = mSelfCheckQuestionIds.contains(questionInfo.getId());
        mView.updateSelfCheckViewStatus(show, state.getCheckState());
    }

    /**
     * In manual mode, pages forward within loaded questions, fetches the next one at the end if
     * the model has more, or sets status 3 when none are left; in auto mode, the last question is
     * submitted and any other pages forward.
     */
    public void onClickNextQuestion(IAnswerSnapshotAttach answerSnapshotAttach) {
        if (!mNeedGoToNextQuestionAfterSubmit) {
            IntPair position = mPracticeModel.getPosition();
            if (position == null) {
                return;
            }
            Logger.d(TAG, "onClickNextQuestion hasMore = " + mPracticeModel.hasMore() + ", isLastQuestion = " + mPracticeModel.isLastQuestion(position.mFirst));
            if (mPracticeModel.isLastQuestion(position.mFirst)) {
                // 去获取下一题
                if (mPracticeModel.hasMore()) {
                    doQueryQuestionInfo(position.mFirst + 1);
                } else{
                    mView.updateNextButtonStatus(3);
                }
            } else {
                mView.setMainPosition(position.mFirst + 1);
            }
            return;
        }
        if (mPracticeModel.isInLastQuestion()) {
            invokeSubmit(answerSnapshotAttach);
        } else {
            final IntPair position = mPracticeModel.getPosition();
            if (position == null) {
                return;
            }
            mView.setMainPosition(position.mFirst + 1);
        }
    }

    /**
     * Needs a current position. The answer snapshot is written into the state's blanks first, so
     * the all-answered check sees the latest input; if some blanks are empty, the user must
     * confirm in a dialog before submitting.
     */
    public void invokeSubmit(IAnswerSnapshotAttach answerSnapshotAttach) {
        final IntPair position = mPracticeModel.getPosition();

        final IAiQuestionState questionState = mPracticeModel.getQuestionState(position.mFirst);

        if (answerSnapshotAttach != null) {
            // 快照
            answerSnapshotAttach.buildSnapshotIfNeed();
            // 填充快照到各个blank
            questionState.inputAnswer(answerSnapshotAttach.getSnapshot(position.mFirst));
        }

        if (!questionState.isAllAnswered()) {
            mView.showCompareAnswerDialog(new Runnable() {
                @Override
                public void run() {
                    innerSubmit(questionState, position);
                }
            });
            return;
        }

        innerSubmit(questionState, position);
    }

    /**
     * Questions already in analysis, checked or pre-self-check state need no preparation and go
     * straight to doSubmitQuestion with forceAnalysis false; all others go through the preparation
     * assistant.
     */
    final void innerSubmit(IAiQuestionState questionState, final IntPair position) {
        QuestionDisplayState displayState = questionState.getState();
        if (displayState == QuestionDisplayState.STATE_ANALYSIS
                || displayState == QuestionDisplayState.STATE_CHECKED
                || displayState == QuestionDisplayState.STATE_PRE_SELFCHECK) {
            doSubmitQuestion(position, false);
        } else {
            prepareForSubmitQuestion(position);
        }
    }


    public void updateCurrentQuestionCheckStatus(int status) {
        IntPair position = mPracticeModel.getPosition();
        if (position == null) {
            return;
        }
        updateCheckStatus(status, position.mFirst);
    }

    public void updateCheckStatus(int status, int position) {
        IAiQuestionState questionState = mPracticeModel.getQuestionState(position);
        if (questionState == null) {
            return;
        }
        questionState.check(0, status);
        mView.updateQuestioCheckStatus(position);
    }

    public void onSubPagerChanged(int count) {
        final IntPair position = mPracticeModel.getPosition();
        boolean changed = mPracticeModel.setPosition(position.mFirst, count);
        if (!changed) {
            return;
        }
        if (mView != null) {
            mView.updateView();
        }
    }

    /**
     * Checks the theme switch first, then allows the animation for a question with a successful
     * fill-blank add, or for a fill-blank or subject question that supports identification.
     */
    final boolean supportShowCorrectAnimation(QuestionInfoV2 question){
        if (!AIQuestionThemeConfig.getInstance().supportShowCorrectAnimation()) {
            return false;
        }
        if (question == null) {
            return false;
        }
        boolean supportIndentify = SubjectCorrectAbilityConfig.isFillBlankQuestion(question) || SubjectCorrectAbilityConfig.isSubjectQuestion(question) ? true : false;
        return question.hasAddFillblankSuccess() || (supportIndentify && question.isSupportIdentify);
    }

    /**
     * changed is true when there is no assistant, it has no question, or its question id differs.
     * Example: assistant holds id A and the new question is B, so A is cancelled and a new
     * assistant with a new listener is made; with the same id the existing assistant is prepared
     * again.
     */
    private void prepareForSubmitQuestion(final IntPair position) {
        final QuestionInfoV2 question = mPracticeModel.getQuestion(position);
        final boolean changed = !(mSubmitPrepareAssistant != null && mSubmitPrepareAssistant.getQuestion() != null && TextUtils.equals(question.getId(), mSubmitPrepareAssistant.getQuestion().getId()));
        if (changed) {
            if (mSubmitPrepareAssistant != null) {
                mSubmitPrepareAssistant.cancel();
            }
            mSubmitPrepareAssistant = new SingleAnswerSubmitPrepareAssistant(question, mSubjectCode);

            mSubmitPrepareAssistant.setListener(new SingleAnswerSubmitPrepareAssistant.Listener() {
                @Override
                public void onWaitForFinish(boolean waitForFinish) { // 等待结束
                    Logger.d(TAG,"批改动效 onWaitForFinish");
                    if (waitForFinish && supportShowCorrectAnimation(question)) {
                        mIsShowCorrectAnimation = true;
                        mView.showCorrectAnimation();
                        mStartTime = System.currentTimeMillis();
                    } else { // 正常loading
                        mView.showLoading(position.mFirst, true);
                    }
                }

                @Override
                public void onPrepareSuccess() {
                    Logger.d(TAG,"批改动效 onPrepareSuccess");
                    // Success and failure both go through hideCorrectAnimation, so the animation
                    // stays up at least its minimum time before the view is cleared.
                    hideCorrectAnimation(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideLoadingView();
                            mView.hideCorrectAnimation();
                            doSubmitQuestion(position, false);
                        }
                    });
                }

                @Override
                public void onPrepareFail(boolean invalidAnswer) {
                    Logger.d(TAG,"批改动效 onPrepareFail");
                    hideCorrectAnimation(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideLoadingView();
                            mView.hideCorrectAnimation();
                            onPrepareAnswerFail(position, question, invalidAnswer);
                        }
                    });
                }
            });
        }
        // Preparation starts on the question's current state and the timer for that position is
        // stopped afterwards, whether the assistant is new or reused.
        IAiQuestionState questionState = mPracticeModel.getQuestionState(position);
        mSubmitPrepareAssistant.prepare(questionState);
        // 停止计时
        mTimer.stop(position.mFirst);
    }

    /**
     * Minimum time in milliseconds the correction animation stays on screen.
     */
    private static final long CORRECT_TIME_LENGTH = 2000L;
    long mStartTime = -1L;
    boolean mIsShowCorrectAnimation = false;
    /**
     * If the animation is showing and less than 2000 ms have passed, the work is delayed for the
     * rest and skipped if the view is gone by then. Example: shown 500 ms ago gives a post after
     * 1500 ms; otherwise it runs at once. The flag is cleared right away, so a second call runs
     * immediately.
     */
    final void hideCorrectAnimation(Runnable runnable) {
        long l = System.currentTimeMillis() - mStartTime;
        Logger.d(TAG,"批改动效 hideCorrectAnimation l = " + l);
        if (l < CORRECT_TIME_LENGTH && mIsShowCorrectAnimation) {
            TaskRunner.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mView != null) {
                        runnable.run();
                    }
                }
            }, CORRECT_TIME_LENGTH - l);
        } else {
            runnable.run();
        }
        mIsShowCorrectAnimation = false;
    }

    /**
     * A failure that is not an invalid answer shows a submit error at position 0; an invalid
     * answer asks the user, where confirm forces the analysis page and cancel leaves the question
     * as it is.
     */
    final void onPrepareAnswerFail(final IntPair position, final QuestionInfoV2 question, boolean inputEmpty) {
        // 提交
        if (!inputEmpty) {
            mView.showErrorView(0, "提交答题记录失败", true);
        } else {
            mView.showInvalidAnswerDialog(
                    new Runnable() {
                        @Override
                        public void run() {
                            // 要求到达解析页面
                            doSubmitQuestion(position, true);

                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            // 取消
                        }
                    });
        }
    }

    /**
     * Clears the self-check set, marks the state auto-checked, and if forceAnalysis is set and the
     * state is not yet checked, marks it with check status 2 and moves to analysis. Returns
     * quietly when no state exists for the position.
     */
    final void doSubmitQuestion(final IntPair position, boolean forceAnalysis) {
        mSelfCheckQuestionIds.clear();
        IAiQuestionState questionState = mPracticeModel.getQuestionState(position.mFirst);
        if(questionState == null){
            return;
        }
        questionState.autoCheck(true);
        // 如果目前不是已批改状态，需要提升到已批改状态，并到达解析页面
        if (forceAnalysis && !questionState.isChecked()) {
            questionState.check(0, 2);
            questionState.moveToAnalysis();
        }
        mView.refreshQuestionView(position.mFirst);
        // A pre-self-check state keeps the user on this question and adds its id to the pending
        // set; any other state hides the self-check view and continues.
        if (questionState.getState() == QuestionDisplayState.STATE_PRE_SELFCHECK) {
            final QuestionInfoV2 question = mPracticeModel.getQuestion(position.mFirst);
            mSelfCheckQuestionIds.add(question.getId());
            mView.updateSelfCheckViewStatus(true, questionState.getCheckState());
        } else {
            mView.updateSelfCheckViewStatus(false, questionState.getCheckState());
            // With more questions, queryNextQuestion records and advances; with none left, auto
            // mode records and shows the final result, while manual mode stops the whole timer,
            // records, and refreshes this question.
            if (mPracticeModel.hasMore()) {
                queryNextQuestion(position.mFirst);
            } else{
                if (mNeedGoToNextQuestionAfterSubmit) {
                    submit(position.mFirst);
                } else {
                    mTimer.stop();
                    doSubmit(position.mFirst, () -> {
                        if (mView != null) {
                            mView.updateQuestionView(position.mFirst);
                        }
                    });
                }
            }
        }
    }

    /**
     * Final submission: stops all timing, records the answer, then shows the result screen;
     * overridable by subclasses.
     */
    protected void submit(int position) {
        mTimer.stop();
        doSubmit(position, () -> {
            onShowSubmitResult();
        });
    }

    public void onShowSubmitResult(){
        if(mView != null){
            mView.showSubmitResult();
            mView.refreshAllView();
        }
    }



    /**
     * Marks the current sub-question skipped; on the last sub-question the whole question is
     * skipped, otherwise the view moves to the next sub-question.
     */
    public void onClickSkip() { // 点击跳过按钮
        if(mPracticeModel == null){
            return;
        }
        // 跳过
        final IntPair position = mPracticeModel.getPosition();
        mTimer.stop(position.mFirst);
        mPracticeModel.getQuestionState(position.mFirst).skip(position.mSecond);
        if (mPracticeModel.isLastSubQuestion(position.mFirst, position.mSecond)) {
            skip(position.mFirst);
        } else {
            // 申请下一个问题
            if(mView != null) {
                mView.setSubPosition(position.mFirst, position.mSecond + 1);
            }
        }
    }

    /**
     * Skipped questions are moved to analysis with autoCheck false, recorded, and then followed by
     * the next question (or a view refresh in manual mode) or, with nothing more to load, by the
     * result screen.
     */
    protected void skip(int position) {
        IAiQuestionState questionState = mPracticeModel.getQuestionState(position);
        questionState.autoCheck(false);
        questionState.moveToAnalysis();
        doSubmit(position, () -> {
            if (mPracticeModel.hasMore()) {
                if (mNeedGoToNextQuestionAfterSubmit) {
                    dispatchDoQueryQuestion(position + 1);
                } else {
                    mView.updateQuestionView(position);
                }
            } else {
                onShowSubmitResult();
            }
        });
    }

    /**
     * Overridable hook for the loads that follow a successful record; the already-recorded branch
     * of queryNextQuestion calls doQueryQuestionInfo directly instead.
     */
    protected void dispatchDoQueryQuestion(int index) {
        doQueryQuestionInfo(index);
    }

    public long getDuration() {
        return mTimer.getDuration();
    }

    /**
     * True once at least one record insertion has succeeded.
     */
    public boolean hasInsertAtLeastOneQuestion() {
        return mSubmitResult.size() > 0;
    }

    /**
     * Returns whether the question's id is in the pending self-check set; false for a null
     * question.
     */
    public boolean isQuestionInAutoCheckStatus(final QuestionInfoV2 question) {
        if (question == null || mSelfCheckQuestionIds == null) {
            return false;
        }
        return mSelfCheckQuestionIds.contains(question.getId());
    }

    /**
     * Operations the presenter drives on the screen; positions are main question indices, and the
     * submit flag tells submit-phase loading and errors apart from question loading.
     */
    public interface IRecPracticeView {

        void onPracticeTimer(long time);

        void showLoading(int position, boolean submit);

        void showCompareAnswerDialog(final Runnable yesRun);

        void showInvalidAnswerDialog(final Runnable yesRun, final Runnable cancelRun);

        void hideLoadingView();

        void showCorrectAnimation();

        void hideCorrectAnimation();

        void showErrorView(int position, String message, boolean submit);

        void onNoMoreQuestion();

        void showQuestion(int position, QuestionInfoV2 question, boolean hasMore);

        void updateSelfCheckViewStatus(boolean show, int status);

        /**
         * The presenter passes 0, 1 or 3 here; see onMainPagerChanged and onClickNextQuestion for
         * when each is used.
         */
        void updateNextButtonStatus(int status);

        void setMainPosition(int position);

        void setSubPosition(int mailPosition, int subPosition);

        void updateView();

        void refreshQuestionView(int position);

        void updateQuestionView(int pos);

        void showSubmitResult();

        void showSelfCheckView(int position ,int stat);

        void updateQuestioCheckStatus(int position);

        void refreshAllView();

        void showEmptyView(int mainPosition, String text);

        void showCollectInfo(boolean b);

        void maybeShouldAdviceTime(QuestionInfoV2 questionInfoV2);

        void maybeHideAdviceTime();
    }
}
