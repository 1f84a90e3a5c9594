/*
 * Presenter for the CourseCardListener view. It keeps the given AsyncLoader and Context in public
 * fields and creates a ChapterHandler bound to itself, so messages posted to handler3 are handled
 * on the main thread.
 */
package com.iflytek.printer.knowledgecards.course.presenter;

import com.iflytek.printer.mvp.model.BaseModel;
import android.content.Context;

import lib.rx.loader.AsyncLoader;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.knowledgecards.course.view.CourseCardListener;

public class ChapterPresenter extends BasePresenter<BaseModel, CourseCardListener> implements ChapterContract{
    public AsyncLoader listener;
    public Context context;

    public ChapterHandler handler3;

    public ChapterPresenter(AsyncLoader listener, Context context) {
        super();
        this.listener = listener;
        this.context = context;
        handler3 = new ChapterHandler(this);
    }

}
