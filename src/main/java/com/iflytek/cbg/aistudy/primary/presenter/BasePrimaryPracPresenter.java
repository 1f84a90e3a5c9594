/*
 * Runs a practice session in which the whole question list is loaded at once, the current question
 * is timed, and every answer is submitted together. query asks the model for questions and routes
 * its callbacks to the attached view; a non-empty result the view accepts starts the timer at
 * position 0. Page changes restart the timer and refresh the collect state. submitAnswers and
 * doSubmit stop the timer, store the answers in the model and record them. attachView must come
 * before query for results to reach the UI, and each callback is dropped while no view is
 * attached.
 */
package com.iflytek.cbg.aistudy.primary.presenter;

import com.iflytek.biz.http.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.biz.PracticeQuestionTimer;
import com.iflytek.cbg.aistudy.primary.model.BasePrimaryPracModel;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.JsSubmitMutipleAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.List;

public class BasePrimaryPracPresenter implements PracticeQuestionTimer.OnPracticeTimerListener {
    private static final String TAG = "BasePrimaryPracPresenter";
    /**
     * Owned by this presenter, which is registered as its listener, so ticks come back through
     * onPracticeTimer; package-private so code in the same package can reach it.
     */
    final PracticeQuestionTimer mTimer = new PracticeQuestionTimer(this);
    protected final Context mContext;
    protected final BasePrimaryPracModel mPracticeModel;
    protected BasePrimaryPracPresenter.IPracticeView mView;
    /**
     * Supplied by the caller and handed to every model request, so the caller's container holds
     * the async work started here.
     */
    private final CompositeDisposable mDisposable;

    public BasePrimaryPracPresenter(Context context, CompositeDisposable asyncLoader, BasePrimaryPracModel practiceModel) {
        this.mContext = context;
        this.mPracticeModel = practiceModel;
        this.mDisposable = asyncLoader;
    }

    public void attachView(BasePrimaryPracPresenter.IPracticeView view) {
        this.mView = view;
    }

    /**
     * After this every callback sees a null view and does nothing; stopping the timer also halts
     * further tick callbacks from this presenter's side.
     */
    public void detachView() {
        this.mView = null;
        this.mTimer.stop();
    }

    public void onPracticeTimer(long duration) {
        if (this.mView != null) {
            this.mView.onPracticeTimer(duration);
        }

    }

    public void startTimer(int position) {
        this.mTimer.start(position);
    }

    public void resetTimer() {
        this.mTimer.reset();
    }

    public void stopTimer() {
        this.mTimer.stop();
    }

    /**
     * The false flag tells the view that loading and errors belong to the query phase, not to a
     * submission.
     */
    public void query() {
        this.mPracticeModel.queryQuestionInfo(this.mContext, this.mDisposable, new BasePrimaryPracModel.IQueryQuestionListener() {
            public void onQueryBegin() {
                if (BasePrimaryPracPresenter.this.mView != null) {
                    BasePrimaryPracPresenter.this.mView.showLoading(false);
                }

            }

            public void onQueryError(String errorMsg) {
                if (BasePrimaryPracPresenter.this.mView != null) {
                    BasePrimaryPracPresenter.this.mView.showErrorView(errorMsg, false);
                }

            }

            public void onQueryFaild(BaseResponse baseResponse) {
                if (BasePrimaryPracPresenter.this.mView != null) {
                    BasePrimaryPracPresenter.this.mView.showErrorView(baseResponse.getMsg(), false);
                }

            }

            public void onQuerySuccess(List<QuestionInfoV2> questionInfos) {
                if (BasePrimaryPracPresenter.this.mView != null) {
                    // An empty result shows the empty view and never starts the timer.
                    if (ListUtils2.isEmpty(questionInfos)) {
                        BasePrimaryPracPresenter.this.mView.showEmptyView();
                    } else if (BasePrimaryPracPresenter.this.mView.showQuestions(questionInfos)) {
                        BasePrimaryPracPresenter.this.mTimer.start(0);
                    }
                }

            }
        });
    }

    /**
     * The timer is stopped and the answers are set on the model before the record call, so the
     * model gets the final answers together with a timer that is no longer running.
     */
    protected void doSubmit(JsSubmitMutipleAnswer jsSubmitMutipleAnswer) {
        this.mTimer.stop();
        this.mPracticeModel.setUserAnswer(jsSubmitMutipleAnswer);
        this.mPracticeModel.insertQuestionRecord(this.mContext, this.mTimer, this.mDisposable, new BasePrimaryPracModel.ISubmitQuestionListener() {
            public void onSubmitBegin() {
                if (BasePrimaryPracPresenter.this.mView != null) {
                    BasePrimaryPracPresenter.this.mView.showLoading(true);
                }

            }

            public void onSubmitError(String errorMsg) {
                if (BasePrimaryPracPresenter.this.mView != null) {
                    BasePrimaryPracPresenter.this.mView.showErrorView(errorMsg, true);
                }

            }

            public void onSubmitFailed(BaseResponse baseResponse) {
                if (BasePrimaryPracPresenter.this.mView != null) {
                    BasePrimaryPracPresenter.this.mView.showErrorView(baseResponse.getMsg(), true);
                }

            }

            public void onSubmitSuccess() {
                if (BasePrimaryPracPresenter.this.mView != null) {
                    BasePrimaryPracPresenter.this.mView.showSubmitResult();
                }

            }
        });
    }

    /**
     * Incomplete answers go through the view's confirmation; with no view attached an incomplete
     * set is not submitted at all.
     */
    public void submitAnswers(JsSubmitMutipleAnswer answers) {
        if (answers.isAllAnswered) {
            this.doSubmit(answers);
        } else if (this.mView != null) {
            // let the user confirm before submitting an incomplete answer set
            this.mView.askUserSubmitWhenNotAnsweredAll(answers, () -> {
                BasePrimaryPracPresenter.this.doSubmit(answers);
            });
        }

    }

    /**
     * Only when the model accepts the new position does the timer restart there and the collect
     * state refresh; a rejected position leaves everything unchanged.
     */
    public void onMainPagerChanged(int position) {
        if (this.mPracticeModel.setPosition(position)) {
            this.mTimer.start(position);
            Logger2.log(TAG, "hasSubjectiveSubQuestion: " + this.mPracticeModel.getQuestion(position).hasSubjectiveSubQuestion());
            if (this.mView != null) {
                boolean collected = this.mPracticeModel.isCollected(position);
                this.mView.showCollectInfo(collected);
            }

        }
    }

    public long getDuration() {
        return this.mTimer.getDuration();
    }

    /**
     * The isSubmit flag lets one loading view and one error view serve both the query and the
     * submit phases.
     */
    public interface IPracticeView {
        void showLoading(boolean isSubmit);

        void showErrorView(String message, boolean isSubmit);

        boolean showQuestions(List<QuestionInfoV2> questions);

        void showEmptyView();

        void showSubmitResult();

        void hideLoadView();

        void askUserSubmitWhenNotAnsweredAll(JsSubmitMutipleAnswer answer, Runnable onConfirm);

        void onPracticeTimer(long duration);

        void showCollectInfo(boolean result);
    }
}
