/*
 * MVP view contract for the course-selection screen, adding no methods beyond BaseView.
 */
package com.iflytek.printer.knowledgecards.courseselect.view;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.mvp.view.BaseView;

public interface CourseSelectView extends BaseView<Presenter<BaseModel, CourseSelectView>, CourseSelectView> {
}
