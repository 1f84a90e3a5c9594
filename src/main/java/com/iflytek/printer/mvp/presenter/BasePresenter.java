/*
 * Generic presenter that holds a view and a model and forwards messages to the view on the main
 * thread. Each post method wraps its message in a task and posts it to a main-looper Handler, and
 * the task checks isViewAttached when it runs, so messages still queued at detachView or destroy
 * are dropped.
 */
package com.iflytek.printer.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.mvp.view.BaseView;

public abstract class BasePresenter<MODEL extends BaseModel, VIEW extends BaseView> implements Presenter<MODEL, VIEW> {
    public VIEW view;
    public MODEL model;
    public Handler handler;
    {
        initHandler();
    }
    public void setModel(MODEL model) {
        this.model = model;
    }

    @Override
    public void attachView(VIEW view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    protected void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void destroy() {
        detachView();
    }

    public boolean isViewAttached() {
        return this.view != null;
    }

    public void postInfo(String message) {
        handler.post(new PostInfoTask(this, message));
    }

    public void postInfoPair(String key, String value) {
        handler.post(new PostInfoPairTask(this, key, value));
    }

    public void postError(String message) {
        handler.post(new PostErrorTask(this, message));
    }

    public void postCode(int code) {
        handler.post(new PostCodeTask(this, code));
    }
}
