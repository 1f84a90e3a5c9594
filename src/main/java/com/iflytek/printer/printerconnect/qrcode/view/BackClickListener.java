/*
 * Click handler that closes the QR code screen by finishing the activity it was built with.
 */
package com.iflytek.printer.printerconnect.qrcode.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final QRCodeActivity activity;

    BackClickListener(QRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
