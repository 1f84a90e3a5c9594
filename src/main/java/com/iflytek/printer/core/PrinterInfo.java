/*
 * Plain holder that PrinterImpl.getPrinterInfo fills from the print kit's device info and model;
 * any field whose source object is missing stays null. Its setters return nothing, so unlike
 * PrintRequest they cannot be chained.
 */
package com.iflytek.printer.core;

/**
 * Printer info.
 */
public class PrinterInfo {
    protected String model;
    protected String serialNumber;
    private String firmwareVersion;
    private String status;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
