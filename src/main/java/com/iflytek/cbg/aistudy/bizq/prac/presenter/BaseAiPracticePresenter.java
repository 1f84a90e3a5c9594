/*
 * Runs one practice session between a model, a view that can be attached and detached, a
 * per-question timer, an answer stash and a submit-prepare assistant. queryQuestionList loads
 * questions, restores any stash saved under mStashSessionId, then starts the timer and shows the
 * list. invokeSubmit branches on the model's display mode; in answering mode it copies view
 * snapshots into question states and asks the assistant to prepare, whose callbacks lead to
 * onPrepareSuccess and autoCheck. autoCheck records the questions still unchecked in
 * mSelfCheckQuestionIds and then either submits or moves the view to the first one for
 * self-checking. Several paths call mView without a null check, so attachView must come before
 * they run.
 */
package com.iflytek.cbg.aistudy.bizq.prac.presenter;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArraySet;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.biz.http.BaseResponse;
import com.iflytek.cbg.aistudy.biz.PracticeQuestionTimer;
import com.iflytek.cbg.aistudy.biz.answerhandle.BatchAnswerSubmitPrepareAssistant;
import com.iflytek.cbg.aistudy.biz.stash.AnswerStashManager;
import com.iflytek.cbg.aistudy.biz.stash.AnswerStashManager.ReadStashListener;
import com.iflytek.cbg.aistudy.biz.stash.AnswerStashManager.SaveStashListener;
import com.iflytek.cbg.aistudy.bizq.DisplayMode;
import com.iflytek.cbg.aistudy.bizq.IntPair;
import com.iflytek.cbg.aistudy.bizq.prac.model.BaseAiPracticeModel;
import com.iflytek.cbg.aistudy.bizq.prac.model.BaseAiPracticeModel.IQueryQuestionListener;
import com.iflytek.cbg.aistudy.bizq.prac.model.BaseAiPracticeModel.ISubmitQuestionListener;
import com.iflytek.cbg.aistudy.bizq.prac.model.IndexQuestionBean;
import com.iflytek.cbg.aistudy.candidate.FillBlankCandidate;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.candidate.ICandidateWordManger;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * M is the concrete model type, so subclasses can reach their own model's methods through
 * mPracticeModel without casting.
 */
public class BaseAiPracticePresenter<M extends BaseAiPracticeModel> {
    private static final String TAG = "BaseAiPracticePresenter";
    /**
     * Least time in milliseconds the correction animation stays on screen before
     * hideCorrectAnimation lets the follow-up run.
     */
    private static final long CORRECT_TIME_LENGTH = 2000;
    protected final Context mContext;
    protected final M mPracticeModel;
    protected final CompositeDisposable mDisposable;
    protected IPracticeView mView;
    /**
     * The timer reports ticks through onTimeChange, which forwards them to the view only while one
     * is attached.
     */
    protected final PracticeQuestionTimer mTimer = new PracticeQuestionTimer(this::onTimeChange);
    /**
     * Ids of questions that are still unchecked after autoCheck, meaning they need manual
     * self-checking. It is rebuilt by autoCheck and emptied after a successful submit.
     */
    Set<String> mSelfCheckQuestionIds = new ArraySet<>();
    /**
     * 非法答案提交预处理工具
     * 提交答案自动批改，检测非法答案等操作
     */
    protected BatchAnswerSubmitPrepareAssistant mSubmitPrepareAssistant;
    ICandidateWordManger mCandidateWordManger;
    String mStashSessionId;
    /**
     * Set by onReAnsewer while the view shows only the invalid questions; invokeSubmit clears it
     * together with mAutoCanIgnoreUnanswerQuestion and restores the original view mode first.
     */
    private boolean mInvalidAnswerChangeStatus;
    private boolean mAutoCanIgnoreUnanswerQuestion;
    /**
     * Set only when the correction animation is actually shown; mStartTime holds when it started
     * and is -1 before any show.
     */
    boolean mIsShowCorrectAnimation = false;
    long mStartTime = -1;

