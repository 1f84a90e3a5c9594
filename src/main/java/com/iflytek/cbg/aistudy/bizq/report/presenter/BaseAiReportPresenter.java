/*
 * Connects a BaseAiReportModel to an optional IReportView. query() runs the model's query and maps
 * its begin, success, error and failed-code outcomes to loading, showing questions and showing an
 * error. setPosition and onClickNext move through questions and sub-questions. The view is set by
 * attachView and cleared by detachView, and each view call is skipped while it is null, so results
 * arriving after detach are dropped.
 */
package com.iflytek.cbg.aistudy.bizq.report.presenter;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;

import com.iflytek.cbg.aistudy.bizq.IntPair;
import com.iflytek.cbg.aistudy.bizq.report.model.BaseAiReportModel;
import com.iflytek.cbg.aistudy.bizq.report.model.QuestionAndAnswerResp;
import com.iflytek.ebg.aistudy.qmodel.QuestionAndAnswer;

import java.util.List;

public class BaseAiReportPresenter<M extends BaseAiReportModel> {
    protected final Context mContext;
    public final M mPracticeModel;
    protected final CompositeDisposable mDisposable;
    protected IReportView mReportView;
    public BaseAiReportPresenter(Context context, M practiceModel, CompositeDisposable disposable) {
        // Only the application context is kept, so the caller's context is not held beyond this
        // call.
        mContext = context.getApplicationContext();
        mPracticeModel = practiceModel;
        mDisposable = disposable;
    }

    public void attachView(IReportView view) {
        mReportView = view;
    }

    public void detachView() {
        mReportView = null;
    }

    /**
     * The view only updates when the model accepts the move. It then receives the model's own
     * position rather than the requested pair.
     */
    public void setPosition(int newGp, int newCp) {
        boolean allowSetPos = mPracticeModel.setPosition(newGp, newCp);
        if (allowSetPos && mReportView != null) {
            IntPair realPos = mPracticeModel.getPosition();
            mReportView.updateView(realPos);
        }
    }

    /**
     * On the last sub-question of the last question nothing happens. On the last sub-question of
     * an earlier question the view turns to the next page, and otherwise it moves to the next
     * sub-page.
     */
    public void onClickNext() {
        if (mPracticeModel != null && mReportView != null) {
            IntPair position = mPracticeModel.getPosition();
            if (mPracticeModel.isLastSubQuestion(position)) {
                if (mPracticeModel.isLastQuestion(position)) {
                    // 已经是最后一题了
                } else {
                    mReportView.moveToNextPage();
                }
            } else {
                mReportView.moveToNextSubPage();
            }
        }
    }

    /**
     * Protected hook that subclasses can override to do more with the loaded questions.
     */
    protected void onQueryQuestionsSuccess(List<QuestionAndAnswer> questions) {
        if (mReportView != null) {
            mReportView.showQuestions(questions);
        }
    }

    public void query() {
        mPracticeModel.query(mContext, mDisposable, new BaseAiReportModel.QueryQuestionListener() {
            @Override
            public void onQueryBegin() {
                if (mReportView != null) {
                    mReportView.showLoading();
                }
            }

            @Override
            public void onQuerySuccess(List<QuestionAndAnswer> questions) {
                onQueryQuestionsSuccess(questions);
            }

            @Override
            public void onQueryError(String msg) {
                if (mReportView != null) {
                    mReportView.showError(msg);
                }
            }

            @Override
            public void onQueryFaild(QuestionAndAnswerResp resp) {
                if (mReportView != null) {
                    mReportView.showError(resp.getMsg());
                }
            }
        });
    }

    public interface IReportView {
        void showLoading();

        void showError(String msg);

        void showQuestions(List<QuestionAndAnswer> list);

        void moveToNextSubPage();

        void moveToNextPage();

        void updateView(IntPair position);
    }
}
