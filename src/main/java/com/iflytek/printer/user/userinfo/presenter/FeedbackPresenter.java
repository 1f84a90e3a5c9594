/*
 * Drives feedback submission. It shows a submitting message and then calls the model with a
 * FeedbackCallbackTask, whose posted tasks later hide the loading state and report success or
 * failure on the view.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.R;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.user.userinfo.model.FeedbackModel;
import com.iflytek.printer.user.userinfo.model.FeedbackModelImpl;
import com.iflytek.printer.user.userinfo.view.FeedbackView;

import java.util.List;

public class FeedbackPresenter extends BasePresenter<FeedbackModel, FeedbackView> implements IFeedbackPresenter {
    @Override
    protected void initHandler() {
        super.initHandler();

        // The model is created after the base handler setup, so submitFeedback depends on
        // initHandler having run first.
        setModel(new FeedbackModelImpl());
    }

    @Override
    public void submitFeedback(String comment, List<String> pictures, String contact) {
        // The submitting text is posted before the model call. Both result tasks later call
        // dismissLoading on the view.
        postInfo(PrinterApp.getAppContext().getString(R.string.feedback_submitting));
        model.submitFeedback(comment, pictures, contact, new FeedbackCallbackTask(this));
    }
}
