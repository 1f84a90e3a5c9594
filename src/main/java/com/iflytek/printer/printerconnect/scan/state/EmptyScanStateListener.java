/*
 * Model placeholder for the scan presenter, with no members.
 */
package com.iflytek.printer.printerconnect.scan.state;

public class EmptyScanStateListener implements ScanStateListener {

}
