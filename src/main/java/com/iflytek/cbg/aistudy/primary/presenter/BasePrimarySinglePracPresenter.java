/*
 * Drives a single-question practice screen: it asks the model to fetch one question and to record
 * a submitted answer, and relays each model callback to whichever view is attached. The view sits
 * in a mutable field that attachView sets and detachView clears, so every callback checks it for
 * null, and results that arrive after detach are dropped. The CompositeDisposable from the
 * constructor is handed to the model with each request. maybeStartTimer and maybeStopTimer are
 * empty hooks here; a subclass can override them so the time spent answering is passed to the
 * model on submit.
 */
package com.iflytek.cbg.aistudy.primary.presenter;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;

import com.iflytek.biz.http.BaseResponse;
import com.iflytek.cbg.aistudy.primary.model.BasePrimarySinglePracModel;
import com.iflytek.ebg.aistudy.qmodel.JsSubmitAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public class BasePrimarySinglePracPresenter {

    protected final Context mContext;

    protected final BasePrimarySinglePracModel mPracticeModel;
    protected ISinglePracView mView;
    /**
     * Supplied by the caller and only passed on to the model calls; this class never disposes it.
     */
    private final CompositeDisposable mDisposable;

    public BasePrimarySinglePracPresenter(Context context,
                                          CompositeDisposable disposable,
                                          BasePrimarySinglePracModel model) {
        mContext = context;
        mDisposable = disposable;
        mPracticeModel = model;
    }

    public void attachView(ISinglePracView view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    /**
     * Query outcomes map to view states: begin shows loading, and an error or failed response
     * shows the error view, both with isSubmit false; a null question shows the empty view.
     */
    public void queryQuestion() {
        /**
         * 查询试题
         */
        mPracticeModel.queryQuestionInfo(mContext, mDisposable, new BasePrimarySinglePracModel.IQueryQuestionListener() {
            @Override
            public void onQueryBegin() {
                if (mView != null) {
                    mView.showLoading(false);
                }
            }

            @Override
            public void onQueryError(String msg) {
                if (mView != null) {
                    mView.showErrorView(msg, false);
                }
            }

            @Override
            public void onQueryFailed(BaseResponse response) {
                if (mView != null) {
                    mView.showErrorView(response.getMsg(), false);
                }
            }

            @Override
            public void onQuerySuccess(QuestionInfoV2 v2) {
                if (v2 == null) {
                    if (mView != null) {
                        mView.showEmptyView();
                    }
                } else {
                    if (mView != null) {
                        // The timer hook runs only when showQuestion returns true, so a question
                        // the view could not render is never timed.
                        boolean isSuccess = mView.showQuestion(v2);
                        if (isSuccess) {
                            maybeStartTimer();
                        }
                    }
                }
            }
        });

    }

    /**
     * 提交答案
     *
     * @param answer
     */
    protected void doSubmit(JsSubmitAnswer answer) {
        // The answer is set on the model before the record is inserted, because the insert call
        // itself carries only the context, elapsed time and disposable.
        mPracticeModel.setUserAnswer(answer);

        // Elapsed time is read before submission begins; with the base hook it is always 0.
        long usedTime = maybeStopTimer();
        mPracticeModel.insertQuestionRecord(mContext, usedTime, mDisposable, new BasePrimarySinglePracModel.ISubmitQuestionListener() {
            // Submit callbacks pass isSubmit true, so the view can tell a submit problem from a
            // load problem.
            @Override
            public void onSubmitBegin() {
                if (mView != null) {
                    mView.showLoading(true);
                }
            }

            @Override
            public void onSubmitError(String msg) {
                if (mView != null) {
                    mView.showErrorView(msg, true);
                }
            }

            @Override
            public void onSubmitFailed(BaseResponse response) {
                if (mView != null) {
                    mView.showErrorView(response.getMsg(), true);
                }
            }

            @Override
            public void onSubmitSuccess() {
                if (mView != null) {
                    mView.showSubmitResult();
                }
            }
        });
    }

    /**
     * Public entry point that delegates to the protected doSubmit, which subclasses may override.
     */
    public void onClickSubmit(JsSubmitAnswer answer) {
        doSubmit(answer);
    }

    public void maybeStartTimer() {

    }

    protected long maybeStopTimer() {
        return 0;
    }

    /**
     * The isSubmit flag on showLoading and showErrorView is true for submission and false for the
     * question query.
     */
    public interface ISinglePracView {
        void showEmptyView();

        /**
         * 展示用户作答页面
         *
         * @param questionInfoV2
         */
        boolean showQuestion(QuestionInfoV2 questionInfoV2);

        void showLoading(boolean isSubmit);

        void showSubmitResult();

        void showErrorView(String msg, boolean isSubmit);
    }
}
