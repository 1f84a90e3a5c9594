/*
 * Dialog button handler that opens the system Bluetooth settings screen, starting it from the
 * context passed in at construction.
 */
package com.iflytek.printer.printerconnect.scan.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class BluetoothSettingsClickListener implements DialogInterface.OnClickListener {
    final Context context;
    BluetoothSettingsClickListener(Context context) {
        this.context = context;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        // The which argument is ignored, so any dialog button wired to this listener opens the
        // same screen.
        context.startActivity(intent);
    }
}
