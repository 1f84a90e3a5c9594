/*
 * Presenter for the discovery screen, running two flows: the shop material list and the printer
 * connection state. Materials load through MaterialListPresenterImpl, with a new
 * MaterialListCallback for each request. Connection changes come from PrinterManager through
 * MaterialStatusListener, which is registered only between attachView and detachView. Every state
 * update is built as a PrinterConnectionState and posted as a StatusPostTask, so the view receives
 * it on the handler thread and only while still attached.
 */
package com.iflytek.printer.discovery.presenter;

import com.iflytek.printer.PrinterConnectionState;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.core.BluetoothConnection;
import com.iflytek.printer.core.ConnectionListener;
import com.iflytek.printer.core.PrinterInfo;
import com.iflytek.printer.core.PrinterManager;
import com.iflytek.printer.discovery.MaterialType;
import com.iflytek.printer.discovery.model.MaterialListPresenterContract;
import com.iflytek.printer.discovery.model.MaterialListPresenterImpl;
import com.iflytek.printer.discovery.ui.DiscoveryView;

public class MaterialPresenter extends BasePresenter<MaterialListPresenterContract, DiscoveryView>
        implements MaterialListPresenterView {

    /**
     * One instance is kept for the presenter's lifetime, so detachView removes the same listener
     * that attachView added.
     */
    public ConnectionListener statusListener = new MaterialStatusListener(this);

    public PrinterManager statusManager;

    @Override
    protected void initHandler() {
        super.initHandler();
        setModel(new MaterialListPresenterImpl());
        statusManager = PrinterManager.getInstance();
    }

    @Override
    public void attachView(DiscoveryView view) {
        super.attachView(view);
        // statusManager is set in initHandler, so attachView relies on initHandler having run
        // first.
        statusManager.addConnectionListener(statusListener);
    }

    @Override
    public void detachView() {
        super.detachView();
        statusManager.removeConnectionListener(statusListener);
        // Clearing the model's callback means a load still in flight is dropped rather than posted
        // to a detached presenter.
        model.clearCallback();
    }

    @Override
    public void loadMaterials() {
        if (isViewAttached()) {
            view.showMessage("");
        }
        // Each call replaces the model's callback, so only the latest request's callback receives
        // the result.
        MaterialListCallback callback = new MaterialListCallback(this);
        model.setCallback(callback);
        model.loadMaterials(MaterialType.MaterialType_Shop);
    }

    public void postResult(PrinterConnectionState result) {
        handler.post(new StatusPostTask(this, result));
    }

    @Override
    public void refresh() {
        BluetoothConnection connection = statusManager.getPrinter();
        PrinterConnectionState result = new PrinterConnectionState();
        if (connection != null && connection.isConnected()) {
            // type 1: connected, 0: disconnected
            result.setType(1);
            PrinterInfo info = connection.getPrinterInfo();
            // A connected printer without info still reports type 1, just with no model set.
            if (info != null) {
                result.setModel(info.getStatus());
            }
        } else {
            result.setType(0);
        }
        postResult(result);
    }

    /**
     * Unlike refresh, this posts nothing when there is no printer or no printer info, so the view
     * keeps its last state.
     */
    public void onConnected() {
        BluetoothConnection connection = statusManager.getPrinter();
        if (connection == null) {
            return;
        }
        PrinterInfo info = connection.getPrinterInfo();
        if (info == null) {
            return;
        }
        PrinterConnectionState result = new PrinterConnectionState();
        result.setType(1);
        result.setModel(info.getStatus());
        postResult(result);
    }

    /**
     * MaterialStatusListener also calls this when Bluetooth is disabled.
     */
    public void onDisconnected() {
        PrinterConnectionState result = new PrinterConnectionState();
        result.setType(0);
        postResult(result);
    }

}
