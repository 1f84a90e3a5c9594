/*
 * Supplies a string for a given int index through getTextAt.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

public interface IndexedTextProvider {
    String getTextAt(int i);
}
