/*
 * Runs one practice question through loading, answering and submission, with the model holding the
 * question and its answer state and an optional attached view showing each step. queryQuestion
 * loads the question through the model and starts the timer once it is shown. invokeSubmit stores
 * the answer snapshot and asks for confirmation if answers are incomplete. innerSubmit then either
 * submits at once or first runs a prepare step through SingleAnswerSubmitPrepareAssistant.
 * doSubmitQuestion auto-checks the answer and either opens self-check or calls submitAnswers,
 * which saves the record with the timed duration. The view must be attached before submitting,
 * since the submit path calls it without null checks.
 */
package com.iflytek.cbg.aistudy.bizq.single.presenter;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.biz.http.BaseResponse;
import com.iflytek.cbg.aistudy.biz.PracticeQuestionTimer;
import com.iflytek.cbg.aistudy.biz.answerhandle.SingleAnswerSubmitPrepareAssistant;
import com.iflytek.cbg.aistudy.bizq.prac.presenter.IAnswerSnapshotAttach;
import com.iflytek.cbg.aistudy.bizq.single.model.BaseSingleQuestionPracModel;
import com.iflytek.cbg.aistudy.bizq.single.model.BaseSingleQuestionPracModel.IQueryQuestionListener;
import com.iflytek.cbg.aistudy.bizq.single.model.BaseSingleQuestionPracModel.ISubmitQuestionListener;
import com.iflytek.cbg.aistudy.biz.answerhandle.SingleAnswerSubmitPrepareAssistant.Listener;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QuestionDisplayState;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.framelib.utils.ToastUtils;

/**
 * 通用单题练习逻辑
 */
public class BaseSinglePracticePresenter<M extends BaseSingleQuestionPracModel> {

    /**
     * 绑定到视图层的UI接口
     */
    public interface IPracticeView {

        /**
         * 显示计时
         */
        void showTimer(long second);

        /**
         * 显示空布局
         */
        void showEmptyView(String msg);

        /**
         * 显示错误布局
         */
        void showErrorView(String msg, int code, boolean submitError);


        /**
         * 显示加载动画
         */
        void showLoading(boolean submitting) ;

        /**
         * 隐藏加载动画
         */
        void hideLoadingView();

        /**
         * 强制刷新题目视图
         */
        void refreshQuestionView();

        /**
         * 更新视图
         */
        void updateView();

        /**
         * 显示题组中的小题位置
         */
        void setSubPosition(int subIndex);

        /**
         * 展示题目
         */
        void showQuestion(QuestionInfoV2 question);

        /**
         * 提交后展示解析
         */
        void showSubmitAnalysis();


        /**
         * 显示收藏信息
         */
        void showCollectInfo(boolean hasInserted);

        /**
         * 弹出比较答案对话框
         */
        void showCompareAnswerDialog(Runnable runnable);

        /**
         * 弹出答案无效的提示对话框
         */
        void showInvalidAnswerDialog(Runnable onContinue, Runnable onCancel);

        /**
         * 更新自我批改视图状态
         */
        void updateSelfCheckViewStatus(boolean showAnalysisBtn);
    }

    /**
     * Log tag used only by the debug messages in the prepare-step callbacks.
     */
    private static final String TAG = "BaseAiPracticePresenter";

    /**
     * MVP - model
     */
    protected final M mPracticeModel;

    /**
     * MVP - view
     */
    protected IPracticeView mView;

    /**
     * Passed to the model on every query and record-insert call.
     */
    protected final Context mContext;

    /**
     * 内存泄漏控制器
     */
    protected final CompositeDisposable mDisposable;

    /**
     * 计时器
     */
    protected final PracticeQuestionTimer mTimer = new PracticeQuestionTimer((second) -> {
        // Timer ticks can arrive after detachView has cleared the view, so each tick is dropped
        // when no view is attached.
        if (null != mView) {
            mView.showTimer(second);
        }
    });

    /**
     * 科目标识
     */
    protected String mSubjectCode;

    /**
     * 批改辅助器
     */
    protected SingleAnswerSubmitPrepareAssistant mSubmitPrepareAssistant;


    /**
     * The subject code is handed to every prepare assistant this presenter creates. The disposable
     * is passed into each model request.
     */
    public BaseSinglePracticePresenter(Context context, M practiceModel, CompositeDisposable disposable, String subjectCode) {
        mContext = context;
        mPracticeModel = practiceModel;
        mDisposable = disposable;
        mSubjectCode = subjectCode;
    }

    /**
     * 绑定视图接口
     */
    public void attachView(IPracticeView view) {
        mView = view;
    }

