/*
 * Read-only view of the loaded outline: the grade tree, the selected grade and book names, and the
 * selected book's rules.
 */
package com.iflytek.printer.mathpractice.home.outline;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.mathpractice.home.outline.model.ExerciseRule;
import com.iflytek.printer.mathpractice.home.outline.model.Grade;

public interface OutlineData extends BaseModel {

    Grade[] getGrades();

    String getSelectedGrade();

    String getSelectedBook();

    ExerciseRule[] getRules();
}
