/*
 * Marker interface with no methods; ViewCapture keeps the instance passed to each capture call.
 */
package com.iflytek.printer.printsomething.view;

public interface CaptureCallback {
}
