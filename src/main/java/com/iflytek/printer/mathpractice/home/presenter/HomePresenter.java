/*
 * Connects the home activity to an OutlineModel that it creates with itself as the callback
 * target. It forwards load and selection requests to the model and turns the model's load results
 * into render or error calls on the activity.
 */
package com.iflytek.printer.mathpractice.home.presenter;

import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.mathpractice.home.outline.OutlineData;
import com.iflytek.printer.mathpractice.home.outline.OutlineModel;
import com.iflytek.printer.mathpractice.home.outline.model.Grade;
import com.iflytek.printer.mathpractice.home.view.HomeView;
import com.iflytek.printer.mathpractice.home.view.MathPracticeHomeActivity;

public class HomePresenter extends BasePresenter<OutlineData, HomeView> implements HomePresenterContract {

    private OutlineModel model;
    private MathPracticeHomeActivity activity;

    public HomePresenter(MathPracticeHomeActivity activity) {
        this.activity = activity;
        model = new OutlineModel(this);
    }

    public void loadRules() {
        activity.showMessage("正在获取出题规则");
        model.loadOutline();
    }

    public void onOutlineLoaded() {
        activity.renderOutline(model);
    }

    public void onOutlineFailed() {
        activity.showMessagePair("", "");
    }

    public Grade[] getGrades() {
        return model.getGrades();
    }

    public String getSelectedGrade() {
        return model.getSelectedGrade();
    }

    public String getSelectedBook() {
        return model.getSelectedBook();
    }

    /**
     * Saves before rendering, because renderRules reads the new selection back from the model to
     * choose which rules to list.
     */
    public void saveSelection(String grade, String book) {
        model.saveSelection(grade, book);
        activity.showSelection(grade, book);
        activity.renderRules(model);
    }

}
