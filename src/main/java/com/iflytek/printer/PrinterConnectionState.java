/*
 * Mutable holder of a connection type and model; a new instance has type 0, which
 * PrinterConnectionLayout shows as the connect prompt.
 */
package com.iflytek.printer;

/**
 * 打印机连接状态
 *
 */
public class PrinterConnectionState {

    public int type;
    public String model;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
