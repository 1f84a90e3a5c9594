/*
 * Refreshes the progress label on the handler's thread by reading the owning view's bar,
 * formatting progress against max, and showing "0/0" when max is zero.
 */
package com.iflytek.printer.update;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.text.ProgressFormatter;

class ProgressHandler extends Handler {
    ProgressHandler(DownloadProgressView v) {
        owner = v;
    }
    
    final DownloadProgressView owner;
    
    @Override
    public void handleMessage(Message msg) {
    	super.handleMessage(msg);
    	final int progress = owner.progressBar.getProgress();
    	final int max = owner.progressBar.getMax();
    	owner.progressNumber.setText(max != 0 ? ProgressFormatter.format(progress, max) : "0/0");
    }
}