    /**
     * stashSessionId goes only to the assistant here; mStashSessionId stays null until
     * setStashSessionId is called, and stash reads and saves use that later value.
     */
    public BaseAiPracticePresenter(Context context, M model, CompositeDisposable disposable,
            String stashSessionId) {
        mContext = context;
        mPracticeModel = model;
        mDisposable = disposable;

        setupSubmitPrepareAssistant(stashSessionId);
    }

    public void setCandidateWordManger(ICandidateWordManger candidateWordManger) {
        mCandidateWordManger = candidateWordManger;
    }

    public void setStashSessionId(String stashSessionId) {
        mStashSessionId = stashSessionId;
    }

    /**
     * The assistant reports three stages: it is waiting on work, the work succeeded with a list of
     * question ids, or it failed.
     */
    private void setupSubmitPrepareAssistant(String path) {
        mSubmitPrepareAssistant = new BatchAnswerSubmitPrepareAssistant(path);

        mSubmitPrepareAssistant.setListener(new BatchAnswerSubmitPrepareAssistant.Listener() {
            @Override
            public void onWaitForFinish(boolean willCorrect) {
                LogUtils.log(TAG, "批改动效 onWaitForFinish willcorrect = " + willCorrect);
                // When no correction will happen or the theme does not support the animation, a
                // plain loading view is used and no start time is recorded.
                if (!willCorrect || !AIQuestionThemeConfig.getInstance().supportShowCorrectAnimation()) {
                    mView.showLoading(true);
                } else {
                    mIsShowCorrectAnimation = true;
                    mStartTime = System.currentTimeMillis();
                    mView.showCorrectAnimation();
                }
            }

            @Override
            public void onPrepareSuccess(List<String> emptyQuestionIds) {
                LogUtils.log(TAG, "批改动效 onPrepareSuccess");
                // Success and failure both go through hideCorrectAnimation so that a started
                // animation keeps its minimum length. Both loading and animation are hidden
                // because either one may be on screen.
                hideCorrectAnimation(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoadingView();
                        mView.hideCorrectAnimation();
                        // The call is qualified because the anonymous listener has its own
                        // onPrepareSuccess; a bare call would recurse into the listener.
                        BaseAiPracticePresenter.this.onPrepareSuccess(emptyQuestionIds);
                    }
                });

            }

            @Override
            public void onPrepareFail() {
                LogUtils.log(TAG, "批改动效 onPrepareFail");
                hideCorrectAnimation(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoadingView();
                        mView.hideCorrectAnimation();
                        // Status 0 with isForSubmit true marks this as a failure while preparing a
                        // submission.
                        mView.showErrorView("提交答题记录失败", 0, true);
                    }
                });
            }
        });
    }

    /**
     * 隐藏批改动效
     */
    final void hideCorrectAnimation(Runnable runnable) {
        // Milliseconds since the animation began. When no animation was shown, mStartTime may be
        // -1 or stale, so the flag test below decides the path.
        long l = System.currentTimeMillis() - mStartTime;
        LogUtils.log(TAG, "批改动效 hideCorrectAnimation l = " + l);
        // Example: the animation started at 1000 ms and the hide is requested at 1600 ms, so l =
        // 600, and the runnable is posted 1400 ms later, giving 2000 ms in total. With l >= 2000,
        // or with no animation, it runs at once.
        if (l < CORRECT_TIME_LENGTH && mIsShowCorrectAnimation) {
            TaskRunner.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view may detach during the delay; the follow-up is then dropped because
                    // it calls the view.
                    if (mView != null) {
                        runnable.run();
                    }
                }
            }, CORRECT_TIME_LENGTH - l);
        } else {
            runnable.run();
        }

        // Cleared right away so a later hide without a new show runs immediately.
        mIsShowCorrectAnimation = false;
    }

    public void attachView(IPracticeView view) {
        mView = view;
    }

    /**
     * Cancelling the assistant keeps its prepare callbacks, which use mView directly, from
     * arriving after the view is gone.
     */
    public void detachView() {
        mView = null;
        if (mSubmitPrepareAssistant != null) {
            mSubmitPrepareAssistant.cancel();
        }
    }

    /**
     * An empty or null list means no question has an invalid answer, and everything goes straight
     * to autoCheck. Otherwise the user either skips the listed questions (autoCheck marks them) or
     * redoes them (onReAnsewer).
     */
    final void onPrepareSuccess(List<String> invalidQuestionIds) {

        mView.hideLoadingView();

        if (ListUtils2.isEmpty(invalidQuestionIds)) {
            autoCheck(null);
        } else {
            mView.showInvalidAnswerDialog(createIndexList(invalidQuestionIds), new Runnable() {
                               @Override
                               public void run() {
                                   onSkipInvalidAnswer(invalidQuestionIds);
                               }
                           },
                    new Runnable() {
                        @Override
                        public void run() {
                            onReAnsewer(invalidQuestionIds);
                        }
                    });
        }
    }

    /**
     * Maps each id to its position in the model, in the same order; duplicate ids give duplicate
     * positions. Empty input gives null rather than an empty list.
     */
    private List<Integer> createIndexList(List<String> questionIds) {
        if (ListUtils2.isEmpty(questionIds)) {
            return null;
        }

        List<Integer> indexies = new ArrayList<>();
        for (String id : questionIds) {
            indexies.add(mPracticeModel.getQuestionIndex(id));
        }
        return indexies;
    }

    /**
     * 跳过非法答案参与.
     *
     * @param invalidQuestionIds 非法的题目 ID 数组
     */
    final void onSkipInvalidAnswer(List<String> invalidQuestionIds) {
        // Passing the ids makes autoCheck force those questions into a checked analysis state
        // instead of leaving them for self-checking.
        autoCheck(invalidQuestionIds);
    }

    /**
     * 重新作答
     *
     * @param invalidQuestionIds 非法的题目 ID 数组
     */
    final void onReAnsewer(List<String> invalidQuestionIds) {
        // 重置是否为人工自批改的状态，参与计算
        resetCheckStatus();
        // 当变为作答出错大题时，可以无需提交答案，直接自动跳过
        mAutoCanIgnoreUnanswerQuestion = true;
        // 进入大题变换状态
        mInvalidAnswerChangeStatus = true;
        // 跳转到出错大题中重做

        List<IndexQuestionBean> beanList = new ArrayList<>();
        // Builds one bean per invalid id, holding its model index, question and state, so the view
        // can show only those questions for re-answering.
        for (String id : invalidQuestionIds) {
            int index = mPracticeModel.getQuestionIndex(id);
            QuestionInfoV2 questionInfoV2 = mPracticeModel.getQuestion(index);
            IAiQuestionState state = mPracticeModel.getQuestionState(index);

            IndexQuestionBean bean = new IndexQuestionBean();
            bean.mQuestionState = state;
            bean.mQuestion = questionInfoV2;
            bean.mIndex = index;

            beanList.add(bean);
        }

        mView.switchToInvalidAnswerQuestions(beanList);
    }


    /**
     * 重置题目的自动批改状态
     * 重新作答的时候需要
     */
    private void resetCheckStatus() {
        // Check status is cleared on every question, not only the invalid ones, so the next
        // autoCheck grades the whole paper again. Null states are skipped.
        int count = mPracticeModel.getQuestionCount();
        for (int i = 0; i < count; i++) {
            IAiQuestionState state = mPracticeModel.getQuestionState(i);
            if (state != null) {
                state.resetCheckStatus();
            }
        }
    }

    /**
     * 显示题目列表
     */
    final void onShowQuestions(List<QuestionInfoV2> questionList, int firstPosition) {
        // Results can arrive after detachView; dropping them keeps the timer from starting with no
        // view attached.
        if (mView == null) {
            return;
        }

        if (ListUtils2.isEmpty(questionList)) {
            mView.showEmptyView("数据为空");
        } else {
            // Timing starts at index 0 even when firstPosition comes from a restored stash.
            mTimer.start(0);
            mView.showQuestionList(questionList, firstPosition);
        }
    }

    protected void onQueryQuestionsSuccess(List<QuestionInfoV2> questionList) {
        // With a stash saved under the session id, answers are restored into the model before
        // display. The callbacks restore per-question durations into the timer and candidate words
        // into mCandidateWordManger, which must already be set or those words are skipped.
        // onFinish returns the saved position, which becomes the first page shown.
        if (AnswerStashManager.getInstance().containsStash(mStashSessionId)) {
            long l = System.currentTimeMillis();
            AnswerStashManager.getInstance().readStash(mStashSessionId, mPracticeModel, new ReadStashListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish(int position) {
                    LogUtils.log(TAG, "read stash cost = " + (System.currentTimeMillis() - l));
                    onShowQuestions(questionList, position);
                }

                @Override
                public void onUpdateTimeCost(int questionIndex, long duration) {
                    mTimer.setPresetDuration(questionIndex, duration);
                }

                @Override
                public void onRecoveryCandidateWordInfo(QuestionInfoV2 question, int groupId, FillBlankCandidate candidate) {
                    if (mCandidateWordManger != null) {
                        mCandidateWordManger.addCandidateWord(question.getId(), groupId, candidate);
                    }
                }

            });
        } else {
            onShowQuestions(questionList, 0);
        }
    }

    /**
     * 获取题目列表.
     */
    public void queryQuestionList() {
        // Each view callback checks for a detached view, except success, whose path checks inside
        // onShowQuestions.
        mPracticeModel.queryQuestionList(mContext, mDisposable, new IQueryQuestionListener() {
            @Override
            public void onQueryBegin() {
                if (mView == null) {
                    return;
                }
                mView.showLoading(false);
            }

            @Override
            public void onQuerySuccess(List<QuestionInfoV2> list) {
                onQueryQuestionsSuccess(list);
            }

            @Override
            public void onQueryError(String label) {
                if (mView == null) {
                    return;
                }
                // -1 marks an error that has no server status; false marks it as a load error
                // rather than a submit error.
                mView.showErrorView(label, -1, false);
            }

            @Override
            public void onQueryFaild(BaseResponse baseResponse) {
                if (mView == null) {
                    return;
                }
                mView.showErrorView(baseResponse.getMsg(), baseResponse.getStatus(), false);
            }

        });
    }

    protected void submitAnswers() {
        // The timer is handed to the model together with the answers. On success the stash is
        // deleted and the self-check set cleared even when the view is gone; only the view calls
        // are guarded.
        mPracticeModel.submitAnswers(mContext, mTimer, mDisposable, new ISubmitQuestionListener() {

            @Override
            public void onSubmitBegin() {
                if (mView == null) {
                    return;
                }
                mView.showLoading(true);
            }

            @Override
            public void onSubmitSuccess() {

                if (mView != null) {
                    mView.hideLoadingView();
                }

                AnswerStashManager.getInstance().deleteStash(mStashSessionId);

                mSelfCheckQuestionIds.clear();
                if (mView != null) {
                    mView.showSubmitAnalysis();
                }
            }

            @Override
            public void onSubmitError(String label) {
                if (mView != null) {
                    mView.showErrorView(label, -1, true);
                }
            }

            @Override
            public void onQueryFailed(BaseResponse baseResponse) {
                if (mView != null) {
                    mView.showErrorView(baseResponse.getMsg(), baseResponse.getStatus(), true);
                }
            }
        });

    }


    /**
     * 主页面位置变化时触发
     */
    public void onMainPagerChanged(IntPair mainSubPosition) {

        // When the model rejects the position, neither the timer nor the self-check UI changes.
        if (!mPracticeModel.setPosition(mainSubPosition)) {
            return;
        }

        mTimer.start(mainSubPosition.mFirst);

        if (mView != null) {
            mTimer.start(mainSubPosition.mFirst);
        }

        // Uses mView without a null check, so a page change needs an attached view.
        checkSelfCheckStatus(mainSubPosition.mFirst);
    }


    public int getNextQuestionIndex() {
        return mPracticeModel.getNextQuestionIndex();
    }

    /***
     * 是否进入下一题需要判断是否已经自主批改过
     */
    public int getNextSelfCheckQuestionIndex() {
        // -1 when the model has no current position; otherwise the model looks for the next
        // self-check question after the current main index.
        IntPair position = mPracticeModel.getPosition();

        if (position == null) {
            return -1;
        }

        return mPracticeModel.getNextSelfCheckQuestionPosition(position.mFirst);
    }

    /***
     * 检测是否需要显示"自主批改"
     */
    private void checkSelfCheckStatus(int position) {
        // The self-check panel is enabled only for questions in mSelfCheckQuestionIds.
        IAiQuestionState state = mPracticeModel.getQuestionState(position);
        QuestionInfoV2 question = mPracticeModel.getQuestion(position);

        LogUtils.log(TAG, "question id = " + question.getId());

        boolean contains = mSelfCheckQuestionIds.contains(question.getId());
        int nextSelfCheckQuestionPosition = mPracticeModel.getNextSelfCheckQuestionPosition(position);

        mView.updateSelfCheckViewStatus(contains, state.getCheckState());

        // Next-button type: 1 on the last question; 2 when the current question needs
        // self-checking and the model finds a later one (position >= 0); 0 otherwise. Example: on
        // question 3 of 10, in the set, with question 6 next, this gives 2.
        if (!mPracticeModel.isInLastQuestion()) {
            if (contains && nextSelfCheckQuestionPosition >= 0) {
                // 在答案提交自动批改题目中，并且不是最后一道自动批改的题目
                mView.updateNextButtonStatus(2);
            } else {
                mView.updateNextButtonStatus(0);
            }
        } else {
            mView.updateNextButtonStatus(1);
        }
    }


    /**
     * 提交入口，根据显示模式处理提交
     */
    public void invokeSubmit(IAnswerSnapshotAttach answerSnapshotAttacher) {
        invokeSubmit(answerSnapshotAttacher, false);
    }

    public void invokeSubmit(IAnswerSnapshotAttach answerSnapshotAttacher, boolean forceSubmit) {

        // Leaving re-answer mode: the full question view is restored and both flags reset before
        // submitting.
        if (mInvalidAnswerChangeStatus) {
            mView.switchToOriginQuestionShowMode();
            mInvalidAnswerChangeStatus = false;
            mAutoCanIgnoreUnanswerQuestion = false;
        }

        // Answering mode validates answers, self-check mode asks about remaining manual checks,
        // and any other mode submits directly.
        int displayMode = mPracticeModel.getDisplayMode();

        // 作答状态
        if (displayMode == DisplayMode.DISPLAY_MODE_ANSWERING) {
            innerSubmitFromAnswerStatus(answerSnapshotAttacher, forceSubmit);
        } else if (displayMode == DisplayMode.DISPLAY_MODE_SELFCHECK) {
            // 自主批改状态（报告）
            innerSumbitFromSelfCheck();
        } else {
            // 其他模式直接提交
            submitAnswers();
        }

    }

    /**
     * Each view snapshot is written into its question state first, so isAllAnswered and the
     * assistant see the latest answers. A null attacher keeps the answers already stored.
     */
    private void innerSubmitFromAnswerStatus(IAnswerSnapshotAttach answerSnapshotAttacher, boolean forceSubmit) {
        // 将作答快照写入题目状态
        if (answerSnapshotAttacher != null) {
            answerSnapshotAttacher.buildSnapshotIfNeed();
            int count = mPracticeModel.getQuestionCount();
            for (int i = 0; i < count; i++) {
                AnswerSnapshot snapshot = answerSnapshotAttacher.getSnapshot(i);
                IAiQuestionState questionState = mPracticeModel.getQuestionState(i);
                questionState.inputAnswer(snapshot);
            }
        }

        // A partly answered paper goes to the compare dialog, whose confirm also leads to
        // confirmSubmit; forceSubmit skips that prompt.
        if (mPracticeModel.isAllAnswered() || forceSubmit) {
            // 全答完或强制提交
            confirmSubmit();
        } else {
            // 未答完，提示对比
            showCompareAnswerDialog();
        }

    }

    private void innerSumbitFromSelfCheck() {
        // 查找第一个需要自主批改的题目
        int firstSelfCheckQuestion = mPracticeModel.getFirstSelfCheckQuestion();
        // A result >= 0 means some question still needs manual checking, so the user chooses
        // before anything is sent.
        if (firstSelfCheckQuestion >= 0) {
            showAnalysisReportDialog(firstSelfCheckQuestion);
        } else {
            submitAnswers();
        }
    }

    /**
     * 作答快照入口，根据快照唯一 ID 判定此部分作答内容是否已处理
     */
    public void attachAnswerSnapshot(AnswerSnapshot base64, int groupId) {
        // groupId is used as the question index in the model. A null snapshot or an unknown index
        // is ignored.
        if (base64 == null) {
            return;
        }

        IAiQuestionState questionState = mPracticeModel.getQuestionState(groupId);
        if (questionState == null) {
            return;
        }

        // A snapshot whose unique id matches the one already stored was processed before, so the
        // state is not updated and preparation is not repeated.
        if (!TextUtils.equals(questionState.getAnswerSnapshotUniqueId(), base64.mUniqueId)) {
            // 未批改的参与非法答案校验
            questionState.inputAnswer(base64);
            // 做提交到回执的预处理准备操作
            autoPrepareInputAnswer(mPracticeModel.getQuestion(groupId), questionState);
        }
    }


    /**
     * 更新题目的批改状态
     */
    public void updateCheckStatus(int checkState, int groupId) {
        // Out-of-range or unknown groupId yields a null state and nothing changes; otherwise the
        // state is updated and that question's view refreshed.
        IAiQuestionState questionState = mPracticeModel.getQuestionState(groupId);
        if (questionState == null) {
            return;
        }

        questionState.check(0, checkState);
        mView.updateQuestioCheckStatus(groupId);
    }

    public void updateCurrentQuestionCheckStatus(int checkStatus) {
        // Applies the status to the current main question; nothing happens when the model has no
        // position.
        IntPair mainSubPositon = mPracticeModel.getPosition();

        if (mainSubPositon == null) {
            return;
        }

        updateCheckStatus(checkStatus, mainSubPositon.mFirst);
    }

    /**
     * 移动到下一个
     */
    private void moveToNext(IntPair position, boolean isLast, boolean onMainPage) {
        // On the last main page there is nothing to move to. Off the main page only the sub index
        // advances, e.g. position (3, 1) becomes setSubPositon(3, 2).
        if (mView == null || isLast && onMainPage) {
            return;
        }

        if (onMainPage) {
            mView.setMainPosition(position.mFirst + 1);
        } else {
            mView.setSubPositon(position.mFirst, position.mSecond + 1);
        }

    }

    /**
     * 【提交操作】
     * 显示自主批改报告对话框，是否进入自主批改状态
     */
    private void showAnalysisReportDialog(int firstSelfCheckQuestion) {
        if (mView != null) {
            // Confirm runs the model's autoCheck with false and submits as it is; cancel jumps to
            // the first self-check question to begin manual checking.
            mView.showAnalysisReportDialog(() -> {
                mPracticeModel.autoCheck(false);
                submitAnswers();
            }, () -> {
                if (mView != null) {
                    // 进入自主批改状态
                    mView.setMainPosition(firstSelfCheckQuestion);
                }
            });
        }
    }

    /**
     * 确认提交答卷
     */
    public void confirmSubmit() {
        // Results come back through the listener installed in setupSubmitPrepareAssistant, which
        // leads to onPrepareSuccess or an error view.
        mSubmitPrepareAssistant.menualHandleAnswer(mPracticeModel);
    }

    /**
     * 显示对比对话框
     */
    private void showCompareAnswerDialog() {
        if (mView != null) {
            mView.showCompareAnswerDialog(() -> {
                confirmSubmit();
            });
        }
    }

    /**
     * 自动批改，并记录需要自主批改的题目
     */
    private void autoCheck(List<String> invaliadQuestions) {
        // Timing stops for all questions because grading ends answering.
        mSelfCheckQuestionIds.clear();
        mTimer.stop();

        mPracticeModel.autoCheck(true);

        // 标记出错大题为自动批改状态
        if (invaliadQuestions != null) {
            // Skipped invalid questions that autoCheck left unchecked are forced to check state 2
            // and moved to analysis, so they do not enter the self-check set.
            for (String invaliadId : invaliadQuestions) {
                int index = mPracticeModel.getQuestionIndex(invaliadId);
                IAiQuestionState questionState = mPracticeModel.getQuestionState(index);
                if (questionState != null && !questionState.isChecked()) {
                    questionState.check(0, 2);
                    questionState.moveToAnalysis();
                }
            }
        }

        mView.refreshAllView();
        mView.onAutoCheckStatus();

        int count = mPracticeModel.getQuestionCount();
        for (int i = 0; i < count; i++) {
            // Example: with 5 questions where only indexes 1 and 3 are unchecked, the set holds
            // exactly those two ids.
            if (!mPracticeModel.getQuestionState(i).isChecked()) {
                QuestionInfoV2 question = mPracticeModel.getQuestion(i);
                mSelfCheckQuestionIds.add(question.getId());
            }
        }

        int firstSelfCheckQuestion = mPracticeModel.getFirstSelfCheckQuestion();

        // With no self-check question the paper is submitted at once; otherwise the view jumps to
        // the first one with its self-check panel enabled.
        if (firstSelfCheckQuestion < 0) {
            submitAnswers();
        } else {
            IAiQuestionState questionState = mPracticeModel.getQuestionState(firstSelfCheckQuestion);
            mView.setMainPosition(firstSelfCheckQuestion);
            mView.updateSelfCheckViewStatus(true, questionState.getCheckState());
        }

    }

    /**
     * Called on each timer tick; the tick is dropped when no view is attached.
     */
    private void onTimeChange(long duration) {
        if (mView != null) {
            mView.showTimer(duration);
        }
    }

    /**
     * Timer access for callers; stop, start and reset take question indexes as the timer uses
     * them.
     */
    public long getDuration() {
        return mTimer.getDuration();
    }

    public void resetTimer() {
        mTimer.reset();
    }

    public void stopTimer(int position) {
        mTimer.stop(position);
    }

    public void stopAllTimer() {
        mTimer.stop();
    }

    public void startTimer(int position) {
        mTimer.start(position);
    }

    /// ***************************  非法答案预判相关.
    public void autoPrepareInputAnswer(QuestionInfoV2 question, IAiQuestionState answerInputListener) {
        // Per-question preparation by the assistant, fed from attachAnswerSnapshot each time a new
        // snapshot arrives.
        mSubmitPrepareAssistant.autoHandleAnswer(question, answerInputListener);
    }

    public void stash(IAnswerSnapshotAttach answerSnapshotAttacher) {
        // Without a session id nothing is saved and no view callback fires.
        if (TextUtils.isEmpty(mStashSessionId)) {
            return;
        }

        if (answerSnapshotAttacher != null) {
            answerSnapshotAttacher.buildSnapshotIfNeed();
            int count = mPracticeModel.getQuestionCount();
            for (int i = 0; i < count; i++) {
                AnswerSnapshot snapshot = answerSnapshotAttacher.getSnapshot(i);
                IAiQuestionState questionState = mPracticeModel.getQuestionState(i);
                questionState.inputAnswer(snapshot);
            }
        }

        // Snapshots are written into states before saving so the stash holds current answers; the
        // save callbacks supply each question's time and candidate words, and both view calls
        // assume an attached view.
        AnswerStashManager.getInstance().saveStash(mStashSessionId, mPracticeModel, new SaveStashListener() {

            @Override
            public void onStart() {
                mView.showLoading(false);
            }

            @Override
            public void onFinish() {
                mView.onStashFinish();
            }

            @Override
            public long getQuestionTimeCost(int questionIndex) {
                return mTimer.getDuration(questionIndex);
            }

            @Override
            public FillBlankCandidate getCandidateWordInfo(QuestionInfoV2 question, int groupId) {
                if (mCandidateWordManger == null) {
                    return null;
                }

                return mCandidateWordManger.queryCandidateWord(question.getId(), groupId);
            }

        });
    }

    public boolean isQuestionInAutoCheckStatus(QuestionInfoV2 question) {
        // Answers whether a question still awaits manual self-checking after autoCheck.
        if (question == null || mSelfCheckQuestionIds == null) {
            return false;
        }

        return mSelfCheckQuestionIds.contains(question.getId());
    }

    /**
     * Same snapshot copy as before submit or stash, used to bring states up to date without
     * either.
     */
    public void refreshQuestionState(IAnswerSnapshotAttach answerSnapshotAttacher) {
        if (answerSnapshotAttacher != null) {
            answerSnapshotAttacher.buildSnapshotIfNeed();
            int count = mPracticeModel.getQuestionCount();
            for (int i = 0; i < count; i++) {
                AnswerSnapshot snapshot = answerSnapshotAttacher.getSnapshot(i);
                IAiQuestionState questionState = mPracticeModel.getQuestionState(i);
                questionState.inputAnswer(snapshot);
            }
        }
    }

    /**
     * Callbacks the presenter drives; views implement them to show loading, errors, dialogs,
     * navigation and check status.
     */
    public interface IPracticeView {

        void showCorrectAnimation();

        void hideCorrectAnimation();

        /**
         * 显示非法答案对话框
         *
         * @param indexList      index 在主体界面的位置
         */
        void showInvalidAnswerDialog(List<Integer> indexList, Runnable onSkip, Runnable onReAnsewer);


        void switchToInvalidAnswerQuestions(List<IndexQuestionBean> indexQuetionList);

        void switchToOriginQuestionShowMode();

        void showLoading(boolean allowBack);

        void hideLoadingView();

        void showEmptyView(String label);

        /**
         * status is -1 for local errors, 0 for a prepare failure and the server status otherwise;
         * isForSubmit separates submit errors from load errors.
         */
        void showErrorView(String label, int status, boolean isForSubmit);

        void setMainPosition(int mainPosition);

        void setSubPositon(int pagerPosition, int groupPosition);

        void showCompareAnswerDialog(Runnable onConfirm);

        void showAnalysisReportDialog(Runnable onConfirm, Runnable onCancel);

        void showSubmitAnalysis();

        void showQuestionList(List<QuestionInfoV2> questionInfoV2List, int firstPosition);

        void refreshAllView();

        void showTimer(long mTimeTickCount);

        /**
         * @param nextType 0 普通，1 完成，2 下一道自主批改题
         */
        void updateNextButtonStatus(int nextType);

        /**
         * isCheckEnable is true when the question is in the self-check set; statusValue is the
         * state's current check state.
         */
        void updateSelfCheckViewStatus(boolean isCheckEnable, int statusValue);

        void updateQuestioCheckStatus(int groupId);

        void onAutoCheckStatus();

        void onStashFinish();
    }


}
