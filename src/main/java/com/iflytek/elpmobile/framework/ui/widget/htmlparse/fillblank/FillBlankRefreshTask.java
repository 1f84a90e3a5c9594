/*
 * Resets the actor's current blank on a later pass of the UI thread, reaching the actor through
 * the text-change handler.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

class FillBlankRefreshTask implements Runnable {

    final FillBlankTextChangeHandler handler;

    FillBlankRefreshTask(FillBlankTextChangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.actor.refreshCurrentBlank();
    }
}
