/*
 * View contract used by presenters: showData takes the DATA type, and the other methods receive
 * text, key-value pairs, errors and integer codes.
 */
package com.iflytek.printer.mvp.view;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface BaseView<PRESENTER extends Presenter<? extends BaseModel, ? extends BaseView>, DATA> {
    void showData(DATA data);

    void showMessage(String message);

    void showMessagePair(String key, String value);

    void showError(String message);

    void showCode(int code);
}
