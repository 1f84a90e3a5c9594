package com.landarix.printkit.job;

/**
 * T02: 48 mm of 384 dots.
 */
public class T02Printer extends Printer {

    public T02Printer() {
        super(384, 0.02f);
    }
}
