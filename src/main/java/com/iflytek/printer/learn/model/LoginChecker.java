/*
 * Model contract for asking whether a user is currently logged in.
 */
package com.iflytek.printer.learn.model;

import com.iflytek.printer.mvp.model.BaseModel;

public interface LoginChecker extends BaseModel {
    boolean isLoggedIn();
}
