package com.iflytek.printer.knowledgecards.course.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;

/**
 * Contract for the course presenter. It declares nothing beyond Presenter.
 */
public interface CourseContract extends Presenter {
}
