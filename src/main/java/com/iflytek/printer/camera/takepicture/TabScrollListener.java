/*
 * Callback that restyles tabs when the selection moves from one position to another.
 */
package com.iflytek.printer.camera.takepicture;

public interface TabScrollListener {

    void highlightTabs(int selectedPosition, int previousPosition);
}
