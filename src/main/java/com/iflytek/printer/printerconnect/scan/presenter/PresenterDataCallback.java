/*
 * Receives print progress as a percent and stores it as a fraction on each connected entry, e.g.
 * 45 becomes 0.45. It then posts a list redraw through the presenter's handler. The result object
 * must be a non-null Integer for the cast to succeed.
 */
package com.iflytek.printer.printerconnect.scan.presenter;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.printerconnect.scan.model.ConnectState;
import com.iflytek.printer.printerconnect.scan.model.PrinterInfo;

class PresenterDataCallback implements Callback {
    final ScanPresenterImpl presenter;

    PresenterDataCallback(ScanPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object object) {
        int percent = (Integer) object;

        for (PrinterInfo info : presenter.printers) {
            if (info.getState() == ConnectState.CONNECTED) {
                info.setProgress(percent / 100.0);
            }
        }
        presenter.handler.post(new UpdateProgressRunnable(this));
    }

    @Override
    public void onError(String code, String message) {
    }
}
