/*
 * Turns the answer-feeling feedback options and a user's submission into calls on an attached view
 * and on AnswerFeelModel. query pulls the option list from the model and hands it to the view.
 * submitFeedback copies the shared BizCommonParams into an InsertQuestionnaireRequest and sends it
 * with mModel.feedback. A listener maps the four submit stages (begin, success, failure, error)
 * onto view calls. The view is set with attachView and cleared with detachView, and every view
 * call first checks mView for null, so results that arrive after detachView are dropped rather
 * than shown.
 */
package com.iflytek.cbg.aistudy.bizq.answerfeel.presenter;

import io.reactivex.internal.disposables.DisposableContainer;

import com.base.log.Logger2;
import com.iflytek.biz.http.BaseResponse;
import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.bizq.answerfeel.model.AnswerFeelModel;
import com.iflytek.cbg.aistudy.bizq.answerfeel.model.FeedbackBean;

import java.util.List;

/**
 * 作答感受反馈 Presenter
 */
public final class AnswerFeelPresenter {

    private static final String TAG = "AnswerFeelPresenter";

    private final AnswerFeelModel mModel = new AnswerFeelModel();

    /**
     * Supplied by the owner and passed to every feedback call; the presenter never disposes it
     * itself.
     */
    private final DisposableContainer mDisposable;

    IPromotionFeedbackView mView ;

    public AnswerFeelPresenter(DisposableContainer disposable) {
        this.mDisposable = disposable;
    }

    public void attachView(IPromotionFeedbackView view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * 获取作答感受反馈选项并显示
     */
    public void query() {

        // The options come straight from the model with no network call, so the view is filled
        // before query returns.
        List<FeedbackBean> bean = mModel.buildFeedbackBean();

        if (mView != null) {
            mView.showFeedbackView(bean);
        }
    }


    public void submitFeedback(BizCommonParams params, String detail, List<String> result, List<String> topicIds) {

        // A null params returns before any listener exists, so the view gets no loading, success
        // or error call at all.
        if(params == null){
            Logger2.log(TAG,"xxxxxx submitFeedback 参数为空");
            return;
        }

        InsertQuestionnaireRequest submitInfo = new InsertQuestionnaireRequest();
        submitInfo.areaCode = params.mAreaCode;
        submitInfo.source = String.valueOf(params.mSource);
        // The request keeps every field as a String, so these values are turned into text with
        // String.valueOf.
        submitInfo.moduleType = String.valueOf(params.mModuleType);
        submitInfo.scenesType = String.valueOf(params.mScenesType);
        submitInfo.gradeCode = params.mGradeCode;
        submitInfo.phaseCode = params.mPhaseCode;
        submitInfo.subjectCode = params.mSubjectCode;
        submitInfo.chapterCode = params.mChapterCode;
        submitInfo.bookId = params.mBookId;

        // Both setters copy into the request's own lists, and the copy uses addAll, so topicIds
        // and result must not be null.
        submitInfo.setTopicIds(topicIds);
        submitInfo.details = detail;
        submitInfo.setResult(result);

        mModel.feedback(mDisposable ,submitInfo,new AnswerFeelModel.IPromotionFeedbackListener(){
            @Override
            public void onSubmitBegin() {
                if (mView != null) {
                    mView.showSubmitFBLoading();
                }
            }

            @Override
            public void onSubmitSuccess(BaseResponse response) {
                if (mView != null) {
                    mView.showSubmitFBSuccess();
                }
            }

            @Override
            public void onSubmitFailed(BaseResponse response) {
                // A server-side failure shows the message from the response, while onSubmitError
                // below shows the given text; both end in the same view method.
                if (mView != null) {
                    mView.showSubmitFBError(response.getMsg());
                }
            }

            @Override
            public void onSubmitError(String errMsg) {
                if (mView != null) {
                    mView.showSubmitFBError(errMsg);
                }
            }
        });
    }

    /**
     * 作答感受反馈 view
     */
    public interface IPromotionFeedbackView {

        /**
         * 显示反馈view
         */
        void showFeedbackView(List<FeedbackBean> feedbackBean);

        /**
         * 显示错误
         */
        void showError(String errMsg);

        /**
         * 显示提交反馈中
         */
        void showSubmitFBLoading();

        /**
         * 显示提交反馈成功
         */
        void showSubmitFBSuccess();
        /**
         * 显示提交反馈失败
         */
        void showSubmitFBError(String errMsg);
    }
}
