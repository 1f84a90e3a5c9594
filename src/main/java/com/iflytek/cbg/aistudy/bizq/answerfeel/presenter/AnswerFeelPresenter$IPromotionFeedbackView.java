package com.iflytek.cbg.aistudy.bizq.answerfeel.presenter;

import com.iflytek.cbg.aistudy.bizq.answerfeel.model.FeedbackBean;

import java.util.List;

/**
 * 作答感受反馈 view
 */
public interface AnswerFeelPresenter$IPromotionFeedbackView {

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
