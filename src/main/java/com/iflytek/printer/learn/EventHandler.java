/*
 * Callback for list item events, carrying a source, an integer event code and a payload.
 */
package com.iflytek.printer.learn;

public interface EventHandler {
    void onEventOccur(Object source, int event, Object eventData);
}
