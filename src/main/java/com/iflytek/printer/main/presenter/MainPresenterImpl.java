/*
 * Drives the main screen with a MainModelImpl for login state, the shared PrinterManager for
 * printer connections, and a ConnectionListener registered for the presenter's lifetime.
 * initHandler sets these up and detachView removes the same listener instance. Work that touches
 * the view from callbacks is posted through the inherited handler.
 */
package com.iflytek.printer.main.presenter;

import android.text.TextUtils;

import com.iflytek.common.display.NetworkUtils;
import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.core.BluetoothConnection;
import com.iflytek.printer.core.PrinterManager;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.main.model.MainModel;
import com.iflytek.printer.main.model.MainModelImpl;
import com.iflytek.printer.main.view.MainView;

public class MainPresenterImpl extends BasePresenter<MainModel, MainView> implements MainPresenter {

    public PrinterManager bluetoothManager;
    public com.iflytek.printer.core.ConnectionListener connectionListener;

    @Override
    protected void initHandler() {
        super.initHandler();

        setModel(new MainModelImpl());
        bluetoothManager = PrinterManager.getInstance();
        registerConnectionListener();
    }

    public void registerConnectionListener() {
        // The instance is kept in a field because detachView must pass this same object to
        // removeConnectionListener.
        connectionListener = new ConnectionListener(this);
        bluetoothManager.addConnectionListener(connectionListener);
    }

    @Override
    public void loadInitialData() {
        if (!NetworkUtils.isNetworkAvailable(PrinterApp.getAppContext())) {
            return;
        }

        model.registerListener(new ScanEventListener(this));
    }

    @Override
    public void checkLoginState() {
        if (model.isLoggedIn()) {
            return;
        }

        handler.post(new HideViewTask(this));
    }

    @Override
    public void reconnectLastPrinter() {
        // Nothing is attempted when no MAC was saved or a printer is already connected; otherwise
        // a scan starts and DeviceFoundCallback prints once the saved address appears.
        String mac = RunConfig.getString("last_connected_printer_mac", null);
        if (TextUtils.isEmpty(mac)) {
            return;
        }

        BluetoothConnection connection = bluetoothManager.getPrinter();
        if (connection != null && connection.isConnected()) {
            return;
        }

        bluetoothManager.connect(new DeviceFoundCallback(this, mac));
    }

    @Override
    public void stopScan() {
        bluetoothManager.release();
    }

    @Override
    public void detachView() {
        super.detachView();
        bluetoothManager.removeConnectionListener(connectionListener);
    }
}
