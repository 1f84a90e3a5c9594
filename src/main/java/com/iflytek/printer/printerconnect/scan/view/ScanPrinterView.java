/*
 * View contract for the printer scan screen: the base view methods typed to ScanPresenter and a
 * printer list, plus showPrinters.
 */
package com.iflytek.printer.printerconnect.scan.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.printerconnect.scan.model.PrinterInfo;
import com.iflytek.printer.printerconnect.scan.presenter.ScanPresenter;

import java.util.List;

public interface ScanPrinterView extends BaseView<ScanPresenter, List<PrinterInfo>>{
    void showPrinters(List<PrinterInfo> printers);
}
