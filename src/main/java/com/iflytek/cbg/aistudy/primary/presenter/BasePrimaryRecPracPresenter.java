/*
 * Runs a practice session that fetches questions one at a time by position and submits each answer
 * before moving on. queryFirstQuestion starts at position 0, and each shown question starts the
 * timer at its position. queryNextQuestion, skip, submit, submitLastAnswer and onClickComplete all
 * submit through doSubmit. doSubmit lets only one submission run at a time and runs a follow-up
 * task, such as fetching the next question or showing the result, only on success. onClickComplete
 * finishes the session, either submitting the last question or sending the whole answer package.
 * Every view call is guarded, so results arriving after detachView are dropped.
 */
package com.iflytek.cbg.aistudy.primary.presenter;

import com.iflytek.biz.http.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.biz.PracticeQuestionTimer;
import com.iflytek.cbg.aistudy.primary.model.BasePrimaryRecModel;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public class BasePrimaryRecPracPresenter implements PracticeQuestionTimer.OnPracticeTimerListener {
    private static final String TAG = "BasePrimaryRecPracPresenter";
    final PracticeQuestionTimer mTimer = new PracticeQuestionTimer(this);
    protected final Context mContext;
    protected final BasePrimaryRecModel mPracticeModel;
    protected BasePrimaryRecPracPresenter.IRecPracticeView mView;
    private final CompositeDisposable mDisposable;
    /**
     * Set when doSubmit starts a request and cleared only in the success, error and failed
     * callbacks; while it is true further submit requests are dropped.
     */
    boolean mInQuestionSumbit;

    public BasePrimaryRecPracPresenter(Context context, CompositeDisposable asyncLoader, BasePrimaryRecModel model) {
        this.mContext = context;
        this.mPracticeModel = model;
        this.mDisposable = asyncLoader;
    }

    public void attachView(BasePrimaryRecPracPresenter.IRecPracticeView view) {
        this.mView = view;
    }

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

    public void queryFirstQuestion() {
        this.doQueryQuestionInfo(0);
    }

    /**
     * Final, so subclasses change how the next question is fetched through dispatchDoQueryQuestion
     * rather than here.
     */
    final void doQueryQuestionInfo(final int position) {
        this.mPracticeModel.queryQuestionInfo(this.mContext, position, this.mDisposable, new BasePrimaryRecModel.IQueryQuestionListener() {
            public void onQuerySuccess(int currentPosition, QuestionInfoV2 question) {
                if (BasePrimaryRecPracPresenter.this.mView != null) {
                    boolean more = BasePrimaryRecPracPresenter.this.mPracticeModel.hasMore();
                    // A null question is retried at the same position only while the model reports
                    // more questions and still holds none there. For example, null at position 3
                    // with hasMore true and getQuestion(3) null queries 3 again; otherwise the
                    // timer stops and the view is told there are no more questions.
                    if (question == null) {
                        if (more && BasePrimaryRecPracPresenter.this.mPracticeModel.getQuestion(currentPosition) == null) {
                            BasePrimaryRecPracPresenter.this.doQueryQuestionInfo(currentPosition);
                        } else {
                            BasePrimaryRecPracPresenter.this.mTimer.stop();
                            BasePrimaryRecPracPresenter.this.mView.onNoMoreQuestion();
                        }
                    } else if (BasePrimaryRecPracPresenter.this.mView.showQuestion(currentPosition, question, more)) {
                        BasePrimaryRecPracPresenter.this.mTimer.start(currentPosition);
                    }
                }

            }

            // The false flag marks these as query errors, so the view can tell them apart from
            // submit errors.
            public void onQueryFailed(int currentPosition, BaseResponse baseResponse) {
                if (BasePrimaryRecPracPresenter.this.mView != null)
                    BasePrimaryRecPracPresenter.this.mView.showErrorView(currentPosition, baseResponse.getMsg(), false);

            }

            public void onQueryBegin(int currentPosition) {
                if (BasePrimaryRecPracPresenter.this.mView != null)
                    BasePrimaryRecPracPresenter.this.mView.showLoading(currentPosition, false);

            }

            public void onQueryError(int currentPosition, String message) {
                if (BasePrimaryRecPracPresenter.this.mView != null)
                    BasePrimaryRecPracPresenter.this.mView.showErrorView(currentPosition, message, false);

            }
        });
    }

    /**
     * Example: position 2 already submitted queries 3 at once; if it is not yet submitted, 2 is
     * submitted first and 3 is fetched only after that succeeds. The already-submitted path calls
     * doQueryQuestionInfo directly, so an override of dispatchDoQueryQuestion applies only after a
     * fresh submit.
     */
    public void queryNextQuestion(int position) {
        this.mTimer.stop(position);
        if (this.mPracticeModel.hasSubmit(position)) {
            this.doQueryQuestionInfo(position + 1);
        } else {
            this.doSubmit(position, () -> {
                this.dispatchDoQueryQuestion(position + 1);
            });
        }
    }

    public void submitLastAnswer(int position) {
        this.doSubmit(position, () -> {
            if (this.mView != null) {
                this.mView.onSubmitLastSuccuss();
            }

        });
    }

    /**
     * The task runs only after a successful submit; on error or failure it is dropped and the flag
     * is cleared, so the caller can try again.
     */
    private void doSubmit(int position, Runnable task) {
        // ignore requests while a submission is still in progress
        if (!this.mInQuestionSumbit) {
            this.mInQuestionSumbit = true;
            // The shared timer and the position go to the model with the record request; the true
            // flag in the callbacks marks the loading and errors as belonging to a submission.
            this.mPracticeModel.insertQuestionRecord(this.mContext, position, this.mTimer, this.mDisposable, new BasePrimaryRecModel.ISubmitQuestionListener() {
                public void onSubmitBegin(int currentPosition) {
                    if (BasePrimaryRecPracPresenter.this.mView != null) {
                        BasePrimaryRecPracPresenter.this.mView.showLoading(currentPosition, true);
                    }

                }

                public void onSubmitError(int currentPosition, String message) {
                    BasePrimaryRecPracPresenter.this.mInQuestionSumbit = false;
                    if (BasePrimaryRecPracPresenter.this.mView != null) {
                        BasePrimaryRecPracPresenter.this.mView.showErrorView(currentPosition, message, true);
                    }

                }

                public void onSubmitFailed(int currentPosition, BaseResponse baseResponse) {
                    BasePrimaryRecPracPresenter.this.mInQuestionSumbit = false;
                    if (BasePrimaryRecPracPresenter.this.mView != null) {
                        BasePrimaryRecPracPresenter.this.mView.showErrorView(currentPosition, baseResponse.getMsg(), true);
                    }

                }

                public void onSubmitSuccess(int currentPosition) {
                    BasePrimaryRecPracPresenter.this.mInQuestionSumbit = false;
                    // The view is told of the success before the follow-up task runs, so the page
                    // is marked submitted before any next-question query begins.
                    this.notifyWebViewSubmitSuccuss(currentPosition);
                    task.run();
                }

                // The lambda is run at once on the calling thread, so this behaves like a direct
                // guarded view call.
                private void notifyWebViewSubmitSuccuss(int position) {
                    ((Runnable) () -> {
                        if (BasePrimaryRecPracPresenter.this.mView != null) {
                            BasePrimaryRecPracPresenter.this.mView.notifyWebViewSubmitSuccess(position);
                        }
                    }).run();
                }
            });
        }
    }

    /**
     * Only when the model accepts the position does the timer restart and the collect state
     * refresh.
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

    /**
     * Unlike skip, this stops the timer before submitting; on success the result screen is shown.
     */
    protected void submit(int position) {
        this.mTimer.stop();
        this.doSubmit(position, () -> {
            if (this.mView != null) {
                this.mView.showSubmitResult();
            }

        });
    }

    /**
     * After the submit succeeds, the next position is fetched while the model has more questions;
     * otherwise the result screen is shown.
     */
    protected void skip(int position) {
        this.doSubmit(position, () -> {
            if (this.mPracticeModel.hasMore()) {
                this.dispatchDoQueryQuestion(position + 1);
            } else if (this.mView != null) {
                this.mView.showSubmitResult();
            }

        });
    }

    /**
     * Override hook for fetching after a submit; the base version simply queries that position.
     */
    protected void dispatchDoQueryQuestion(int position) {
        this.doQueryQuestionInfo(position);
    }

    public long getDuration() {
        return this.mTimer.getDuration();
    }

    /**
     * The last question's position is derived as count minus one; with 5 questions it is 4.
     */
    public void onClickComplete() {
        QuestionInfoV2 lastQuestionInfo = this.mPracticeModel.getLastQuestion();
        int lastQuestionRemberPosition = this.mPracticeModel.getQuestionCount() - 1;
        if (lastQuestionInfo == null) {
            return;
        }
        boolean isLastQuestionSubmitedSuccess = this.mPracticeModel.isQuestionInsertSuccess(lastQuestionInfo.getId());
        // If the last question has no stored answer, the method returns without submitting
        // anything or telling the view.
        if (this.mPracticeModel.getUserAnswer(lastQuestionInfo.getId()) == null) {
            return;
        }

        // When the last record has not been stored, only that record is submitted and the web view
        // is notified; the package is not sent in this pass, so completing needs a later call that
        // finds the record stored.
        if (!isLastQuestionSubmitedSuccess) {
            this.doSubmit(lastQuestionRemberPosition, () -> {
                if (this.mView != null) {
                    this.mView.notifyWebViewSubmitSuccess(lastQuestionRemberPosition);
                }
            });
        } else {
            // With the last record stored, the whole answer package is sent; loading and errors
            // are shown against the last question's position.
            this.mPracticeModel.submitAnswerPackage(this.mContext, this.mTimer, this.mDisposable, new BasePrimaryRecModel.ISubmitPackageListener() {
                @Override
                public void onSubmitBegin() {
                    if (BasePrimaryRecPracPresenter.this.mView != null) {
                        BasePrimaryRecPracPresenter.this.mView.showLoading(lastQuestionRemberPosition, true);
                    }
                }

                @Override
                public void onSubmitError(String message) {
                    if (BasePrimaryRecPracPresenter.this.mView != null) {
                        BasePrimaryRecPracPresenter.this.mView.showErrorView(lastQuestionRemberPosition, message, true);
                    }
                }

                @Override
                public void onSubmitFailed(BaseResponse baseResponse) {
                    if (BasePrimaryRecPracPresenter.this.mView != null) {
                        BasePrimaryRecPracPresenter.this.mView.showErrorView(lastQuestionRemberPosition, baseResponse.getMsg(), true);
                    }
                }

                @Override
                public void onSubmitSuccess() {
                    if (BasePrimaryRecPracPresenter.this.mView != null) {
                        BasePrimaryRecPracPresenter.this.mView.showSubmitResult();
                    }
                }
            });
        }
    }

    /**
     * Every position argument ties a state to a page, so loading and errors show on the right
     * question.
     */
    public interface IRecPracticeView {
        void showLoading(int position, boolean isSubmit);

        void showErrorView(int position, String message, boolean isSubmit);

        boolean showQuestion(int position, QuestionInfoV2 question, boolean hasMore);

        void showSubmitResult();

        void onNoMoreQuestion();

        void onSubmitLastSuccuss();

        void onPracticeTimer(long duration);

        void showCollectInfo(boolean result);

        void notifyWebViewSubmitSuccess(int position);
    }
}
