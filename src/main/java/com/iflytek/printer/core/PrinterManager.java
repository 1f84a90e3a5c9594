package com.iflytek.printer.core;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Printer manager.
 */
public class PrinterManager implements PrinterModule {
    private static PrinterManager instance;
    List<ConnectionListener> connectionListeners = new ArrayList<>();
    private com.landarix.printkit.b.i managerCallback = new PrinterManagerCallback(this);
    BluetoothConnection printer;

    private PrinterManager() {}

    /**
     * getInstance lazily creates one shared manager using double-checked locking.
     */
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
        // Wraps a_2.a(context) and passes the context through unchanged.
        com.landarix.printkit.a_2.a(context);
    }

    public void connect(DeviceCallback callback) {
        // A null callback is ignored, so no scan is started.
        if (callback == null) {
            return;
        }

        com.landarix.printkit.a_2.a(new DeviceCallbackAdapter(this, callback));
    }

    public void release() {
        com.landarix.printkit.a_2.b();
    }

    public void print(String address) {
        if (!isBluetoothEnabled()) {
            // With no Bluetooth adapter, or with Bluetooth off, listeners get onBluetoothDisabled
            // and a_2.a is never called.
            managerCallback.c();
            return;
        }

        com.landarix.printkit.a_2.a(address, managerCallback);
    }

    public void disconnect() {
        com.landarix.printkit.a_2.c();
    }

    public BluetoothConnection getPrinter() {
        // Returns null until the first connection callback creates the printer.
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
        // A null default adapter means the device has no Bluetooth, and that is treated as
        // disabled.
        if (adapter == null) {
            return false;
        }

        return adapter.isEnabled();
    }
}
