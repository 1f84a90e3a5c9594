/*
 * Keeps the list of discovered printers for the scan screen and drives discovery, connection and
 * disconnection through the shared PrinterManager. Its public fields are shared with the package's
 * runnables and callbacks, which read and change printers and post work to the inherited handler.
 * The view is not touched directly here. Each change posts a RefreshListRunnable or a similar
 * task, and that task checks that a view is still attached. Connection outcomes return through
 * PresenterConnectionListener, added in attachView and removed in detachView.
 */
package com.iflytek.printer.printerconnect.scan.presenter;

import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.R;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.core.BluetoothConnection;
import com.iflytek.printer.core.ConnectionListener;
import com.iflytek.printer.core.PrinterManager;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.printerconnect.scan.model.ConnectState;
import com.iflytek.printer.printerconnect.scan.model.PrinterInfo;
import com.iflytek.printer.printerconnect.scan.state.EmptyScanStateListener;
import com.iflytek.printer.printerconnect.scan.state.ScanStateListener;
import com.iflytek.printer.printerconnect.scan.view.ScanPrinterView;

import java.util.ArrayList;
import java.util.List;

public class ScanPresenterImpl extends BasePresenter<ScanStateListener, ScanPrinterView>
        implements ScanPresenter {

    /**
     * Set in initHandler and null before that, while most methods below dereference it.
     */
    public PrinterManager bluetoothManager;
    /**
     * Shared, mutable list that the view is handed directly. Entries are edited in place and
     * redrawn through posted refreshes.
     */
    public List<PrinterInfo> printers = new ArrayList<>();
    public ConnectionListener connectionListener = new PresenterConnectionListener(this);
    /**
     * One instance is reused for every addPrintCallback call.
     */
    public Callback dataCallback = new PresenterDataCallback(this);

    @Override
    protected void initHandler() {
        super.initHandler();
        // The model is an EmptyScanStateListener, which has no members.
        setModel(new EmptyScanStateListener());
        bluetoothManager = PrinterManager.getInstance();
    }

    @Override
    public void attachView(ScanPrinterView view) {
        super.attachView(view);
        // Connection events reach this presenter only between attachView and detachView.
        bluetoothManager.addConnectionListener(connectionListener);
    }

    @Override
    public void detachView() {
        super.detachView();
        bluetoothManager.removeConnectionListener(connectionListener);
    }

    @Override
    public void discoverPrinter() {
        boolean enable = isBluetoothEnabled();
        // With Bluetooth off, the list is left as is and only the please_open_bluetooth message is
        // posted.
        if (!enable) {
            postCode(R.string.please_open_bluetooth);
            return;
        }

        // Any running session is released and the list emptied before discovery starts again.
        bluetoothManager.release();
        printers.clear();
        BluetoothConnection connection = bluetoothManager.getPrinter();

        // Keep the currently connected printer at the top of the list
        if (connection != null && connection.isConnected()) {
            com.iflytek.printer.core.PrinterInfo info = connection.getPrinterInfo();
            if (info != null)  {
                PrinterInfo connectPrinter = new PrinterInfo();
                connectPrinter.setAddress(info.getModel());
                connectPrinter.setName(info.getStatus());
                connectPrinter.setState(ConnectState.CONNECTED);
                printers.add(connectPrinter);
                // Progress reports for the connected printer now update this list.
                connection.addPrintCallback(dataCallback);
            }
        }
        refreshView();

        if (LogUtils.isDebugging()) {
            LogUtils.debug("ScanPresenterImpl", "discoverPrinter() | startDiscovery");
        }

        // Discovery starts 2000 ms later through DiscoverRunnable, after the refresh posted above.
        handler.postDelayed(new DiscoverRunnable(this), 2000);
    }


    @Override
    public void stopDiscovery() {
        // Releases the manager's current session, the same call discoverPrinter makes before
        // restarting.
        bluetoothManager.release();
    }

    @Override
    public void connectPrinter(String address) {
        boolean enable = isBluetoothEnabled();
        if (!enable) {
            // Refreshes so the view redraws the unchanged states, then reports that Bluetooth is
            // off.
            refreshView();
            postCode(R.string.please_open_bluetooth);
            return;
        }

        PrinterInfo connectPrinter = findPrinter(address);
        if (connectPrinter != null) {
            // The entry stays connecting until onConnected or markAllDisconnected changes it.
            connectPrinter.setState(ConnectState.CONNECTING);
            refreshView();
        } else {
            postError("未发现该设备，请重新刷新");
        }

        // print is called with the address whether or not it was found in the list.
        bluetoothManager.print(address);
    }

    @Override
    public void disconnectPrinter(String address) {
        PrinterInfo connectPrinter = findPrinter(address);
        // Unknown addresses are ignored, and nothing is disconnected.
        if (connectPrinter == null) {
            return;
        }

        // The entry is marked before the manager call. If the manager then reports the disconnect,
        // scheduleRediscover runs.
        connectPrinter.setState(ConnectState.DISCONNECTED);
        refreshView();
        bluetoothManager.disconnect();
    }

    @Override
    public List<PrinterInfo> getPrinters() {
        // Returns the live list itself, so callers see later edits.
        return printers;
    }

    /**
     * Called when Bluetooth is disabled. Null entries are skipped, then the failure message is
     * posted along with the redrawn list.
     */
    public void markAllDisconnected() {
        for (int i = 0; i < printers.size(); i++) {
            PrinterInfo connectPrinter = printers.get(i);
            if (connectPrinter != null) {
                connectPrinter.setState(ConnectState.DISCONNECTED);
            }
        }
        handler.post(new ConnectFailedRunnable(this));
    }

    public void scheduleRediscover() {
        // Rediscovery waits 500 ms after a disconnect.
        handler.postDelayed(new RediscoverRunnable(this), 500);
    }

    public void onConnected() {
        // A missing connection, missing info or empty getModel value ends the update without any
        // change.
        BluetoothConnection connection = bluetoothManager.getPrinter();
        if (connection == null) {
            return;
        }

        com.iflytek.printer.core.PrinterInfo info = connection.getPrinterInfo();
        if (info == null) {
            return;
        }

        String address = info.getModel();
        if (TextUtils.isEmpty(address)) {
            return;
        }

        // Saved before the list is updated, so it is kept even with no view attached.
        RunConfig.putString("last_connected_printer_mac", address);

        boolean foundInList = false;
        // Only the matching entry becomes connected and all others disconnected. For example, list
        // [A, B] with address B ends as A disconnected and B connected.
        for (int i = 0; i < printers.size(); i++) {
            PrinterInfo connectPrinter = printers.get(i);
            if (connectPrinter == null) {
                continue;
            }

            if (TextUtils.equals(address, connectPrinter.getAddress())) {
                foundInList = true;
                connectPrinter.setState(ConnectState.CONNECTED);
            } else {
                connectPrinter.setState(ConnectState.DISCONNECTED);
            }
        }
        // A printer connected without being discovered is appended so it still appears.
        if (!foundInList) {
            PrinterInfo connectPrinter = new PrinterInfo();
            printers.add(connectPrinter);
            connectPrinter.setAddress(address);
            connectPrinter.setName(info.getStatus());
            connectPrinter.setState(ConnectState.CONNECTED);
        }
        connection.addPrintCallback(dataCallback);
        refreshView();
        // Finishing is posted after the refresh and rechecks the connection when it runs.
        handler.post(new FinishActivityRunnable(this));
    }

    public void refreshView() {
        handler.post(new RefreshListRunnable(this));
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Returns false on devices with no Bluetooth adapter as well as when Bluetooth is off.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Linear search for the first entry whose address equals the argument, null-safe on both
     * sides. It returns null when there is no match, and with duplicate addresses only the first
     * is found.
     */
    public PrinterInfo findPrinter(String address) {
        for (int i = 0; i < printers.size(); i++) {
            PrinterInfo connectPrinter = printers.get(i);
            if (connectPrinter == null) {
                continue;
            }

            if (TextUtils.equals(connectPrinter.getAddress(), address)) {
                return connectPrinter;
            }
        }
        return null;
    }
}
