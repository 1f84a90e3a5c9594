/*
 * Posted task that shows a failure message in the view. The message goes in the second slot of the
 * pair, the first slot is empty, and the task does nothing if no view is attached.
 */
package com.iflytek.printer.knowledgecards.home.presenter;

class ErrorPostRunnable implements Runnable {
    final CallbackErrorHandler handler;
    final String message;

    ErrorPostRunnable(CallbackErrorHandler handler, String message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        if (handler.presenter.isViewAttached()) {
            handler.presenter.view.showMessagePair("", message);
        }
    }
}
