/*
 * On the UI thread, adds the resolved text as a new cell with 0 as addCell's second argument. A
 * null or empty result adds nothing.
 */
package com.iflytek.printer.discovery.editor.view;

class ShowResultRunnable implements Runnable {
    final ResolveTextRunnable parent;
    final String text;

    ShowResultRunnable(ResolveTextRunnable parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void run() {
        if (text != null && text.length() > 0) {
            parent.parent.activity.addCell(text, 0);
        }
    }
}
