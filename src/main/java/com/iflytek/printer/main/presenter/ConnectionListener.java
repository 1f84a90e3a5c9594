/*
 * Reacts to printer connection events for MainPresenterImpl, and only a successful connection does
 * anything. On connect it shows a toast through the presenter, logs an event tagged with the
 * current ScanState status, then records an active log whose outcome ConnectedCallback handles.
 */
package com.iflytek.printer.main.presenter;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.R;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.printer.customlog.CustomLogManagerImpl;
import com.iflytek.printer.printerconnect.scan.state.ScanState;

class ConnectionListener implements com.iflytek.printer.core.ConnectionListener {
    final MainPresenterImpl presenter;

    ConnectionListener(MainPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConnected() {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("MainPresenterImpl", "onConnected");
        }
        presenter.postCode(R.string.printer_connected);
        // The status int is turned into text by string concatenation because the event parameters
        // are string pairs.
        EventLogger.logEvent(
                "FT02003",
                new String[][]{{"d_entrance", "" + ScanState.getInstance().status}}
        );
        CustomLogManagerImpl.getInstance().recordActiveLog(new ConnectedCallback(this));
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onBluetoothDisabled() {

    }
}
