package com.landarix.printkit.job;

/**
 * M08 and MR8: 72 mm of 576 dots.
 */
public class M08MR8Printer extends Printer {

    public M08MR8Printer() {
        super(576, 0.02f);
    }
}
