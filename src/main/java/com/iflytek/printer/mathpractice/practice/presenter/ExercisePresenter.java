/*
 * Connects MathPracticeDetailActivity to an ExerciseLoader it creates for one rule. loadRules
 * starts loading and switches the screen to its loading panel. The loader's callbacks,
 * onRulesLoaded and onRulesError, then push either the exercises or the error page to the
 * activity. Count accessors pass straight through to the loader.
 */
package com.iflytek.printer.mathpractice.practice.presenter;

import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.mathpractice.home.outline.model.ExerciseRule;
import com.iflytek.printer.mathpractice.practice.model.ExerciseLoader;
import com.iflytek.printer.mathpractice.practice.model.ExerciseSource;
import com.iflytek.printer.mathpractice.practice.view.ExerciseView;
import com.iflytek.printer.mathpractice.practice.view.MathPracticeDetailActivity;

public class ExercisePresenter extends BasePresenter<ExerciseSource, ExerciseView> implements PracticePresenter {
    private ExerciseLoader exerciseLoader;
    private MathPracticeDetailActivity activity;

    public ExercisePresenter(MathPracticeDetailActivity activity, ExerciseRule rule) {
        this.activity = activity;
        exerciseLoader = new ExerciseLoader(this, rule);
    }


    public void loadRules() {
        exerciseLoader.loadExercises();
        this.activity.showMessage("\u6b63\u5728\u83b7\u53d6\u51fa\u9898\u89c4\u5219");
    }

    public int getCount() {
        return exerciseLoader.getCount();
    }

    public void setCount(int count) {
        exerciseLoader.setCount(count);
    }

    public void onRulesLoaded() {
        activity.showExercises(exerciseLoader);
    }

    public void onRulesError() {
        // Both arguments are null; showMessagePair ignores them and only shows the error page.
        activity.showMessagePair(null, null);
    }
}
