/*
 * Receives the title of a dialog list row that is hovered.
 */
package com.iflytek.printer.depend.dialog;

public interface HoverTextListener {
    public void onItemHovered(String text);
}
