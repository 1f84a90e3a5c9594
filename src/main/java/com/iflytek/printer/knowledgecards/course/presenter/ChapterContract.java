/*
 * Presenter contract that binds BaseModel to the CourseCardListener view and adds no methods of
 * its own.
 */
package com.iflytek.printer.knowledgecards.course.presenter;

import com.iflytek.printer.knowledgecards.course.view.CourseCardListener;
import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface ChapterContract extends Presenter<BaseModel, CourseCardListener>{
}
