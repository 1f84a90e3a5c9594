/*
 * Supplies two integer counts, for drawn lines and for erased lines.
 */
package com.iflytek.ebg.aistudy.handwrite.view.plate;

public interface StrokeCounter {
    int getDrawLineCount();
    int getEraseLineCount();
}
