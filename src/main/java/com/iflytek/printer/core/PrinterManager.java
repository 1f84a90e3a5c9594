/*
 * Process-wide entry point for the print kit. init hands over the Android context, connect starts
 * Bluetooth discovery and reports devices through a DeviceCallback, print connects to a device
 * address, and disconnect and release end the connection and the discovery. Connection events come
 * back through one PrinterManagerCallback, which creates the shared PrinterImpl on first connect
 * and notifies the registered ConnectionListeners.
 */
package com.iflytek.printer.core;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.landarix.printkit.job.PrinterCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Printer manager.
 */
public class PrinterManager implements PrinterModule {
    /**
     * volatile is what lets the double-checked locking in getInstance hand other threads a fully
     * built instance.
     */
    private static volatile PrinterManager instance;
    List<ConnectionListener> connectionListeners = new ArrayList<>();
    private PrinterCallback managerCallback = new PrinterManagerCallback(this);
    /**
     * Null until the first successful connection, so getPrinter returns null before then.
     */
    BluetoothConnection printer;

    private PrinterManager() {}

    public static PrinterManager getInstance() {
        if (instance == null) {
            synchronized (PrinterManager.class) {
                if (instance == null) {
                    instance = new PrinterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Initializes the print kit with the given context.
     */
    public void init(Context context) {
        com.landarix.printkit.PrinterManager.setContext(context);
    }

    public void connect(DeviceCallback callback) {
        if (callback == null) {
            return;
        }

        // A null callback starts no discovery.
        com.landarix.printkit.PrinterManager.startDiscovery(new DeviceCallbackAdapter(this, callback));
    }

    public void release() {
        com.landarix.printkit.PrinterManager.stopDiscovery();
    }

    public void print(String address) {
        if (!isBluetoothEnabled()) {
            // With no Bluetooth adapter, or with Bluetooth off, listeners get onBluetoothDisabled
            // and no connection is tried.
            managerCallback.onConnectFailed();
            return;
        }

        com.landarix.printkit.PrinterManager.connectDevice(address, managerCallback);
    }

    public void disconnect() {
        com.landarix.printkit.PrinterManager.disconnect();
    }

    public BluetoothConnection getPrinter() {
        return printer;
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (listener == null) {
            return;
        }

        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    private boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }

        return adapter.isEnabled();
    }
}
