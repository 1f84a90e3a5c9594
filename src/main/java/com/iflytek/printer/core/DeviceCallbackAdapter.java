package com.iflytek.printer.core;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙搜索设备回调适配器
 */
class DeviceCallbackAdapter implements com.landarix.printkit.c_2 {
    final PrinterManager manager;
    final DeviceCallback callback;

    /**
     * connect rejects a null callback, so callback is never null here.
     */
    DeviceCallbackAdapter(PrinterManager manager, DeviceCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void a() {
        callback.onStart();
    }

    @Override
    public void a(BluetoothDevice d, int rssi, String scanRecord) {
        // rssi and scanRecord are passed through without any parsing.
        callback.onDeviceFound(d, rssi, scanRecord);
    }

    @Override
    public void b() {
        callback.onFinish();
    }
}
