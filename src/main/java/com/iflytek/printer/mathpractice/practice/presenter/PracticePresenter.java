/*
 * Presenter contract pairing ExerciseSource as model type with ExerciseView as view type.
 */
package com.iflytek.printer.mathpractice.practice.presenter;

import com.iflytek.printer.mathpractice.practice.view.ExerciseView;
import com.iflytek.printer.mathpractice.practice.model.ExerciseSource;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface PracticePresenter extends Presenter<ExerciseSource, ExerciseView> {
}
