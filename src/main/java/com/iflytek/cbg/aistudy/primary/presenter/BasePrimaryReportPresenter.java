/*
 * Drives a report screen that loads a list of question results once through the model and passes
 * the loading, error, empty or list state to the attached view. Page changes only update the
 * model's position. It has no timer and no submission, and every callback is dropped while no view
 * is attached.
 */
package com.iflytek.cbg.aistudy.primary.presenter;

import com.iflytek.biz.http.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;

import com.iflytek.cbg.aistudy.primary.model.BasePrimaryReportModel;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionResult;

import java.util.List;

public class BasePrimaryReportPresenter {
    private static final String TAG = "BasePrimaryReportPresenter";
    protected final Context mContext;
    protected final BasePrimaryReportModel mPracticeModel;
    protected BasePrimaryReportPresenter.IPracticeView mView;
    private final CompositeDisposable mDisposable;

    public BasePrimaryReportPresenter(Context context, CompositeDisposable asyncLoader, BasePrimaryReportModel practiceModel) {
        this.mContext = context;
        this.mPracticeModel = practiceModel;
        this.mDisposable = asyncLoader;
    }

    public void attachView(BasePrimaryReportPresenter.IPracticeView view) {
        this.mView = view;
    }

    /**
     * After this, query callbacks see a null view and do nothing.
     */
    public void detachView() {
        this.mView = null;
    }

    public void query() {
        this.mPracticeModel.queryQuestionInfo(this.mContext, this.mDisposable, new BasePrimaryReportModel.IQueryQuestionListener() {
            public void onQueryBegin() {
                if (BasePrimaryReportPresenter.this.mView != null) {
                    BasePrimaryReportPresenter.this.mView.showLoading();
                }

            }

            public void onQueryError(String errorMsg) {
                if (BasePrimaryReportPresenter.this.mView != null) {
                    BasePrimaryReportPresenter.this.mView.showErrorView(errorMsg);
                }

            }

            public void onQueryFailed(BaseResponse baseResponse) {
                if (BasePrimaryReportPresenter.this.mView != null) {
                    BasePrimaryReportPresenter.this.mView.showErrorView(baseResponse.getMsg());
                }

            }

            // An empty result shows the empty view instead of the list.
            public void onQuerySuccess(List<QuestionResult> questionInfos) {
                if (BasePrimaryReportPresenter.this.mView != null) {
                    if (ListUtils2.isEmpty(questionInfos)) {
                        BasePrimaryReportPresenter.this.mView.showEmptyView();
                    } else {
                        BasePrimaryReportPresenter.this.mView.showQuestions(questionInfos);
                    }
                }

            }
        });
    }

    /**
     * The model's return value is ignored here, unlike in the practice presenters, where it gates
     * the timer.
     */
    public void onMainPagerChanged(int position) {
        this.mPracticeModel.setPosition(position);
    }

    /**
     * Unlike the practice views, loading and errors carry no submit flag, because this screen only
     * queries.
     */
    public interface IPracticeView {
        void showLoading();

        void showErrorView(String message);

        void showQuestions(List<QuestionResult> questions);

        void showEmptyView();
    }
}
