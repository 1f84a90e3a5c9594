/*
 * Receives connection outcomes that PrinterManagerCallback relays to each registered listener.
 */
package com.iflytek.printer.core;

/**
 * Connection listener.
 */
public interface ConnectionListener {
    void onConnected();
    void onDisconnected();
    void onBluetoothDisabled();
}
