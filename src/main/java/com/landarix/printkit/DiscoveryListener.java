/*
 * Receives the start, each found printer device, and the end of a Bluetooth scan.
 */
package com.landarix.printkit;

import android.bluetooth.BluetoothDevice;

public interface DiscoveryListener {

    void onDiscoveryStarted();

    void onDeviceFound(BluetoothDevice device, int rssi, String type);

    void onDiscoveryFinished();

}
