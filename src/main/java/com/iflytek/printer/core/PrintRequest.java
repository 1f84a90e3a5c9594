/*
 * Holds one print job's settings as a fluent builder: each setter returns this so calls chain, and
 * PrinterImpl.toPrintJob later reads the getters to build the kit's PrintParams.
 */
package com.iflytek.printer.core;

import android.graphics.Bitmap;

/**
 * Print request.
 */
public class PrintRequest {
    private Bitmap bitmap;
    /**
     * toPrintJob passes this value to PrintParams.setCopies.
     */
    private int width;
    /**
     * toPrintJob turns this into the align value: 1, 3 and 4 pass through, and anything else
     * becomes 1.
     */
    private int mode;
    /**
     * toPrintJob turns this into speed: 1 gives 0, 2 gives 1, 3 gives 2, and anything else gives
     * 0.
     */
    private int alignment;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public PrintRequest setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public PrintRequest setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public PrintRequest setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getAlignment() {
        return alignment;
    }

    public PrintRequest setAlignment(int alignment) {
        this.alignment = alignment;
        return this;
    }
}
