/*
 * Mutable row of the printer scan list holding address, display name, connection state and
 * progress as a fraction, e.g. 0.45 for 45 percent. The presenter and its callbacks edit these in
 * place.
 */
package com.iflytek.printer.printerconnect.scan.model;

public class PrinterInfo {
    private String address;
    private String name;
    private ConnectState state;
    private double progress;

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public ConnectState getState() {
        return state;
    }

    public double getProgress() {
        return progress;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(ConnectState state) {
        this.state = state;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }
}
