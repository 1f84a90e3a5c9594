/*
 * Common shape of a printer transport: connect to an address, write bytes and stop, with callbacks
 * for connection events and a listener for received data.
 */
package com.landarix.printkit.spp;

public abstract class BaseConnection {

    protected ConnectionCallback callback;
    protected DataListener dataListener;

    public void setCallback(ConnectionCallback callback) {
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public abstract void connect(String deviceAddr, ConnectionCallback callback);

    public abstract void stop();

    public abstract void write(byte[] data);

}
