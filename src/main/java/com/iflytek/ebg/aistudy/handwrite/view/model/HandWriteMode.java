/*
 * Four sequential integer mode codes; 3 equals 1|2, so they cannot be combined as flags.
 */
package com.iflytek.ebg.aistudy.handwrite.view.model;

public interface HandWriteMode {
    int DRAW = 0;
    int ERASER = 1;
    int ERASER_LINE = 2;
    int SHOW = 3;
}
