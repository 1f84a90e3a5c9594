/*
 * Click handler for the close button; it finishes the QR code activity passed to its constructor.
 */
package com.iflytek.printer.printerconnect.qrcode.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final QRCodeActivity activity;

    CloseClickListener(QRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
