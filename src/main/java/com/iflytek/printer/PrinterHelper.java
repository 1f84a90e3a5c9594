/*
 * Declares a final class with no fields or methods.
 */
package com.iflytek.printer;

public final class PrinterHelper {
}
