/*
 * Routes printer manager connection events to the scan presenter, which registers it only while a
 * view is attached. A connection updates the list and logs a print-start event with the printer's
 * serial number and status. A disconnect schedules rediscovery 500 ms later. Bluetooth being
 * disabled marks every entry disconnected.
 */
package com.iflytek.printer.printerconnect.scan.presenter;

import com.iflytek.printer.core.BluetoothConnection;
import com.iflytek.printer.core.ConnectionListener;
import com.iflytek.printer.core.PrinterInfo;
import com.iflytek.printer.log.EventLogger;

class PresenterConnectionListener implements ConnectionListener {

    final ScanPresenterImpl presenter;

    PresenterConnectionListener(ScanPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConnected() {
        presenter.onConnected();
        BluetoothConnection connection = presenter.bluetoothManager.getPrinter();
        if (connection != null) {
            PrinterInfo info = connection.getPrinterInfo();
            EventLogger.logPrintStart(info.getSerialNumber(), info.getStatus());
        }
    }

    @Override
    public void onDisconnected() {
        presenter.scheduleRediscover();
    }

    @Override
    public void onBluetoothDisabled() {
        presenter.markAllDisconnected();
    }
}
