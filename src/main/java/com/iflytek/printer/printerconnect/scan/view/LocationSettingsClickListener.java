/*
 * Dialog button handler that opens the system location-source settings screen, starting it from
 * the context passed in at construction.
 */
package com.iflytek.printer.printerconnect.scan.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    final Context context;
    LocationSettingsClickListener(Context context) {
        this.context = context;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The which argument is ignored, so any dialog button wired to this listener opens the
        // same screen.
        context.startActivity(intent);
    }
}
