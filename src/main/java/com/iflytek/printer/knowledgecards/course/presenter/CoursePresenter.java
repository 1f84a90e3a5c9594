/*
 * Presenter for the CourseCardCallback view. It keeps the given AsyncLoader and Context in public
 * fields and creates a CourseHandler bound to itself, so messages posted to handler2 are handled
 * on the main thread.
 */
package com.iflytek.printer.knowledgecards.course.presenter;

import com.iflytek.printer.mvp.model.BaseModel;
import android.content.Context;

import lib.rx.loader.AsyncLoader;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.knowledgecards.course.view.CourseCardCallback;

public class CoursePresenter extends BasePresenter<BaseModel, CourseCardCallback> implements CourseContract {
    public AsyncLoader listener;
    public Context context;

    public CourseHandler handler2 ;

    public CoursePresenter(AsyncLoader listener, Context context) {
        super();
        this.listener = listener;
        this.context = context;
        handler2 = new CourseHandler(this);
    }

}
