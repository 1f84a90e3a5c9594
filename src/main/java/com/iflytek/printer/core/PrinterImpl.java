/*
 * Wraps the print kit's current Printer behind the BluetoothConnection API. init registers a
 * PrintResultDispatcher and a StateDispatcher with the kit; they fan events out to the listener
 * lists held here and write the cover, overheat, paper and cutter flags that the getters return.
 * print builds PrintParams through toPrintJob and does nothing when the printer or the request is
 * missing.
 */
package com.iflytek.printer.core;

import com.iflytek.printer.callback.Callback;
import com.landarix.printkit.job.PrintParams;
import com.landarix.printkit.job.Printer;
import com.landarix.printkit.job.PrinterListener;
import com.landarix.printkit.job.ResultCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Printer implementation.
 */
public class PrinterImpl implements BluetoothConnection {
    /**
     * Package-private so both dispatchers can iterate them; copy-on-write lists let listeners be
     * added or removed during a dispatch or from another thread without a
     * ConcurrentModificationException.
     */
    List<PrinterStateListener> stateListeners = new CopyOnWriteArrayList<>();
    List<ProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    List<Callback<Integer>> printCallbacks = new CopyOnWriteArrayList<>();
    private ResultCallback<Integer> printCallback = new PrintResultDispatcher(this);
    private PrinterListener stateCallback = new StateDispatcher(this);
    /**
     * Written by StateDispatcher as events arrive and reset by init; the is/has getters only
     * return them.
     */
    boolean coverOpen;
    boolean overheated;
    boolean hasPaper;
    boolean cutterPressed;


    /**
     * When there is no printer, init stops early and hasPaper keeps its default of false.
     */
    public PrinterImpl() {
        init();
    }

    @Override
    public void print(PrintRequest request) {
        // The kit's printer is fetched on every call rather than cached, so each method sees the
        // current printer, or null when there is none.
        Printer printer = com.landarix.printkit.PrinterManager.getPrinter();

        if (printer == null) {
            return;
        }

        // A null request yields a null job and the call returns without printing.
        PrintParams job = toPrintJob(request);
        if (job == null) {
            return;
        }

        printer.print(job);
    }

    @Override
    public PrinterInfo getPrinterInfo() {
        PrinterInfo info = new PrinterInfo();

        Printer printer = com.landarix.printkit.PrinterManager.getPrinter();
        // With no printer the result is null, not an empty info object.
        if (printer == null) {
            return null;
        }

        com.landarix.printkit.job.PrinterInfo deviceInfo = printer.getInfo();
        com.landarix.printkit.job.PrinterModel printerState = printer.getModel();
        if (deviceInfo != null) {
            info.setFirmwareVersion(deviceInfo.getFirmwareVersion());
            info.setModel(deviceInfo.getAddress());
            info.setSerialNumber(deviceInfo.getSerialNumber());
        }

        if (printerState != null) {
            info.setStatus(printerState.getName());
        }

        return info;
    }

    /**
     * Connected means the printer has answered the connection with its serial number and battery.
     */
    @Override
    public boolean isConnected() {
        return isReady();
    }

    @Override
    public boolean isPrinting() {
        Printer printer = com.landarix.printkit.PrinterManager.getPrinter();
        return printer != null && printer.isPrinting();
    }

    @Override
    public boolean isReady() {
        Printer printer = com.landarix.printkit.PrinterManager.getPrinter();
        if (printer == null) {
            return false;
        }

        return printer.isReady();
    }

    @Override
    public void addPrintCallback(Callback<Integer> callback) {
        if (callback == null) {
            return;
        }

        // The callback is queued before the printer check, so on the no-printer path it gets
        // onError and still sits in printCallbacks until the next dispatched result clears the
        // list.
        printCallbacks.add(callback);

        Printer printer = com.landarix.printkit.PrinterManager.getPrinter();
        if (printer == null) {
            callback.onError("", "");
            return;
        }
        printer.setLevelCallback(printCallback);
    }

    @Override
    public void addStateListener(PrinterStateListener listener) {
        if (listener == null) {
            return;
        }

        stateListeners.add(listener);
    }

    @Override
    public void removeStateListener(PrinterStateListener listener) {
        stateListeners.remove(listener);
    }

    @Override
    public boolean isCoverOpen() {
        return coverOpen;
    }

    @Override
    public boolean isCutterPressed() {
        return cutterPressed;
    }

    @Override
    public boolean isOverheated() {
        return overheated;
    }

    @Override
    public boolean hasPaper() {
        return hasPaper;
    }

    @Override
    public void init() {
        Printer printer = com.landarix.printkit.PrinterManager.getPrinter();
        if (printer == null) {
            return;
        }
        // Registration must come before any print so results and state events reach the
        // dispatchers; PrinterManagerCallback runs init again on every connection.
        printer.setLevelCallback(printCallback);
        printer.setListener(stateCallback);
        printer.setDensity(4);

        // A fresh connection starts with cover closed, cutter not pressed, not overheated and
        // paper present until StateDispatcher reports otherwise.
        coverOpen = false;
        cutterPressed = false;
        overheated = false;
        hasPaper = true;
    }

    private PrintParams toPrintJob(PrintRequest request) {
        if (request == null) {
            return null;
        }

        // Example: mode 2 matches no case and keeps the default, so align is 1; mode 3 gives align
        // 3.
        int align = 1;
        switch (request.getMode()) {
        case 1:
            align = 1;
            break;
        case 3:
            align = 3;
            break;
        case 4:
            align = 4;
            break;
        default:
            break;
        }

        // Example: alignment 2 gives speed 1; alignment 0 or 5 keeps speed 0.
        int speed = 0;
        switch (request.getAlignment()) {
        case 1:
            speed = 0;
            break;
        case 2:
            speed = 1;
            break;
        case 3:
            speed = 2;
            break;
        default:
            break;
        }

        // Scale is fixed at 50.0 for every job.
        return new PrintParams()
                .setBitmap(request.getBitmap())
                .setCopies(request.getWidth())
                .setAlign(align)
                .setSpeed(speed)
                .setScale(50.0f);
    }
}
