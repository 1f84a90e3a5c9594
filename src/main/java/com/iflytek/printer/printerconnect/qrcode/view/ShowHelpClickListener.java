/*
 * Click handler that reopens the help dialog through the activity's showHelpDialog.
 */
package com.iflytek.printer.printerconnect.qrcode.view;

import android.view.View;

class ShowHelpClickListener implements View.OnClickListener {
    final QRCodeActivity activity;

    ShowHelpClickListener(QRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showHelpDialog();
    }
}
