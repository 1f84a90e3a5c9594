package com.iflytek.printer.core;

import com.iflytek.printer.callback.Callback;

/**
 * The connected printer as the app sees it. PrinterManager.getPrinter() returns it once a printer
 * has connected.
 */
public interface BluetoothConnection {
    void print(PrintRequest request);

    PrinterInfo getPrinterInfo();

    boolean isConnected();

    boolean isReady();

    boolean isPrinting();

    /**
     * The callback gets the printer's next level report as an Integer.
     */
    void addPrintCallback(Callback<Integer> callback);

    void addStateListener(PrinterStateListener listener);

    void removeStateListener(PrinterStateListener listener);

    boolean isCoverOpen();

    boolean isCutterPressed();

    boolean isOverheated();

    boolean hasPaper();

    void init();
}
