package com.landarix.printkit.job;

/**
 * Printers of a type without a class of their own, such as XFPT01: 48 mm of 384 dots.
 */
public class GenericPrinter extends Printer {

    public GenericPrinter() {
        super(384, 0.02f);
    }
}
