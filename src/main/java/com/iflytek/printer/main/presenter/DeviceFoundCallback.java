/*
 * Watches scan results for the printer whose MAC address was saved on the last connection, and
 * asks the printer manager to print to it once a device with exactly that address is reported.
 */
package com.iflytek.printer.main.presenter;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.iflytek.printer.core.DeviceCallback;
import com.iflytek.printer.printerconnect.scan.state.ScanState;

class DeviceFoundCallback implements DeviceCallback {
    final MainPresenterImpl presenter;
    final String mac;

    DeviceFoundCallback(MainPresenterImpl presenter, String mac) {
        this.presenter = presenter;
        this.mac = mac;
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, String scanRecord) {
        if (device == null) {
            return;
        }
        // TextUtils.equals is null-safe, so a device without an address never matches; the
        // comparison is case-sensitive.
        if (TextUtils.equals(mac, device.getAddress())) {
            presenter.bluetoothManager.print(mac);
            // The status written here is read by ConnectionListener.onConnected when it logs the
            // connect event.
            ScanState.getInstance().status = 3;
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }
}
