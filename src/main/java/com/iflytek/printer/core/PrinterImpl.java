package com.iflytek.printer.core;

import com.iflytek.printer.callback.Callback;
import com.landarix.printkit.job.v;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Printer implementation.
 */
public class PrinterImpl implements BluetoothConnection {
    /**
     * Copy-on-write lists let listeners be added or removed while dispatchers loop over them,
     * without ConcurrentModificationException.
     */
    List<PrinterStateListener> stateListeners = new CopyOnWriteArrayList<>();
    List<ProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    List<Callback<Integer>> printCallbacks = new CopyOnWriteArrayList<>();
    private com.landarix.printkit.b.h printCallback = new PrintResultDispatcher(this);
    private com.landarix.printkit.b.k stateCallback = new StateDispatcher(this);
    boolean coverOpen;
    boolean overheated;
    boolean hasPaper;
    boolean cutterPressed;


    /**
     * When a_2.d() returns null, init stops early and hasPaper keeps its default of false.
     */
    public PrinterImpl() {
        init();
    }

    @Override
    public void print(PrintRequest request) {
        com.landarix.printkit.b.g printer = com.landarix.printkit.a_2.d();

        // With no printer, the request is dropped silently and no callback is told.
        if (printer == null) {
            return;
        }

        v job = toPrintJob(request);
        if (job == null) {
            return;
        }

        printer.a(job);
    }

    @Override
    public PrinterInfo getPrinterInfo() {
        PrinterInfo info = new PrinterInfo();

        com.landarix.printkit.b.g printer = com.landarix.printkit.a_2.d();
        if (printer == null) {
            // Returns null with no printer. With a printer, missing device info or state leaves
            // those fields null.
            return null;
        }

        com.landarix.printkit.b.m deviceInfo = printer.c();
        com.landarix.printkit.b.n printerState = printer.d();
        if (deviceInfo != null) {
            info.setFirmwareVersion(deviceInfo.d());
            info.setModel(deviceInfo.a());
            info.setSerialNumber(deviceInfo.c());
        }

        if (printerState != null) {
            info.setStatus(printerState.a());
        }

        return info;
    }

    @Override
    public boolean isReady() {
        com.landarix.printkit.b.g printer = com.landarix.printkit.a_2.d();
        if (printer == null) {
            return false;
        }

        return printer.b();
    }

    @Override
    public void addPrintCallback(Callback<Integer> callback) {
        if (callback == null) {
            return;
        }

        // The callback is stored before the printer check. When the printer is missing it receives
        // onError with empty strings, yet it stays listed until the next result clears the list.
        printCallbacks.add(callback);

        com.landarix.printkit.b.g printer = com.landarix.printkit.a_2.d();
        if (printer == null) {
            callback.onError("", "");
            return;
        }
        // The same dispatcher instance is registered each time a callback is added.
        printer.a(printCallback);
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
        com.landarix.printkit.b.g printer = com.landarix.printkit.a_2.d();
        if (printer == null) {
            return;
        }
        printer.a(printCallback);
        printer.a(stateCallback);
        // Flags are reset only after registration: cover closed, cutter released, not overheated,
        // paper present.
        printer.a(4);

        coverOpen = false;
        cutterPressed = false;
        overheated = false;
        hasPaper = true;
    }

    private v toPrintJob(PrintRequest request) {
        if (request == null) {
            return null;
        }

        // Mode 1, 3 and 4 pass through unchanged. Any other mode, for example 2 or 0, gives 1.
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

        // Alignment 1, 2 and 3 become 0, 1 and 2. Any other value gives 0.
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

        return new v()
                .a(request.getBitmap())
                .a(request.getWidth())
                .b(align)
                .c(speed)
                .a(50.0f);
    }
}
