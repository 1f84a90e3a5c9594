/*
 * Main-thread Handler that holds its CoursePresenter through a WeakReference, so queued messages
 * don't keep the presenter alive. A message is dropped once the presenter has been collected.
 */
package com.iflytek.printer.knowledgecards.course.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CourseHandler extends Handler {
    public WeakReference<CoursePresenter> presenterRef;

    CourseHandler(CoursePresenter presenter) {
        super(Looper.getMainLooper());
        this.presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void handleMessage(Message msg) {
        CoursePresenter presenter = presenterRef.get();
        if(presenter == null) {
            return;
        }
        switch(msg.what) {

        }
    }
}
