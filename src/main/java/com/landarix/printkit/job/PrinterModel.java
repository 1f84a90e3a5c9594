package com.landarix.printkit.job;

/**
 * A printer type: its name, the width of its print head in dots (8 dots per millimetre) and how
 * long one image row takes to print, as a factor of 110 ms.
 */
public class PrinterModel {
    private final String name;
    private final int width;
    private final float delayFactor;

    PrinterModel(String name, int width, float delayFactor) {
        this.name = name;
        this.width = width;
        this.delayFactor = delayFactor;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public float getDelayFactor() {
        return delayFactor;
    }
}
