/*
 * Declares the model calls that save a user's grade and phase codes and refresh the login state.
 */
package com.iflytek.printer.user.login.model;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.callback.Callback;

public interface PasswordModel extends BaseModel {

    void modifyPassword(String grade, String phase, Callback cb);

    void setGrade(Callback cb);
}
