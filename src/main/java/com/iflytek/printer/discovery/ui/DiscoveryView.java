/*
 * Defines the view contract for the discovery screen. It uses the shared base view, typed with the
 * list presenter and a list of category strings, and adds one callback that shows the printer
 * connection state.
 */
package com.iflytek.printer.discovery.ui;

import com.iflytek.printer.PrinterConnectionState;
import com.iflytek.printer.discovery.bean.CachedString;
import com.iflytek.printer.discovery.presenter.MaterialListPresenterView;
import com.iflytek.printer.mvp.view.BaseView;

import java.util.List;

public interface DiscoveryView extends BaseView<MaterialListPresenterView, List<CachedString>> {
    void showConnectionState(PrinterConnectionState connectionState);
}
