/*
 * Model view of loaded exercises as ready-to-render HTML strings.
 */
package com.iflytek.printer.mathpractice.practice.model;

import com.iflytek.printer.mvp.model.BaseModel;

public interface ExerciseSource extends BaseModel {
    String[] getExercises();
}
