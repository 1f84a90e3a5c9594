/*
 * Receives discovery events for the scan presenter and merges each found device into its shared
 * printers list. Only devices reporting the XFPT01 name are kept. A found device updates the entry
 * with the same address or appends a new one. Its state is then set from the manager's current
 * connection, and a view refresh is posted. Start and finish are only logged when debugging is on.
 */
package com.iflytek.printer.printerconnect.scan.presenter;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.core.BluetoothConnection;
import com.iflytek.printer.core.DeviceCallback;
import com.iflytek.printer.printerconnect.scan.model.ConnectState;
import com.iflytek.printer.printerconnect.scan.model.PrinterInfo;

class DiscoveryCallback implements DeviceCallback {

    final DiscoverRunnable task;

    DiscoveryCallback(DiscoverRunnable task) {
        this.task = task;
    }

    @Override
    public void onStart() {
        if (LogUtils.isDebugging()) {
            LogUtils.debug("ScanPresenterImpl", "discoverPrinter() | onStart");
        }
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, String name) {
        if (LogUtils.isDebugging()) {
            LogUtils.debug("ScanPresenterImpl", "discoverPrinter() | onFound: model:" + name);
        }

        // Only devices reporting the supported printer model are listed
        if (!TextUtils.equals(name, "XFPT01")) {
            return;
        }

        // Reusing the matching entry keeps repeated sightings of one device from adding duplicate
        // rows. With a null device no match is tried, and a new row is appended.
        PrinterInfo connectPrinter = null;

        if (device != null) {
            for (int i = 0; i < task.presenter.printers.size(); i++) {
                PrinterInfo printerInfo = task.presenter.printers.get(i);
                if (printerInfo.getAddress().contentEquals(device.getAddress())) {
                    connectPrinter = printerInfo;
                    break;
                }
            }
        }

        if (connectPrinter == null) {
            connectPrinter = new PrinterInfo();
            task.presenter.printers.add(connectPrinter);
        }

        // mac stays null for a null device, which forces the disconnected branch below.
        String mac = null;
        if (device != null) {
            mac = device.getAddress();
            connectPrinter.setAddress(mac);
        }
        connectPrinter.setName(name);

        BluetoothConnection connection = task.presenter.bluetoothManager.getPrinter();
        // The entry is marked connected only if the live connection's getModel value equals its
        // address, the same value discoverPrinter stores for the connected printer. The data
        // callback is then attached so progress reaches this list.
        if (connection != null && connection.isConnected() && mac != null &&
                connection.getPrinterInfo().getModel().contentEquals(connectPrinter.getAddress())) {
            connectPrinter.setState(ConnectState.CONNECTED);
            connection.addPrintCallback(task.presenter.dataCallback);
        } else {
            connectPrinter.setState(ConnectState.DISCONNECTED);
        }
        // Posts the list refresh through the handler rather than touching the view here.
        task.presenter.refreshView();
    }

    @Override
    public void onFinish() {
        if (LogUtils.isDebugging()) {
            LogUtils.debug("ScanPresenterImpl", "discoverPrinter() | onFinished");
        }
    }
}