    /**
     * 解除视图接口
     */
    public void detachView() {
        // With the view cleared, the query and submit callbacks skip their UI updates. Any pending
        // prepare step on the cached assistant is cancelled.
        mView = null;
        if (null != mSubmitPrepareAssistant) {
            mSubmitPrepareAssistant.cancel();
        }
    }

    /**
     * 更新当前小题的选择状态
     */
    public void updateCurrentQuestionCheckStatus(int selected) {
        // The state is null until the model has loaded a question, so the call is ignored then.
        // Only sub-question index 0 is ever marked here.
        IAiQuestionState questionState = mPracticeModel.getState();
        if (null == questionState) return;
        questionState.check(0, selected);
    }

    /**
     * 获取题目信息
     */
    public void queryQuestion() {
        //  加载题目
        mPracticeModel.queryQuestionInfo(mContext, mDisposable, new IQueryQuestionListener() {
            @Override
            public void onQueryBegin() {
                if (null != mView) {
                    mView.showLoading(false);
                }
            }

            @Override
            public void onQuerySuccess(QuestionInfoV2 data) {
                //  展示题目
                if (null != mView) {
                    // A successful query with no data is shown as empty rather than as an error.
                    // All of these callbacks do nothing once the view is detached.
                    if (null == data) {
                        mView.showEmptyView("数据为空");
                    } else {
                        // Resetting before display keeps a previous question's duration from
                        // carrying over; starting at 0 counts time from when the question appears.
                        mTimer.reset();
                        mView.showQuestion(data);
                        mTimer.start(0);
                    }
                }
            }

            @Override
            public void onQueryError(String msg) {
                if (null != mView) {
                    // -1 stands in for a status code on local errors, which have no server
                    // response; false marks the error as a load failure, not a submit failure.
                    mView.showErrorView(msg, -1, false);
                }
            }

            @Override
            public void onQueryFailed(BaseResponse errRsp) {
                if (null != mView) {
                    mView.showErrorView(errRsp.getMsg(), errRsp.getStatus(), false);
                }
            }
        });
    }

    /**
     * 停止计时并插入做题记录
     */
    protected void submitAnswers() {
        // The timer is stopped first, so getDuration covers the time up to this submit and no
        // later ticks.
        mTimer.stop();
        mPracticeModel.insertQuestionRecord(mContext, mTimer.getDuration(), mDisposable, new ISubmitQuestionListener() {
            @Override
            public void onSubmitBegin() {
                if (null != mView)
                    mView.showLoading(true);
            }

            @Override
            public void onSubmitSuccess() {
                if (null != mView) {
                    mView.hideLoadingView();
                    // The record is marked as inserted before the analysis is shown.
                    mPracticeModel.getState().setHasInsertedRecord(true);
                    mView.showSubmitAnalysis();
                }
            }

            @Override
            public void onSubmitError(String msg) {
                if (null != mView) {
                    mView.hideLoadingView();
                    mView.showErrorView(msg, -1, true);
                }
            }

            @Override
            public void onSubmitFailed(BaseResponse errRsp) {
                if (null != mView) {
                    mView.hideLoadingView();
                    mView.showErrorView(errRsp.getMsg(), errRsp.getStatus(), true);
                }
            }
        });
        // This runs as soon as the insert request is issued and does not wait for any of the
        // callbacks above.
        if (null != mView)
            mView.updateView();
    }

    /**
     * 子题改变时
     */
    public void onSubPagerChanged(int position) {
        // The view is refreshed only when the model accepts the new sub-page index.
        if (!mPracticeModel.setSubPageIndex(position)) return;
        if (null != mView) {
            mView.updateView();
        }
    }

    /**
     * 写入作答快照并触发提交
     */
    public void invokeSubmit(IAnswerSnapshotAttach snapshotAttach) {
        IAiQuestionState questionState = mPracticeModel.getState();
        if (null == questionState) return;

        // The snapshot is built and then written into the state for the model's real question
        // index. With no snapshot source, the answers already in the state are used.
        if (null != snapshotAttach) {
            snapshotAttach.buildSnapshotIfNeed();
            //noinspection unchecked
            questionState.inputAnswer(snapshotAttach.getSnapshot(mPracticeModel.getRealQuestionIndex()));
        }
        // Incomplete answers go through a confirmation dialog, and innerSubmit runs only if the
        // dialog runs its callback. mView is used without a null check, so a view must be
        // attached.
        if (!questionState.isAllAnswered()) {
            mView.showCompareAnswerDialog(new Runnable() {
                @Override
                public void run() {
                    innerSubmit();
                }
            });
        } else {
            innerSubmit();
        }
    }

