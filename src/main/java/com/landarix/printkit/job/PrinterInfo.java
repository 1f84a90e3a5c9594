package com.landarix.printkit.job;

/**
 * What the connected printer reported about itself. The serial number arrives as 18 characters and
 * a 19th one sent on its own; it starts empty.
 */
public class PrinterInfo {
    private final String address;
    String serialNumber = "";
    private String firmwareVersion;
    private int batteryLevel;
    boolean paperOut;
    boolean callbackDisabled;

    PrinterInfo(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public boolean isPaperOut() {
        return paperOut;
    }
}
