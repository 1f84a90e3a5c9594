/*
 * Declares a no-argument callback used to signal that some work has finished.
 */
package com.iflytek.printer.commonui;

public interface Callback
{
    void onComplete();
}
