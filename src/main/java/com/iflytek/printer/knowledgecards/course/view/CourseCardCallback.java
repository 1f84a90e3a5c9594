/*
 * Declares no methods of its own; it only extends BaseView.
 */
package com.iflytek.printer.knowledgecards.course.view;

import com.iflytek.printer.mvp.view.BaseView;

public interface CourseCardCallback extends BaseView
{
}
