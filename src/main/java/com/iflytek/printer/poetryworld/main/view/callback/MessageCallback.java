/*
 * Declares a single callback that takes one message string, named for showing a toast.
 */
package com.iflytek.printer.poetryworld.main.view.callback;

public interface MessageCallback {
    public void showToast(String message);
}
