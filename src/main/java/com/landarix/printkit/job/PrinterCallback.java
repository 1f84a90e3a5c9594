package com.landarix.printkit.job;

/**
 * Connection events of one printer. onConnected comes once the printer has reported its serial
 * number and battery, not when the socket opens. Called from the connection's threads.
 */
public interface PrinterCallback {

    void onConnected();

    void onDisconnected();

    void onConnectFailed();

}
