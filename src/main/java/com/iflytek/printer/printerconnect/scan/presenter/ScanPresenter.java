/*
 * Presenter contract for the printer scan screen: start and stop discovery, read the current list,
 * and connect or disconnect a printer by address.
 */
package com.iflytek.printer.printerconnect.scan.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.printerconnect.scan.model.PrinterInfo;
import com.iflytek.printer.printerconnect.scan.state.ScanStateListener;
import com.iflytek.printer.printerconnect.scan.view.ScanPrinterView;

import java.util.List;

public interface ScanPresenter extends Presenter<ScanStateListener, ScanPrinterView> {

    void discoverPrinter();

    void stopDiscovery();

    List<PrinterInfo> getPrinters();

    void connectPrinter(String address);

    void disconnectPrinter(String address);

}
