/*
 * Declares the main screen's presenter actions: login check, initial data load, reconnecting the
 * last printer and stopping scanning, on top of the generic model/view presenter.
 */
package com.iflytek.printer.main.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.main.model.MainModel;
import com.iflytek.printer.main.view.MainView;

public interface MainPresenter extends Presenter<MainModel, MainView> {

    void loadInitialData();

    void checkLoginState();

    void reconnectLastPrinter();

    void stopScan();
}
