/*
 * Shared instance created on the first getInstance call, holding a public status integer.
 */
package com.iflytek.printer.printerconnect.scan.state;

public class ScanState {
    private static ScanState instance;
    public int status;

    public static ScanState getInstance() {
        if (instance == null) {
            instance = new ScanState();
        }
        return instance;
    }
}
