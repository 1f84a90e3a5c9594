/*
 * Presenter contract that binds BaseModel to the CourseCardCallback view and adds no methods of
 * its own.
 */
package com.iflytek.printer.knowledgecards.course.presenter;

import com.iflytek.printer.knowledgecards.course.view.CourseCardCallback;
import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface CourseContract extends Presenter<BaseModel, CourseCardCallback> {
}
