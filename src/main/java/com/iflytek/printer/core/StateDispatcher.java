/*
 * Turns the print kit's printer events into PrinterImpl state and listener calls. Each hardware
 * event is logged, stored in the matching PrinterImpl flag, then forwarded to every registered
 * PrinterStateListener, skipping nulls. Print-finished and level events set no flag and are only
 * forwarded. The kit's method names differ from the listener's, so the pairing in each method, not
 * the names, decides which flag changes.
 */
package com.iflytek.printer.core;

import com.base.log.Logger;
import com.landarix.printkit.job.PrinterListener;

/**
 * Printer state dispatcher.
 */
class StateDispatcher implements PrinterListener {
    final PrinterImpl printer;

    StateDispatcher(PrinterImpl printer) {
        this.printer = printer;
    }

    @Override
    public void onCoverChanged(boolean isOpen) {
        Logger.log("PrinterImpl", "onCoverStateChange isOpen = " + isOpen);
        // The flag is set before the loop, so a listener that calls isCoverOpen inside its
        // callback already sees the new value.
        printer.coverOpen = isOpen;

        for (int i = 0; i < printer.stateListeners.size(); i++) {
            PrinterStateListener listener = printer.stateListeners.get(i);
            if (listener == null) {
                continue;
            }

            listener.onCoverStateChanged(isOpen);
        }
    }

    @Override
    public void onErrorChanged(boolean isOverheat) {
        Logger.log("PrinterImpl", "onOverheaStatetChange isOverheat = " + isOverheat);
        // This kit event drives the overheated flag and onOverheatStateChanged.
        printer.overheated = isOverheat;

        for (int i = 0; i < printer.stateListeners.size(); i++) {
            PrinterStateListener listener = printer.stateListeners.get(i);
            if (listener == null) {
                continue;
            }

            listener.onOverheatStateChanged(isOverheat);
        }
    }

    @Override
    public void onPaperChanged(boolean paperOut) {
        // The kit reports paper-out, and the flag and listeners get its inverse: paperOut true
        // becomes hasPaper false.
        boolean hasPaper = !paperOut;
        Logger.log("PrinterImpl", "onPaperStateChange hasPaper = " + hasPaper);

        printer.hasPaper = hasPaper;

        for (int i = 0; i < printer.stateListeners.size(); i++) {
            PrinterStateListener listener = printer.stateListeners.get(i);
            if (listener == null) {
                continue;
            }

            listener.onPaperStateChanged(hasPaper);
        }
    }

    @Override
    public void onChargingChanged(boolean isCutterPress) {
        Logger.log("PrinterImpl", "onCutterStateChange isCutterPress = " + isCutterPress);
        // This kit event drives the cutterPressed flag and onCutterStateChanged.
        printer.cutterPressed = isCutterPress;

        for (int i = 0; i < printer.stateListeners.size(); i++) {
            PrinterStateListener listener = printer.stateListeners.get(i);
            if (listener == null) {
                continue;
            }

            listener.onCutterStateChanged(isCutterPress);
        }
    }

    @Override
    public void onPrintFinished() {
        Logger.log("PrinterImpl", "onPrintComplete");
        for (int i = 0; i < printer.stateListeners.size(); i++) {
            PrinterStateListener listener = printer.stateListeners.get(i);
            if (listener == null) {
                continue;
            }

            listener.onPrintComplete();
        }
    }

    @Override
    public void onLevelChanged(int result) {
        // The level value reaches state listeners as onPrintResult without being stored in any
        // flag.
        for (int i = 0; i < printer.stateListeners.size(); i++) {
            PrinterStateListener listener = printer.stateListeners.get(i);
            if (listener == null) {
                continue;
            }

            listener.onPrintResult(result);
        }
    }
}
