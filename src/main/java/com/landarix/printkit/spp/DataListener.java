/*
 * Receives each chunk of bytes read from an open connection.
 */
package com.landarix.printkit.spp;

public interface DataListener {

    void onDataReceived(byte[] value);

}
