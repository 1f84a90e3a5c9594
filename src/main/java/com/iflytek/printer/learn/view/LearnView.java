/*
 * View contract for the learn screen, adding updateStatus for the printer connection state posted
 * by the presenter.
 */
package com.iflytek.printer.learn.view;

import com.iflytek.printer.PrinterConnectionState;
import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.learn.presenter.LearnPresenter;

public interface LearnView extends BaseView<LearnPresenter, Object> {
    void updateStatus(PrinterConnectionState status);
}
