/*
 * Declares the main screen's model calls: registering a result callback and reporting whether a
 * user is logged in.
 */
package com.iflytek.printer.main.model;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.callback.Callback;

public interface MainModel extends BaseModel {
    void registerListener(Callback callback);

    boolean isLoggedIn();
}
