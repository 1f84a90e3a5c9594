/*
 * Names the left and right sides, each with a fixed integer value.
 */
package com.iflytek.printer.commonui;

public enum HorizontalSide
{
    LEFT(0),
    RIGHT(2);
    final int value;

    HorizontalSide(int value)
    {
        this.value = value;
    }
}
