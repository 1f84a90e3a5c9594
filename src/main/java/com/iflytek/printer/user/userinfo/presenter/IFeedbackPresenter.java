/*
 * Presenter contract for the feedback screen, tied to FeedbackModel and FeedbackView.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.user.userinfo.model.FeedbackModel;
import com.iflytek.printer.user.userinfo.view.FeedbackView;

import java.util.List;

public interface IFeedbackPresenter extends Presenter<FeedbackModel, FeedbackView> {
    /**
     * The outcome arrives later on the view rather than as a return value.
     */
    void submitFeedback(String comment, List<String> pictures, String contact);
}
