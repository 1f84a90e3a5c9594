/*
 * Connection state shown for a printer entry in the scan list.
 */
package com.iflytek.printer.printerconnect.scan.model;

public enum ConnectState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
}
