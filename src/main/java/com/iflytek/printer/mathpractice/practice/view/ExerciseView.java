/*
 * Marker view type for the exercise screen, adding nothing to BaseView.
 */
package com.iflytek.printer.mathpractice.practice.view;

import com.iflytek.printer.mvp.view.BaseView;

public interface ExerciseView extends BaseView {
}
