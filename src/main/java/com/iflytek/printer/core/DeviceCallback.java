/*
 * Receives discovery start, each found device with its signal strength and scan record, and
 * finish.
 */
package com.iflytek.printer.core;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙搜索设备回调
 */
public interface DeviceCallback {
    void onStart();
    void onDeviceFound(BluetoothDevice device, int rssi, String scanRecord);
    void onFinish();
}
