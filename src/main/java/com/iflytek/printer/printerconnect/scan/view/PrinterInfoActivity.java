/*
 * Screen with no logic of its own: it shows the printer information layout on top of the shared
 * status-bar base activity.
 */
package com.iflytek.printer.printerconnect.scan.view;

import android.os.Bundle;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;

public class PrinterInfoActivity extends BaseStatusBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_info);
    }
}
