/*
 * Empty dialog button handler, used as the cancel button of the location prompt.
 */
package com.iflytek.printer.printerconnect.scan.view;

import android.content.DialogInterface;

final class CancelLocationClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
