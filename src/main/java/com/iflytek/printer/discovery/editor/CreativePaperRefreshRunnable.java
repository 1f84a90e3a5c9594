/*
 * Runnable that, when run, calls the activity's submitContent and holds no data of its own.
 */
package com.iflytek.printer.discovery.editor;

class CreativePaperRefreshRunnable implements Runnable {

    final BaseEditActivity activity;

    CreativePaperRefreshRunnable(BaseEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.submitContent();
    }
}
