/*
 * Callback run when the cell of its AverageGrideTab is tapped.
 */
package com.iflytek.printer.commonui.grideview;

public interface TabClickListener {
    void onClick();
}
