/*
 * Keeps the Application instance in a static field during onCreate, so code without a Context can
 * fetch it through getAppContext.
 */
package com.iflytek.printer.base;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
