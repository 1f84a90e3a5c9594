/*
 * Presenter for the learn screen that tracks the Bluetooth printer connection and answers login
 * checks. initHandler installs UserLoginChecker as the model and takes the PrinterManager
 * singleton. attachView registers a connection listener, and detachView removes it again. Status
 * comes either from a direct refresh or from connect and disconnect events. It becomes a
 * PrinterConnectionState with type 1 for connected and 0 otherwise, and goes through the handler
 * to the attached view.
 */
package com.iflytek.printer.learn.presenter;

import com.iflytek.printer.PrinterConnectionState;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.core.BluetoothConnection;
import com.iflytek.printer.core.ConnectionListener;
import com.iflytek.printer.core.PrinterInfo;
import com.iflytek.printer.core.PrinterManager;
import com.iflytek.printer.learn.model.LoginChecker;
import com.iflytek.printer.learn.model.UserLoginChecker;
import com.iflytek.printer.learn.view.LearnView;

public class LearnPresenterImpl extends BasePresenter<LoginChecker, LearnView> implements LearnPresenter {
    public PrinterManager printerManager;
    /**
     * One listener instance lasts for the presenter's life, so removeConnectionListener in
     * detachView receives the same object that attachView added.
     */
    public ConnectionListener connectionListener = new PrinterConnectionListener(this);

    @Override
    protected void initHandler() {
        super.initHandler();
        setModel(new UserLoginChecker());
        printerManager = PrinterManager.getInstance();
    }

    @Override
    public void attachView(LearnView view) {
        super.attachView(view);
        printerManager.addConnectionListener(connectionListener);
    }

    @Override
    public void detachView() {
        super.detachView();
        printerManager.removeConnectionListener(connectionListener);
    }

    @Override
    public void refreshPrinterStatus() {
        BluetoothConnection bluetoothConnection = printerManager.getPrinter();
        PrinterConnectionState state = new PrinterConnectionState();

        // A state counts as connected only when a connection exists and reports connected. The
        // model is set only if printer info is present, so a type 1 state can have no model.
        if (bluetoothConnection != null && bluetoothConnection.isConnected()) {
            state.setType(1);
            PrinterInfo printerInfo = bluetoothConnection.getPrinterInfo();

            if (printerInfo != null) {
                state.setModel(printerInfo.getModel());
            }
        } else {
            state.setType(0);
        }

        postResult(state);
    }

    @Override
    public boolean isUserLoggedIn() {
        return model.isLoggedIn();
    }

    public void onConnected() {
        BluetoothConnection bluetoothConnection = printerManager.getPrinter();
        // Unlike refreshPrinterStatus, a connect event with no connection or no printer info posts
        // nothing, so the view keeps its last state.
        if (bluetoothConnection == null) {
            return;
        }
        PrinterInfo printerInfo = bluetoothConnection.getPrinterInfo();
        if (printerInfo == null) {
            return;
        }
        PrinterConnectionState result = new PrinterConnectionState();
        result.setType(1);
        result.setModel(printerInfo.getModel());

        postResult(result);
    }

    public void onDisconnected() {
        PrinterConnectionState result = new PrinterConnectionState();
        result.setType(0);

        postResult(result);
    }

    public void postResult(PrinterConnectionState state) {
        // Each state is wrapped in a PostResultTask, which checks that the view is still attached
        // when it runs on the handler.
        handler.post(new PostResultTask(this, state));
    }
}