    /**
     * 按题目显示状态决定是否需要先走prepare流程
     */
    final void innerSubmit() {
        // The state is used unchecked here, so callers must already know it is non-null, as
        // invokeSubmit checks.
        IAiQuestionState questionState = mPracticeModel.getState();
        final int index = mPracticeModel.getRealQuestionIndex();
        final QuestionDisplayState displayState = questionState.getState();

        /**
         *  以下状态跳过prepare流程
         */
        if (displayState == QuestionDisplayState.STATE_ANALYSIS || //  已经互批过
                displayState == QuestionDisplayState.STATE_CHECKED || //  对错已知
                displayState == QuestionDisplayState.STATE_PRE_SELFCHECK)   //  即将呈现自我批改
        {
            // For example, a question already in STATE_CHECKED skips the prepare step and goes
            // straight to doSubmitQuestion with isForceEnd false.
            doSubmitQuestion(index, false);
        }
        //  否则进入互批
        else {
            // Every other display state goes through the prepare step first.
            prepareForSubmitQuestion(index);
        }
    }

    /**
     * 准备提交，同一题目复用已有的批改辅助器
     */
    private void prepareForSubmitQuestion(final int position) {
        QuestionInfoV2 questionInfo = mPracticeModel.getQuestion();

        // An assistant counts as prepared only if it holds a question with the same id as the
        // model's current question. Otherwise the old one is cancelled and replaced.
        boolean preparedFlag = (null != mSubmitPrepareAssistant
                && null != mSubmitPrepareAssistant.getQuestion()
                && TextUtils.equals(questionInfo.getId(), mSubmitPrepareAssistant.getQuestion().getId()));

        if (!preparedFlag) {
            if (null != mSubmitPrepareAssistant) {
                mSubmitPrepareAssistant.cancel();
            }

            mSubmitPrepareAssistant = new SingleAnswerSubmitPrepareAssistant(questionInfo, mSubjectCode);
            // The listener keeps the position passed when the assistant was created, so a reused
            // assistant reports that original position.
            mSubmitPrepareAssistant.setListener(new Listener() {
                @Override
                public void onWaitForFinish(boolean isFrontOrBack) {
                    Logger2.debug(TAG, "onWaitForFinish");
                    // The isFrontOrBack flag is ignored here; any wait shows the submitting-style
                    // loading.
                    mView.showLoading(true);
                }

                @Override
                public void onPrepareSuccess() {
                    mView.hideLoadingView();
                    Logger2.debug(TAG, "onPrepareSuccess");
                    doSubmitQuestion(position, false);
                }

                @Override
                public void onPrepareFail(boolean isFrontOrBack) {
                    Logger2.debug(TAG, "onPrepareFail");
                    // The failure flag is passed through as invalidChecked, which decides between
                    // a toast and the invalid-answer dialog.
                    onPrepareSubmitFail(position, isFrontOrBack);
                }
            });
        }
        IAiQuestionState questionState = mPracticeModel.getState();

        // prepare runs on every submit attempt, on a new or a reused assistant, with the current
        // answer state.
        mSubmitPrepareAssistant.prepare(questionState);
    }


    /**
     * 提交答案准备失败分发
     */
    final void onPrepareSubmitFail(final int position, boolean invalidChecked) {
        mView.hideLoadingView();
        // When invalidChecked is false, only a toast is shown and the question stays unsubmitted.
        if (!invalidChecked) {
            ToastUtils.showShort("提交答题记录失败");
        } else {
            mView.showInvalidAnswerDialog(new Runnable() {
                @Override
                public void run() {
                    // Continuing submits with isForceEnd true, so an unchecked answer is marked
                    // and moved to analysis.
                    doSubmitQuestion(position, true);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    //  什么都不做

                }
            });
        }
    }

    /**
     * 主观题批改结果处理分发
     */
    final void doSubmitQuestion(final int index, boolean isForceEnd) {
        IAiQuestionState questionState = mPracticeModel.getState();
        // Auto-checking runs before any state test below, so those tests see the auto-check
        // result.
        questionState.autoCheck(true);

        /**
         *     强制结束且尚未批改时，标记批改结果并进入解析
         */
        if (isForceEnd && !questionState.isChecked()) {
            // Only a forced end on an unchecked answer sets result 2 on sub-question 0 and moves
            // the question to analysis.
            questionState.check(0, 2);
            questionState.moveToAnalysis();
        }

        /**
         *    强制更新视图
         */
        mView.refreshQuestionView();
        // STATE_PRE_SELFCHECK shows the self-check view and returns without saving a record; any
        // other state saves the record through submitAnswers.
        if (questionState.getState() == QuestionDisplayState.STATE_PRE_SELFCHECK) {
            /**
             *    自我批改
             */
            mView.updateSelfCheckViewStatus(true);
        } else {
            mView.updateSelfCheckViewStatus(false);
            /**
             *    插入做题记录
             */
            submitAnswers();
        }
    }

}
