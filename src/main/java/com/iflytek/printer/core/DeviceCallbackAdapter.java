/*
 * Bridges the print kit's DiscoveryListener to the app's DeviceCallback. Start, each found device
 * and finish are forwarded one-to-one with unchanged arguments, and PrinterManager.connect creates
 * a new adapter for every discovery run.
 */
package com.iflytek.printer.core;

import android.bluetooth.BluetoothDevice;

import com.landarix.printkit.DiscoveryListener;

/**
 * 蓝牙搜索设备回调适配器
 */
class DeviceCallbackAdapter implements DiscoveryListener {
    final PrinterManager manager;
    final DeviceCallback callback;

    DeviceCallbackAdapter(PrinterManager manager, DeviceCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onDiscoveryStarted() {
        callback.onStart();
    }

    @Override
    public void onDeviceFound(BluetoothDevice d, int rssi, String scanRecord) {
        callback.onDeviceFound(d, rssi, scanRecord);
    }

    @Override
    public void onDiscoveryFinished() {
        callback.onFinish();
    }
}
